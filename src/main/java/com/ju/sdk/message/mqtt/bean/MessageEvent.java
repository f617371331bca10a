/*
 * Holds one internal message event: an event type number, the message text and a delay before
 * resending. Only what may be changed after construction; message and delaytime are final.
 */
package com.ju.sdk.message.mqtt.bean;

public class MessageEvent {

    /** 事件类型 */
    public int what;

    /** 消息内容 */
    public final String message;

    /**
     * 延迟重发时间
     */
    public final long delaytime;

    /**
     * 内部消息事件定义
     *
     * @param what  事件类型
     * @param msg   消息内容
     * @param delay 重发延迟时间
     */
    public MessageEvent(int what, String msg, long delay) {
        this.what = what;
        this.message = msg;
        delaytime = delay;
    }

    @Override
    public String toString() {
        // Prints all three fields, quoting message.
        StringBuffer sb = new StringBuffer("MessageEvent{");
        sb.append("what=").append(what);
        sb.append(", message='").append(message).append('\'');
        sb.append(", delaytime=").append(delaytime);
        sb.append('}');
        return sb.toString();
    }
}
