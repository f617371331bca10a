/*
 * Collects the callbacks a cinema hall page offers its danmaku and social panels. They cover fan
 * and nearby-people lists with refresh requests and next-page flags, fan counts, hall data,
 * danmaku on or off state and location, people counts, invitations and interaction-message login.
 * They also cover dynamic info and the mic, window and voice states.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.adapt.social.entity.nearby.CustomerInfo;
import com.ju.middleware.ui.playbottomview.bean.DynamicResultInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.util.List;

/**
 * 剧厅弹幕 回调协议类
 */
public class IJuHallDataContract {


    public interface OnDataHallCallBackListener {

        public void startFansPage();

        public void startCinemaChat();

        public boolean isOwnerOfCinema();

        /**
         * Returns nothing and takes a refresh flag, so its result is read through
         * getNearByPeopleList, with isHaveNextPageNearByUsers telling whether more pages remain.
         */
        public void requestPeopleList(boolean isRefresh);

        public List<CustomerInfo> getNearByPeopleList();

        public List<CustomerInfo> getFansPeopleList();

        /**
         * Pairs with getResponseFansCount for its result, as the fans list pairs with
         * isHaveNextPageFans for paging.
         */
        public void requestFansCount(boolean isRefresh);

        public ResponseFansCount getResponseFansCount();

        public void refreshHallData();

        public DataHallInfo getDataHallInfo();

        public boolean getDanmaStatus();

        /**
         * Danmaku status and location each come as a getter and update pair; getDanmaLocation
         * shares its signature with the one on ScreenFullBottomCallListener.
         */
        public void updateDanmaStatus(boolean isDanmaStatus);

        public int getDanmaLocation();

        public void updateDanmaLocation(int location);

        public String getCurrentHallId();

        public int getPrivatePeopleCount();

        public int getPublicPeopleCount();

        public int getCouponPeopleCount();

        /**
         * Takes whether to start the login activity plus a source and an action string.
         */
        public void startInteractMessageLogin(boolean startLoginActivity, String source, String action);

        void openVideoChat();

        void inviteAllFriendsAndFans();

        /**
         * Takes the selected user ids as one string, while inviteAllFriendsAndFans takes no
         * argument.
         */
        void inviteSelectedFriendsAndFans(String selectedUserIds);

        boolean isHaveNextPageFans();

        boolean isHaveNextPageNearByUsers();

        boolean isScreenRoomDetail();

        /**
         * 获取动态数据
         */
        public DynamicResultInfo.DynamicInfo getDynamicInfo();

        int getMicStatus();

        int getCinameWindowStatus();

        int getCinameVoiceStatus();

    }

}
