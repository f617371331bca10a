/*
 * Holds one music-playback log record for the datareportV2 reporting library and turns it into a
 * flat string map. Callers fill a MusicPlayLogInfo.Builder through its chained setters, through
 * extraObjMethod, or both, and then call build, which copies every builder field into a record
 * that declares no setters of its own. extraObjMethod copies recognised keys out of a loosely
 * typed Map, or out of the Map an IConverter produces. When convert runs, it starts from the base
 * class map, adds two fixed entries, and then adds one entry per field that is not null, so unset
 * fields are simply absent. The remaining overrides return constant metadata: the event code, the
 * stamp, the version strings and the app key obtained from LogReporter.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
* ClassName: 播放日志
* Description: 播放音乐时的日志
*/
public class MusicPlayLogInfo extends AbsLogInfo {
    // 操作类型
    private Integer actiontype;
    // 算法id
    private String algid;
    // 公共参数
    private String common_params;
    // 播放组件类型
    private String component;
    // 当前页面id
    private String curpageid;
    // 当前页面类型
    private String curpagetype;
    // Player返回播放时长
    private Long duration;
    // 自定义参数
    private String extra;
    // 专辑下歌曲是否被全部购买
    private Integer isall;
    // 歌曲是否已购买
    private String isbuy;
    // 正版专区标签
    private String ispositive;
    // 收费模式
    private String issingle;
    // 歌曲是否是MV的竖版
    private Integer isvertical;
    // 分集视频是否需要付费
    private String isvideofee;
    // 歌曲id
    private String mediaid;
    // 歌曲类型(单首、专辑、MV、ktv、演示等)
    private Integer mediapaytype;
    // 歌名
    private String mediatitle;
    // 媒体标识
    private String mediatypecode;
    // MV歌曲Id
    private Long mvid;
    // mv是否可登陆后播放
    private String mvstatus;
    // 音乐下载后从哪里播放
    private String original;
    // 如果来源为专辑或者歌单，取专辑id或者歌单id，如果来源是搜索结果则不传
    private String parentid;
    // 来源类型
    private String parenttype;
    // 统一后播放模式
    private String playmode;
    // 播放次序
    private String playsequenceid;
    // 前一首对象的recinfo，如果前一首歌出错，则一直延用前一次记录
    private String previous_recinfo;
    // 用于区分是清单歌曲还是费清单歌曲
    private String productcode;
    // 请求返回给前端的资源推荐信息
    private String recinfo;
    // 场景编码
    private String scenecode;
    // MV二级类型标识
    private String secondvender;
    // 语音搜索类型
    private String speech_searchtype;
    // 来源
    private String srcpackagename;
    // 第三方ID
    private String thirdcurpageid;
    // 媒体CPID
    private String thirdcustomerid;
    // 媒体ID
    private String thirdobjectid;
    // 是否VIP
    private Integer thirdvip;
    // 用户包
    private String userpkg;
    // MV一级类型标识
    private String vendorid;
    // 视频清晰度
    private Integer videoquality;

