/*
 * Holds one key event's key code, action and receive timestamp, with a toString for logging. The
 * fields are package-private and not final, so same-package code can change them, while other code
 * only reads them through the getters.
 */
package com.ju.lib.utils.performtest;

public class KeyEventRecord {
    int keyEventCode;
    int action;
    long receiveTimeStamp;

    public KeyEventRecord(int keyEventCode, int action, long receiveTimeStamp) {
        this.keyEventCode = keyEventCode;
        this.action = action;
        this.receiveTimeStamp = receiveTimeStamp;
    }

    public int getKeyEventCode() {
        return keyEventCode;
    }

    public int getAction() {
        return action;
    }

    public long getReceiveTimeStamp() {
        return receiveTimeStamp;
    }

    @Override
    public String toString() {
        return "KeyEventRecord{" +
                "keyEventCode=" + keyEventCode +
                ", action=" + action +
                ", receiveTimeStamp=" + receiveTimeStamp +
                '}';
    }
}
