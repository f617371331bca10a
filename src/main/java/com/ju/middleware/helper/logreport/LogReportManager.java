/*
 * Gathers the app's reporting calls behind one lazily created, process-wide instance. That
 * instance forwards device and business fields to a JuLogReporter and batches home-page exposure
 * records. init must run first: it stores the plugin version, builds a JuReporterConfig whose
 * callbacks read API version, mode, orientation, MAC address and session id, and passes that
 * config to the reporter. Exposures added through report_208002 sit in a list guarded by one lock
 * and go out as a single joined string. A send happens when the list reaches 20 entries or when a
 * two-minute timer fires on a private HandlerThread, and each send restarts the timer. The CODE_
 * constants and the small holder classes name the event codes and string values used with the
 * report methods.
 */
package com.ju.middleware.helper.logreport;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageChannelExposureLogInfo;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.JuReporterConfig;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打点上报辅助类
 * 推荐算法上报打点
 */
public class LogReportManager {

    /**
     * Volatile so that a thread seeing it non-null outside the lock in getInstance also sees every
     * write the constructor made.
     */
    private static volatile LogReportManager sInstance;

    /**
     * Saved by init. The config callbacks built in buildReportConfig capture the context passed to
     * init directly rather than reading this field.
     */
    private IComponentContext mCompontentContext;

    // 日志上报封装
    private JuLogReporter mJuLogReporter;

    /**
     * Set by init, where a null or empty argument becomes "-1". buildBusinessExtParams reads it,
     * so it holds the init value by the time the extension map is built.
     */
    private String mPluginInfoVersion;

    // 曝光数据校验的关键字
    private static final int EXPOSURETAG = 999;
    // 曝光数据的上报间隔
    private static final int REPORTDELAY = 120000;
    /**
     * Lock guarding mExposures when exposures are added and batch-flushed in report_208002, and
     * when the timer flushes them.
     */
    private final Object mObject = new Object();
    /**
     * Bound to the looper of the HandlerThread started in the constructor, so timed flushes run
     * off the caller's thread. Its delays are in milliseconds, which makes REPORTDELAY two
     * minutes. report_208002 null-checks it before rescheduling.
     */
    private Handler mHandler = null;
    // 缓存曝光数据的队列
    private List<Exposure> mExposures;

    /**
     * Supplies the ReportInfo that reportExposure fills. The constructor installs the only
     * implementation here, which wraps the event code as a string.
     */
    private ReportInfoFactory mReportInfoFactory;

    private static final String TAG = "LogReportManager";

    /**
     * buildReportConfig rewrites a mode of 5 (KIDS_CH_MODE) to EDU_MODE's 7 before it is reported.
     * Other mode values pass through unchanged.
     */
    private static final int KIDS_CH_MODE = 5;
    private static final int KIDS_EN_MODE = 6;
    private static final int EDU_MODE = 7;

    /**
     * Event codes for the report_ methods. reportExposure stamps each exposure batch with
     * CODE_208002.
     */
    public static final int CODE_200000 = 200000;// 返回启动页事件

    public static final int CODE_200001 = 200001;// 启动页操作事件

    public static final int CODE_200002 = 200002;// 启动图广告播放事件

    public static final int CODE_200003 = 200003;// 多路径点击启动图事件

    public static final int CODE_200004 = 200004;// 启动图广告推荐操作事件

    public static final int CODE_200005 = 200005;// 启动页展示事件

    public static final int CODE_200010 = 200010;// 启动页初始化完成事件

    public static final int CODE_200500 = 200500;// 开机启动事件

    public static final int CODE_201000 = 201000;// 静音流试看数据上报

    public static final int CODE_201001 = 201001;// 试看打点标识符

    public static final int CODE_201002 = 201002;// 定价打点（参数不一样）

    public static final int CODE_201003 = 201003;// 参数信息上报

    public static final int CODE_201004 = 201004;// 各个产品自有视频播放上报

    public static final int CODE_202000 = 202000;// 视频推荐位、广告位的视频播放的应用内轨迹上报

    public static final int CODE_202002 = 202002;// 应用内轻应用应用地图

    // 添加首页限时活动打点
    public static final String TYPE_HISING_VIRTYUAL_BUTTION = "14999_3";

    // 幻灯片成功弹框打点（点击事件）
    public static final String TYPE_SOCIAL_CONTACTS = "982501";

    // 幻灯片消息打点（点击事件）
    public static final String TYPE_MESSAGE = "98800";

    public static final String TYPE_BUTTON = "9900";

    public static final int CODE_202005 = 202005;// 通栏和卡片打点上报

    public static final int CODE_203000 = 203000;// 页面上的按钮点击应用内轨迹上报

    public static final int CODE_204000 = 204000;// 视频播放的实时播放轨迹上报

    public static final int CODE_204001 = 204001;// 视频播放的结束行为轨迹上报

    public static final int CODE_204002 = 204002;// 点播视频播放索引表。

    public static final int CODE_204004 = 204004;// YKID播放统计信息

    public static final int CODE_204005 = 204005;// YOGA/YADO播放轨迹（播放中行为）

    public static final int CODE_204006 = 204006;// YOGA/YADO播放轨迹（播放结束行为）

    public static final int CODE_205000 = 205000;// 直播播放用户行为日志上报

    public static final int CODE_205001 = 205001;// 云盘视频文件浏览

    public static final int CODE_205002 = 205002;// 云盘视频删除统计

    public static final int CODE_205003 = 205003;// 云盘客户端活跃统计

    public static final int CODE_206001 = 206001;// 生活服务线下线上订单行为日志

    public static final int CODE_206002 = 206002;// 生活服务对象信息查询

    public static final int CODE_206003 = 206003;// 生活服务积分信息查询

    public static final int CODE_206005 = 206005;// 生活服务每日跑步动作行为

    public static final int CODE_206006 = 206006;// 生活服务进入抽奖页面

    public static final int CODE_206007 = 206007;// 生活服务点击弹框

    public static final int CODE_206008 = 206008;// 智能终端旧版会员信息返回

    public static final int CODE_206009 = 206009;// 会员App启动时间上报

    public static final int CODE_206010 = 206010;// 生活服务账号状态监测查询

    public static final int CODE_207001 = 207001;// 上报WAN侧平均带宽量

    public static final int CODE_207003 = 207003;// 上报WAN侧平均带宽量（按类别拆分）

    public static final int CODE_207004 = 207004;// 拨号上报联网状态