    /**
     * Private, so a record can only be made through Builder.build. Each field takes the builder's
     * value as it stands at that moment, and a field never set stays null, which convert later
     * treats as "leave this key out".
     */
    private MusicPlayLogInfo(Builder builder) {
        actiontype = builder.actiontype;
        algid = builder.algid;
        common_params = builder.common_params;
        component = builder.component;
        curpageid = builder.curpageid;
        curpagetype = builder.curpagetype;
        // duration, like every numeric field here, is a wrapper type, so an unset value arrives as
        // null rather than 0 and can be told apart from a real zero.
        duration = builder.duration;
        extra = builder.extra;
        isall = builder.isall;
        isbuy = builder.isbuy;
        ispositive = builder.ispositive;
        issingle = builder.issingle;
        isvertical = builder.isvertical;
        isvideofee = builder.isvideofee;
        mediaid = builder.mediaid;
        mediapaytype = builder.mediapaytype;
        mediatitle = builder.mediatitle;
        mediatypecode = builder.mediatypecode;
        mvid = builder.mvid;
        mvstatus = builder.mvstatus;
        original = builder.original;
        parentid = builder.parentid;
        parenttype = builder.parenttype;
        playmode = builder.playmode;
        playsequenceid = builder.playsequenceid;
        previous_recinfo = builder.previous_recinfo;
        productcode = builder.productcode;
        recinfo = builder.recinfo;
        scenecode = builder.scenecode;
        secondvender = builder.secondvender;
        speech_searchtype = builder.speech_searchtype;
        srcpackagename = builder.srcpackagename;
        thirdcurpageid = builder.thirdcurpageid;
        thirdcustomerid = builder.thirdcustomerid;
        thirdobjectid = builder.thirdobjectid;
        thirdvip = builder.thirdvip;
        userpkg = builder.userpkg;
        vendorid = builder.vendorid;
        videoquality = builder.videoquality;
        // extendedMap and addition are not declared in this class, so they are fields inherited
        // from AbsLogInfo. The map is stored by reference, so the record and the builder refer to
        // the same map object the caller passed in.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * The builder's fields use wrapper types so that null marks "not set". The numeric setters
     * take primitives, which are boxed on assignment. build reads the current fields each time it
     * runs, so one builder can produce several records, and changes made between builds affect
     * only the later records.
     */
    public static class Builder implements IBuilder<MusicPlayLogInfo> {
        // 操作类型
        private Integer actiontype;
        // 算法id
        private String algid;
        // 公共参数
        private String common_params;
        // 播放组件类型
        private String component;
        // 当前页面id
        private String curpageid;
        // 当前页面类型
        private String curpagetype;
        // Player返回播放时长
        private Long duration;
        // 自定义参数
        private String extra;
        // 专辑下歌曲是否被全部购买
        private Integer isall;
        // 歌曲是否已购买
        private String isbuy;
        // 正版专区标签
        private String ispositive;
        // 收费模式
        private String issingle;
        // 歌曲是否是MV的竖版
        private Integer isvertical;
        // 分集视频是否需要付费
        private String isvideofee;
        // 歌曲id
        private String mediaid;
        // 歌曲类型(单首、专辑、MV、ktv、演示等)
        private Integer mediapaytype;
        // 歌名
        private String mediatitle;
        // 媒体标识
        private String mediatypecode;
        // MV歌曲Id
        private Long mvid;
        // mv是否可登陆后播放
        private String mvstatus;
        // 音乐下载后从哪里播放
        private String original;
        // 如果来源为专辑或者歌单，取专辑id或者歌单id，如果来源是搜索结果则不传
        private String parentid;
        // 来源类型
        private String parenttype;
        // 统一后播放模式
        private String playmode;
        // 播放次序
        private String playsequenceid;
        // 前一首对象的recinfo，如果前一首歌出错，则一直延用前一次记录
        private String previous_recinfo;
        // 用于区分是清单歌曲还是费清单歌曲
        private String productcode;
        // 请求返回给前端的资源推荐信息
        private String recinfo;
        // 场景编码
        private String scenecode;
        // MV二级类型标识
        private String secondvender;
        // 语音搜索类型
        private String speech_searchtype;
        // 来源
        private String srcpackagename;
        // 第三方ID
        private String thirdcurpageid;
        // 媒体CPID
        private String thirdcustomerid;
        // 媒体ID
        private String thirdobjectid;
        // 是否VIP
        private Integer thirdvip;
        // 用户包
        private String userpkg;
        // MV一级类型标识
        private String vendorid;
        // 视频清晰度
        private Integer videoquality;

        /**
         * Handed unchanged to the inherited extendedMap field by the private constructor.
         * extraObjMethod never reads or fills it.
         */
        private Map<String, String> extendedMap;
        /**
         * Also passed on to the inherited field. Unlike the typed fields, convert in this class
         * writes no entry for it, so whether it shows up in the output depends on the base class.
         */
        private String addition;

        /**
         * Takes a primitive int, so passing a null Integer here would throw a NullPointerException
         * during unboxing. extraObjMethod checks each extracted value for null before calling this
         * setter for that reason.
         */
        public Builder actiontype(int actiontype) {
            this.actiontype = actiontype;
            return this;
        }
        public Builder algid(String algid) {
            this.algid = algid;
            return this;
        }
        public Builder common_params(String common_params) {
            this.common_params = common_params;
            return this;
        }
        public Builder component(String component) {
            this.component = component;
            return this;
        }
        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }
        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }
        /**
         * Takes a primitive long, which is boxed into the Long field. For example, 180000L later
         * appears as the string "180000" in convert.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }
        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }
        /**
         * isall, isvertical, mediapaytype, thirdvip and videoquality follow the same
         * int-to-Integer rule as actiontype.
         */
        public Builder isall(int isall) {
            this.isall = isall;
            return this;
        }
        public Builder isbuy(String isbuy) {
            this.isbuy = isbuy;
            return this;
        }
        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }
        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }
        public Builder isvertical(int isvertical) {
            this.isvertical = isvertical;
            return this;
        }
        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }
        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }
        public Builder mediapaytype(int mediapaytype) {
            this.mediapaytype = mediapaytype;
            return this;
        }
        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }
        public Builder mediatypecode(String mediatypecode) {
            this.mediatypecode = mediatypecode;
            return this;
        }
        /**
         * mvid is the only other long-valued field besides duration.
         */
        public Builder mvid(long mvid) {
            this.mvid = mvid;
            return this;
        }
        public Builder mvstatus(String mvstatus) {
            this.mvstatus = mvstatus;
            return this;
        }
        public Builder original(String original) {
            this.original = original;
            return this;
        }
        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }
        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }
        public Builder playmode(String playmode) {
            this.playmode = playmode;
            return this;
        }
        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }
        public Builder previous_recinfo(String previous_recinfo) {
            this.previous_recinfo = previous_recinfo;
            return this;
        }
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }
        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
            return this;
        }
        public Builder scenecode(String scenecode) {
            this.scenecode = scenecode;
            return this;
        }
        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }
        public Builder speech_searchtype(String speech_searchtype) {
            this.speech_searchtype = speech_searchtype;
            return this;
        }
        public Builder srcpackagename(String srcpackagename) {
            this.srcpackagename = srcpackagename;
            return this;
        }
        public Builder thirdcurpageid(String thirdcurpageid) {
            this.thirdcurpageid = thirdcurpageid;
            return this;
        }
        public Builder thirdcustomerid(String thirdcustomerid) {
            this.thirdcustomerid = thirdcustomerid;
            return this;
        }
        public Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }
        public Builder thirdvip(int thirdvip) {
            this.thirdvip = thirdvip;
            return this;
        }
        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }
        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }
        public Builder videoquality(int videoquality) {
            this.videoquality = videoquality;
            return this;
        }

        /**
         * Stores the caller's map object itself; this line makes no copy.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Plain string that travels through the builder like the others but is not one of the keys
         * convert writes below.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
        * 从 IConverter 转换出的 Map 或直接传入的 Map 中提取字段
        * @param extraObj 可能是任意类型的对象
        */
        public Builder extraObjMethod(Object extraObj) {
            // A null argument leaves the builder exactly as it was rather than clearing any
            // fields, and it still returns this so a chain can continue.
            if (null == extraObj) {
                return this;
            }

            // Raw Map type: the keys and values are not checked here, so the extraction helpers
            // receive whatever the caller put in the map.
            Map extraMap = null;
            // An IConverter is first asked for its converted form. Only a Map result is used; any
            // other result, including null, ends in the early return below with nothing changed.
            if (extraObj instanceof IConverter) {
                IConverter converter = (IConverter)extraObj;
                Object extraObjTemp = converter.convert();
                // instanceof is false for null, so a converter that returns null is handled by the
                // same path as one that returns a non-map object.
                if (extraObjTemp instanceof Map) {
                    extraMap = (Map)extraObjTemp;
                }
            } else if (extraObj instanceof Map) {
                // A plain Map is used directly. Objects of any other type fall through with
                // extraMap still null.
                extraMap = (Map)extraObj;
            }

            // Reached when the input was neither a Map nor an IConverter that yielded a Map.
            if (extraMap == null) {
                return this;
            }

            // Tag string passed as the first argument to every typed extraction call below.
            String logInfoName = "MusicPlayLogInfo";
            // Every key follows the same pattern: the helper gets the tag, the map, the key and
            // the builder's current value, and only a non-null result is written back through the
            // setter. Whenever the helper returns null, the field keeps whatever it held before
            // this call.
            Integer actiontypeTemp = extractIntValueFromMap(logInfoName, extraMap, "actiontype", actiontype);
            // This null check is needed because actiontype takes a primitive int, and unboxing a
            // null Integer would throw.
            if (actiontypeTemp != null) {
                actiontype(actiontypeTemp);
            }
            // String keys use the string helper, and a non-null result replaces any value set
            // earlier through algid().
            String algidTemp = extractStringValueFromMap(logInfoName, extraMap, "algid", algid);
            if (algidTemp != null) {
                algid(algidTemp);
            }
            String common_paramsTemp = extractStringValueFromMap(logInfoName, extraMap, "common_params", common_params);
            if (common_paramsTemp != null) {
                common_params(common_paramsTemp);
            }
            String componentTemp = extractStringValueFromMap(logInfoName, extraMap, "component", component);
            if (componentTemp != null) {
                component(componentTemp);
            }
            String curpageidTemp = extractStringValueFromMap(logInfoName, extraMap, "curpageid", curpageid);
            if (curpageidTemp != null) {
                curpageid(curpageidTemp);
            }
            String curpagetypeTemp = extractStringValueFromMap(logInfoName, extraMap, "curpagetype", curpagetype);
            if (curpagetypeTemp != null) {
                curpagetype(curpagetypeTemp);
            }
            // duration and mvid go through the long helper and are stored as Long. All other
            // fields except the six int fields use the string helper.
            Long durationTemp = extractLongValueFromMap(logInfoName, extraMap, "duration", duration);
            if (durationTemp != null) {
                duration(durationTemp);
            }
            // The map's "extra" key fills the extra field. It is unrelated to the extraObj
            // argument this method received.
            String extraTemp = extractStringValueFromMap(logInfoName, extraMap, "extra", extra);
            if (extraTemp != null) {
                extra(extraTemp);
            }
            // The int helper is used for exactly six keys: actiontype, isall, isvertical,
            // mediapaytype, thirdvip and videoquality.
            Integer isallTemp = extractIntValueFromMap(logInfoName, extraMap, "isall", isall);
            if (isallTemp != null) {
                isall(isallTemp);
            }
            String isbuyTemp = extractStringValueFromMap(logInfoName, extraMap, "isbuy", isbuy);
            if (isbuyTemp != null) {
                isbuy(isbuyTemp);
            }
            String ispositiveTemp = extractStringValueFromMap(logInfoName, extraMap, "ispositive", ispositive);
            if (ispositiveTemp != null) {
                ispositive(ispositiveTemp);
            }
            String issingleTemp = extractStringValueFromMap(logInfoName, extraMap, "issingle", issingle);
            if (issingleTemp != null) {
                issingle(issingleTemp);
            }
            Integer isverticalTemp = extractIntValueFromMap(logInfoName, extraMap, "isvertical", isvertical);
            if (isverticalTemp != null) {
                isvertical(isverticalTemp);
            }
            String isvideofeeTemp = extractStringValueFromMap(logInfoName, extraMap, "isvideofee", isvideofee);
            if (isvideofeeTemp != null) {
                isvideofee(isvideofeeTemp);
            }
            String mediaidTemp = extractStringValueFromMap(logInfoName, extraMap, "mediaid", mediaid);
            if (mediaidTemp != null) {
                mediaid(mediaidTemp);
            }
            // Same null guard as actiontype. Without it, a missing or unreadable mediapaytype
            // would reach the primitive setter as null.
            Integer mediapaytypeTemp = extractIntValueFromMap(logInfoName, extraMap, "mediapaytype", mediapaytype);
            if (mediapaytypeTemp != null) {
                mediapaytype(mediapaytypeTemp);
            }
            String mediatitleTemp = extractStringValueFromMap(logInfoName, extraMap, "mediatitle", mediatitle);
            if (mediatitleTemp != null) {
                mediatitle(mediatitleTemp);
            }
            String mediatypecodeTemp = extractStringValueFromMap(logInfoName, extraMap, "mediatypecode", mediatypecode);
            if (mediatypecodeTemp != null) {
                mediatypecode(mediatypecodeTemp);
            }
            // Second of the two long-valued keys, guarded like duration because the mvid setter
            // takes a primitive long.
            Long mvidTemp = extractLongValueFromMap(logInfoName, extraMap, "mvid", mvid);
            if (mvidTemp != null) {
                mvid(mvidTemp);
            }
            String mvstatusTemp = extractStringValueFromMap(logInfoName, extraMap, "mvstatus", mvstatus);
            if (mvstatusTemp != null) {
                mvstatus(mvstatusTemp);
            }
            String originalTemp = extractStringValueFromMap(logInfoName, extraMap, "original", original);
            if (originalTemp != null) {
                original(originalTemp);
            }
            String parentidTemp = extractStringValueFromMap(logInfoName, extraMap, "parentid", parentid);
            if (parentidTemp != null) {
                parentid(parentidTemp);
            }
            String parenttypeTemp = extractStringValueFromMap(logInfoName, extraMap, "parenttype", parenttype);
            if (parenttypeTemp != null) {
                parenttype(parenttypeTemp);
            }
            String playmodeTemp = extractStringValueFromMap(logInfoName, extraMap, "playmode", playmode);
            if (playmodeTemp != null) {
                playmode(playmodeTemp);
            }
            String playsequenceidTemp = extractStringValueFromMap(logInfoName, extraMap, "playsequenceid", playsequenceid);
            if (playsequenceidTemp != null) {
                playsequenceid(playsequenceidTemp);
            }
            // Map keys match the field names exactly, including underscores, for example
            // "previous_recinfo" and "speech_searchtype". A map that uses other spellings leaves
            // these fields untouched.
            String previous_recinfoTemp = extractStringValueFromMap(logInfoName, extraMap, "previous_recinfo", previous_recinfo);
            if (previous_recinfoTemp != null) {
                previous_recinfo(previous_recinfoTemp);
            }
            String productcodeTemp = extractStringValueFromMap(logInfoName, extraMap, "productcode", productcode);
            if (productcodeTemp != null) {
                productcode(productcodeTemp);
            }
            String recinfoTemp = extractStringValueFromMap(logInfoName, extraMap, "recinfo", recinfo);
            if (recinfoTemp != null) {
                recinfo(recinfoTemp);
            }
            String scenecodeTemp = extractStringValueFromMap(logInfoName, extraMap, "scenecode", scenecode);
            if (scenecodeTemp != null) {
                scenecode(scenecodeTemp);
            }
            String secondvenderTemp = extractStringValueFromMap(logInfoName, extraMap, "secondvender", secondvender);
            if (secondvenderTemp != null) {
                secondvender(secondvenderTemp);
            }
            String speech_searchtypeTemp = extractStringValueFromMap(logInfoName, extraMap, "speech_searchtype", speech_searchtype);
            if (speech_searchtypeTemp != null) {
                speech_searchtype(speech_searchtypeTemp);
            }
            String srcpackagenameTemp = extractStringValueFromMap(logInfoName, extraMap, "srcpackagename", srcpackagename);
            if (srcpackagenameTemp != null) {
                srcpackagename(srcpackagenameTemp);
            }
            String thirdcurpageidTemp = extractStringValueFromMap(logInfoName, extraMap, "thirdcurpageid", thirdcurpageid);
            if (thirdcurpageidTemp != null) {
                thirdcurpageid(thirdcurpageidTemp);
            }
            String thirdcustomeridTemp = extractStringValueFromMap(logInfoName, extraMap, "thirdcustomerid", thirdcustomerid);
            if (thirdcustomeridTemp != null) {
                thirdcustomerid(thirdcustomeridTemp);
            }
            String thirdobjectidTemp = extractStringValueFromMap(logInfoName, extraMap, "thirdobjectid", thirdobjectid);
            if (thirdobjectidTemp != null) {
                thirdobjectid(thirdobjectidTemp);
            }
            Integer thirdvipTemp = extractIntValueFromMap(logInfoName, extraMap, "thirdvip", thirdvip);
            if (thirdvipTemp != null) {
                thirdvip(thirdvipTemp);
            }
            String userpkgTemp = extractStringValueFromMap(logInfoName, extraMap, "userpkg", userpkg);
            if (userpkgTemp != null) {
                userpkg(userpkgTemp);
            }
            String vendoridTemp = extractStringValueFromMap(logInfoName, extraMap, "vendorid", vendorid);
            if (vendoridTemp != null) {
                vendorid(vendoridTemp);
            }
            // Last typed field. After this point every one of the 39 typed fields has been offered
            // a value from the map.
            Integer videoqualityTemp = extractIntValueFromMap(logInfoName, extraMap, "videoquality", videoquality);
            if (videoqualityTemp != null) {
                videoquality(videoqualityTemp);
            }

            // 尝试提供额外字段
            String additionTemp = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            // Same rule as the typed fields: only a non-null result replaces an addition that was
            // set earlier.
            if (additionTemp != null) {
                addition(additionTemp);
            }

            // Returning the builder keeps chaining possible. For example, new
            // Builder().mediaid("m1").extraObjMethod(map).build() keeps "m1" unless the helper
            // returns a value for the map's "mediaid", in which case that value wins. Setters
            // called after this method always override what the map supplied.
            return this;
        }

        /**
         * No field is required and nothing is validated. A builder with nothing set yields a
         * record whose convert output holds only the base entries plus eventtypeaction and
         * iscontainspage.
         */
        @Override
        public MusicPlayLogInfo build() {
            // Passes the builder itself, so the constructor reads every field, including
            // extendedMap and addition, in one step.
            return new MusicPlayLogInfo(this);
        }
    }

    @Override
    public final Map<String, String> convert() {
        // The map returned by the base class is extended and returned as is. A key written below
        // that the base class also wrote is overwritten, following ordinary Map.put behaviour.
        Map<String, String> mapTemp = super.convert();
        // getEventTypeAction returns 3, so this entry is LogStringUtils.intToStr applied to 3 on
        // every call.
        mapTemp.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo always returns true in this class, so iscontainspage is always "1".
        mapTemp.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field is written only when it is not null. Numeric wrappers become decimal strings
        // through toString, so actiontype 2 becomes "2". A field that was never set produces no
        // key at all rather than an empty or zero value.
        if (actiontype != null) {
            mapTemp.put("actiontype", actiontype.toString());
        }
        if (algid != null) {
            mapTemp.put("algid", algid);
        }
        if (common_params != null) {
            mapTemp.put("common_params", common_params);
        }
        if (component != null) {
            mapTemp.put("component", component);
        }
        if (curpageid != null) {
            mapTemp.put("curpageid", curpageid);
        }
        if (curpagetype != null) {
            mapTemp.put("curpagetype", curpagetype);
        }
        // Long values print in full through toString. For example, a duration of 3600000 is
        // written as "3600000" with no unit conversion.
        if (duration != null) {
            mapTemp.put("duration", duration.toString());
        }
        if (extra != null) {
            mapTemp.put("extra", extra);
        }
        if (isall != null) {
            mapTemp.put("isall", isall.toString());
        }
        if (isbuy != null) {
            mapTemp.put("isbuy", isbuy);
        }
        if (ispositive != null) {
            mapTemp.put("ispositive", ispositive);
        }
        if (issingle != null) {
            mapTemp.put("issingle", issingle);
        }
        if (isvertical != null) {
            mapTemp.put("isvertical", isvertical.toString());
        }
        if (isvideofee != null) {
            mapTemp.put("isvideofee", isvideofee);
        }
        if (mediaid != null) {
            mapTemp.put("mediaid", mediaid);
        }
        if (mediapaytype != null) {
            mapTemp.put("mediapaytype", mediapaytype.toString());
        }
        if (mediatitle != null) {
            mapTemp.put("mediatitle", mediatitle);
        }
        if (mediatypecode != null) {
            mapTemp.put("mediatypecode", mediatypecode);
        }
        // mvid is written as a decimal string in the same way as duration.
        if (mvid != null) {
            mapTemp.put("mvid", mvid.toString());
        }
        if (mvstatus != null) {
            mapTemp.put("mvstatus", mvstatus);
        }
        if (original != null) {
            mapTemp.put("original", original);
        }
        if (parentid != null) {
            mapTemp.put("parentid", parentid);
        }
        if (parenttype != null) {
            mapTemp.put("parenttype", parenttype);
        }
        if (playmode != null) {
            mapTemp.put("playmode", playmode);
        }
        if (playsequenceid != null) {
            mapTemp.put("playsequenceid", playsequenceid);
        }
        if (previous_recinfo != null) {
            mapTemp.put("previous_recinfo", previous_recinfo);
        }
        if (productcode != null) {
            mapTemp.put("productcode", productcode);
        }
        if (recinfo != null) {
            mapTemp.put("recinfo", recinfo);
        }
        if (scenecode != null) {
            mapTemp.put("scenecode", scenecode);
        }
        if (secondvender != null) {
            mapTemp.put("secondvender", secondvender);
        }
        if (speech_searchtype != null) {
            mapTemp.put("speech_searchtype", speech_searchtype);
        }
        if (srcpackagename != null) {
            mapTemp.put("srcpackagename", srcpackagename);
        }
        if (thirdcurpageid != null) {
            mapTemp.put("thirdcurpageid", thirdcurpageid);
        }
        if (thirdcustomerid != null) {
            mapTemp.put("thirdcustomerid", thirdcustomerid);
        }
        if (thirdobjectid != null) {
            mapTemp.put("thirdobjectid", thirdobjectid);
        }
        if (thirdvip != null) {
            mapTemp.put("thirdvip", thirdvip.toString());
        }
        if (userpkg != null) {
            mapTemp.put("userpkg", userpkg);
        }
        if (vendorid != null) {
            mapTemp.put("vendorid", vendorid);
        }
        if (videoquality != null) {
            mapTemp.put("videoquality", videoquality.toString());
        }
        // Returns the same map object that super.convert() produced, now carrying this record's
        // entries as well.
        return mapTemp;
    }

    @Override
    public final String getAppKey() {
        // The literal key is passed to the LogReporter singleton, and whatever getFinalAppKey
        // returns becomes this record's app key.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * 设置事件码
     */
    @Override
    public final String getEventCode() {
        // A constant event code, identical for every instance; nothing about the record's fields
        // changes it.
        return "204004";
    }

    @Override
    public final int getLogStamp() {
        // A constant stamp, the same for every instance.
        return 62;
    }

    @Override
    public final String getVersion() {
        // A constant version string returned on every call. Changing it changes the version of
        // every record of this type.
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        // Also constant per class, independent of any builder input.
        return "0.0.22";
    }

    @Override
    public final int getEventTypeAction() {
        // This is the same value that convert turns into the eventtypeaction entry, so both always
        // agree.
        return 3;
    }

    /**
     * 是否同时收集View树的基本信息
     */
    @Override
    public final boolean withViewNodeInfo() {
        // Because this returns true, convert always writes "1" for iscontainspage. The method is
        // final, so a subclass cannot change that.
        return true;
    }

}
