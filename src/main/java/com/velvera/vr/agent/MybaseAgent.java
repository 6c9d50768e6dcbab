/*
 * List-size codes shared by agents: empty, exactly one entry, or several.
 */
package com.velvera.vr.agent;

public class MybaseAgent {

    static public class ListInfo {
        static public final int EMPTY = 0;
        static public final int ONLY_ONE = 1;
        static public final int MORE_THAN_ONE = 2;
    }
}
