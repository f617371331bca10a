/*
 * Describes one ad playback quality event as a record whose event fields cannot be reassigned, and
 * turns it into a flat string map for reporting. Callers fill a Builder in one of two ways: its
 * chained setters, or extraObjMethod, which reads values in bulk from a Map or from an
 * IConverter's converted result. build() then copies every Builder field into a new AdPlayLogInfo.
 * convert() starts from the map produced by the AbsLogInfo superclass and adds two flags. It then
 * adds one string entry per field that is not null, so unset fields never appear in the report.
 * The remaining overrides return fixed identifiers and versions for this event type.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every event field is a boxed number or a String that stays null until the Builder sets it, and
 * null is the signal convert() uses to leave a key out. The constructor is private, so instances
 * come only from Builder.build(). The event fields declared here are final, so their values cannot
 * be reassigned after construction.
 */
public class AdPlayLogInfo extends AbsLogInfo {
    /**
     * 参照播放：-1 播放退出   0 播放退出 1 播放进入，不还原UI 2 播放进入，还原UI  4 流进入，播放开始
     */
    private final Integer actiontype;
    /**
     * 广告时长：当广告正常执行结束(广告最后一帧播放完毕无异常)，取广告点击时间-广告开播时间
     */
    private final String adduration;
    /**
     * 异常退出原因：1 权限鉴定失败,所有广告都不能播 2 开播异常停播,当前广告或广告位不能被播放 3 中途有异常停播
     */
    private final String adendtype;
    /**
     * 取值来源：广告信息接口中adinfo字段
     */
    private final String adtimelength;
    /**
     * 广告类型：开屏，暂停，片头放第3方广告，片头放视讯广告，点播插片 (点播项目：片头放视讯广告,暂停，点播插片；直播项目：暂停广告)
     */
    private final String adtype;
    /**
     * 广告三方ID：广告商ID
     */
    private final String advendorid;
    /**
     * 播放器：视频APP对应包名  播放器
     */
    private final String apppackage;
    /**
     * cdn节点ip：参考统一定义
     */
    private final String cdnip;
    /**
     * 终端型号：设备品牌和型号：分析维度默认会传，已加到基础信息中
     */
    private final String deviceversionname;
    /**
     * 事件时间：事件发生时间，与发送时间无关系（服务器收到时间），用于同一个事件先后发生顺序校准
     */
    private final Long eventtime;
    /**
     * 事件时间秒级时间戳：时间戳用于校验使用
     */
    private final Long eventutc;
    /**
     * 日志请求功能编码：根据播放端实时暂停业务场景实际情况判断,直播暂停：1434,点播暂停：1433,已嵌入代码中，无需自己添加
     */
    private final String featurecode;
    /**
     * 滔滔逻辑版本编码：滔滔逻辑通过maven引入后，库将版本号写在Info中发出来，便于跟踪问题
     */
    private final String hproxyversion;
    /**
     * 是否广告播放：0 正片播放, 1 广告播放
     */
    private final Integer isad;
    /**
     * 是否进度条继续播放或拖拽播放：0 否, 1 是
     */
    private final Integer isdelay;
    /**
     * 是否错误状态：0 否, 1 是
     */
    private final Integer iserrorstop;
    /**
     * 点播是否本地播放：“0”：非本地文件 “1”：本地文件 默认 “-1“
     */
    private final String islocal;
    /**
     * 是否收费内容：0 免费, 1 收费
     */
    private final Integer ispaidplay;
    /**
     * 是否重试：0 否 1是
     */
    private final Integer isretry;
    /**
     * 片id：设备平台默认会传，已加到基础信息中
     */
    private final String mediaid;
    /**
     * 1，点播 2，直播 3 应用内直播
     */
    private final Integer mediatype;
    /**
     * 操作网络类型：各方版本同源版本已实现，如果该页面不是视讯播放页面则该值传0，其余按规则传值 0 unknown, 4 2g, 5 3g, - 1 无网络，6 4g,  - 2 wifi,  3有网其他,  2other
     */
    private final Integer networktype;
    /**
     * 播放action id：全局维度的唯一
     */
    private final String playactionuuid;
    /**
     * 播放系列动作主序列号：与滔滔播放后产生sessionid保持一致
     */
    private final String playeractionseq;
    /**
     * 播放器类型：根据播放器在各自工程内类型直接取数 1、快播 2、爱奇艺 4.乐视 6、优酷 8 .土豆 9 .风行 54 .优酷黄金 就改sdk 23/ 95 体育 18 搜狐 53 独播库 48 格非  7 暴风  5 听云 10、沪江无线（大开） 11、沪江无线（小开） 12，ios播放器  52 迅雷  40.融合直播 41.融合回看 100 ffmpeg 13 bita原生 14 拉上uc 15ucSDK 16 腾讯云通讯的播放器即分发层 17jq播放器 45 四通   26:ysp上mediaplay 38web 43 扬帆  56爱清新  57 uc 55 慧影 60 微信 66华为系统播放器 67hlsjs播放器 68 TTPlayer 49 独播库播放器  ucapp回看 51
     */
    private final String playertype;
    /**
     * 播吧项目uuid：各方定义的，遵循框架播放通用规范
     */
    private final String playeruuid;
    /**
     * 播放次数序列号：每次播放生成，播放动作的从属序列号，与滔滔播放后产生sessionid保持一致   <播放逻辑规则：播放器弹屏进入默认生成playrandomid>，已嵌入代码中，无需自己添加
     */
    private final String playrandomid;
    /**
     * 系列动作序列号：与滔滔播放后产生sessionid保持一致，已嵌入代码中，无需自己添加
     */
    private final String playsequenceid;
    /**
     * 1正片播放 2 直播播放 3应用内直播
     */
    private final Integer playtype;
    /**
     * 播放url：视讯播放地址，方便做内容维度的定位问题和数据整理
     */
    private final String playurl;
    /**
     * 插件信息版本编码：table：360vEventPlugin.db中getAppVersionName（）
     */
    private final String plugininfoversion;
    /**
     * 美会播放器标识:Y(创建player切换播放器到扬帆，销毁player但是播放器内部不切回来)
     */
    private final String productcode;
    /**
     * 上报时间：事件上报时间，同一个用户的各事件上报时间以该时间为准，避免因为用户设备问题或网络问题导致相同真实发生时间情况下，事件处理关系紊乱
     */
    private final Long reporttime;
    /**
     * 清晰度：一般为标清、高清，播放器默认输出
     */
    private final String resolution;
    /**
     * 播吧播放场景
     */
    private final String scene;
    /**
     * 多方视频id：多方视频id，用于播放器统计
     */
    private final String secondvender;
    /**
     * 播放动作序列号：处在播放器主序列号下的播放一连串动作的子序列号，依据播放SDK播放器启动播放时间生成，不随意指定规则。若是弹屏进入默认sessionid<播放逻辑规则：播放器弹屏进入默认playactionuuid>，已嵌入代码中，无需自己添加
     */
    private final String sessionid;
    /**
     * 流OA号：直播节目OA号
     */
    private final String streamuid;
    /**
     * 播放来源：播放器标识字段表
     */
    private final String sysprovider;
    /**
     * 播放来源id：播放来权身份id
     */
    private final String sysvenderid;
    /**
     * 视频id：第3方视频ID 例如：腾讯视频vid或爱奇艺id
     */
    private final String thirdvideoid;
    /**
     * Unix时间：日志发送时间，与事件时间无关系（服务器收时间），单位毫秒
     */
    private final Long time;
    /**
     * 广告商id
     */
    private final String vendorid;
    /**
     * 视频当前播放位置：服务端以此字段为准，当前视频播放位置，单位毫秒
     */
    private final Long videocurpos;
    /**
     * 视频id：滔滔视频ID 对应百川的media code
     */
    private final String videoid;

