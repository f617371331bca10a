/*
 * Holds the start-up timing report for one playback and turns it into the flat string map that the
 * reporting library uploads. Callers fill a Builder in one of two ways: field by field through
 * chained setters, or in bulk with extraObjMethod from a Map or an IConverter. They then call
 * build(), whose private constructor copies every builder field into a new log object. convert()
 * starts from the map produced by AbsLogInfo, adds the event-type and page flags, and then writes
 * each non-null field under its META_ key. The same META_ constants name the keys that
 * extraObjMethod reads and that convert writes, so input and output share one key set.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 起播耗时日志的字段定义及上报数据转换
 */
public class StartTimeLogInfo extends AbsLogInfo {

    /* package */static final String EVENT_CODE = "030005";
    /* package */static final String APP_DEV_VERSION_NAME = "0.0.3";

    /* package */static final String META_ARCH_CHECK_SDK = "archchecksdk";
    /* package */static final String META_ARCH_FIX_MEDIA = "archfixmedia";
    /* package */static final String META_ARCH_PREPARE = "archprepare";
    /* package */static final String META_ARCH_QUERY_AD = "archqueryad";
    /* package */static final String META_ARCH_RELEASE_PLAYER = "archreleaseplayer";
    /* package */static final String META_BUSINESS_LAUNCH = "businesslaunch";
    /* package */static final String META_BUSINESS_SET_MEDIA = "businesssetmedia";
    /* package */static final String META_BUSINESS_SWITCH = "businessswitch";
    /* package */static final String META_DEVICE_CODE = "devicecode";
    /* package */static final String META_DEVICE_MESSAGE = "devicemessage";
    /* package */static final String META_EPISODE_ID = "episodeid";
    /* package */static final String META_EVENT_TIME = "eventtime";
    /* package */static final String META_HIGHT = "hight";
    /* package */static final String META_HISENSE_PROVIDER = "hisenseprovider";
    /* package */static final String META_HISENSE_VENDER_ID = "hisensevenderid";
    /* package */static final String META_HPROXY_VERSION = "hproxyversion";
    /* package */static final String META_IS_DRM = "isdrm";
    /* package */static final String META_IS_LOCAL = "islocal";
    /* package */static final String META_JUUI_VERSION = "juuiversion";
    /* package */static final String META_LAUNCH_PLAY = "launchplay";
    /* package */static final String META_MEDIA_ID = "mediaid";
    /* package */static final String META_MEDIA_PLAY = "mediaplay";
    /* package */static final String META_MEDIA_TYPE = "mediatype";
    /* package */static final String META_PACKAGE_NAME = "packagename";
    /* package */static final String META_PAY_TYPE = "paytype";
    /* package */static final String META_PFAPPCODE = "pfappcode";
    /* package */static final String META_PLAYER_TYPE = "playertype";
    /* package */static final String META_PLAY_SEQUENCE_ID = "playsequenceid";
    /* package */static final String META_PLAY_TYPE = "playtype";
    /* package */static final String META_PLUGININFO_VERSION = "plugininfoversion";
    /* package */static final String META_PRODUCT_NAME = "productname";
    /* package */static final String META_PROGRAM_ID = "programid";
    /* package */static final String META_QIYI_VERSION = "qiyiversion";
    /* package */static final String META_REPORT_REASON = "reportreason";
    /* package */static final String META_RESOLUTION = "resolution";
    /* package */static final String META_SCENE = "scene";
    /* package */static final String META_SDK_PLAYER_PREPARE = "sdkplayerprepare";
    /* package */static final String META_SDK_PLAYER_PREPARED = "sdkplayerprepared";
    /* package */static final String META_SECOND_VENDER = "secondvender";
    /* package */static final String META_TENCENT_VERSION = "tencentversion";
    /* package */static final String META_THIRD_MEDIAID = "thirdmediaid";
    /* package */static final String META_THIRD_VIDEOID = "thirdvideoid";
    /* package */static final String META_VENDER_ID = "venderid";
    /* package */static final String META_VENDER_NAME = "vendername";
    /* package */static final String META_VERSION_NAME = "versionname";
    /* package */static final String META_VIDEO_ID = "videoid";
    /* package */static final String META_WIDTH = "width";
    /* package */static final String META_YOUKU_VERSION = "youkuversion";

