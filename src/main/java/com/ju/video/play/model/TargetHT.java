/*
 * Holds two flags for skipping a title's header and tail; both start true in the constructor and
 * in reset, which returns this for chaining.
 */
package com.ju.video.play.model;

/**
 * 片头片尾等配置
 */
public class TargetHT {
    public boolean skipHeader;
    public boolean skipTail;

    public TargetHT() {
        reset();
    }

    public TargetHT reset() {
        skipHeader = true;
        skipTail = true;
        return this;
    }

    @Override
    public String toString() {
        return "TargetHT{" +
                "skipHeader=" + skipHeader +
                ", skipTail=" + skipTail +
                '}';
    }
}
