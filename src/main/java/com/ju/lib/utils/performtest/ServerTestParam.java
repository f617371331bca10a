/*
 * Plain data holders for test settings supplied by the server. The TestParam mode params copy
 * duration, keyCode, keyEventAction and lastKeyCount from them in replaceParamByServer.
 * FocusMoveTestServerParam has no fields.
 */
package com.ju.lib.utils.performtest;

/**
 * 服务端控制的测试参数
 */

class ServerTestParam {

    /**
     * 播放器加载测量时间
     */
    public PlayerStartCostTestServerParam mPlayerStartCostTestServerParam;

    /**
     * Read field by field by PlayerStartCostTestModeParam.replaceParamByServer, which copies all
     * four fields whatever their value, zeros included.
     */
    static class PlayerStartCostTestServerParam {

        /**
         * 事件持续时间
         */
        public long duration;

        /**
         * 指定按键
         */
        public int keyCode;

        /**
         * 指定按键动作
         */
        public int keyEventAction;

        /**
         * 指定多少个keyEvent之后才开始采集
         */
        public int lastKeyCount;

    }

    /**
     * 焦点移动时间测量
     */
    public FocusMoveTestServerParam mFocusMoveTestServerParam;

    static class FocusMoveTestServerParam {

    }

    /**
     * UI上屏耗时测量
     */
    public GlideDisplayTestServerParam mGlideDisplayTestServerParam;

    /**
     * Same four fields as the player variant, copied by
     * GlideDisplayTestModeParam.replaceParamByServer.
     */
    static class GlideDisplayTestServerParam {

        /**
         * 事件持续时间
         */
        public long duration;

        /**
         * 指定按键
         */
        public int keyCode;

        /**
         * 指定按键动作
         */
        public int keyEventAction;

        /**
         * 指定多少个keyEvent之后才开始采集
         */
        public int lastKeyCount;

    }

}
