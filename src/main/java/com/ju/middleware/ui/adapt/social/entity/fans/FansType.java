/*
 * Groups the constants of the fans module into nested classes. It also holds three small classes
 * that pair a pageTye with a page number, with an operation and a user, or with a Tile.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

import com.ju.middleware.ui.adapt.social.entity.attentions.Tile;

public class FansType {

    /**
     * 1. 顶层：  查找  好友  关注 粉丝 私信
     * 2. 二层：  搜索  搜索结果集展示区 推荐区
     */
    public static class MainMenu {
        /**
         * The values step by ten: 0, 10, 20, 30 and 40, the last written in decimal.
         */
        public static final int SEARCH = 0x00;//    查找
        public static final int FRIENDS = 0x0A; //   好友
        public static final int ATTENTION = 0x14;//  关注
        public static final int FANS = 0x1E;//       粉丝
        public static final int MSG = 40;//           私信
    }

    public static class Contact {
        public static final int NO_CONTACT = 0;
        public static final int CONTACT = 1;
    }


    /**
     * These codes are strings rather than ints, unlike the other groups here.
     */
    public static class RequestType {
        public static final String ONE = "1"; //粉丝
        public static final String TWO = "2"; //关注
        public static final String FIVE = "5";//申请已读
        public static final String SIX = "6";//邀请
        public static final String SEVEN = "7";

    }

    public static class ViewType {
        public static final int FANS_CARD = 0;
        public static final int RECOMMEND_CARD = 1;
        public static final int ITEM_TITLE = 2;
        public static final int ADD_ITEM = 3;
    }

    /**
     * The values match the 0/1/2 followFlag codes documented on UserInfo. Only NO_ATTENTION is
     * final; the other two are plain static fields, so they cannot be used as switch case labels.
     */
    public static class AttentionState {
        public static final int NO_ATTENTION = 0;
        public static int HAS_ATTENTION = 1;
        public static int EACH_ATTENTION = 2;
    }

    public static class ButtonType {
        public static final int ADD_FRRIENDS = 0;//    加好友
        public static final int DEL_FRIENDS = 1;
        public static final int CANCEL_ATTENTION = 2;


    }


    public static class OperationType {
        public static final int IGNORE = 0;
        public static final int AGREE = 1;
        public static final int ADD_FRIEND = 2;
        public static final int DELETE = 3;
        public static final int CANCEL_ATTENTION = 4;
        public static final int ATTENTION = 5;
        public static final int RECOMMEND_ATTENTION = 6;
    }


    /**
     * Bundles an operation code, a page type and the user it applies to; toString leaves out
     * mUserInfo.
     */
    public static class OperationTag {
        public int operationType;
        public int pageTye;
        public FansResponseBean.UserInfo mUserInfo;

        @Override
        public String toString() {
            return "OperationTag{" +
                    "operationType=" + operationType +
                    ", pageTye=" + pageTye +
                    '}';
        }
    }

    /**
     * toString includes only pageTye, not mTile.
     */
    public static class OperationTile {

        public int pageTye;
        public Tile mTile;

        @Override
        public String toString() {
            return "OperationTile{" +
                    ", pageTye=" + pageTye +
                    '}';
        }
    }


    /**
     * Both fields stay 0 until they are set.
     */
    public static class RequestTag {
        public int page;
        public int pageTye;

        @Override
        public String toString() {
            return "RequestTag{" +
                    "page=" + page +
                    ", pageTye=" + pageTye +
                    '}';
        }
    }

    public static final int Z_HEIGH = 3;


}
