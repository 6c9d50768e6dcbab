/*
 * Names the native libraries and loads them into the JVM so RecorderSDK's native methods can bind.
 */
package com.velvalia.recordersdk.api;

public class RecorderLibrary {
	public static String LibraryName = "hci_recorder";
	public static String LibraryNamePort = "stlport_shared";
	public static String LibraryNameResample = "speexresampler";
	public static String LibraryNameTinyalsa = "tinyalsa";

	public static void init() throws Exception {
		// Loads go in this order, and System.loadLibrary throws UnsatisfiedLinkError for any
		// library it cannot find, ending init there.
		System.loadLibrary(LibraryName);
		System.loadLibrary(LibraryNameResample);
		System.loadLibrary(LibraryNamePort);
		System.loadLibrary(LibraryNameTinyalsa);
	}

	public static void uninit() {

	}
}
