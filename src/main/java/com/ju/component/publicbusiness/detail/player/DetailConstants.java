/*
 * Holds the fixed values shared by the short-drama detail player: corner positions, a voice
 * command phrase, action codes for the restricted-play component, a request code for the account
 * management window, and the label strings sent with the 201000 and 203000 switch reports. The
 * nested classes only group related values and have no behaviour or state.
 */
package com.ju.component.publicbusiness.detail.player;

/**
 * Every member is a static final int or String literal, so the compiler copies the value into each
 * class that reads it; after changing one, recompile every user or old values stay in effect. The
 * four action codes in AccountRestrictAction are distinct (1 to 4) and must stay distinct if code
 * tells them apart by value.
 */
public class DetailConstants {
    /** 猜你喜欢的角标位置. */
    public static final int CORNER_GUESS_VIDEO_POSITION = 1;
    /** 角标位置. */
    public static final int CORNER_POSITION = 5;

    /**
     * 短剧功能使用的语音指令
     */
    public static final class VoiceCmd {
        /**
         * 短剧列表
         */
        public static final String CMD1 = "短剧列表";
    }

    /**
     * 限制播放组件的action状态
     */
    public static final class AccountRestrictAction {
        /**
         * 需要进行 返回 的action.
         */
        public static final int ACTION_BACK = 1;
        /**
         * 需要进行 重播 的action.
         */
        public static final int ACTION_REPLAY = 2;

        /**
         * 需要进行 登录 的action.
         */
        public static final int ACTION_LOGIN = 3;
        /**
         * 需要进行 扫码后返回 的action.
         */
        public static final int ACTION_SCAN_BACK = 4;
    }

    /**
     * 短剧支付跳转常量
     */
    public static final class PaymentPageConst {
        /**
         * 账号管理界面请求码
         */
        public static final int REQUESTCODE_ACCOUNT_MANAGE_WINDOW = 8;
    }

    /**
     * 短剧切换上报 201000常量值
     */
    public static final class Report_201000_CONTENT_EXTRA {
        /**
         * 频道页：手动点击
         */
        public static final String EXTRA_CHANNEL_MANUAL_CLICK = "频道页_手动点击";

        /**
         * 频道页：遥控器上下切换
         */
        public static final String EXTRA_CHANNEL_REMOTE_CLICK = "频道页_遥控器上下切换";

        /**
         * 频道页：自动切换
         */
        public static final String EXTRA_CHANNEL_AUTO_CLICK = "频道页_自动切换";

        /**
         * 全屏播放页：自动切换
         */
        public static final String EXTRA_FULL_AUTO_CLICK = "全屏播放页_自动切换";

        /**
         * 全屏播放页：遥控器上下切换
         */
        public static final String EXTRA_FULL_REMOTE_CLICK = "全屏播放页_遥控器上下切换";
    }

    /**
     * 短剧切换上报 203000常量值
     */
    public static final class Report_203000_EXTRA {
        /**
         * 自动切换
         */
        public static final String EXTRA_AUTO_CLICK = "自动切换";

        /**
         * 手动点击
         */
        public static final String EXTRA_MANUAL_CLICK = "手动点击";

        /**
         * 遥控器上下切换
         */
        public static final String EXTRA_REMOTE_CLICK = "遥控器上下切换";
    }
}
