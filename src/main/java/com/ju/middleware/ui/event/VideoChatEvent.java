package com.ju.middleware.ui.event;

/**
 * Posted when the video chat reports a status change: the type is the status key of the chat
 * provider ("audioStatus", "cameraStatus", "micStatus"), the status its numeric value.
 */
public class VideoChatEvent {
    private String type;
    private int status;

    public VideoChatEvent(String type, int status) {
        this.type = type;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