    /**
     * Copies each Builder field one to one and does no validation, defaulting or range checking. A
     * value outside the documented codes, such as actiontype 7, is stored and later reported as it
     * is.
     */
    private AdPlayLogInfo(Builder builder) {
        // Explicit call to the superclass no-argument constructor; the inherited extendedMap and
        // addition are assigned only at the end, after it has returned.
        super();
        /**
         * 参照播放：-1 播放退出   0 播放退出 1 播放进入，不还原UI 2 播放进入，还原UI  4 流进入，播放开始
         */
        this.actiontype = builder.actiontype;
        /**
         * 广告时长：当广告正常执行结束(广告最后一帧播放完毕无异常)，取广告点击时间-广告开播时间
         */
        this.adduration = builder.adduration;
        /**
         * 异常退出原因：1 权限鉴定失败,所有广告都不能播 2 开播异常停播,当前广告或广告位不能被播放 3 中途有异常停播
         */
        this.adendtype = builder.adendtype;
        /**
         * 取值来源：广告信息接口中adinfo字段
         */
        this.adtimelength = builder.adtimelength;
        /**
         * 广告类型：开屏，暂停，片头放第3方广告，片头放视讯广告，点播插片 (点播项目：片头放视讯广告,暂停，点播插片；直播项目：暂停广告)
         */
        this.adtype = builder.adtype;
        /**
         * 广告三方ID：广告商ID
         */
        this.advendorid = builder.advendorid;
        /**
         * 播放器：视频APP对应包名  播放器
         */
        this.apppackage = builder.apppackage;
        /**
         * cdn节点ip：参考统一定义
         */
        this.cdnip = builder.cdnip;
        /**
         * 终端型号：设备品牌和型号：分析维度默认会传，已加到基础信息中
         */
        this.deviceversionname = builder.deviceversionname;
        /**
         * 事件时间：事件发生时间，与发送时间无关系（服务器收到时间），用于同一个事件先后发生顺序校准
         */
        this.eventtime = builder.eventtime;
        /**
         * 事件时间秒级时间戳：时间戳用于校验使用
         */
        this.eventutc = builder.eventutc;
        /**
         * 日志请求功能编码：根据播放端实时暂停业务场景实际情况判断,直播暂停：1434,点播暂停：1433,已嵌入代码中，无需自己添加
         */
        this.featurecode = builder.featurecode;
        /**
         * 滔滔逻辑版本编码：滔滔逻辑通过maven引入后，库将版本号写在Info中发出来，便于跟踪问题
         */
        this.hproxyversion = builder.hproxyversion;
        /**
         * 是否广告播放：0 正片播放, 1 广告播放
         */
        this.isad = builder.isad;
        /**
         * 是否进度条继续播放或拖拽播放：0 否, 1 是
         */
        this.isdelay = builder.isdelay;
        /**
         * 是否错误状态：0 否, 1 是
         */
        this.iserrorstop = builder.iserrorstop;
        /**
         * 点播是否本地播放：“0”：非本地文件 “1”：本地文件 默认 “-1“
         */
        this.islocal = builder.islocal;
        /**
         * 是否收费内容：0 免费, 1 收费
         */
        this.ispaidplay = builder.ispaidplay;
        /**
         * 是否重试：0 否 1是
         */
        this.isretry = builder.isretry;
        /**
         * 片id：设备平台默认会传，已加到基础信息中
         */
        this.mediaid = builder.mediaid;
        /**
         * 1，点播 2，直播 3 应用内直播
         */
        this.mediatype = builder.mediatype;
        /**
         * 操作网络类型：各方版本同源版本已实现，如果该页面不是视讯播放页面则该值传0，其余按规则传值 0 unknown, 4 2g, 5 3g, - 1 无网络，6 4g,  - 2 wifi,  3有网其他,  2other
         */
        this.networktype = builder.networktype;
        /**
         * 播放action id：全局维度的唯一
         */
        this.playactionuuid = builder.playactionuuid;
        /**
         * 播放系列动作主序列号：与滔滔播放后产生sessionid保持一致
         */
        this.playeractionseq = builder.playeractionseq;
        /**
         * 播放器类型：根据播放器在各自工程内类型直接取数 1、快播 2、爱奇艺 4.乐视 6、优酷 8 .土豆 9 .风行 54 .优酷黄金 就改sdk 23/ 95 体育 18 搜狐 53 独播库 48 格非  7 暴风  5 听云 10、沪江无线（大开） 11、沪江无线（小开） 12，ios播放器  52 迅雷  40.融合直播 41.融合回看 100 ffmpeg 13 bita原生 14 拉上uc 15ucSDK 16 腾讯云通讯的播放器即分发层 17jq播放器 45 四通   26:ysp上mediaplay 38web 43 扬帆  56爱清新  57 uc 55 慧影 60 微信 66华为系统播放器 67hlsjs播放器 68 TTPlayer 49 独播库播放器  ucapp回看 51
         */
        this.playertype = builder.playertype;
        /**
         * 播吧项目uuid：各方定义的，遵循框架播放通用规范
         */
        this.playeruuid = builder.playeruuid;
        /**
         * 播放次数序列号：每次播放生成，播放动作的从属序列号，与滔滔播放后产生sessionid保持一致   <播放逻辑规则：播放器弹屏进入默认生成playrandomid>，已嵌入代码中，无需自己添加
         */
        this.playrandomid = builder.playrandomid;
        /**
         * 系列动作序列号：与滔滔播放后产生sessionid保持一致，已嵌入代码中，无需自己添加
         */
        this.playsequenceid = builder.playsequenceid;
        /**
         * 1正片播放 2 直播播放 3应用内直播
         */
        this.playtype = builder.playtype;
        /**
         * 播放url：视讯播放地址，方便做内容维度的定位问题和数据整理
         */
        this.playurl = builder.playurl;
        /**
         * 插件信息版本编码：table：360vEventPlugin.db中getAppVersionName（）
         */
        this.plugininfoversion = builder.plugininfoversion;
        /**
         * 美会播放器标识:Y(创建player切换播放器到扬帆，销毁player但是播放器内部不切回来)
         */
        this.productcode = builder.productcode;
        /**
         * 上报时间：事件上报时间，同一个用户的各事件上报时间以该时间为准，避免因为用户设备问题或网络问题导致相同真实发生时间情况下，事件处理关系紊乱
         */
        this.reporttime = builder.reporttime;
        /**
         * 清晰度：一般为标清、高清，播放器默认输出
         */
        this.resolution = builder.resolution;
        /**
         * 播吧播放场景
         */
        this.scene = builder.scene;
        /**
         * 多方视频id：多方视频id，用于播放器统计
         */
        this.secondvender = builder.secondvender;
        /**
         * 播放动作序列号：处在播放器主序列号下的播放一连串动作的子序列号，依据播放SDK播放器启动播放时间生成，不随意指定规则。若是弹屏进入默认sessionid<播放逻辑规则：播放器弹屏进入默认playactionuuid>，已嵌入代码中，无需自己添加
         */
        this.sessionid = builder.sessionid;
        /**
         * 流OA号：直播节目OA号
         */
        this.streamuid = builder.streamuid;
        /**
         * 播放来源：播放器标识字段表
         */
        this.sysprovider = builder.sysprovider;
        /**
         * 播放来源id：播放来权身份id
         */
        this.sysvenderid = builder.sysvenderid;
        /**
         * 视频id：第3方视频ID 例如：腾讯视频vid或爱奇艺id
         */
        this.thirdvideoid = builder.thirdvideoid;
        /**
         * Unix时间：日志发送时间，与事件时间无关系（服务器收时间），单位毫秒
         */
        this.time = builder.time;
        /**
         * 广告商id
         */
        this.vendorid = builder.vendorid;
        /**
         * 视频当前播放位置：服务端以此字段为准，当前视频播放位置，单位毫秒
         */
        this.videocurpos = builder.videocurpos;
        /**
         * 视频id：滔滔视频ID 对应百川的media code
         */
        this.videoid = builder.videoid;
        // extendedMap and addition are not declared in this class; they are inherited from
        // AbsLogInfo and set here from the Builder. The map is assigned by reference, so later
        // changes to the Map passed to Builder.extendedMap are visible through every record built
        // from it.
        this.extendedMap = builder.extendedMap;
        // addition is a single String passed through unchanged, and it is null when the Builder
        // never received one.
        this.addition = builder.addition;
    }