    /**
     * Timing values are stored as Integer rather than int so that null can mean "never set".
     * Because convert() skips null fields, an unset field leaves no key at all instead of a
     * default such as 0. These eight are filled only through the int setters or through the int
     * extraction helper in extraObjMethod.
     */
    private Integer archchecksdk;
    private Integer archfixmedia;
    private Integer archprepare;
    private Integer archqueryad;
    private Integer archreleaseplayer;
    private Integer businesslaunch;
    private Integer businesssetmedia;
    private Integer businessswitch;
    /**
     * From here most fields are Strings that are copied into the map unchanged when non-null. An
     * empty string is still written, because only null is skipped.
     */
    private String devicecode;
    private String devicemessage;
    private String episodeid;
    private String eventtime;
    /**
     * hight and width are kept as Strings, unlike the integer timing fields. Their text is
     * therefore sent exactly as given, and extraObjMethod reads them with the string helper rather
     * than the int one.
     */
    private String hight;
    private String hisenseprovider;
    private String hisensevenderid;
    private String hproxyversion;
    private String isdrm;
    private String islocal;
    private String juuiversion;
    private String launchplay;
    private String mediaid;
    private String mediaplay;
    /**
     * mediatype is the only Integer among the descriptive fields. It has an int setter and int
     * extraction, and convert() writes it with toString, so 2 becomes "2".
     */
    private Integer mediatype;
    private String packagename;
    private String paytype;
    private String pfappcode;
    private String playertype;
    private String playsequenceid;
    private String playtype;
    private String plugininfoversion;
    private String productname;
    private String programid;
    private String qiyiversion;
    private String reportreason;
    private String resolution;
    private String scene;
    /**
     * These two are Integers handled like the arch and business timings: omitted when null,
     * written as decimal text otherwise.
     */
    private Integer sdkplayerprepare;
    private Integer sdkplayerprepared;
    private String secondvender;
    private String tencentversion;
    private String thirdmediaid;
    private String thirdvideoid;
    private String venderid;
    private String vendername;
    private String versionname;
    private String videoid;
    private String width;
    private String youkuversion;