    public static final int CODE_208001 = 208001;// Launcher快捷方式点击轨迹上报

    public static final int CODE_208002 = 208002;// 首页栏目曝光日志上报

    public static final int CODE_208003 = 208003;// 首页球队足球频道状态日志上报

    public static final int CODE_208004 = 208004;// 首页模式

    public static final int CODE_208005 = 208005;// 绑定命令信息上传

    public static final int CODE_208006 = 208006;// 按键日志信息上传

    public static final int CODE_208007 = 208007;// 电源开关信息上传

    public static final int CODE_208009 = 208009;// Launcher设置项点击日志上传

    public static final int CODE_210000 = 210000;// 直播视频播放卡顿数据上报

    public static final int CODE_210001 = 210001;// 直播视频缓冲数据上报

    public static final int CODE_220000 = 220000;// 影视类“爱奇艺官方认可设备”信息采集

    public static final int CODE_230000 = 230000;// 关于页面版本号显示上报

    public static final int CODE_260000 = 260000;// 会员前端TVPlus上报数据

    public static final int CODE_270000 = 270000;// 渠道合作用户行为数据

    private static final String CAROUSEL_APP_KEY = "YOUR_CAROUSEL_APP_KEY";

    /*******SetParam子项*******/
    private static final String TYPE_SET_PARAM = "989712";

    private static final long VIDEO_DURATION_MAX = 14400L;
    private static final long VIDEO_DURATION_MIN = 0L;

    /**
     * A non-static inner class, but it holds only compile-time constants, so its fields are read
     * as LogReportManager.SetParamObjectId.X without any outer instance. The same holds for the
     * holder classes below.
     */
    public class SetParamObjectId {
        // 护眼模式设置项点击统计
        public static final String KIDS_SET_EYE_SHIELD_MODE = "kids_set_eye_shield_mode";
        // 护眼距离设置项点击统计
        public static final String KIDS_SET_DISTANCE = "kids_set_distance";
        // 防沉迷设置项点击统计
        public static final String KIDS_AI_UNLOCK = "kids_AI_unlock";
        // 单次设备使用时长打点
        public static final String KIDS_SINGLE_WATCH_DURATION = "kids_single_watch_duration";
        // 设备每日累计使用时长打点
        public static final String KIDS_DAILY_WATCH_DURATION = "kids_daily_watch_duration";
    }

    /**
     * Start-way codes as strings. RUN_CATEGORY is "10" and RUN_WECHAT is "9", so declaration order
     * does not follow numeric order, and no constant here uses "5".
     */
    public class RunType {
        public static final String RUN_DETAIL = "0";// 0 详情页 播放视频（可进去倒该页面的方式有主页、收藏、历史记录、推荐位等）;
        public static final String RUN_MYAPP = "1";// 从myapp中点击进入播放的视频;
        public static final String RUN_LAUNCHER = "2";// 从launcher中点击进入播放的视频;
        public static final String RUN_THIRD = "3";// 第三方启动第一方调起的视频
        public static final String RUN_ESPORT = "4";// e-sport中点击进入播放的视频;
        public static final String RUN_GIFT = "6";// 从礼品卡中点击进入播放的视频
        public static final String RUN_DANGER = "7";// 从ACR危险提示中进入播放的视频
        public static final String RUN_PRODUCT = "8";// 从产品专区中进入播放的视频
        public static final String RUN_CATEGORY = "10";
        public static final String RUN_WECHAT = "9";
    }

    /**
     * Playback action codes "1" through "6", one constant per value with none skipped.
     */
    public class ActionType {
        public static final String VIDEO_START = "1";// 视频开始打点
        public static final String VIDEO_STOP = "2";// 视频结束打点
        public static final String VIDEO_BUFF_END = "3";// 卡隔行为结束
        public static final String VIDEO_PAUSE = "4";// 暂停行为
        public static final String VIDEO_LAUNCH_END = "5";// 发射结束行为
        public static final String VIDEO_SKIP_PRELUDE = "6";// 跳过前奏
    }

    /**
     * Reading action codes "1" through "4".
     */
    public class BookActionType {
        public static final String BOOK_START = "1";// 开始阅读某本书
        public static final String BOOK_END = "2";// 阅读结束（退出当前阅读）
        public static final String SINGLE_PAGE_END = "3";// 阅读某一页完成并翻到下一页
        public static final String READ_SINGLE_BOOK_END = "4";
    }

    public class ScreenType {
        public static final String IS_ALL = "1";
        public static final String IS_NOTALL = "0";
    }

    /**
     * Shared placeholder for a missing value: init substitutes it for an empty plugin version, and
     * ALG_NO_ID uses the same "-1".
     */
    public static final String PARAM_DEFAULT = "-1";
    public static final String ALG_NO_ID = "-1";
    /**
     * Origin codes "0" through "5", kept as strings like the other code groups.
     */
    public static final String ORIGINAL_OPERATION = "0";
    public static final String ORIGINAL_RECOMMEND = "1";
    public static final String ORIGINAL_SEARCH = "2";
    public static final String ORIGINAL_USER = "3";
    public static final String ORIGINAL_COUPON = "4";
    public static final String ORIGINAL_THIRD = "5";

    /**
     * Each getter here forwards to the JuLogReporter created in the constructor, so calling one
     * before init cannot hit a null field. What they return before init is up to JuLogReporter.
     */
    public String getVersionCode() {
        return mJuLogReporter.getVersionCode();
    }

    public String getAppVersionName() {
        return mJuLogReporter.getAppVersionName();
    }

    public String getDistributeId() {
        return mJuLogReporter.getDistributeId();
    }

    public String getsPackageName() {
        return mJuLogReporter.getsPackageName();
    }

    public String getSubscriberId() {
        return mJuLogReporter.getSubscriberId();
    }

    public String getCustomerId() {
        return mJuLogReporter.getCustomerId();
    }

    public String getApiVersion() {
        return mJuLogReporter.getApiVersion();
    }

    public String getDeviceId() {
        return mJuLogReporter.getDeviceId();
    }

    public String getDeviceMessage() {
        return mJuLogReporter.getDeviceMessage();
    }

    public String getIpAddress() {
        return mJuLogReporter.getIpAddress();
    }

    private String format(String para) {
        return TextUtils.isEmpty(para) ? PARAM_DEFAULT : para;
    }