    /**
     * Builds the report map in three steps: the superclass entries, then the two flags, then this
     * class's fields in alphabetical key order. Because Map.put replaces an existing value, any
     * key that the superclass map also holds ends up with this class's value. Example: a record
     * built with actiontype(-1) and videocurpos(15000) yields "actiontype" = "-1" and
     * "videocurpos" = "15000". It has no "adduration" key at all, because that field stayed null.
     */
    @Override
    public final Map<String, String> convert() {
        // The base entries come from the AbsLogInfo implementation; this method adds to that same
        // map object and returns it.
        Map<String, String> map = super.convert();
        // Records the event collection type from getEventTypeAction(), converted through
        // LogStringUtils.intToStr. Because that override is final and returns 3, this entry is
        // built from the same number for every record of this class.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns false in this class, so "iscontainspage" is
        // always "0" for this event.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Integer fields are written with toString(), which gives the plain decimal form, so
        // actiontype -1 becomes "-1". A field left null by the Builder adds no key.
        if (this.actiontype != null) {
            map.put("actiontype", actiontype.toString());
        }
        // String fields go into the map unchanged. An empty string set on the Builder is therefore
        // still reported as a key with an empty value; only null is skipped.
        if (this.adduration != null) {
            map.put("adduration", adduration);
        }
        if (this.adendtype != null) {
            map.put("adendtype", adendtype);
        }
        if (this.adtimelength != null) {
            map.put("adtimelength", adtimelength);
        }
        if (this.adtype != null) {
            map.put("adtype", adtype);
        }
        if (this.advendorid != null) {
            map.put("advendorid", advendorid);
        }
        if (this.apppackage != null) {
            map.put("apppackage", apppackage);
        }
        if (this.cdnip != null) {
            map.put("cdnip", cdnip);
        }
        if (this.deviceversionname != null) {
            map.put("deviceversionname", deviceversionname);
        }
        // Long fields such as eventtime are written in decimal without any unit conversion.
        // Whatever unit the caller used is what the report carries, so 1500 stays "1500".
        if (this.eventtime != null) {
            map.put("eventtime", eventtime.toString());
        }
        if (this.eventutc != null) {
            map.put("eventutc", eventutc.toString());
        }
        if (this.featurecode != null) {
            map.put("featurecode", featurecode);
        }
        if (this.hproxyversion != null) {
            map.put("hproxyversion", hproxyversion);
        }
        // The 0/1 flags isad, isdelay, iserrorstop, ispaidplay and isretry are reported as
        // whatever int was set. 1 becomes "1", and a value such as 5 is written just as readily,
        // because nothing here restricts the range.
        if (this.isad != null) {
            map.put("isad", isad.toString());
        }
        if (this.isdelay != null) {
            map.put("isdelay", isdelay.toString());
        }
        if (this.iserrorstop != null) {
            map.put("iserrorstop", iserrorstop.toString());
        }
        if (this.islocal != null) {
            map.put("islocal", islocal);
        }
        if (this.ispaidplay != null) {
            map.put("ispaidplay", ispaidplay.toString());
        }
        if (this.isretry != null) {
            map.put("isretry", isretry.toString());
        }
        if (this.mediaid != null) {
            map.put("mediaid", mediaid);
        }
        if (this.mediatype != null) {
            map.put("mediatype", mediatype.toString());
        }
        if (this.networktype != null) {
            map.put("networktype", networktype.toString());
        }
        if (this.playactionuuid != null) {
            map.put("playactionuuid", playactionuuid);
        }
        if (this.playeractionseq != null) {
            map.put("playeractionseq", playeractionseq);
        }
        if (this.playertype != null) {
            map.put("playertype", playertype);
        }
        if (this.playeruuid != null) {
            map.put("playeruuid", playeruuid);
        }
        if (this.playrandomid != null) {
            map.put("playrandomid", playrandomid);
        }
        if (this.playsequenceid != null) {
            map.put("playsequenceid", playsequenceid);
        }
        // playtype and mediatype are separate Integer fields with similar code lists; each is
        // written only from its own field, and neither is derived from the other.
        if (this.playtype != null) {
            map.put("playtype", playtype.toString());
        }
        if (this.playurl != null) {
            map.put("playurl", playurl);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);
        }
        if (this.productcode != null) {
            map.put("productcode", productcode);
        }
        if (this.reporttime != null) {
            map.put("reporttime", reporttime.toString());
        }
        if (this.resolution != null) {
            map.put("resolution", resolution);
        }
        if (this.scene != null) {
            map.put("scene", scene);
        }
        if (this.secondvender != null) {
            map.put("secondvender", secondvender);
        }
        if (this.sessionid != null) {
            map.put("sessionid", sessionid);
        }
        if (this.streamuid != null) {
            map.put("streamuid", streamuid);
        }
        if (this.sysprovider != null) {
            map.put("sysprovider", sysprovider);
        }
        if (this.sysvenderid != null) {
            map.put("sysvenderid", sysvenderid);
        }
        if (this.thirdvideoid != null) {
            map.put("thirdvideoid", thirdvideoid);
        }
        // time is reported only when set; this method never fills it, or reporttime or eventtime,
        // from a clock.
        if (this.time != null) {
            map.put("time", time.toString());
        }
        if (this.vendorid != null) {
            map.put("vendorid", vendorid);
        }
        if (this.videocurpos != null) {
            map.put("videocurpos", videocurpos.toString());
        }
        if (this.videoid != null) {
            map.put("videoid", videoid);
        }
        // The returned map holds the superclass entries plus up to 47 keys written by this method:
        // the two flags and the 45 event fields.
        return map;
    }

    /**
     * 预定appkey
     */
    @Override
    public final String getAppKey() {
        // The final app key comes from the LogReporter singleton, which receives the fixed key
        // string shown; this class passes the string in and returns the result unchanged.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * 版本号
     */
    @Override
    public final String getAppDevVersion() {
        // Fixed developer version string for this log definition; the method is final, so
        // subclasses cannot change it.
        return "0.0.3";
    }

    /**
     * 日志版本
     */
    @Override
    public final String getVersion() {
        // Fixed log format version "5.0"; like the other identifiers here, it is a constant and
        // takes no input from the record's fields.
        return "5.0";
    }

    /**
     * 采集策略类型唯一标识
     */
    @Override
    public final int getLogStamp() {
        // Fixed numeric identifier of the collection strategy, returned as it is with no lookup.
        return 22;
    }

    /**
     * 事件类型编码
     */
    @Override
    public final String getEventCode() {
        // Fixed event code string "299200" identifying this event type; every record of this class
        // reports the same code.
        return "299200";
    }

    /**
     * 事件采集类型
     */
    @Override
    public final int getEventTypeAction() {
        // Returns 3. convert() writes this value under "eventtypeaction", so changing it changes
        // every report from this class.
        return 3;
    }

    /**
     * 页面结构信息开关
     */
    @Override
    public final boolean withViewNodeInfo() {
        // Returns false, which makes convert() write "iscontainspage" = "0".
        return false;
    }


    /**
     * Mutable, reusable builder with one field and one chained setter per event field, plus
     * extendedMap and addition. Nothing is required: build() succeeds with every field null, and
     * the resulting record's convert() adds only the two flags to the superclass entries.
     */
    public static class Builder implements IBuilder<AdPlayLogInfo> {

        /**
         * 参照播放：-1 播放退出   0 播放退出 1 播放进入，不还原UI 2 播放进入，还原UI  4 流进入，播放开始
         */
        private Integer actiontype;
        /**
         * 广告时长：当广告正常执行结束(广告最后一帧播放完毕无异常)，取广告点击时间-广告开播时间
         */
        private String adduration;
        /**
         * 异常退出原因：1 权限鉴定失败,所有广告都不能播 2 开播异常停播,当前广告或广告位不能被播放 3 中途有异常停播
         */
        private String adendtype;
        /**
         * 取值来源：广告信息接口中adinfo字段
         */
        private String adtimelength;
        /**
         * 广告类型：开屏，暂停，片头放第3方广告，片头放视讯广告，点播插片 (点播项目：片头放视讯广告,暂停，点播插片；直播项目：暂停广告)
         */
        private String adtype;
        /**
         * 广告三方ID：广告商ID
         */
        private String advendorid;
        /**
         * 播放器：视频APP对应包名  播放器
         */
        private String apppackage;
        /**
         * cdn节点ip：参考统一定义
         */
        private String cdnip;
        /**
         * 终端型号：设备品牌和型号：分析维度默认会传，已加到基础信息中
         */
        private String deviceversionname;
        /**
         * 事件时间：事件发生时间，与发送时间无关系（服务器收到时间），用于同一个事件先后发生顺序校准
         */
        private Long eventtime;
        /**
         * 事件时间秒级时间戳：时间戳用于校验使用
         */
        private Long eventutc;
        /**
         * 日志请求功能编码：根据播放端实时暂停业务场景实际情况判断,直播暂停：1434,点播暂停：1433,已嵌入代码中，无需自己添加
         */
        private String featurecode;
        /**
         * 滔滔逻辑版本编码：滔滔逻辑通过maven引入后，库将版本号写在Info中发出来，便于跟踪问题
         */
        private String hproxyversion;
        /**
         * 是否广告播放：0 正片播放, 1 广告播放
         */
        private Integer isad;
        /**
         * 是否进度条继续播放或拖拽播放：0 否, 1 是
         */
        private Integer isdelay;
        /**
         * 是否错误状态：0 否, 1 是
         */
        private Integer iserrorstop;
        /**
         * 点播是否本地播放：“0”：非本地文件 “1”：本地文件 默认 “-1“
         */
        private String islocal;
        /**
         * 是否收费内容：0 免费, 1 收费
         */
        private Integer ispaidplay;
        /**
         * 是否重试：0 否 1是
         */
        private Integer isretry;
        /**
         * 片id：设备平台默认会传，已加到基础信息中
         */
        private String mediaid;
        /**
         * 1，点播 2，直播 3 应用内直播
         */
        private Integer mediatype;
        /**
         * 操作网络类型：各方版本同源版本已实现，如果该页面不是视讯播放页面则该值传0，其余按规则传值 0 unknown, 4 2g, 5 3g, - 1 无网络，6 4g,  - 2 wifi,  3有网其他,  2other
         */
        private Integer networktype;
        /**
         * 播放action id：全局维度的唯一
         */
        private String playactionuuid;
        /**
         * 播放系列动作主序列号：与滔滔播放后产生sessionid保持一致
         */
        private String playeractionseq;
        /**
         * 播放器类型：根据播放器在各自工程内类型直接取数 1、快播 2、爱奇艺 4.乐视 6、优酷 8 .土豆 9 .风行 54 .优酷黄金 就改sdk 23/ 95 体育 18 搜狐 53 独播库 48 格非  7 暴风  5 听云 10、沪江无线（大开） 11、沪江无线（小开） 12，ios播放器  52 迅雷  40.融合直播 41.融合回看 100 ffmpeg 13 bita原生 14 拉上uc 15ucSDK 16 腾讯云通讯的播放器即分发层 17jq播放器 45 四通   26:ysp上mediaplay 38web 43 扬帆  56爱清新  57 uc 55 慧影 60 微信 66华为系统播放器 67hlsjs播放器 68 TTPlayer 49 独播库播放器  ucapp回看 51
         */
        private String playertype;
        /**
         * 播吧项目uuid：各方定义的，遵循框架播放通用规范
         */
        private String playeruuid;
        /**
         * 播放次数序列号：每次播放生成，播放动作的从属序列号，与滔滔播放后产生sessionid保持一致   <播放逻辑规则：播放器弹屏进入默认生成playrandomid>，已嵌入代码中，无需自己添加
         */
        private String playrandomid;
        /**
         * 系列动作序列号：与滔滔播放后产生sessionid保持一致，已嵌入代码中，无需自己添加
         */
        private String playsequenceid;
        /**
         * 1正片播放 2 直播播放 3应用内直播
         */
        private Integer playtype;
        /**
         * 播放url：视讯播放地址，方便做内容维度的定位问题和数据整理
         */
        private String playurl;
        /**
         * 插件信息版本编码：table：360vEventPlugin.db中getAppVersionName（）
         */
        private String plugininfoversion;
        /**
         * 美会播放器标识:Y(创建player切换播放器到扬帆，销毁player但是播放器内部不切回来)
         */
        private String productcode;
        /**
         * 上报时间：事件上报时间，同一个用户的各事件上报时间以该时间为准，避免因为用户设备问题或网络问题导致相同真实发生时间情况下，事件处理关系紊乱
         */
        private Long reporttime;
        /**
         * 清晰度：一般为标清、高清，播放器默认输出
         */
        private String resolution;
        /**
         * 播吧播放场景
         */
        private String scene;
        /**
         * 多方视频id：多方视频id，用于播放器统计
         */
        private String secondvender;
        /**
         * 播放动作序列号：处在播放器主序列号下的播放一连串动作的子序列号，依据播放SDK播放器启动播放时间生成，不随意指定规则。若是弹屏进入默认sessionid<播放逻辑规则：播放器弹屏进入默认playactionuuid>，已嵌入代码中，无需自己添加
         */
        private String sessionid;
        /**
         * 流OA号：直播节目OA号
         */
        private String streamuid;
        /**
         * 播放来源：播放器标识字段表
         */
        private String sysprovider;
        /**
         * 播放来源id：播放来权身份id
         */
        private String sysvenderid;
        /**
         * 视频id：第3方视频ID 例如：腾讯视频vid或爱奇艺id
         */
        private String thirdvideoid;
        /**
         * Unix时间：日志发送时间，与事件时间无关系（服务器收时间），单位毫秒
         */
        private Long time;
        /**
         * 广告商id
         */
        private String vendorid;
        /**
         * 视频当前播放位置：服务端以此字段为准，当前视频播放位置，单位毫秒
         */
        private Long videocurpos;
        /**
         * 视频id：滔滔视频ID 对应百川的media code
         */
        private String videoid;
        /**
         * Extra key/value pairs handed to the record by reference in build(); null unless
         * extendedMap(...) is called.
         */
        private Map<String, String> extendedMap;
        /**
         * Extra string handed to the record; besides its setter, extraObjMethod can fill it from
         * an "addition" key.
         */
        private String addition;

        /**
         * Starts with every field null and no defaults. A field reaches the report only after a
         * setter or extraObjMethod sets it.
         */
        public Builder() {
        }

        /**
         * 参照播放：-1 播放退出   0 播放退出 1 播放进入，不还原UI 2 播放进入，还原UI  4 流进入，播放开始
         */
        public Builder actiontype(int actiontype) {
            // Numeric setters take a primitive int and box it. They can set any value but never
            // clear the field back to null, and when a setter is called twice the last call wins.
            this.actiontype = actiontype;
            return this;
        }

        /**
         * 广告时长：当广告正常执行结束(广告最后一帧播放完毕无异常)，取广告点击时间-广告开播时间
         */
        public Builder adduration(String adduration) {
            // String setters accept null; passing null clears a value set earlier, so convert()
            // omits that key.
            this.adduration = adduration;
            return this;
        }

        /**
         * 异常退出原因：1 权限鉴定失败,所有广告都不能播 2 开播异常停播,当前广告或广告位不能被播放 3 中途有异常停播
         */
        public Builder adendtype(String adendtype) {
            this.adendtype = adendtype;
            return this;
        }

        /**
         * 取值来源：广告信息接口中adinfo字段
         */
        public Builder adtimelength(String adtimelength) {
            this.adtimelength = adtimelength;
            return this;
        }

        /**
         * 广告类型：开屏，暂停，片头放第3方广告，片头放视讯广告，点播插片 (点播项目：片头放视讯广告,暂停，点播插片；直播项目：暂停广告)
         */
        public Builder adtype(String adtype) {
            this.adtype = adtype;
            return this;
        }

        /**
         * 广告三方ID：广告商ID
         */
        public Builder advendorid(String advendorid) {
            this.advendorid = advendorid;
            return this;
        }

        /**
         * 播放器：视频APP对应包名  播放器
         */
        public Builder apppackage(String apppackage) {
            this.apppackage = apppackage;
            return this;
        }

        /**
         * cdn节点ip：参考统一定义
         */
        public Builder cdnip(String cdnip) {
            this.cdnip = cdnip;
            return this;
        }

        /**
         * 终端型号：设备品牌和型号：分析维度默认会传，已加到基础信息中
         */
        public Builder deviceversionname(String deviceversionname) {
            this.deviceversionname = deviceversionname;
            return this;
        }

        /**
         * 事件时间：事件发生时间，与发送时间无关系（服务器收到时间），用于同一个事件先后发生顺序校准
         */
        public Builder eventtime(long eventtime) {
            // Long setters box a primitive long in the same way, so a numeric field, once set,
            // stays non-null for this builder.
            this.eventtime = eventtime;
            return this;
        }

        /**
         * 事件时间秒级时间戳：时间戳用于校验使用
         */
        public Builder eventutc(long eventutc) {
            this.eventutc = eventutc;
            return this;
        }

        /**
         * 日志请求功能编码：根据播放端实时暂停业务场景实际情况判断,直播暂停：1434,点播暂停：1433,已嵌入代码中，无需自己添加
         */
        public Builder featurecode(String featurecode) {
            this.featurecode = featurecode;
            return this;
        }

        /**
         * 滔滔逻辑版本编码：滔滔逻辑通过maven引入后，库将版本号写在Info中发出来，便于跟踪问题
         */
        public Builder hproxyversion(String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }

        /**
         * 是否广告播放：0 正片播放, 1 广告播放
         */
        public Builder isad(int isad) {
            this.isad = isad;
            return this;
        }

        /**
         * 是否进度条继续播放或拖拽播放：0 否, 1 是
         */
        public Builder isdelay(int isdelay) {
            this.isdelay = isdelay;
            return this;
        }

        /**
         * 是否错误状态：0 否, 1 是
         */
        public Builder iserrorstop(int iserrorstop) {
            this.iserrorstop = iserrorstop;
            return this;
        }

        /**
         * 点播是否本地播放：“0”：非本地文件 “1”：本地文件 默认 “-1“
         */
        public Builder islocal(String islocal) {
            this.islocal = islocal;
            return this;
        }

        /**
         * 是否收费内容：0 免费, 1 收费
         */
        public Builder ispaidplay(int ispaidplay) {
            this.ispaidplay = ispaidplay;
            return this;
        }

        /**
         * 是否重试：0 否 1是
         */
        public Builder isretry(int isretry) {
            this.isretry = isretry;
            return this;
        }

        /**
         * 片id：设备平台默认会传，已加到基础信息中
         */
        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        /**
         * 1，点播 2，直播 3 应用内直播
         */
        public Builder mediatype(int mediatype) {
            this.mediatype = mediatype;
            return this;
        }

        /**
         * 操作网络类型：各方版本同源版本已实现，如果该页面不是视讯播放页面则该值传0，其余按规则传值 0 unknown, 4 2g, 5 3g, - 1 无网络，6 4g,  - 2 wifi,  3有网其他,  2other
         */
        public Builder networktype(int networktype) {
            this.networktype = networktype;
            return this;
        }

        /**
         * 播放action id：全局维度的唯一
         */
        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        /**
         * 播放系列动作主序列号：与滔滔播放后产生sessionid保持一致
         */
        public Builder playeractionseq(String playeractionseq) {
            this.playeractionseq = playeractionseq;
            return this;
        }

        /**
         * 播放器类型：根据播放器在各自工程内类型直接取数 1、快播 2、爱奇艺 4.乐视 6、优酷 8 .土豆 9 .风行 54 .优酷黄金 就改sdk 23/ 95 体育 18 搜狐 53 独播库 48 格非  7 暴风  5 听云 10、沪江无线（大开） 11、沪江无线（小开） 12，ios播放器  52 迅雷  40.融合直播 41.融合回看 100 ffmpeg 13 bita原生 14 拉上uc 15ucSDK 16 腾讯云通讯的播放器即分发层 17jq播放器 45 四通   26:ysp上mediaplay 38web 43 扬帆  56爱清新  57 uc 55 慧影 60 微信 66华为系统播放器 67hlsjs播放器 68 TTPlayer 49 独播库播放器  ucapp回看 51
         */
        public Builder playertype(String playertype) {
            this.playertype = playertype;
            return this;
        }

        /**
         * 播吧项目uuid：各方定义的，遵循框架播放通用规范
         */
        public Builder playeruuid(String playeruuid) {
            this.playeruuid = playeruuid;
            return this;
        }

        /**
         * 播放次数序列号：每次播放生成，播放动作的从属序列号，与滔滔播放后产生sessionid保持一致   <播放逻辑规则：播放器弹屏进入默认生成playrandomid>，已嵌入代码中，无需自己添加
         */
        public Builder playrandomid(String playrandomid) {
            this.playrandomid = playrandomid;
            return this;
        }

        /**
         * 系列动作序列号：与滔滔播放后产生sessionid保持一致，已嵌入代码中，无需自己添加
         */
        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }

        /**
         * 1正片播放 2 直播播放 3应用内直播
         */
        public Builder playtype(int playtype) {
            this.playtype = playtype;
            return this;
        }

        /**
         * 播放url：视讯播放地址，方便做内容维度的定位问题和数据整理
         */
        public Builder playurl(String playurl) {
            this.playurl = playurl;
            return this;
        }

        /**
         * 插件信息版本编码：table：360vEventPlugin.db中getAppVersionName（）
         */
        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        /**
         * 美会播放器标识:Y(创建player切换播放器到扬帆，销毁player但是播放器内部不切回来)
         */
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        /**
         * 上报时间：事件上报时间，同一个用户的各事件上报时间以该时间为准，避免因为用户设备问题或网络问题导致相同真实发生时间情况下，事件处理关系紊乱
         */
        public Builder reporttime(long reporttime) {
            this.reporttime = reporttime;
            return this;
        }

        /**
         * 清晰度：一般为标清、高清，播放器默认输出
         */
        public Builder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        /**
         * 播吧播放场景
         */
        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        /**
         * 多方视频id：多方视频id，用于播放器统计
         */
        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        /**
         * 播放动作序列号：处在播放器主序列号下的播放一连串动作的子序列号，依据播放SDK播放器启动播放时间生成，不随意指定规则。若是弹屏进入默认sessionid<播放逻辑规则：播放器弹屏进入默认playactionuuid>，已嵌入代码中，无需自己添加
         */
        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        /**
         * 流OA号：直播节目OA号
         */
        public Builder streamuid(String streamuid) {
            this.streamuid = streamuid;
            return this;
        }

        /**
         * 播放来源：播放器标识字段表
         */
        public Builder sysprovider(String sysprovider) {
            this.sysprovider = sysprovider;
            return this;
        }

        /**
         * 播放来源id：播放来权身份id
         */
        public Builder sysvenderid(String sysvenderid) {
            this.sysvenderid = sysvenderid;
            return this;
        }

        /**
         * 视频id：第3方视频ID 例如：腾讯视频vid或爱奇艺id
         */
        public Builder thirdvideoid(String thirdvideoid) {
            this.thirdvideoid = thirdvideoid;
            return this;
        }

        /**
         * Unix时间：日志发送时间，与事件时间无关系（服务器收时间），单位毫秒
         */
        public Builder time(long time) {
            this.time = time;
            return this;
        }

        /**
         * 广告商id
         */
        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        /**
         * 视频当前播放位置：服务端以此字段为准，当前视频播放位置，单位毫秒
         */
        public Builder videocurpos(long videocurpos) {
            this.videocurpos = videocurpos;
            return this;
        }

        /**
         * 视频id：滔滔视频ID 对应百川的media code
         */
        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * Stores the caller's map reference as it is, without a copy; passing null clears a map
         * set earlier.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Stores the string as it is; a later extraObjMethod call can overwrite it when its helper
         * returns a non-null "addition" value.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 基础信息赋值
         */
        public Builder extraObjMethod(Object extra) {
            // Null input leaves the builder untouched and returns it, so callers can chain this
            // call without checking first.
            if (extra == null) return this;
            // Raw Map type: entries are read through the extract helpers by key name, and no
            // generic key or value types are enforced here.
            Map extraMap = null;
            // The IConverter check comes first, so an object that is both an IConverter and a Map
            // is read through its convert() result, not as a map.
            if (extra instanceof IConverter) {
                Object convert = ((IConverter) extra).convert();
                // A converted result that is not a Map, including null, leaves extraMap null, and
                // the method returns without changing anything.
                if (convert instanceof Map) {
                    extraMap = (Map) convert;
                }
            } else if (extra instanceof Map) {
                // A plain Map is used directly; any other object type falls through with extraMap
                // still null.
                extraMap = (Map) extra;
            }
            // No usable map means no field is touched; unusable input is ignored rather than
            // reported as an error.
            if (extraMap == null) {
                return this;
            }

            // Each field follows the same pattern. The helper gets the class name, the map, the
            // key that convert() also uses, and the builder's current value, and only a non-null
            // result reaches the matching setter. Call order therefore matters: setters called
            // after this method win over map values, while values set before it can be replaced.
            Integer itemInt1 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "actiontype", actiontype);
            // Checking for null before calling actiontype(int) also stops a null Integer from
            // being unboxed, which would throw NullPointerException.
            if (itemInt1 != null) {
                // Example: if the helper yields 1 for "actiontype", actiontype(1) stores it, and
                // convert() later writes "actiontype" = "1".
                actiontype(itemInt1);
            }
            String itemStr2 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "adduration", adduration);
            if (itemStr2 != null) {
                adduration(itemStr2);
            }
            String itemStr3 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "adendtype", adendtype);
            if (itemStr3 != null) {
                adendtype(itemStr3);
            }
            String itemStr4 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "adtimelength", adtimelength);
            if (itemStr4 != null) {
                adtimelength(itemStr4);
            }
            String itemStr5 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "adtype", adtype);
            if (itemStr5 != null) {
                adtype(itemStr5);
            }
            String itemStr6 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "advendorid", advendorid);
            if (itemStr6 != null) {
                advendorid(itemStr6);
            }
            String itemStr7 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "apppackage", apppackage);
            if (itemStr7 != null) {
                apppackage(itemStr7);
            }
            String itemStr8 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "cdnip", cdnip);
            if (itemStr8 != null) {
                cdnip(itemStr8);
            }
            String itemStr9 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "deviceversionname", deviceversionname);
            if (itemStr9 != null) {
                deviceversionname(itemStr9);
            }
            // Long fields use the Long helper and the long setter, and the same null check guards
            // the unboxing into eventtime(long).
            Long itemLong10 = extractLongValueFromMap("AdPlayLogInfo", extraMap, "eventtime", eventtime);
            if (itemLong10 != null) {
                eventtime(itemLong10);
            }
            Long itemLong11 = extractLongValueFromMap("AdPlayLogInfo", extraMap, "eventutc", eventutc);
            if (itemLong11 != null) {
                eventutc(itemLong11);
            }
            String itemStr12 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "featurecode", featurecode);
            if (itemStr12 != null) {
                featurecode(itemStr12);
            }
            String itemStr13 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "hproxyversion", hproxyversion);
            if (itemStr13 != null) {
                hproxyversion(itemStr13);
            }
            Integer itemInt14 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "isad", isad);
            if (itemInt14 != null) {
                isad(itemInt14);
            }
            Integer itemInt15 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "isdelay", isdelay);
            if (itemInt15 != null) {
                isdelay(itemInt15);
            }
            Integer itemInt16 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "iserrorstop", iserrorstop);
            if (itemInt16 != null) {
                iserrorstop(itemInt16);
            }
            String itemStr17 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "islocal", islocal);
            if (itemStr17 != null) {
                islocal(itemStr17);
            }
            Integer itemInt18 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "ispaidplay", ispaidplay);
            if (itemInt18 != null) {
                ispaidplay(itemInt18);
            }
            Integer itemInt19 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "isretry", isretry);
            if (itemInt19 != null) {
                isretry(itemInt19);
            }
            String itemStr20 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "mediaid", mediaid);
            if (itemStr20 != null) {
                mediaid(itemStr20);
            }
            Integer itemInt21 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "mediatype", mediatype);
            if (itemInt21 != null) {
                mediatype(itemInt21);
            }
            Integer itemInt22 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "networktype", networktype);
            if (itemInt22 != null) {
                networktype(itemInt22);
            }
            String itemStr23 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playactionuuid", playactionuuid);
            if (itemStr23 != null) {
                playactionuuid(itemStr23);
            }
            String itemStr24 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playeractionseq", playeractionseq);
            if (itemStr24 != null) {
                playeractionseq(itemStr24);
            }
            String itemStr25 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playertype", playertype);
            if (itemStr25 != null) {
                playertype(itemStr25);
            }
            String itemStr26 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playeruuid", playeruuid);
            if (itemStr26 != null) {
                playeruuid(itemStr26);
            }
            String itemStr27 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playrandomid", playrandomid);
            if (itemStr27 != null) {
                playrandomid(itemStr27);
            }
            String itemStr28 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playsequenceid", playsequenceid);
            if (itemStr28 != null) {
                playsequenceid(itemStr28);
            }
            Integer itemInt29 = extractIntValueFromMap("AdPlayLogInfo", extraMap, "playtype", playtype);
            if (itemInt29 != null) {
                playtype(itemInt29);
            }
            String itemStr30 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "playurl", playurl);
            if (itemStr30 != null) {
                playurl(itemStr30);
            }
            String itemStr31 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "plugininfoversion", plugininfoversion);
            if (itemStr31 != null) {
                plugininfoversion(itemStr31);
            }
            String itemStr32 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "productcode", productcode);
            if (itemStr32 != null) {
                productcode(itemStr32);
            }
            // reporttime, like time and eventtime, is taken only from the map here; this method
            // adds no timestamp of its own when the key yields nothing.
            Long itemLong33 = extractLongValueFromMap("AdPlayLogInfo", extraMap, "reporttime", reporttime);
            if (itemLong33 != null) {
                reporttime(itemLong33);
            }
            String itemStr34 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "resolution", resolution);
            if (itemStr34 != null) {
                resolution(itemStr34);
            }
            String itemStr35 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "scene", scene);
            if (itemStr35 != null) {
                scene(itemStr35);
            }
            String itemStr36 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "secondvender", secondvender);
            if (itemStr36 != null) {
                secondvender(itemStr36);
            }
            String itemStr37 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "sessionid", sessionid);
            if (itemStr37 != null) {
                sessionid(itemStr37);
            }
            String itemStr38 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "streamuid", streamuid);
            if (itemStr38 != null) {
                streamuid(itemStr38);
            }
            String itemStr39 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "sysprovider", sysprovider);
            if (itemStr39 != null) {
                sysprovider(itemStr39);
            }
            String itemStr40 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "sysvenderid", sysvenderid);
            if (itemStr40 != null) {
                sysvenderid(itemStr40);
            }
            String itemStr41 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "thirdvideoid", thirdvideoid);
            if (itemStr41 != null) {
                thirdvideoid(itemStr41);
            }
            Long itemLong42 = extractLongValueFromMap("AdPlayLogInfo", extraMap, "time", time);
            if (itemLong42 != null) {
                time(itemLong42);
            }
            String itemStr43 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "vendorid", vendorid);
            if (itemStr43 != null) {
                vendorid(itemStr43);
            }
            Long itemLong44 = extractLongValueFromMap("AdPlayLogInfo", extraMap, "videocurpos", videocurpos);
            if (itemLong44 != null) {
                videocurpos(itemLong44);
            }
            String itemStr45 = extractStringValueFromMap("AdPlayLogInfo", extraMap, "videoid", videoid);
            if (itemStr45 != null) {
                videoid(itemStr45);
            }
            // Unlike the 45 calls above, which pass the literal "AdPlayLogInfo", this one passes
            // getClass().getSimpleName(). For this builder that is "Builder", or a subclass's name
            // if it is extended. "addition" is also the only key read here that convert() does not
            // itself write.
            String itemStr46 = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (itemStr46 != null) {
                addition(itemStr46);
            }
            // Returns the same builder, so the call can sit in a setter chain before build().
            return this;
        }

        /**
         * Each call creates a new record from the builder's current state. The builder keeps its
         * values, so it can be changed and built again, and records built from it share the same
         * extendedMap reference.
         */
        @Override
        public AdPlayLogInfo build() {
            return new AdPlayLogInfo(this);
        }
    }
}
