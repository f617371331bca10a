/*
 * Sets up the search log reporter once and supplies the common fields attached to search log
 * entries. getInstance lazily builds one shared instance. Its constructor passes the host
 * Application and a SearchCommonLogInfo to LogReporter, but only when a host component context
 * exists. The nested SearchCommonLogInfo answers each common field on request by delegating to the
 * outer class's private static helpers, to LogCoreUtils, ConfigHelper, CustomerHelper,
 * MiddlewareEnv and DeviceAbility. Values such as mode, session and customer are therefore read at
 * call time rather than stored here.
 */
package com.ju.middleware.helper.searchreport;

import android.app.Application;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.unifiedapp_search.UnifiedSearchCommonLogInfo;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.MiddlewareEnvDiff;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 搜索日志 上报
 */
public class SearchReporter {
    /**
     * Tag
     */
    private static final String TAG = "SearchReporter";
    /**
     * 搜索日志-单例
     */
    private static volatile SearchReporter sInstance = null;
    /**
     * 文教模式
     */
    private static final int EDU_MODE = 7;
    /**
     * 日志版本
     */
    private static final String SEARCH_VERSION = "1.3";
    /**
     * 参数"entry_columnid"：卡片栏目ID，对应合作方传来的浏览日志中的columnId。（大电视搜索可以为空串）
     */
    public static final String ENTRY_COLUMNID = "entry_columnid";
    /**
     * 参数"entry_channelid"：入口标签ID，即入口属于哪个二级入口，对应合作方传来浏览日志的tagId，在H5页面入口始终是卡片ID（im_bus数据ID）（大电视搜索可以为空串）
     */
    public static final String ENTRY_CHANNELID = "entry_channelid";
    /**
     * 参数"entry_objecttype"：当前点击的卡片类型，默认为空。（大电视搜索可以为空串）
     */
    public static final String ENTRY_OBJECTTYPE = "entry_objecttype";
    /**
     * 参数"entry_pageid"：入口卡片所在src值，即入口属于搜索第多少页的结果，网络请求的当前页码（大电视搜索可以为空串）
     */
    public static final String ENTRY_PAGEID = "entry_pageid";
    /**
     * 参数"entry_sourceid"：微博统计来源，对应入口浏览的eventid。（大电视搜索可以为空串）
     */
    public static final String ENTRY_SOURCEID = "entry_sourceid";
    /**
     * 参数"entry_sourcetype"：微博统计原始触发位置，对应入口浏览的eventtype。（大电视搜索可以为空串）
     */
    public static final String ENTRY_SOURCETYPE = "entry_sourcetype";
    /**
     * 参数"entry_pagetype"：入口浏览所在页面，对应入口浏览的pagetype。（大电视搜索可以为空串）
     */
    public static final String ENTRY_PAGETYPE = "entry_pagetype";
    /**
     * 参数"entry_productcode"：产品线预留，用于区分点击入口的所属业务
     */
    public static final String ENTRY_PRODUCTCODE = "entry_productcode";
    /**
     * 参数"entry_parentid"：当前页面所属二级入口values值，指当前页面属于哪个二级入口，默认为空。（大电视搜索可以为空串）
     */
    public static final String ENTRY_PARENTID = "entry_parentid";
    /**
     * 参数"entry_parenttype"：，当前页面所属二级入口type值，指当前页面属于哪个二级入口，默认为空。（大电视搜索可以为空串）
     */
    public static final String ENTRY_PARENTTYPE = "entry_parenttype";
    /**
     * 参数"entry_navid"：导航产品栏Nav的id。（大电视搜索可以为空串）
     */
    public static final String ENTRY_NAVID = "entry_navid";
    /**
     * eventcode
     */
    public static final String EVENTCODE = "eventcode";

