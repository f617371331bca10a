package com.ju.vod.common.detail;

/**
 * EventBus event posted (sticky) after a praise request succeeds: the item praised, a message and
 * the praise status that was sent.
 */
public class PraiseResultEvent {

    public final String itemId;
    public final String message;
    public final String status;

    public PraiseResultEvent(String itemId, String message, String status) {
        this.itemId = itemId;
        this.message = message;
        this.status = status;
    }

    @Override
    public String toString() {
        return "PraiseResultEvent{itemId=" + itemId + ", message=" + message + ", status=" + status + '}';
    }
}
