/*
 * Console test of RecorderSDK: it loads the main native library, runs init with 6, 2, 16 and
 * 48000, starts with itself as callback, then calls stop and uninit, printing each outcome.
 */
package com.velvalia.recordersdk.api;

public class RecorderTest implements RecorderCallback {

    static
    {
        // Prints java.library.path, the directories System.loadLibrary searches, before loading
        // only the main recorder library.
        System.out.println(System.getProperty("java.library.path"));
        try
        {
            System.loadLibrary(RecorderLibrary.LibraryName);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void OnVoiceReady(byte[] byteBufMic, byte[] byteBufRef, int size) {
        System.out.println(":: [CALLBACK] get mic data " + byteBufMic + ", ref data" + byteBufRef + ", size "+size);
        System.out.println(":: mic data " + byteBufMic[0] + ", ref data" + byteBufRef[2]);
    }

    public static void main(String[] args) {
        RecorderSDK sdk = new RecorderSDK();
        System.out.println(":: test start ");

        boolean init = sdk.init(6, 2, 16, 48000);
        if (!init) {
            System.out.println(":: init failed " + init);
            return;
        }
        RecorderTest test = new RecorderTest();
        boolean start = sdk.start(0, test);
        if (!start) {
            System.out.println(":: start failed," + start);
            // When start fails, uninit still runs before returning, so init is matched by uninit
            // on every path after it succeeds.
            boolean stop = sdk.uninit();
            if (!stop) {
                System.out.println(":: uninit failed," + stop);
            }
            return;
        }

        // stop is called as soon as start returns, with no wait between them.
        boolean stop = sdk.stop();
        if (!stop) {
            System.out.println(":: stop failed," + stop);
        } else {
            System.out.println(":: stop success.");
        }
        stop = sdk.uninit();
        if (!stop) {
            System.out.println(":: uninit failed," + stop);
        } else {
            System.out.println(":: uninit success.");
        }

        System.out.println(":: done with success.");
    }

}
