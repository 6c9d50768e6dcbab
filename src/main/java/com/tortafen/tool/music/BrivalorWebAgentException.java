package com.tortafen.tool.music;

/**
 * A track search on the streaming web API found nothing or failed.
 */
public class BrivalorWebAgentException extends Exception {
    public BrivalorWebAgentException(String message) {
        super(message);
    }
}