    /**
     *
     * @deprecated 替换为getInstance()
     */
    @Deprecated
    public static LogReportManager getInstance(Context ctx) {
        // The context argument is ignored; every caller gets the same instance as getInstance().
        return getInstance();
    }

    public static LogReportManager getInstance() {
        // Double-checked locking: the outer test keeps later calls lock-free. The inner test, made
        // while holding the class lock, stops two racing first callers from each building an
        // instance.
        if (sInstance == null) {
            synchronized (LogReportManager.class) {
                if (sInstance == null) {
                    sInstance = new LogReportManager();
                }
            }
        }
        return sInstance;
    }

    private LogReportManager() {
        // The list and the reporter exist from construction, so report_208002 and the delegating
        // getters can run before init.
        mExposures = new ArrayList<>();
        // 日志上报辅助类
        mJuLogReporter = new JuLogReporter();

        // Each call returns a fresh ReportInfo whose code is the decimal string of aCode; for
        // example, 208002 becomes "208002". Two flushes therefore never share one object.
        mReportInfoFactory = new ReportInfoFactory() {
            @Override
            public ReportInfo getTerminalBasicReportInfo(int aCode) {
                return new ReportInfo(String.valueOf(aCode));
            }
        };

        // Dedicated looper thread for the exposure timer. It is started here, and nothing in this
        // class quits it, so it lives as long as the singleton.
        HandlerThread handlerThread = new HandlerThread("LogReportManager");
        handlerThread.start();
        // The field is assigned from this Handler, and handleMessage reads it back. The first
        // EXPOSURETAG message is only posted later by startPostExposureLog or report_208002, so
        // the field is set by then.
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Timed flush, under the same lock as report_208002: it sends what has
                // accumulated, empties the list and schedules the next tick. Once started, the
                // timer therefore repeats every two minutes on its own. A tick with no new
                // exposures sends nothing, because reportExposure skips an empty column list.
                if (msg.what == EXPOSURETAG) {
                    synchronized (mObject) {
                        reportExposure();
                        mExposures.clear();
                        // Removing pending EXPOSURETAG messages before posting keeps a tick
                        // scheduled by report_208002 or startPostExposureLog from running
                        // alongside this one.
                        mHandler.removeMessages(EXPOSURETAG);
                        mHandler.sendEmptyMessageDelayed(EXPOSURETAG, REPORTDELAY);
                    }
                }
            }
        };

    }

    /**
     * Set true at the end of init and never reset here. A second init call reconfigures the
     * reporter and leaves the flag true.
     */
    private boolean mInitOK;
    public void init(IComponentContext compontentContext, Map<String, String> aBasicInfo, String aPluginInfoVersion) {
        mCompontentContext = compontentContext;
        // Must come before buildReportConfig below, because buildBusinessExtParams copies this
        // field into the extension map during that call.
        mPluginInfoVersion = TextUtils.isEmpty(aPluginInfoVersion) ? PARAM_DEFAULT : aPluginInfoVersion;
        // With a null component context, the reporter is initialised with a null context and a
        // null package name instead of this method throwing. The config callbacks fall back to
        // defaults in the same case.
        Context ctx = compontentContext != null ? compontentContext.getApplication().getApplicationContext() : null;
        String pkgName = compontentContext != null ? compontentContext.getPackageInfo().packageName : null;
        mJuLogReporter.init(ctx, pkgName, buildReportConfig(compontentContext));
        Product.setVersion(aBasicInfo);
        mInitOK = true;
    }
    public boolean isInitOK() {
        return mInitOK;
    }

    /**
     * Builds the config from callbacks rather than fixed values. Each callback looks up its
     * service or helper when it is invoked, so a changed mode or session id is picked up without
     * calling init again. Only the business extension map is computed once, here.
     */
    private JuReporterConfig buildReportConfig(final IComponentContext compontentContext) {
        JuReporterConfig reportConfig = new JuReporterConfig();
        reportConfig.setApiVersion(new JuReporterConfig.IApiVersion() {
            @Override
            public String getApiVersion() {
                // A missing context or a missing IApiVersionService yields an empty API version,
                // not null.
                IApiVersionService apiVersionService = compontentContext != null
                        ? compontentContext.getService(IApiVersionService.class) : null;
                return apiVersionService != null ? apiVersionService.getApiVersion() : "";
            }
        }).setModeType(new JuReporterConfig.IModeType() {
            @Override
            public int getModeType() {
                // Returns 0 when the mode service is unavailable. Example: a service mode of 5 is
                // reported as 7, while 6 is reported as 6.
                IModeService modeService = compontentContext != null ?
                        compontentContext.getService(IModeService.class) : null;
                if (modeService == null) {
                    return 0;
                }
                int modeType = modeService.getModeType();
                if(modeType == LogReportManager.KIDS_CH_MODE){//亲子模式
                    modeType = LogReportManager.EDU_MODE;
                }
                return modeType;
            }
        }).setPortrait(new JuReporterConfig.IPortrait() {
            @Override
            public boolean isPortrait() {
                // Orientation and sensor state come from MiddlewareEnv on each query and do not
                // depend on the component context.
                return MiddlewareEnv.getInstance().isPortrait();
            }

            @Override
            public boolean isSensorChanging() {
                return MiddlewareEnv.getInstance().isSensorChanging();
            }
        }).setMacAddress(new JuReporterConfig.IMacAddress() {
            @Override
            public String getMacAddress() {
                // Falls back to an empty string when there is no component context.
                return compontentContext != null
                        ? UnifiedTvConfigTool.getMacAddress(compontentContext.getApplication()) : "";
            }
        }).setChannel(new JuReporterConfig.IChannel() {
            @Override
            public String getChannel() {
                // Always returns the fixed channel "00", whatever the context.
                return "00";
            }
        }).setSessionId(new JuReporterConfig.ISessionId() {
            @Override
            public String getSessionId() {
                // Read on every call, so a session id that ConfigHelper changes after init is
                // still reported.
                return ConfigHelper.getINSTANCE().getSessionId();
            }
        }).setLicense(LicenseHelper.LICENSE)
                .setBusinessExtParams(buildBusinessExtParams());
        return reportConfig;
    }

    /**
     * Returns the same JuLogReporter the getters above delegate to, letting callers use its API
     * directly.
     */
    public JuLogReporter getReporter(){
        return mJuLogReporter;
    }

    /**
     * Starts or restarts the two-minute exposure timer. Pending ticks are removed first, so calls
     * at 0 s and 30 s give one flush at 150 s, not two. Without this call, timed flushes begin
     * only after the first batch of 20 is sent.
     */
    public void startPostExposureLog() {
        if (mHandler != null) {
            mHandler.removeMessages(LogReportManager.EXPOSURETAG);
            mHandler.sendEmptyMessageDelayed(LogReportManager.EXPOSURETAG, LogReportManager.REPORTDELAY);
        }
    }
    public void reportBg_202000(Product productCode, LogInfo logInfo, String url, String startWay, String secondmenuName) {
    }

    /**
     * Passes the product and parameters straight to the reporter; field handling for each product
     * happens inside JuLogReporter.
     */
    public void businessLogReport(Product productCode, Map<String,String> params) {
        mJuLogReporter.businessLogReport(productCode, params);
    }

    /**
     * 获取业务的基本参数
     */
    public Map<String, String> getBusinessSysParams(Product productCode) {
        // Delegates to the reporter, which builds the map for the given product.
        return mJuLogReporter.getBusinessSysParams(productCode);
    }

    public void updateReportStrategy() {
    }

    /**
     * 缓存曝光数据，满20条时上报并清空
     */
    public void report_208002(Exposure aExposure) {
        // Holds mObject across add, flush and clear. Without the lock, the timer thread could send
        // or clear the list between these steps, losing or repeating entries.
        synchronized (mObject) {
            mExposures.add(aExposure);
            // The list is cleared whenever it reaches 20, so its size never exceeds 20 and the
            // test fires on exactly the 20th entry since the last flush. Entries 1 to 19 wait;
            // entry 20 sends all twenty on the calling thread.
            if (mExposures.size() >= 20) {
                reportExposure();
                mExposures.clear();
                if (mHandler != null) {
                    // Restarting the timer here makes the next timed flush come two minutes after
                    // this batch, not on the previous schedule.
                    mHandler.removeMessages(EXPOSURETAG);
                    mHandler.sendEmptyMessageDelayed(EXPOSURETAG, REPORTDELAY);
                }

            }
        }
    }

    public void report_230000(Product productCode, LogInfo logInfo) {
    }

    public void report_260000(Product productCode, LogInfo logInfo, String url, String type, long duration) {
    }

    public void report_200500(LogInfo logInfo, int startSec) {
    }

    /**
     * 启动页初始化完成打点
     */
    public void report_200010(Product productCode) {
    }

    /**
     * 启动页播放打点
     *
     * @param productCode             产品码
     * @param carouselAdInfo          信息
     * @param startBoot               类型
     * @param consumeTime             消耗的时间
     * @param identification
     * @param fileSize
     * @param screenImageDisplayMode
     */
    public void report_200002(Product productCode, String carouselAdInfo,
                              String startBoot, long consumeTime, String identification,
                              String fileSize, String screenImageDisplayMode, long preloadUsetime,
                              String cachePicPath, String strategyId, String clientStrategyId) {
    }

    public void report_200002(Product productCode, String carouselAdInfo,
                              String startBoot, long consumeTime, String identification,
                              String fileSize, String screenImageDisplayMode, long preloadUsetime,
                              String cachePicPath, String strategyId) {
    }

    public void report_200002(Product productCode, String carouselAdInfo,
                              String startBoot, long consumeTime, String identification,
                              String fileSize, String screenImageDisplayMode, long preloadUsetime,
                              String cachePicPath, String strategyId, String clientStrategyId,
                              String algId) {
    }

    public void report_200002(Product productCode, String carouselAdInfo,
                              String startBoot, long consumeTime, String identification,
                              String fileSize, String screenImageDisplayMode, long preloadUsetime,
                              String cachePicPath, String strategyId, String clientStrategyId,
                              String algId, String asid) {
    }

    public void report_200002(Product productCode, String carouselAdInfo,
                              String startBoot, long consumeTime, String identification,
                              String fileSize, String screenImageDisplayMode, long preloadUsetime,
                              String cachePicPath, String strategyId, String clientStrategyId,
                              String algId, String asid, HashMap map) {
    }

    public void report_200002(Product productCode, String carouselAdInfo, String startBoot, long consumeTime,
            String identification, String fileSize) {
    }

    public void report_200002(Product productCode, String carouselAdInfo, String startBoot, long consumeTime,
            String identification, String fileSize, String screenImageDisplayMode) {
    }

    public void report_200002(Product productCode, String carouselAdInfo,
            String startBoot, long consumeTime, String identification ) {
    }

    public void report_200002(Product productCode, String carouselAdInfo, String startBoot, long consumeTime,
            String identification, String fileSize, String screenImageDisplayMode, long preloadUsetime,
            String cachePicPath) {
    }

    public void report_200002(Product productCode, LogInfo logInfo,
                              long advertisementId, String category, long startTime,
                              String screenImageDisplayMode, String patternCode,
                              String algId, String label) {
    }

    /**
     * 广告跳转成功打点
     *
     * @param productCode    产品码
     * @param startBoot      启动类型
     * @param carouselAdInfo 启动图信息
     * @param url            跳转url
     */
    public void report_200003(Product productCode, String startBoot,
            String carouselAdInfo, String url, String advertisementId) {
    }

    /**
     * 打点返回启动页事件
     *
     * @param productCode 产品码
     */
    public void report_200000(Product productCode) {
    }

    /**
     * 启动页操作事件
     *
     * @param productCode   产品码
     * @param carouselAdInfo carouselAdInfo--操作启动图 skip_button,
     *                      disappear
     * @param time          消失或跳过的时间，如果用户跳过，则time=视频播放时间
     * @param spaceTime     操作启动图的间隔
     */
    public void report_200001(Product productCode, String carouselAdInfo, String time, String spaceTime) {
    }

    /**
     * 启动图广告推荐及举报上报
     *
     * @param productCode
     * @param cardNo      推荐卡标号
     * @param operateType 1 为推荐,2为撤销推荐,3为举报
     * @param reasonType  1为广告拦截，2为启动时间过长,3为白屏,4
     *                    为用销退保护，5为其他
     */
    public void report_200004(Product productCode, String cardNo,
                              String operateType, String reasonType) {
    }

    /**
     * 启动图展示打点
     *
     * @param productCode
     * @param carouselAdInfo
     * @param startBoot
     */
    public void report_200005(Product productCode, String carouselAdInfo,
            String startBoot, String advertisementId) {
    }

    public void report_201000(Product productCode, LogInfo logInfo) {
    }

    public void report_201000(Product productCode, LogInfo logInfo, String status) {
    }

    /**
     * 静音流试看数据打点
     *
     * @param productCode
     * @param logInfo
     */
    public void report_201001(Product productCode, String logInfo) {
    }

    /**
     * 静音首页试看打点
     *
     * @param productCode
     * @param ztc_id
     * @param ch_id
     * @param event          登入 a01 w01 查询 vou_query a02 w02 激活 vou_activiti
     *                       注册成功 a03 w03
     * @param registerMobile
     */
    public void report_201002(Product productCode, String ztc_id, String ch_id,
                              String event, String registerMobile) {
    }

    /**
     * 静音首页试看打点
     *
     * @param productCode
     * @param ztc_id
     * @param ch_id
     * @param event          登入 a01 w01 查询 vou_query a02 w02 激活 vou_activiti
     *                       注册成功 a03 w03
     * @param registerMobile
     * @param isClick        只有halfScreen使用 0为没点，1为点过
     */
    public void report_201002(Product productCode, String ztc_id, String ch_id,
                              String event, String registerMobile, String isClick) {
    }

    /**
     * 打点参数信息收集汇总
     *
     * @param productCode
     * @param type
     * @param keys
     */
    public void report_201003(Product productCode, String type, String keys) {
    }

    /**
     * 第三方应用自有视轨迹上报
     */
    public void report_201004(Product productCode, LogInfo logInfo) {
    }

    public void report_202000_preRecInfo(Product productCode, LogInfo logInfo, String date, String preRecInfo) {
    }

    /**
     * 视频推荐播放打点上报
     *
     * @param productCode
     * @param logInfo
     * @param url
     */
    public void report_202000_recommend(Product productCode, LogInfo logInfo, String url) {
    }

    public void report_202000(Product productCode, LogInfo logInfo, String url) {
    }

    /**
     * 应用内统计图轨迹上报
     *
     * @param productCode
     * @param logInfo
     * @param url         跳转路径
     * @param startWay    启动方式
     */
    public void report_202000(Product productCode, LogInfo logInfo, String url,
                              String startWay) {
    }

    public void report_202000(Product productCode, LogInfo logInfo, String url,
                              String startWay, String secondmenuName) {
    }

    public void reportCommon_202000(Product productCode, LogInfo logInfo, String type, String startWay, String secondmenu_name) {
    }

    public void report_202000(Product productCode, LogInfo logInfo, String url,
            HashMap<String,String> hashMap) {
    }

    /**
     * 卡片大类统计上报
     *
     * @param productCode
     * @param currentPage  应用内上一个页面的名字 首页 推荐位 、幻灯片、广告位
     * @param startWay     进入当前页面方式 0 字母搜索 1 语音搜索 2 USB发起 3 广播 4 电影院
     * @param url          页面路径
     * @param selectedPage 当上一级目录为幻灯片时为幻灯片列表
     * @param searchCode   当请求为电影院时，需填tag
     */
    public void report_202005(Product productCode, String currentPage, String startWay,
                              String url, String selectedPage, String firstPageName,
                              String secondPageName, String thirdPageName, String floorNavProductcode,
                              String selectedPageId, String searchCode, String totalNum) {
    }

    public void report_202005(Product productCode, String currentPage, String startWay,
                              String url, String selectedPage, String firstPageName,
                              String secondPageName, String thirdPageName, String floorNavProductcode,
                              String selectedPageId, String searchCode, String totalNum,
                              String isFirstPage) {
    }

    public void report_202005(Product productCode, LogInfo preInfo, HashMap childInfo) {
    }

    /**
     * 点击按钮打点上报
     * @param pCode
     * @param url
     * @param recnum
     */
    public void report_203000_recommend(Product pCode, LogInfo logInfo, String url, String recnum, String secLvName) {
    }

    public void report_203000_recommend_MdEx(Product pCode, LogInfo logInfo, String url, String recnum, String secLvName) {
    }
    public void report_203000_recommend_bgUrl(Product pCode, LogInfo logInfo, String url, String recnum, String secLvName,String bgUrl) {
    }

    public void report_203000(Product productCode, LogInfo logInfo, String url, String recnum) {
    }

    @Deprecated
    public void report_204000(Product productCode, LogVideoInfo logVideoInfo) {
    }

    @Deprecated
    public void report_204000(Product productCode, LogVideoInfo logVideoInfo, LogDataEx logDataEx) {
    }

    public void report_204000(String ruserid, Product productCode, LogVideoInfo logVideoInfo) {
    }

    public void report_204000(String ruserid, Product productCode, LogVideoInfo logVideoInfo, LogDataEx logDataEx) {
    }

    /**
     * @param ruserid 客户ID
     * @param productCode
     * @param videoInfo 视频信息封装
     * @param version
     * @param packCode 站点号码
     * @param logInfo 页面信息 封装
     * @param type 0为自由 1为推荐
     */
    public void report_204000(String ruserid, Product productCode, LogVideoInfo videoInfo, LogInfo logInfo,
                              String version, String packCode, String type) {

    }

    public void report_204000(String ruserid, Product productCode, LogVideoInfo videoInfo, LogInfo logInfo,
                              String version, String packCode, String type, LogDataEx logDataEx) {
    }

    public void report_204000(String ruserid, Product productCode, LogVideoInfo videoInfo, LogInfo logInfo,
                              String version, String packCode, String type, String recommendId, String asid) {

    }

    public void report_204000(String ruserid, Product productCode, LogVideoInfo videoInfo, LogInfo logInfo,
                              String version, String packCode, String type, String recommendId, String asid,
                              LogDataEx logDataEx) {
    }

    @Deprecated
    public void reportKid_204000(Product productCode, LogVideoInfo logVideoInfo, String selectedPage) {
    }

    @Deprecated
    public void reportKid_204000(Product productCode, LogVideoInfo logVideoInfo, String selectedPage,
            LogDataEx logDataEx) {
    }

    public void reportKid_204000(String ruserid, Product productCode, LogVideoInfo logVideoInfo, String selectedPage) {
    }

    public void reportKid_204000(String ruserid, Product productCode, LogVideoInfo logVideoInfo, String selectedPage,
            LogDataEx logDataEx) {
    }

    public void reportKid_204000ByMdEx(String ruserid, Product productCode, LogVideoInfo logVideoInfo,
            String selectedPage) {
    }

    public void reportKid_204000ByMdEx(String ruserid, Product productCode, LogVideoInfo logVideoInfo,
            String selectedPage, LogDataEx logDataEx) {
    }

    @Deprecated
    public void report_204001(Product productCode, String startBootType, String beginPositionTime,
            String endPositionTime, String finishingTime, String bufferTimes,
            String bufferTimeTotal, String mediaId, String mediaTitle,
            String contentId, String categoryCode, String durationSecond,
            String pcode, String cusType, String apnIp, String apmIp) {
    }

    @Deprecated
    public void report_204001(Product productCode, String startBootType, String beginPositionTime,
            String endPositionTime, String finishingTime, String bufferTimes,
            String bufferTimeTotal, String mediaId, String mediaTitle,
            String contentId, String categoryCode, String durationSecond,
            String pcode, String cusType, String apnIp, String apmIp, String version, String packCode) {
    }

    @Deprecated
    public void report_204001(String ruserid, Product productCode, String startBootType, String beginPositionTime,
                              String endPositionTime, String finishingTime, String bufferTimes,
                              String bufferTimeTotal, String mediaId, String mediaTitle,
                              String contentId, String categoryCode, String durationSecond,
                              String pcode, String cusType, String apnIp, String apmIp, String version,
                              String packCode, String type, String actionType, String offLine, String offLinePos,
                              String playBeginTime, String vodFileSize) {
    }

    /**
     *
     * @param userId 会员平台产品号
     * @param productCode 产品码
     * @param startBootType 启动类型
     * @param beginPositionTime 开始播放位置
     * @param endPositionTime 结束播放位置
     * @param finishingTime 结束秒数按照时间戳，毫秒化
     * @param bufferTimes 缓冲次数
     * @param bufferTimeTotal 缓冲时长(毫秒)
     * @param mediaId 视频id
     * @param mediaTitle 视频名称
     * @param contentId 节目id
     * @param categoryCode 节目分类
     * @param durationSecond 节目时长
     * @param pcode 站点id
     * @param cusType 视频格式
     * @param apnIp 主持地址
     * @param apmIp 从持地址
     * @param version 角色信息
     * @param type 最后一个字段type为是否是推荐 0正常播放 1推荐
     * @param playBeginTime 上报之前两个播放位置，表示拉流播放项请求时间
     */
    public void report_204001(String userId, Product productCode, String startBootType,
                              String beginPositionTime, String endPositionTime, String finishingTime,
                              String bufferTimes, String bufferTimeTotal, String mediaId,
                              String mediaTitle, String contentId, String categoryCode,
                              String durationSecond, String pcode, String cusType, String apnIp,
                              String apmIp, String version, String packCode, String type,
                              String actionType, String offLine, String offLinePos, String playBeginTime,
                              String vodFileSize, String cachePicPath, String strategyId, String clientStrategyId,
                              String invld, String invld2) {
    }

    public void report_204001(String userId, Product productCode, String startBootType,
                              String beginPositionTime, String endPositionTime, String finishingTime,
                              String bufferTimes, String bufferTimeTotal, String mediaId,
                              String mediaTitle, String contentId, String categoryCode,
                              String durationSecond, String pcode, String cusType, String apnIp,
                              String apmIp, String version, String packCode, String type,
                              String actionType, String offLine, String offLinePos, String playBeginTime,
                              String vodFileSize, String cachePicPath, String strategyId, String clientStrategyId,
                              String invld, HashMap<String, String> h) {
    }

    /**
     * 视频播放推荐参数信息
     *
     */
    public void report_204002(String ruserid, Product productCode, String videoId, String videoName,
                              String videoPlaySec, String totalplaySec, String categoryCode,
                              String pcode, String version, long totalBufferSec, String packCode,
                              int videoStartFlag, int doplayFlag, int bufferTimes, String type,
                              String algId, String asid, String modelType, String component,
                              String label, String invld1, String invld2, String invld3) {

    }

     public void report_208001(Product productCode) {
    }

    /**
     * 上报WAN侧平均带宽
     */
    @Deprecated
    public void report_207001(Product productCode, String sessionID, String MAC, String download, String upload) {
    }

    public void report_207001(Product productCode, String sessionID, String mac, String download, String upload,
            String stbMac) {
    }

    public void report_207003(Product productCode, String sessionID, String MAC, String download, String upload,
                              String downloadPort, String uploadPort, long measuredTime, String stbMac) {

    }

    @Deprecated
    public void report_207003(Product productCode, String sessionID, String MAC, String download, String upload,
                              String downloadPort, String uploadPort) {

    }

    /**
     * 拨号上报网络状态
     */
    public void report_207004(Product productCode, String sessionid, String mac, String output, String midPort,
            String input, String testSource) {
    }

    /**
     * 直播播放用户行为日志上报
     */
    public void report_205000(Product productCode, String sessionid, String mac, String enterChannel) {
    }

    public void report_220000(Product productCode, String sessionid, String mac, String enterChannel,
            String installedApps) {
    }

    /**
     * 直播视频播放卡顿数据上报
     */
    public void report_210000(Product productCode, String channelCode, String channelName, long duration, long blocks,
                              long bufferLength) {

    }

    /**
     * 直播视频缓冲数据上报
     */
    public void report_210001(Product productCode, String videoLocalIp, String videoRemoteIp) {
    }

    /**
     * EPG接口返回数据里面会有后台生成的url，可以通过调用applicatin写的generateEpgUrl的方法生成，url里面包含各个家庭的差别信息
     * 在真正进入频道页面的时候调用
     *
     * @param channelMac
     * @param startChannel
     */
    public void report_205001(Product productCode, String channelMac, String startChannel) {
    }

    /**
     * type为0时为点播视频浏览 url为uri type为1时为图片浏览 url为name type为2时为文档浏览 url为name
     *
     * @param type
     * @param url
     */
    public void report_205002(Product productCode, String channelMac, int type, String url) {
    }

    public void report_205003(Product productCode, String channelMac) {
    }

    /**
     * 穿山甲打点
     */
    public void report_270000(Product productCode, long startTime, String channelId, long duration, LogInfo logInfo,
                              HashMap channelInfo) {

    }

    /**
     * Hii会员打点
     */
    public void report_206001(Product productCode, String sessionId, String mobile, String orderStatus,
                              String productCode2, String activityId) {
    }

    /**
     * Hii会员打点
     */
    public void report_206002(Product productCode, String operationType, String level, String vipId, String memberType,
                              String kindid, String memberVipId) {
    }

    /**
     * Hii会员打点
     */
    public void report_206003(Product productCode, String operationType, String memberVipId, String vipPoints,
                              String vipLevelEndDate, String vipLevelId) {
    }

    /**
     * Hii会员打点
     */
    public void report_206005(Product productCode, String operationType, String memberVipId, double length,
                              double speed) {
    }

    /**
     * Hii会员打点
     */
    public void report_206007(Product productCode, String type, String click_location) {
    }

    /**
     * Hii会员打点
     */
    public void report_206009(Product productCode, String ts, String operationType, String nwkType, String memberVipId,
                              String path, String lable_name, String lable_id, String page) {
    }

    /**
     * Hii会员打点
     */
    public void report_206006(Product productCode, String activityId, String memberVipId) {
    }



    /**
     * Hii会员打点
     */
    public void report_206010(Product productCode, String memberVipId, String accountId, String vipId, String state) {
    }



    /**
     * Hii会员打点
     */
    public void report_206006(Product productCode, String activityId, String memberVipId, String status) {
    }

    /**
     * Hii会员打点
     */
    public void report_206008(Product productCode, String sessionId, String status) {
    }

    /**
     * Launcher首屏打点
     *
     */
    public void report_208004(String messageType, Product productCode, String source) {
    }

    /**
     * Launcher首屏打点
     *
     */
    public void report_208004(String messageType, Product productCode) {
    }

    @Deprecated
    public void report_208004(String messageType) {
    }
    /**
     * 绑定命令收集
     *
     */
    public void report_208005(String type, Product productCode, String amDevName) {
    }

    /**
     * 扫码打点
     *
     */
    public void report_208005(String type, Product productCode, HashMap<String, String> mHashMap) {
    }

    public void report_208005(String type, int nm, Product productCode, HashMap<String, String> mHashMap) {
    }

    public void report_208005(String type, Product productCode) {
    }

    public void report_208005(String type, String source, Product productCode) {
    }

    public void report_208005(String type, String source, Product productCode, String amDevName) {
    }

    /**
     * 绑定命令收集
     *
     */
    @Deprecated
    public void report_208005(String type) {
    }

    /**
     * 模拟按键日志信息上传
     *
     */
    public void report_208006(String itemId, String buttonName, String buttonId, String moduleNode, String columnId, String contentId, Product product) {
    }

    /**
     * 电源按键日志信息上传
     *
     */
    public void report_208007(String source) {
    }

    /**
     * 电源按键日志信息上传
     *
     */
    public void report_208007(String channelMac, String viewcode) {
    }

    public void report_208009(String source) {
    }

    public void report_208009(String channelMac, String viewcode) {
    }

    /**
     * 防沉迷开关 核心上报数据
     *
     */
    public void report_magic_204004(Product productCode, String programID, String programName, String startSec,
                                    String endSec, String duration, String playlistBitrate, String usefulTimes,
                                    String usefulSize, String wasteTimes, String wasteSize, String videoHandle) {
    }

    /**
     * YKID播放统计信息
     *
     * @param ruserid
     * @param kytpe
     * @param ktId
     */
    @Deprecated
    public void report_204004(String ruserid, Product productCode, String kytpe, String ktId, String beginPosition,
            String endPosition, String bufferTimes, String bufferTotal, String mediaId, String mediaTitle,
            String contentId, String categoryCode, String chargeType, String pcode, String formatType,
            String startBootType, String invld1, String invld2, String invld3, String invld4, String invld5,
            String invld6, String invld7, String invld8, String invld9, String invld10, String invld11) {
    }

    /**
     * YKID播放统计信息
     *
     * @param ruserid
     * @param kytpe
     * @param ktId
     */
    public void report_204004(String ruserid, Product productCode, String kytpe, String ktId, String beginPosition,
            String endPosition, String bufferTimes, String bufferTotal, String mediaId, String mediaTitle,
            String contentId, String categoryCode, String chargeType, String pcode, String formatType,
            String startBootType, String invld1, String invld2, String invld3, String invld4, String invld5,
            String invld6, String invld7, String invld8, String invld9, String invld10, String invld11,
            String invld12, HashMap<String,String> h) {
    }
    /**
     * yadi播放轨迹（播放中）
     * @param productCode
     * @param ruserid
     * @param temid
     * @param ktId
     * @param type
     * @param height
     * @param fps
     * @param bitrate
     * @param transType
     * @param cacheId
     * @param client_videoId
     * @param client_offset
     */
    public void report_204005(Product productCode, String ruserid, String temid, String ktId, String type,
                              String height, String fps, String bitrate, String transType, String cacheId,
                              String client_videoId, String client_offset, String tag, String timestamp,
                              String downloadnetspeed, String downloaddelay, String agentip,
                              String category_id, String selectype, String ymcode, String sign,
                              String invld1, String invld2, String invld3, String invld4, String invld5, String invld6,
                              String invld7, String invld8, String invld9, String invld10, String invld11,
                              String invld12, LogInfo logInfo, String forcalid) {

    }

    public void report_204005(String ruserid, Product productCode, String prog_type, String cp_id, String prog_Id,
                              String cp_name, String prog_name, String cateId, String platform_type, String format_type,
                              String media_id, String playUrl, String skip_flag, String skip_prog_situation,
                              String webcode, String channel, String play_type, String pos_start, String pos_end,
                              String session_id, String noact_start_time, String noact_end_time, String total_buffer_time,
                              String buffer_times, String duration, String startway, String user_status, String ext1, String ext2,
                              String invld1, String invld2, String invld3, String invld4, String invld5, LogInfo logInfo, String forcalid) {

    }

    public void report_204006(String ruserid, Product productCode, String prog_type, String cp_id, String prog_Id,
                              String cp_name, String prog_name, String cateId, String end_pos, String end_type,
                              String play_type, String webcode, String channel, String startway,  String ext1, String ext2,
                              String invld1, String invld2, String invld3, String invld4, String invld5, String invld6,
                              String invld7, String invld8, String invld9, String invld10, String invld11,
                              String invld12, LogInfo logInfo, String forcalid) {

    }

    public void reportButtonWithBg_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String property, String imgName, String url, String secondmenu_id,
            String firstmenu_id, HashMap<String, String> map) {
    }

    public void reportButtonWithColumnIdBgUrl_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String property, String imgName, String url, String secondmenu_id,
            String firstmenu_id, String column_id, String bgUrl) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id, String secondmenu_name) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id, String secondmenu_name, String property) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id, String secondmenu_name, String property, String imgName) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id, String secondmenu_name, String property, String imgName,
            String url) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id, String secondmenu_name, String property, String imgName,
            String url, String secondmenu_id) {
    }

    public void reportButtonWithColumnId_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String column_id, String secondmenu_name, String property, String imgName,
            String url, String secondmenu_id, String firstmenu_id) {
    }

    public void reportButtonWithCommonParams_203000(Product productCode, String part, String pageid, String button_name,
            String button_id, String value1, String value2, String value3, String value4) {
    }

    public void reportButtonWithPreRecInfo_202000(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String secondmenu_id, String firstmenu_id, String column_id,
            String algId, String asid, String component, String lable) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String secondmenu_name) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String secondmenu_name, String property) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String secondmenu_name, String property, String image_name) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String secondmenu_name, String property, String image_name,
                                    String url) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String secondmenu_name, String property, String image_name,
                                    String url, String secondmenu_id) {
    }

    public void reportButton_203000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String secondmenu_name, String property, String image_name, String url,
                                    String secondmenu_id, String firstmenu_id, HashMap<String, String> map) {
    }

    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String column_id) {
    }

    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String column_id, String image_name) {
    }

    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String column_id, String image_name, String url) {
    }


    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String column_id, String image_name, String url, String secondmenu_name) {
    }

    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String column_id, String image_name, String url, String secondmenu_name,
                                    String firstmenu_id) {
    }

    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
            String button_id, String column_id, String image_name, String url, String secondmenu_name,
            String firstmenu_id, String firstmenu_name, HashMap<String, String> map) {
    }

    public void reportButton_202000(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, String column_id, String image_name, String url, String secondmenu_name,
                                    String firstmenu_id, String firstmenu_name) {
    }

    public void reportButton_202002(Product mLaunchApplication, String part, String pageid, String button_name,
                                    String button_id, long time, String column_id, String url) {
    }

    public void reportButtonWithColumnId_203000_recommend(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String property, String imgName, String url, String secondmenu_id) {
    }

    public void reportButtonWithColumnId_203000_recommend(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String property, String imgName, String url, String secondmenu_id,
            String firstmenu_id, String column_id) {
    }

    public void reportButtonWithColumnId_203000_recommend(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String property, String imgName, String url, String secondmenu_id,
            String firstmenu_id, String column_id, String algId, String bgUrl) {
    }

    public void reportButtonWithColumnId_203000_recommend_2(Product productCode, String part, String pageid, String button_name,
            String button_id, String secondmenu_name, String property, String imgName, String url, String secondmenu_id,
            String firstmenu_id, String column_id) {
    }

    /**
     * 获取曝光数据
     *
     * @return String 曝光数据
     */
    private String getColumnlist() {
        // Joins each exposure's getExposureLi text with ";" between items and nothing after the
        // last; three entries a, b and c give "a;b;c". Both callers hold mObject, so the list
        // cannot change during the loop.
        StringBuffer exposureStr = new StringBuffer();
        // An empty list returns "", which makes reportExposure send nothing.
        if (mExposures.size() == 0) {
            return "";
        }
        // If any entry throws, the stack trace is printed and the text joined so far is still
        // returned. One failing entry shortens the batch rather than dropping it.
        try {
            for (int i = 0; i < mExposures.size(); i++) {
                if (i < mExposures.size() - 1) {
                    exposureStr.append(mExposures.get(i).getExposureLi() + ";");
                } else {
                    exposureStr.append(mExposures.get(i).getExposureLi());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exposureStr.toString();
    }

    private void reportExposure() {
        // mReportInfoFactory is set in the constructor; if it were ever null, this returns without
        // sending.
        if (mReportInfoFactory == null) {
            return;
        }
        // Only the columnlist field of this ReportInfo feeds the log record below. The code comes
        // from CODE_208002.
        ReportInfo reportInfo = mReportInfoFactory.getTerminalBasicReportInfo(CODE_208002);
        reportInfo.columnlist = getColumnlist();
        // Skips the send for an empty batch, the usual case when the timer fires with no new
        // exposures.
        if (!TextUtils.isEmpty(reportInfo.columnlist)) {
            // The record always carries product code "8", with "-1" for component and user
            // package, no matter which caller added the exposures.
            HomePageChannelExposureLogInfo info =
                    new HomePageChannelExposureLogInfo.Builder()
                            .columnlist(reportInfo.columnlist)
                            .productcode("8")
                            .component("-1")
                            .userpkg("-1")
                            .build();
            // Sent through the LogReporter singleton rather than through the mJuLogReporter field.
            LogReporter.getInstance().report(info);
        }
    }

    /**
     * 直播打点转换成新的类
     *
     * @param strProduct
     * @return
     */
    public static Product transformProductCode(String strProduct) {
        // Maps "42" to LIVETV here; every other string, null included, goes to
        // JuLogReporter.transformProductCode. Calling equals on the literal keeps a null argument
        // from throwing.
        if ("42".equals(strProduct)) {
            return Product.LIVETV;
        }
        return JuLogReporter.transformProductCode(strProduct);
    }

    /**
     * 扩展字段，key-value形式，比如%22addition%22: %22{\%22aa\%22:1,\%22bb\%22:\%22afasdf\%22}%22,
     */
    private Map<String, String> buildBusinessExtParams() {
        // Built once while init creates the config, so the pid, screen type and plugin version are
        // fixed at that moment.
        Map<String, String> extParams = new HashMap<>();
        AdditionInfo additionInfo = new AdditionInfo();
        // The pid of the process that ran init is serialised into the "addition" entry as JSON.
        additionInfo.processId = String.valueOf(android.os.Process.myPid());
        extParams.put("addition", JsonUtil.serialize(additionInfo));

        //屏幕尺寸型号
        String screenType = UnifiedTvConfigTool.getScreenType();
        // When the tool returns null or an empty string, the screentype key is left out entirely
        // rather than sent empty.
        if (!TextUtils.isEmpty(screenType)) {
            extParams.put("screentype", screenType);
        }

        // After init this is never null or empty, since init replaces an empty version with "-1".
        extParams.put("plugininfoversion", mPluginInfoVersion);
        return extParams;
    }

    /**
     * Source of the base ReportInfo for an event code, used by reportExposure. The constructor
     * supplies the only implementation in this class.
     */
    public interface ReportInfoFactory {
        // 获取通用的上报字段内容
        public ReportInfo getTerminalBasicReportInfo(int aCode);
    }
}
