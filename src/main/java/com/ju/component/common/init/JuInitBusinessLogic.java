/*
 * Defines the integer request codes used to tag synchronous gets, ordinary gets and update
 * listeners, with one nested class per kind. Every code in the file is negative, and no two values
 * in the nested classes are equal, so a code alone identifies its request. The outer class also
 * re-exports each synchronous get code as its own constant. Values cluster by subject in blocks of
 * a hundred; for example, the history codes run from -700 to -710 for gets and from -740 to -744
 * for synchronous gets.
 */
package com.ju.component.common.init;

public class JuInitBusinessLogic {


    private static final String TAG = JuInitBusinessLogic.class.getSimpleName();

    /**
     * These are compile-time constants copied from SyncGetRequestCode, so GET_CONFIGURE_INFO here
     * is -240 and javac inlines it into callers; after a nested value changes, code reading either
     * constant must be recompiled.
     */
    public static final int GET_CONFIGURE_INFO = SyncGetRequestCode.GET_CONFIGURE_INFO;
    public static final int GET_SYSTEM_PARAMS_INFO = SyncGetRequestCode.GET_SYSTEM_PARAMS_INFO;
    public static final int GET_MAIN_PAGE_SYSTEM_PARAMS_INFO = SyncGetRequestCode.GET_MAIN_PAGE_SYSTEM_PARAMS_INFO;
    public static final int GET_CUSTOMER_INFO = SyncGetRequestCode.GET_CUSTOMER_INFO;
    public static final int GET_VIP_VOD = SyncGetRequestCode.GET_VIP_VOD;
    public static final int SYNC_GET_ALL_HISTORY = SyncGetRequestCode.SYNC_GET_ALL_HISTORY;
    public static final int SYNC_GET_ONE_HISTORY = SyncGetRequestCode.SYNC_GET_ONE_HISTORY;
    public static final int SYNC_GET_HISTORY_LIST_BY_PRODUCT = SyncGetRequestCode.SYNC_GET_HISTORY_LIST_BY_PRODUCT;
    public static final int SYNC_GET_LAST_HISTORY_BY_PRODUCT = SyncGetRequestCode.SYNC_GET_LAST_HISTORY_BY_PRODUCT;
    public static final int SYNC_GET_LAST_HISTORY = SyncGetRequestCode.SYNC_GET_LAST_HISTORY;
    public static final int SYC_GET_NETINFO = SyncGetRequestCode.SYC_GET_NETINFO;

    public static final class SyncGetRequestCode {
        public static final int GET_CONFIGURE_INFO = -240;
        public static final int GET_SYSTEM_PARAMS_INFO = -241;
        public static final int GET_MAIN_PAGE_SYSTEM_PARAMS_INFO = -242;
        /**
         * This differs from GetRequestCode.GET_CUSTOMER_INFO (-304): the same name in two classes
         * carries two codes, so the enclosing class matters when matching.
         */
        public static final int GET_CUSTOMER_INFO = -340;
        public static final int GET_VIP_VOD = -341;

        public static final int SYNC_GET_ALL_HISTORY = -740;
        public static final int SYNC_GET_ONE_HISTORY = -741;
        public static final int SYNC_GET_HISTORY_LIST_BY_PRODUCT = -742;
        public static final int SYNC_GET_LAST_HISTORY_BY_PRODUCT = -743;
        public static final int SYNC_GET_LAST_HISTORY = -744;

        public static final int SYC_GET_NETINFO = -840;

    }

    /**
     * Declares no codes, so no synchronous set request has a code in this file.
     */
    public static final class SyncSetRequestCode {
    }

    public static final class GetRequestCode {

        public static final int GET_HIDE_APPLIST = -2;
        public static final int GET_PRESET_APP_STATUS = -1;
        public static final int GET_UPDATE_APP_STATUS = -100;
        public static final int GET_VOICE_SHORTCUT_INFO = -200;

        public static final int REFRESH_ACCOUNT_RIGHTS = -300;
        public static final int GET_RIGHTS_STATUS = -301;
        public static final int GET_VIP_LEVEL_INFO = -302;
        public static final int REFRESH_TOKEN_INFO = -303;
        public static final int GET_CUSTOMER_INFO = -304;
        public static final int CHANGE_LOGIN_STATUS = -305;
        public static final int REQUEST_CUSTOMER_INFO_CHARGE_MOBILE = -306;
        public static final int REQUEST_SSO = -307;
        public static final int GET_MY_COUPON_ASSETS = -308;
        public static final int GET_MY_MEMBERS = -309;
        public static final int GET_ALL_CONTACTS = -310;
        public static final int GET_SINGLE_CONTACT = -311;
        public static final int GET_FAVORITE = -600;
        public static final int GET_ONE_FAVORITE = -601;
        public static final int GET_HIMOD_ALL_FAVORITE = -602;

        public static final int GET_ALL_HISTORY = -700;
        public static final int GET_ONE_HISTORY = -701;
        public static final int GET_HISTORY_MOUNT = -702;
        public static final int GET_HISTORY_LIST = -703;
        public static final int GET_HISTORY_LIST_BY_PRODUCT = -704;
        public static final int GET_LAST_HISTORY_BY_PRODUCT = -705;
        public static final int GET_LAST_HISTORY = -706;
        public static final int GET_HISTORY_POLICY = -707;
        public static final int GET_HIMOD_PLAY_LIST = -708;
        public static final int GET_HIMOD_SIGN_LIST = -709;
        public static final int GET_HIMOD_WORKS_LIST = -710;

    }

    /**
     * Listener codes all end in 80 (-380, -480, -580, -680), which keeps them apart from the get
     * blocks that start at multiples of a hundred.
     */
    public static final class ListenerRequestCode {
        public static final int CHECK_SYSPARAM_UPDATE = -680;
        public static final int CHECK_RIGHTS_UPDATE = -380;
        public static final int CHECK_LAUNCHER_UPDATE = -480;
        public static final int HISENSE_TV_BROADCAST_MONITOR = -580;
    }
}
