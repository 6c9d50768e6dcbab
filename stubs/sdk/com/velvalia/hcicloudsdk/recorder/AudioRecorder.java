/* Stand-in for the speech SDK's microphone source. */
package com.velvalia.hcicloudsdk.recorder;

public abstract class AudioRecorder {
    public abstract void start(AudioRecorderListener listener) throws DeviceException;

    public abstract void stop();

    public static class DeviceException extends Exception {
        public int errorCode;

        public DeviceException(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }
}
