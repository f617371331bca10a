/*
 * Holds the local settings for each test mode, one parameter object per mode. Each object is built
 * through its Builder because its constructor is private. Server values can overwrite the key and
 * timing fields of each object through replaceParamByServer. TestParam itself only passes these
 * objects through its setters and getters, and each stays null until set.
 */
package com.ju.lib.utils.performtest;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 测试参数
 */
public class TestParam {

    /**
     * The getters return whatever object was last assigned; no default object is created.
     */
    public GlideDisplayTestModeParam mGlideDisplayTestModeParam;

    public FocusMoveTestModeParam mFocusMoveTestModeParam;

    public PlayerStartCostTestModeParam mPlayerStartCostTestModeParam;


    public GlideDisplayTestModeParam getGlideDisplayTestModeParam() {
        return mGlideDisplayTestModeParam;
    }

    public FocusMoveTestModeParam getFocusMoveTestModeParam() {
        return mFocusMoveTestModeParam;
    }

    public PlayerStartCostTestModeParam getPlayerStartCostTestModeParam() {
        return mPlayerStartCostTestModeParam;
    }

    public void setGlideDisplayTestModeParam(GlideDisplayTestModeParam glideDisplayTestModeParam) {
        this.mGlideDisplayTestModeParam = glideDisplayTestModeParam;
    }

    public void setFocusMoveTestModeParam(FocusMoveTestModeParam focusMoveTestModeParam) {
        this.mFocusMoveTestModeParam = focusMoveTestModeParam;
    }

    public void setPlayerStartCostTestModeParam(PlayerStartCostTestModeParam playerStartCostTestModeParam) {
        this.mPlayerStartCostTestModeParam = playerStartCostTestModeParam;
    }

    @Override
    public String toString() {
        return "TestParam{" +
                "mGlideDisplayTestModeParam=" + mGlideDisplayTestModeParam +
                ", mFocusMoveTestModeParam=" + mFocusMoveTestModeParam +
                ", mPlayerStartCostTestModeParam=" + mPlayerStartCostTestModeParam +
                '}';
    }

    /**
     * Parameters for timing player start; the fields are private, and only the Builder or
     * replaceParamByServer writes them.
     */
    public static class PlayerStartCostTestModeParam {

        /**
         * 事件持续时间
         */
        private long duration;

        /**
         * 场景描述
         */
        private String sceneDesc;

        /**
         * 指定按键
         */
        private int keyCode;

        /**
         * 指定按键动作
         */
        private int keyEventAction;

        /**
         * 指定多少个keyEvent之后才开始采集
         */
        private int lastKeyCount;

        /**
         * Private, so instances come only from Builder.build.
         */
        private PlayerStartCostTestModeParam() {}

        public long getDuration() {
            return duration;
        }

        public String getSceneDesc() {
            return sceneDesc;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getKeyEventAction() {
            return keyEventAction;
        }

        public int getLastKeyCount() {
            return lastKeyCount;
        }

        /**
         * Overwrites keyCode, keyEventAction, lastKeyCount and duration with the server values,
         * even zeros, and keeps sceneDesc. A null server param leaves everything unchanged.
         */
        void replaceParamByServer(ServerTestParam.PlayerStartCostTestServerParam serverParam) {
            if (serverParam == null) {
                return;
            }
            this.keyCode = serverParam.keyCode;
            this.keyEventAction = serverParam.keyEventAction;
            this.lastKeyCount = serverParam.lastKeyCount;
            this.duration = serverParam.duration;
        }

        @Override
        public String toString() {
            return "PlayerStartCostTestModeParam{" +
                    "duration=" + duration +
                    ", sceneDesc='" + sceneDesc + '\'' +
                    ", keyCode=" + keyCode +
                    ", keyEventAction=" + keyEventAction +
                    ", lastKeyCount=" + lastKeyCount +
                    '}';
        }

        /**
         * Unset builder fields keep Java defaults, so build() yields 0 for numbers and null for
         * sceneDesc. Each build creates a fresh object, so one builder can produce several.
         */
        public static class Builder {
            long duration;
            String sceneDesc;
            int keyCode;
            int keyEventAction;
            int lastKeyCount;

            public final Builder setDuration(long duration) {
                this.duration = duration;
                return this;
            }

            public final Builder setSceneDesc(String sceneDesc) {
                this.sceneDesc = sceneDesc;
                return this;
            }

            public final Builder setKeyCode(int keyCode) {
                this.keyCode = keyCode;
                return this;
            }

            public final Builder setKeyEventAction(int keyEventAction) {
                this.keyEventAction = keyEventAction;
                return this;
            }

            public final Builder setLastKeyCount(int lastKeyCount) {
                this.lastKeyCount = lastKeyCount;
                return this;
            }

            public final PlayerStartCostTestModeParam build() {
                PlayerStartCostTestModeParam mode = new PlayerStartCostTestModeParam();
                mode.duration = this.duration;
                mode.sceneDesc = this.sceneDesc;
                mode.keyCode = this.keyCode;
                mode.keyEventAction = this.keyEventAction;
                mode.lastKeyCount = this.lastKeyCount;
                return mode;
            }
        }

    }

