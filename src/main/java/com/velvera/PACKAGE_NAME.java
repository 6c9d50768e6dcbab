/*
 * Holds two Android package names as shared string constants.
 */
package com.velvera;

public class PACKAGE_NAME {
    public static final String IBOBAR = "com.kingway.ibobar";
    public static final String NAVIKING_A5I_3D = "com.tortafen.naviking3d";
}
