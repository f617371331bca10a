/*
 * Endpoint addresses kept as compile-time constants in the nested Account class, each followed by
 * a note on what it serves. Every value is a complete URL with scheme, host and versioned path.
 */
package com.ju.component.member.utils;

public class UnifiedNetworkApiHelper {

    /**
     * Static nested holder, so its constants are referenced as
     * UnifiedNetworkApiHelper.Account.NAME.
     */
    public static class Account {
        public static final String ACTIVITY_LIST = "http://api-css.example/commonActivity/1.0/activityList";//获取拉新 活动列表
        public static final String VIP_LEVEL_EXP = "http://vips.example/vip/center/getVipLevelExp";//统一版本 VIP等级信息
        public static final String REPORT_DAILY_TASK_LOG = "http://api-vipgw.example/vip/1.0/event/report";//数数-每日拉活任务上报
        public static final String GET_MEMBER_REWARD = "http://api-css.example/v1.0/cssactivity/task/receiveReward";//领取奖励数据
        public static final String ACCOUNT_SIGNIN_TODAY = "http://api-vipgw.example/viptask/1.0/task/checkIn";// 今日签到
        /**
         * Unlike the other entries, this one uses https and a different host.
         */
        public static final String MY_VOUCHER = "https://vip.example/api/v1.6.1/vipUserApi/assetList"; //我的券包
        //会员福利 start
        public static final String MEMBER_GIFT_LIST = "http://api-css.example/commonActivity/1.2/goodsList";//获取商品列表
        public static final String GIFT_RECEIVE = "http://api-css.example/commonActivity/1.2/goodsLocksend";//锁定并发送  根据秀币去兑换实物接口
        //会员福利 end
        //金币弹窗，实时查询活动拉新彩蛋活动窗口
        public static final String MEMBER_GIFT_POPUP = "http://api-css.example/v1.0/cssactivity/activity/popup";
        //会员运动活动弹窗，实时查询活动拉新彩蛋活动窗口
        public static final String MEMBER_GIFT_SPORT_POPUP = "http://api-css.example/v1.0/cssactivity/sportactivity/popup";

        //领取运动彩蛋奖励接口
        public static final String GET_MEMBER_SPORT_GIFT = "http://api-css.example/v1.0/cssactivity/sportactivity/receiveReward";
    }

}
