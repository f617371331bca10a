/* Stand-in for Tencent Matrix's TraceConfig (a monitoring host), which is not served. */
package com.tencent.matrix.trace.config;

import com.tencent.mrs.plugin.IDynamicConfig;

public class TraceConfig {
    public IDynamicConfig dynamicConfig;
    public boolean traceBuffer;
    public boolean startup;
    public boolean coldStack;
    public boolean warmStack;
    public boolean activity;
    public boolean activityStack;
    public boolean evilMethod;
    public boolean evilMethodStack;
    public boolean anr;
    public boolean anrStack;
    public boolean fps;
    public boolean signalAnr;
    public String anrTracePath;
    public String printTracePath;
    public String splashActivities;

    public static class Builder {
        private final TraceConfig mConfig = new TraceConfig();

        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            mConfig.dynamicConfig = dynamicConfig;
            return this;
        }

        public Builder enableTraceBuffer(boolean enable) {
            mConfig.traceBuffer = enable;
            return this;
        }

        public Builder enableStartup(boolean enable) {
            mConfig.startup = enable;
            return this;
        }

        public Builder enableColdStack(boolean enable) {
            mConfig.coldStack = enable;
            return this;
        }

        public Builder enableWarmStack(boolean enable) {
            mConfig.warmStack = enable;
            return this;
        }

        public Builder enableActivity(boolean enable) {
            mConfig.activity = enable;
            return this;
        }

        public Builder enableActivityStack(boolean enable) {
            mConfig.activityStack = enable;
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            mConfig.evilMethod = enable;
            return this;
        }

        public Builder enableEvilMethodTraceStack(boolean enable) {
            mConfig.evilMethodStack = enable;
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            mConfig.anr = enable;
            return this;
        }

        public Builder enableAnrTraceStack(boolean enable) {
            mConfig.anrStack = enable;
            return this;
        }

        public Builder enableFPS(boolean enable) {
            mConfig.fps = enable;
            return this;
        }

        public Builder enableSignalAnrTrace(boolean enable) {
            mConfig.signalAnr = enable;
            return this;
        }

        public Builder anrTracePath(String path) {
            mConfig.anrTracePath = path;
            return this;
        }

        public Builder printTracePath(String path) {
            mConfig.printTracePath = path;
            return this;
        }

        public Builder splashActivities(String activities) {
            mConfig.splashActivities = activities;
            return this;
        }

        public TraceConfig build() {
            return mConfig;
        }
    }
}