    /**
     * 获取单例
     *
     * @return SearchReporter
     */
    public static SearchReporter getInstance() {
        // Double-checked locking: the unsynchronized check avoids taking the lock once the
        // instance exists. The second check inside the lock stops two threads that both saw null
        // from each constructing an instance. The volatile field makes the fully built instance
        // visible to other threads.
        if (sInstance == null) {
            synchronized (SearchReporter.class) {
                if (sInstance == null) {
                    sInstance = new SearchReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 构造
     */
    private SearchReporter() {
        // Without a host context there is no Application for LogReporter, so initialization is
        // skipped and only an error is logged. getInstance still stores this instance, so later
        // calls return it without attempting init again.
        if (HostComponentContextHolder.get() != null) {
            init();
        } else {
            LogUtil.e(TAG, "SearchReporter: HostComponentContextHolder.get() is null");
        }

    }

    /**
     * 初始化ju_lib_datareportV2 设置上下文和通用日志实现
     */
    private void init() {
        // get() is non-null here because the constructor checked it immediately before calling
        // init.
        Application application = HostComponentContextHolder.get().getHostApplication();
        LogReporter.getInstance().init(application, new SearchCommonLogInfo(application));
    }

    /**
     * 获取 会话ID
     *
     * @return 会话ID
     */
    private static String getSessionId() {
        return ConfigHelper.getINSTANCE().getSessionId();
    }

    /**
     * 获取 分配标识ID，未来大电视的分配标识ID，对应开机查询接口返回的distributeId
     *
     * @return 分配标识ID
     */
    public static String getDistributeId() {
        return LogCoreUtils.getDistributeId();
    }

    /**
     * 获取 设备唯一标识ID
     *
     * @return 设备ID
     */
    public static String getDeviceId() {
        return LogCoreUtils.getDeviceId();
    }

    /**
     * 获取日志版本
     *
     * @return 日志版本
     */
    private static String getApiVersion() {
        return LogCoreUtils.getApiVersion();
    }

    /**
     * 获取 授权策略，用于统一从接口中实时查询机型是否授权，各个厂商有差异、支持的模块有差异、排序策略有差异，统一放入到此变量当中
     *
     * @return 授权信息
     */
    private static String getLicense() {
        return LogCoreUtils.getLicense();
    }

    /**
     * 获取 模式信息
     *
     * @return int
     */
    private static int getModeType() {
        //手机竖屏
        if (isPortrait() && !isSensorChanging()) {
            // Portrait that is not mid-rotation is always reported as mode 3, and the mode service
            // is not queried. Portrait while the sensor is still changing falls through to the
            // service value.
            return 3;
        }

        int modeType = 0;
        try {
            // Any exception while looking up or calling the service, such as a null host context
            // or a null service, makes the reported mode 0.
            IModeService modeService = HostComponentContextHolder.get().getService(IModeService.class);
            modeType = modeService.getModeType();

            //模式值5上报为文教模式7
            if (modeType == 5) {
                modeType = EDU_MODE;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getModeType");
            modeType = 0;
        }
        return modeType;
    }

    /**
     * 当前是否竖盘状态
     *
     * @return boolean
     */
    private static boolean isPortrait() {
        return MiddlewareEnv.getInstance().isPortrait();
    }

    /**
     * 重力感应是否正在改变状态
     *
     * @return boolean
     */
    private static boolean isSensorChanging() {
        return MiddlewareEnv.getInstance().isSensorChanging();
    }

    /**
     * 搜索日志 的 通用参数
     */
    private static class SearchCommonLogInfo extends UnifiedSearchCommonLogInfo {
        /**
         * mHostApplication
         */
        private Application mHostApplication;
        /**
         * DEFAULT_CUSTOMER_ID
         */
        private static final String DEFAULT_CUSTOMER_ID = "5989126";

        /**
         * 构造
         *
         * @param hostApplication hostApplication
         */
        public SearchCommonLogInfo(Application hostApplication) {
            mHostApplication = hostApplication;
        }

        /**
         * 获取 日志版本；对应于大数据日志刊登指南4-1 common
         *
         * @return 日志版本
         */
        @Override
        public String getApiversion() {
            return SearchReporter.getApiVersion();
        }

        /**
         * 获取 运营商 customerId，对应开机查询接口返回的customerId
         *
         * @return 运营商 customerId
         */
        @Override
        public String getCustomerid() {
            String customerId; // 如果查询不到客户信息，客户id设置为-1
            // Missing customer info gives "-1". Info whose id is null or empty gives
            // DEFAULT_CUSTOMER_ID. Otherwise the stored id is returned unchanged.
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            if (customerInfo != null) {
                customerId = customerInfo.getCustomerId();
                return TextUtils.isEmpty(customerId) ? DEFAULT_CUSTOMER_ID : customerId;
            } else {
                return"-1";
            }
        }

        /**
         * 获取 日志发生的绝对时间；绝对秒（时间戳）
         *
         * @return 日志发生的绝对时间
         */
        @Override
        public String getEventtime() {
            // The value is milliseconds since the epoch, not seconds, so it is a 13-digit string
            // for current dates.
            return String.valueOf(System.currentTimeMillis());
        }

        /**
         * 获取 授权策略，用于统一从接口中实时查询机型是否授权
         *
         * @return 授权策略
         */
        @Override
        public String getLicense() {
            return SearchReporter.getLicense();
        }

        /**
         * 获取 模式信息：模式列表
         *
         * @return mode
         */
        @Override
        public String getMode() {
            // Converts getModeType's int to text, for example 7 becomes "7". It is computed on
            // every call, so a rotation or mode change shows up the next time the field is read.
            return String.valueOf(SearchReporter.getModeType());
        }

        /**
         * 获取 大电视版本信息
         *
         * @return 大电视的版本号
         */
        @Override
        public String getPlugininfoversion() {
            return MiddlewareEnv.getInstance().getPluginInfoVersion();
        }

        /**
         * 获取 会话ID
         *
         * @return 会话ID
         */
        @Override
        public String getSessionid() {
            return SearchReporter.getSessionId();
        }

        /**
         * 获取  用户subscriberid；对应开机查询接口返回的subscribeId， 请看大数据特殊字段约定3.3，产品线如果不传给CP，设置为-1
         *
         * @return 用户subscriberid；对应开机查询接口返回的subscribeId
         */
        @Override
        public String getSubscriberid() {
            String subscriberId; // 请看大数据特殊字段约定3.3，产品线如果不传给CP，设置为-1
            // Missing customer info and an empty subscriber id both become "-1". The else branch
            // assigns null so that the single isEmpty check covers both cases.
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            if (customerInfo != null) {
                subscriberId = customerInfo.getSubscriberId();
            } else {
                subscriberId = null;
            }
            return TextUtils.isEmpty(subscriberId) ? "-1" : subscriberId;
        }

        /**
         * 获取  ju_dev_ability get_deviceid
         *
         * @return 设备ID
         */
        @Override
        public String getDeviceId() {
            // Uses the Application captured at construction and reads through DeviceAbility. This
            // differs from the outer static getDeviceId, which reads LogCoreUtils.
            return DeviceAbility.INFO.getDeviceId(mHostApplication);
        }

        /**
         * 获取  获取设备名称
         *
         * @return ju_dev_ability getDeviceName：设备名称
         */
        @Override
        public String getDeviceMsg() {
            return DeviceAbility.INFO.getDeviceName();
        }

        /**
         * 获取  Hi设备id
         *
         * @return ju_dev_ability getHiDeviceId：Hi设备id
         */
        @Override
        public String getHideviceid() {
            // The device-ability value is used only when the environment allows it, and a "-1"
            // from it is treated as unavailable. In both other cases the parent class's default is
            // returned.
            if (MiddlewareEnvDiff.isSupportReportHiDeviceid()) {
                String deviceId = DeviceAbility.INFO.getHiDeviceId(mHostApplication);
                if (!"-1".equals(deviceId)) {
                    return deviceId;
                }
            }
            return super.getHideviceid();
        }

        /**
         * 获取  日志版本
         *
         * @return 日志版本
         */
        @Override
        public String getProjectversion() {
            // Fixed format version "1.3" taken from SEARCH_VERSION, unlike getApiversion, which
            // comes from LogCoreUtils at call time.
            return SearchReporter.SEARCH_VERSION;
        }
    }

}
