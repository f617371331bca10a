/*
 * Groups integer codes for requesting membership data: UpdateType holds plain codes one to ten,
 * and HistoryType holds five history query kinds, such as one VIP, a resource id or all VIPs.
 * Callers compare them as ints, so codes must stay distinct within each group.
 */
package com.ju.component.account.type;

/**
 * 获取会员化数据的类型
 */
public class AccountType {

    public static class UpdateType {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_FOUR = 4;
        public static final int TYPE_FIVE = 5;
        public static final int TYPE_SIX = 6;
        public static final int TYPE_SEVEN = 7;
        public static final int TYPE_EIGHT = 8;
        public static final int TYPE_NINE = 9;
        public static final int TYPE_TEN = 10;
    }

    public static class HistoryType {
        public static final int TYPE_ONE_VIP = 1;//一个vip
        public static final int TYPE_RESOURCE_ID = 2;
        public static final int TYPE_OTHER_ALL = 3;
        public static final int TYPE_ALL = 4;//所有vip
        public static final int TYPE_ONE_VIP_OR_NOT = 5;
    }
}