    /**
     * Carries no fields; its Builder only creates an empty instance.
     */
    static class FocusMoveTestModeParam {

        private FocusMoveTestModeParam() {
        }

        public static class Builder {

            public final FocusMoveTestModeParam build() {
                FocusMoveTestModeParam mode = new FocusMoveTestModeParam();
                return mode;
            }
        }
    }

    /**
     * Adds a single container and an optional list of container views to the same key and timing
     * fields that the player variant has.
     */
    public static class GlideDisplayTestModeParam {

        /**
         * 容器
         */
        private ViewGroup container;

        private List<View> containerList;

        /**
         * 事件持续时间
         */
        private long duration;

        /**
         * 场景描述
         */
        private String sceneDesc;

        /**
         * 指定按键
         */
        private int keyCode;

        /**
         * 指定按键动作
         */
        private int keyEventAction;

        /**
         * 指定多少个keyEvent之后才开始采集
         */
        private int lastKeyCount;

        private GlideDisplayTestModeParam() {
        }

        public ViewGroup getContainer() {
            return container;
        }

        public List<View> getContainerList() {
            return containerList;
        }

        public long getDuration() {
            return duration;
        }

        public String getSceneDesc() {
            return sceneDesc;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getKeyEventAction() {
            return keyEventAction;
        }

        public int getLastKeyCount() {
            return lastKeyCount;
        }

        /**
         * As in the player variant, only the key and timing fields are overwritten; container,
         * containerList and sceneDesc are kept, and null input is ignored.
         */
        void replaceParamByServer(ServerTestParam.GlideDisplayTestServerParam serverParam) {
            if (serverParam == null) {
                return;
            }
            this.keyCode = serverParam.keyCode;
            this.keyEventAction = serverParam.keyEventAction;
            this.lastKeyCount = serverParam.lastKeyCount;
            this.duration = serverParam.duration;
        }

        @Override
        public String toString() {
            return "GlideDisplayTestModeParam{" +
                    "container=" + container +
                    ", duration=" + duration +
                    ", sceneDesc='" + sceneDesc + '\'' +
                    ", keyCode=" + keyCode +
                    ", keyEventAction=" + keyEventAction +
                    ", lastKeyCount=" + lastKeyCount +
                    '}';
        }

        /**
         * Same defaulting as the player Builder: unset fields stay 0 or null.
         */
        public static class Builder {
            ViewGroup container;
            private List<View> containerList;
            long duration;
            String sceneDesc;
            int keyCode;
            int keyEventAction;
            int lastKeyCount;

            public final Builder setContainer(ViewGroup container) {
                this.container = container;
                return this;
            }

            public final Builder setContainerList(List<View> containerList) {
                this.containerList = containerList;
                return this;
            }

            public final Builder setDuration(long duration) {
                this.duration = duration;
                return this;
            }

            public final Builder setSceneDesc(String sceneDesc) {
                this.sceneDesc = sceneDesc;
                return this;
            }

            public final Builder setKeyCode(int keyCode) {
                this.keyCode = keyCode;
                return this;
            }

            public final Builder setKeyEventAction(int keyEventAction) {
                this.keyEventAction = keyEventAction;
                return this;
            }

            public final Builder setLastKeyCount(int lastKeyCount) {
                this.lastKeyCount = lastKeyCount;
                return this;
            }

            public final GlideDisplayTestModeParam build() {
                GlideDisplayTestModeParam mode = new GlideDisplayTestModeParam();
                mode.container = this.container;
                // The list reference is shared, not copied, so later changes to the caller's list
                // show through getContainerList.
                mode.containerList = this.containerList;
                mode.duration = this.duration;
                mode.sceneDesc = this.sceneDesc;
                mode.keyCode = this.keyCode;
                mode.keyEventAction = this.keyEventAction;
                mode.lastKeyCount = this.lastKeyCount;
                return mode;
            }
        }
    }
}