    /**
     * The constructor is private, so instances come only from Builder.build().
     */
    private StartTimeLogInfo(Builder builder) {
        // Each assignment takes the builder's current value, and String and Integer are immutable,
        // so later builder changes to these fields do not reach an object that is already built. A
        // field added to the builder also needs a line here, a block in convert() and a read in
        // extraObjMethod, or its value never reaches the uploaded map.
        this.archchecksdk = builder.archchecksdk;
        this.archfixmedia = builder.archfixmedia;
        this.archprepare = builder.archprepare;
        this.archqueryad = builder.archqueryad;
        this.archreleaseplayer = builder.archreleaseplayer;
        this.businesslaunch = builder.businesslaunch;
        this.businesssetmedia = builder.businesssetmedia;
        this.businessswitch = builder.businessswitch;
        this.devicecode = builder.devicecode;
        this.devicemessage = builder.devicemessage;
        this.episodeid = builder.episodeid;
        this.eventtime = builder.eventtime;
        this.hight = builder.hight;
        this.hisenseprovider = builder.hisenseprovider;
        this.hisensevenderid = builder.hisensevenderid;
        this.hproxyversion = builder.hproxyversion;
        this.isdrm = builder.isdrm;
        this.islocal = builder.islocal;
        this.juuiversion = builder.juuiversion;
        this.launchplay = builder.launchplay;
        this.mediaid = builder.mediaid;
        this.mediaplay = builder.mediaplay;
        this.mediatype = builder.mediatype;
        this.packagename = builder.packagename;
        this.paytype = builder.paytype;
        this.pfappcode = builder.pfappcode;
        this.playertype = builder.playertype;
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.plugininfoversion = builder.plugininfoversion;
        this.productname = builder.productname;
        this.programid = builder.programid;
        this.qiyiversion = builder.qiyiversion;
        this.reportreason = builder.reportreason;
        this.resolution = builder.resolution;
        this.scene = builder.scene;
        this.sdkplayerprepare = builder.sdkplayerprepare;
        this.sdkplayerprepared = builder.sdkplayerprepared;
        this.secondvender = builder.secondvender;
        this.tencentversion = builder.tencentversion;
        this.thirdmediaid = builder.thirdmediaid;
        this.thirdvideoid = builder.thirdvideoid;
        this.venderid = builder.venderid;
        this.vendername = builder.vendername;
        this.versionname = builder.versionname;
        this.videoid = builder.videoid;
        this.width = builder.width;
        this.youkuversion = builder.youkuversion;

        // extendedMap and addition are not declared in this class, so they are inherited fields.
        // The assignment shares the builder's Map reference without copying it, so changes a
        // caller makes to that map after build() are visible through this object. convert() in
        // this class does not write either of them itself.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 本日志的事件标识
     */
    @Override
    public final String getEventCode() {
        // Returns the package-level constant, the same for every instance regardless of which
        // fields are set.
        return EVENT_CODE;
    }


    /**
     * 对应App服务的appKey信息
     */
    @Override
    public final String getAppKey() {
        // Asks the LogReporter singleton for the final app key on every call, passing this class's
        // fixed key literal. Nothing is cached here, so the result is whatever the reporter
        // returns at the time of the call.
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }


    /**
     * 对应App服务的版本号
     */
    @Override
    public final String getAppDevVersion() {
        // Returns the package-level constant, independent of instance data.
        return APP_DEV_VERSION_NAME;
    }

    /**
     * 事件大行为,即本日志的体裁
     */
    @Override
    public final int getEventTypeAction() {
        // This is a fixed value. convert() writes it under eventtypeaction via
        // LogStringUtils.intToStr, so changing it changes the eventtypeaction entry of every
        // record of this type.
        return 6;
    }

    /**
     * 日志格式版本号
     */
    @Override
    public final String getVersion() {
        // A constant format version string, not derived from any field.
        return "1.9";
    }


    /**
     * 本日志的版本号，主要用于服务端解析
     */
    @Override
    public final int getLogStamp() {
        // A fixed log stamp, returned unchanged for every instance.
        return 90;
    }

    /**
     * 是否存在界面日志
     */
    @Override
    public final boolean withViewNodeInfo() {
        // This is always false here, which is what makes convert() write iscontainspage as "0".
        return false;
    }

    /**
     * 将自定义实体类转换为Map对象
     *
     * @return 实体类对象数据对应的Map数据
     */
    @Override
    public final Map<String, String> convert() {
        // The base-class map comes first so that the keys added below are layered on top of it.
        // Map.put replaces an existing entry, so if the base map already held one of these keys,
        // the value written here wins.
        Map<String, String> map = super.convert();
        // The value comes from getEventTypeAction() rather than a literal, so the map entry and
        // the getter stay in step if the override changes.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // The boolean is encoded as "1" or "0". With withViewNodeInfo() returning false, every
        // record carries "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // 可选字段，仅在已设置时写入
        if (archchecksdk != null) {
            // Integer fields go through toString, which gives plain decimal text. An archchecksdk
            // of 1350 becomes "1350", and a negative value keeps its minus sign.
            map.put(META_ARCH_CHECK_SDK, archchecksdk.toString());
        }
        if (archfixmedia != null) {
            map.put(META_ARCH_FIX_MEDIA, archfixmedia.toString());
        }
        if (archprepare != null) {
            map.put(META_ARCH_PREPARE, archprepare.toString());
        }
        if (archqueryad != null) {
            map.put(META_ARCH_QUERY_AD, archqueryad.toString());
        }
        if (archreleaseplayer != null) {
            map.put(META_ARCH_RELEASE_PLAYER, archreleaseplayer.toString());
        }
        if (businesslaunch != null) {
            map.put(META_BUSINESS_LAUNCH, businesslaunch.toString());
        }
        if (businesssetmedia != null) {
            map.put(META_BUSINESS_SET_MEDIA, businesssetmedia.toString());
        }
        if (businessswitch != null) {
            map.put(META_BUSINESS_SWITCH, businessswitch.toString());
        }
        if (devicecode != null) {
            // String fields are written as they are, with no trimming or validation, so the
            // uploaded value is exactly what the builder held.
            map.put(META_DEVICE_CODE, devicecode);
        }
        if (devicemessage != null) {
            map.put(META_DEVICE_MESSAGE, devicemessage);
        }
        if (episodeid != null) {
            map.put(META_EPISODE_ID, episodeid);
        }
        if (eventtime != null) {
            map.put(META_EVENT_TIME, eventtime);
        }
        if (hight != null) {
            map.put(META_HIGHT, hight);
        }
        if (hisenseprovider != null) {
            map.put(META_HISENSE_PROVIDER, hisenseprovider);
        }
        if (hisensevenderid != null) {
            map.put(META_HISENSE_VENDER_ID, hisensevenderid);
        }
        if (hproxyversion != null) {
            map.put(META_HPROXY_VERSION, hproxyversion);
        }
        if (isdrm != null) {
            map.put(META_IS_DRM, isdrm);
        }
        if (islocal != null) {
            map.put(META_IS_LOCAL, islocal);
        }
        if (juuiversion != null) {
            map.put(META_JUUI_VERSION, juuiversion);
        }
        if (launchplay != null) {
            map.put(META_LAUNCH_PLAY, launchplay);
        }
        if (mediaid != null) {
            map.put(META_MEDIA_ID, mediaid);
        }
        if (mediaplay != null) {
            map.put(META_MEDIA_PLAY, mediaplay);
        }
        if (mediatype != null) {
            map.put(META_MEDIA_TYPE, mediatype.toString());
        }
        if (packagename != null) {
            map.put(META_PACKAGE_NAME, packagename);
        }
        if (paytype != null) {
            map.put(META_PAY_TYPE, paytype);
        }
        if (pfappcode != null) {
            map.put(META_PFAPPCODE, pfappcode);
        }
        if (playertype != null) {
            map.put(META_PLAYER_TYPE, playertype);
        }
        if (playsequenceid != null) {
            map.put(META_PLAY_SEQUENCE_ID, playsequenceid);
        }
        if (playtype != null) {
            map.put(META_PLAY_TYPE, playtype);
        }
        if (plugininfoversion != null) {
            map.put(META_PLUGININFO_VERSION, plugininfoversion);
        }
        if (productname != null) {
            map.put(META_PRODUCT_NAME, productname);
        }
        if (programid != null) {
            map.put(META_PROGRAM_ID, programid);
        }
        if (qiyiversion != null) {
            map.put(META_QIYI_VERSION, qiyiversion);
        }
        if (reportreason != null) {
            map.put(META_REPORT_REASON, reportreason);
        }
        if (resolution != null) {
            map.put(META_RESOLUTION, resolution);
        }
        if (scene != null) {
            map.put(META_SCENE, scene);
        }
        if (sdkplayerprepare != null) {
            map.put(META_SDK_PLAYER_PREPARE, sdkplayerprepare.toString());
        }
        if (sdkplayerprepared != null) {
            map.put(META_SDK_PLAYER_PREPARED, sdkplayerprepared.toString());
        }
        if (secondvender != null) {
            map.put(META_SECOND_VENDER, secondvender);
        }
        if (tencentversion != null) {
            map.put(META_TENCENT_VERSION, tencentversion);
        }
        if (thirdmediaid != null) {
            map.put(META_THIRD_MEDIAID, thirdmediaid);
        }
        if (thirdvideoid != null) {
            map.put(META_THIRD_VIDEOID, thirdvideoid);
        }
        if (venderid != null) {
            map.put(META_VENDER_ID, venderid);
        }
        if (vendername != null) {
            map.put(META_VENDER_NAME, vendername);
        }
        if (versionname != null) {
            map.put(META_VERSION_NAME, versionname);
        }
        if (videoid != null) {
            map.put(META_VIDEO_ID, videoid);
        }
        if (width != null) {
            map.put(META_WIDTH, width);
        }
        if (youkuversion != null) {
            map.put(META_YOUKU_VERSION, youkuversion);
        }
        // Returns the map obtained from super.convert(), now extended with the two header keys
        // plus one entry per non-null field. With no field set, only the base entries and those
        // two header keys are present.
        return map;
    }

    /**
     * 业务日志中的定义的自定义字段，构造参数生成器
     */
    public static class Builder implements IBuilder<StartTimeLogInfo> {

        /**
         * These mirror the log's fields one for one. All start null, so a field never touched by a
         * setter or by extraObjMethod stays null and convert() leaves it out.
         */
        private Integer archchecksdk;
        private Integer archfixmedia;
        private Integer archprepare;
        private Integer archqueryad;
        private Integer archreleaseplayer;
        private Integer businesslaunch;
        private Integer businesssetmedia;
        private Integer businessswitch;
        private String devicecode;
        private String devicemessage;
        private String episodeid;
        private String eventtime;
        private String hight;
        private String hisenseprovider;
        private String hisensevenderid;
        private String hproxyversion;
        private String isdrm;
        private String islocal;
        private String juuiversion;
        private String launchplay;
        private String mediaid;
        private String mediaplay;
        private Integer mediatype;
        private String packagename;
        private String paytype;
        private String pfappcode;
        private String playertype;
        private String playsequenceid;
        private String playtype;
        private String plugininfoversion;
        private String productname;
        private String programid;
        private String qiyiversion;
        private String reportreason;
        private String resolution;
        private String scene;
        private Integer sdkplayerprepare;
        private Integer sdkplayerprepared;
        private String secondvender;
        private String tencentversion;
        private String thirdmediaid;
        private String thirdvideoid;
        private String venderid;
        private String vendername;
        private String versionname;
        private String videoid;
        private String width;
        private String youkuversion;
        /**
         * Passed to the built object by reference. extraObjMethod does not read it from business
         * data, so only its setter fills it.
         */
        private Map<String, String> extendedMap;
        /**
         * Filled either by its setter or by the "addition" key in extraObjMethod, then handed to
         * the built object's inherited field.
         */
        private String addition;

        /**
         * Takes a primitive int, which autoboxes into the Integer field. Every int setter in this
         * builder can therefore set a value but can never clear one back to null. Returning this
         * lets calls be chained.
         */
        public Builder archchecksdk(final int archchecksdk) {
            this.archchecksdk = archchecksdk;
            return this;
        }

        public Builder archfixmedia(final int archfixmedia) {
            this.archfixmedia = archfixmedia;
            return this;
        }

        public Builder archprepare(final int archprepare) {
            this.archprepare = archprepare;
            return this;
        }

        public Builder archqueryad(final int archqueryad) {
            this.archqueryad = archqueryad;
            return this;
        }

        public Builder archreleaseplayer(final int archreleaseplayer) {
            this.archreleaseplayer = archreleaseplayer;
            return this;
        }

        public Builder businesslaunch(final int businesslaunch) {
            this.businesslaunch = businesslaunch;
            return this;
        }

        public Builder businesssetmedia(final int businesssetmedia) {
            this.businesssetmedia = businesssetmedia;
            return this;
        }

        public Builder businessswitch(final int businessswitch) {
            this.businessswitch = businessswitch;
            return this;
        }

        /**
         * String setters accept null, and storing null clears the field so that convert() omits
         * it. A later call simply overwrites the earlier value.
         */
        public Builder devicecode(final String devicecode) {
            this.devicecode = devicecode;
            return this;
        }

        public Builder devicemessage(final String devicemessage) {
            this.devicemessage = devicemessage;
            return this;
        }

        public Builder episodeid(final String episodeid) {
            this.episodeid = episodeid;
            return this;
        }

        public Builder eventtime(final String eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder hight(final String hight) {
            this.hight = hight;
            return this;
        }

        public Builder hisenseprovider(final String hisenseprovider) {
            this.hisenseprovider = hisenseprovider;
            return this;
        }

        public Builder hisensevenderid(final String hisensevenderid) {
            this.hisensevenderid = hisensevenderid;
            return this;
        }

        public Builder hproxyversion(final String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }

        public Builder isdrm(final String isdrm) {
            this.isdrm = isdrm;
            return this;
        }

        public Builder islocal(final String islocal) {
            this.islocal = islocal;
            return this;
        }

        public Builder juuiversion(final String juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }

        public Builder launchplay(final String launchplay) {
            this.launchplay = launchplay;
            return this;
        }

        public Builder mediaid(final String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediaplay(final String mediaplay) {
            this.mediaplay = mediaplay;
            return this;
        }

        /**
         * Uses the same int-to-Integer boxing as the timing setters, so once this is called,
         * mediatype is always present in the converted map.
         */
        public Builder mediatype(final int mediatype) {
            this.mediatype = mediatype;
            return this;
        }

        public Builder packagename(final String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder paytype(final String paytype) {
            this.paytype = paytype;
            return this;
        }

        public Builder pfappcode(final String pfappcode) {
            this.pfappcode = pfappcode;
            return this;
        }

        public Builder playertype(final String playertype) {
            this.playertype = playertype;
            return this;
        }

        public Builder playsequenceid(final String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }

        public Builder playtype(final String playtype) {
            this.playtype = playtype;
            return this;
        }

        public Builder plugininfoversion(final String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder productname(final String productname) {
            this.productname = productname;
            return this;
        }

        public Builder programid(final String programid) {
            this.programid = programid;
            return this;
        }

        public Builder qiyiversion(final String qiyiversion) {
            this.qiyiversion = qiyiversion;
            return this;
        }

        public Builder reportreason(final String reportreason) {
            this.reportreason = reportreason;
            return this;
        }

        public Builder resolution(final String resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder scene(final String scene) {
            this.scene = scene;
            return this;
        }

        public Builder sdkplayerprepare(final int sdkplayerprepare) {
            this.sdkplayerprepare = sdkplayerprepare;
            return this;
        }

        public Builder sdkplayerprepared(final int sdkplayerprepared) {
            this.sdkplayerprepared = sdkplayerprepared;
            return this;
        }

        public Builder secondvender(final String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder tencentversion(final String tencentversion) {
            this.tencentversion = tencentversion;
            return this;
        }

        public Builder thirdmediaid(final String thirdmediaid) {
            this.thirdmediaid = thirdmediaid;
            return this;
        }

        public Builder thirdvideoid(final String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return this;
        }

        public Builder venderid(final String venderid) {
            this.venderid = venderid;
            return this;
        }

        public Builder vendername(final String vendername) {
            this.vendername = vendername;
            return this;
        }

        public Builder versionname(final String versionname) {
            this.versionname = versionname;
            return this;
        }

        public Builder videoid(final String videoid) {
            this.videoid = videoid;
            return this;
        }

        public Builder width(final String width) {
            this.width = width;
            return this;
        }

        public Builder youkuversion(final String youkuversion) {
            this.youkuversion = youkuversion;
            return this;
        }

        /**
         * Stores the caller's map reference as given. null is accepted and stored as well.
         */
        public Builder extendedMap(final Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Whatever is set here becomes the fallback value that extraObjMethod passes when it looks
         * up the "addition" key.
         */
        public Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从业务数据中读取各字段的值，已存在的字段值作为默认值
         *
         * @param extra 业务数据，可为 IConverter {@link IConverter} 或
         *              Map {@link Map}
         * @return Builder对象
         */
        @SuppressWarnings("unchecked")
        public Builder extraObjMethod(final Object extra) {
            // A null argument returns the builder unchanged, so a chain can pass through this call
            // without a separate check.
            if (extra == null) {
                return this;
            }

            // Declared as a raw Map, hence the unchecked suppression. Key and value types are not
            // checked here and are left to the extraction helpers.
            Map data = null;
            if (extra instanceof IConverter) {
                // An IConverter is asked for its converted form first. The result is used only
                // when it is a Map, so a converter that returns anything else, or null, leaves
                // data null.
                Object real = ((IConverter) extra).convert();
                if (real instanceof Map) {
                    data = (Map) real;
                }
            } else if (extra instanceof Map) {
                // A plain Map is used directly. Any other argument type falls through with data
                // still null.
                data = (Map) extra;
            }

            // This covers both unsupported input types and converters that did not yield a Map. In
            // either case nothing is read and no field changes.
            if (data == null) {
                return this;
            }

            // Each field is looked up under its META_ key, the same key convert() writes, so a map
            // produced by convert() can be fed back in. The builder's current value is passed as
            // the fallback argument. The result is applied only when it is non-null. That guard
            // avoids a NullPointerException when unboxing into the int setter, and it keeps the
            // existing field: if archchecksdk is 800 and the helper returns null, it stays 800.
            Integer archchecksdk_ = extractIntValueFromMap("StartTimeLogInfo", data, META_ARCH_CHECK_SDK, this.archchecksdk);
            if (archchecksdk_ != null) {
                this.archchecksdk(archchecksdk_);
            }
            Integer archfixmedia_ = extractIntValueFromMap("StartTimeLogInfo", data, META_ARCH_FIX_MEDIA, this.archfixmedia);
            if (archfixmedia_ != null) {
                this.archfixmedia(archfixmedia_);
            }
            Integer archprepare_ = extractIntValueFromMap("StartTimeLogInfo", data, META_ARCH_PREPARE, this.archprepare);
            if (archprepare_ != null) {
                this.archprepare(archprepare_);
            }
            Integer archqueryad_ = extractIntValueFromMap("StartTimeLogInfo", data, META_ARCH_QUERY_AD, this.archqueryad);
            if (archqueryad_ != null) {
                this.archqueryad(archqueryad_);
            }
            Integer archreleaseplayer_ = extractIntValueFromMap("StartTimeLogInfo", data, META_ARCH_RELEASE_PLAYER, this.archreleaseplayer);
            if (archreleaseplayer_ != null) {
                this.archreleaseplayer(archreleaseplayer_);
            }
            Integer businesslaunch_ = extractIntValueFromMap("StartTimeLogInfo", data, META_BUSINESS_LAUNCH, this.businesslaunch);
            if (businesslaunch_ != null) {
                this.businesslaunch(businesslaunch_);
            }
            Integer businesssetmedia_ = extractIntValueFromMap("StartTimeLogInfo", data, META_BUSINESS_SET_MEDIA, this.businesssetmedia);
            if (businesssetmedia_ != null) {
                this.businesssetmedia(businesssetmedia_);
            }
            Integer businessswitch_ = extractIntValueFromMap("StartTimeLogInfo", data, META_BUSINESS_SWITCH, this.businessswitch);
            if (businessswitch_ != null) {
                this.businessswitch(businessswitch_);
            }
            // String fields follow the same pattern with the string helper. A non-null result
            // replaces the field through its setter, and a null result leaves the field as it was.
            String devicecode_ = extractStringValueFromMap("StartTimeLogInfo", data, META_DEVICE_CODE, this.devicecode);
            if (devicecode_ != null) {
                this.devicecode(devicecode_);
            }
            String devicemessage_ = extractStringValueFromMap("StartTimeLogInfo", data, META_DEVICE_MESSAGE, this.devicemessage);
            if (devicemessage_ != null) {
                this.devicemessage(devicemessage_);
            }
            String episodeid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_EPISODE_ID, this.episodeid);
            if (episodeid_ != null) {
                this.episodeid(episodeid_);
            }
            String eventtime_ = extractStringValueFromMap("StartTimeLogInfo", data, META_EVENT_TIME, this.eventtime);
            if (eventtime_ != null) {
                this.eventtime(eventtime_);
            }
            String hight_ = extractStringValueFromMap("StartTimeLogInfo", data, META_HIGHT, this.hight);
            if (hight_ != null) {
                this.hight(hight_);
            }
            String hisenseprovider_ = extractStringValueFromMap("StartTimeLogInfo", data, META_HISENSE_PROVIDER, this.hisenseprovider);
            if (hisenseprovider_ != null) {
                this.hisenseprovider(hisenseprovider_);
            }
            String hisensevenderid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_HISENSE_VENDER_ID, this.hisensevenderid);
            if (hisensevenderid_ != null) {
                this.hisensevenderid(hisensevenderid_);
            }
            String hproxyversion_ = extractStringValueFromMap("StartTimeLogInfo", data, META_HPROXY_VERSION, this.hproxyversion);
            if (hproxyversion_ != null) {
                this.hproxyversion(hproxyversion_);
            }
            String isdrm_ = extractStringValueFromMap("StartTimeLogInfo", data, META_IS_DRM, this.isdrm);
            if (isdrm_ != null) {
                this.isdrm(isdrm_);
            }
            String islocal_ = extractStringValueFromMap("StartTimeLogInfo", data, META_IS_LOCAL, this.islocal);
            if (islocal_ != null) {
                this.islocal(islocal_);
            }
            String juuiversion_ = extractStringValueFromMap("StartTimeLogInfo", data, META_JUUI_VERSION, this.juuiversion);
            if (juuiversion_ != null) {
                this.juuiversion(juuiversion_);
            }
            String launchplay_ = extractStringValueFromMap("StartTimeLogInfo", data, META_LAUNCH_PLAY, this.launchplay);
            if (launchplay_ != null) {
                this.launchplay(launchplay_);
            }
            String mediaid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_MEDIA_ID, this.mediaid);
            if (mediaid_ != null) {
                this.mediaid(mediaid_);
            }
            String mediaplay_ = extractStringValueFromMap("StartTimeLogInfo", data, META_MEDIA_PLAY, this.mediaplay);
            if (mediaplay_ != null) {
                this.mediaplay(mediaplay_);
            }
            // mediatype is read with the int helper to match its Integer field, even though it
            // sits among the string fields in key order.
            Integer mediatype_ = extractIntValueFromMap("StartTimeLogInfo", data, META_MEDIA_TYPE, this.mediatype);
            if (mediatype_ != null) {
                this.mediatype(mediatype_);
            }
            String packagename_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PACKAGE_NAME, this.packagename);
            if (packagename_ != null) {
                this.packagename(packagename_);
            }
            String paytype_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PAY_TYPE, this.paytype);
            if (paytype_ != null) {
                this.paytype(paytype_);
            }
            String pfappcode_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PFAPPCODE, this.pfappcode);
            if (pfappcode_ != null) {
                this.pfappcode(pfappcode_);
            }
            String playertype_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PLAYER_TYPE, this.playertype);
            if (playertype_ != null) {
                this.playertype(playertype_);
            }
            String playsequenceid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PLAY_SEQUENCE_ID, this.playsequenceid);
            if (playsequenceid_ != null) {
                this.playsequenceid(playsequenceid_);
            }
            String playtype_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PLAY_TYPE, this.playtype);
            if (playtype_ != null) {
                this.playtype(playtype_);
            }
            String plugininfoversion_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PLUGININFO_VERSION, this.plugininfoversion);
            if (plugininfoversion_ != null) {
                this.plugininfoversion(plugininfoversion_);
            }
            String productname_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PRODUCT_NAME, this.productname);
            if (productname_ != null) {
                this.productname(productname_);
            }
            String programid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_PROGRAM_ID, this.programid);
            if (programid_ != null) {
                this.programid(programid_);
            }
            String qiyiversion_ = extractStringValueFromMap("StartTimeLogInfo", data, META_QIYI_VERSION, this.qiyiversion);
            if (qiyiversion_ != null) {
                this.qiyiversion(qiyiversion_);
            }
            String reportreason_ = extractStringValueFromMap("StartTimeLogInfo", data, META_REPORT_REASON, this.reportreason);
            if (reportreason_ != null) {
                this.reportreason(reportreason_);
            }
            String resolution_ = extractStringValueFromMap("StartTimeLogInfo", data, META_RESOLUTION, this.resolution);
            if (resolution_ != null) {
                this.resolution(resolution_);
            }
            String scene_ = extractStringValueFromMap("StartTimeLogInfo", data, META_SCENE, this.scene);
            if (scene_ != null) {
                this.scene(scene_);
            }
            // Both sdk player timings use the int helper, like the arch and business timings, and
            // need the same null guard before unboxing.
            Integer sdkplayerprepare_ = extractIntValueFromMap("StartTimeLogInfo", data, META_SDK_PLAYER_PREPARE, this.sdkplayerprepare);
            if (sdkplayerprepare_ != null) {
                this.sdkplayerprepare(sdkplayerprepare_);
            }
            Integer sdkplayerprepared_ = extractIntValueFromMap("StartTimeLogInfo", data, META_SDK_PLAYER_PREPARED, this.sdkplayerprepared);
            if (sdkplayerprepared_ != null) {
                this.sdkplayerprepared(sdkplayerprepared_);
            }
            String secondvender_ = extractStringValueFromMap("StartTimeLogInfo", data, META_SECOND_VENDER, this.secondvender);
            if (secondvender_ != null) {
                this.secondvender(secondvender_);
            }
            String tencentversion_ = extractStringValueFromMap("StartTimeLogInfo", data, META_TENCENT_VERSION, this.tencentversion);
            if (tencentversion_ != null) {
                this.tencentversion(tencentversion_);
            }
            String thirdmediaid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_THIRD_MEDIAID, this.thirdmediaid);
            if (thirdmediaid_ != null) {
                this.thirdmediaid(thirdmediaid_);
            }
            String thirdvideoid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_THIRD_VIDEOID, this.thirdvideoid);
            if (thirdvideoid_ != null) {
                this.thirdvideoid(thirdvideoid_);
            }
            String venderid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_VENDER_ID, this.venderid);
            if (venderid_ != null) {
                this.venderid(venderid_);
            }
            String vendername_ = extractStringValueFromMap("StartTimeLogInfo", data, META_VENDER_NAME, this.vendername);
            if (vendername_ != null) {
                this.vendername(vendername_);
            }
            String versionname_ = extractStringValueFromMap("StartTimeLogInfo", data, META_VERSION_NAME, this.versionname);
            if (versionname_ != null) {
                this.versionname(versionname_);
            }
            String videoid_ = extractStringValueFromMap("StartTimeLogInfo", data, META_VIDEO_ID, this.videoid);
            if (videoid_ != null) {
                this.videoid(videoid_);
            }
            String width_ = extractStringValueFromMap("StartTimeLogInfo", data, META_WIDTH, this.width);
            if (width_ != null) {
                this.width(width_);
            }
            String youkuversion_ = extractStringValueFromMap("StartTimeLogInfo", data, META_YOUKU_VERSION, this.youkuversion);
            if (youkuversion_ != null) {
                this.youkuversion(youkuversion_);
            }

            // addition is looked up under the literal key "addition" rather than a META_ constant.
            // It feeds the inherited addition field, not convert()'s field blocks. extendedMap has
            // no counterpart in this method, so business data cannot set it.
            String addition_ = extractStringValueFromMap(getClass().getSimpleName(), data, "addition", addition);
            if (addition_ != null) {
                this.addition(addition_);
            }

            // Returns this so the call can sit inside a setter chain. Setters called afterwards
            // still override values that were read here.
            return this;
        }

        /**
         * 自定义实体类对象
         *
         * @return 业务日志对象
         * @see StartTimeLogInfo
         */
        @Override
        public StartTimeLogInfo build() {
            // Each call creates a new log object from the builder's current state, so one builder
            // can produce several records, each reflecting the fields set up to that moment. The
            // extendedMap reference is shared by all of them.
            return new StartTimeLogInfo(this);
        }
    }
}
