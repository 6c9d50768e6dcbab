/*
 * Mutable holder for a native session id, starting at INVALID_SESSION_ID (-1); VoiceWakeAdapter
 * reads it after starting and stopping a session and treats -1 after a stop as success. equal
 * compares ids only and returns false for null, and copy makes a new holder with the same id.
 */
package com.velvalia.voicewakesdk.api;

public class VoiceWakeSession {
    public static final int INVALID_SESSION_ID = -1;

    private int mSessionId;

    public VoiceWakeSession() {

        mSessionId = INVALID_SESSION_ID;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public void setSessionId(int val) {
        mSessionId = val;
    }

    public boolean equal(VoiceWakeSession session) {
        if (null == session) {
            return false;
        }

        return (session.getSessionId() == this.mSessionId);
    }

    public VoiceWakeSession copy() {
        VoiceWakeSession session = new VoiceWakeSession();
        session.setSessionId(mSessionId);

        return session;
    }
}
