/*
 * Holds one analytics record: string attributes that identify a shown or clicked item and the page
 * and placement it sits in, plus an optional search sub-record and a free-form string map. The
 * record can travel four ways: as JSON through the JsonField annotations and the two mapper
 * classes, as an Android Parcel through writeToParcel and the Parcel constructor, through Java
 * serialization, and as a flat key/value map through convert. Each path covers its own set of
 * fields, so a value set on the record may appear in one output and be missing from another. Some
 * fields are private with accessors; others are public and written directly.
 */
package com.ju.syscommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.lib.datareportV2.converter.IConverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * UT打点相关
 */
@JsonObject
public class LogInfo implements Serializable,Cloneable,IConverter<Map<String,String>>,Parcelable {

    /**
     * Used by Android to rebuild records from a Parcel. createFromParcel calls the protected
     * Parcel constructor, which must read fields in exactly the order writeToParcel writes them.
     */
    public static final Creator<LogInfo> CREATOR = new Creator<LogInfo>() {
        @Override
        public LogInfo createFromParcel(Parcel in) {
            return new LogInfo(in);
        }

        @Override
        public LogInfo[] newArray(int size) {
            return new LogInfo[size];
        }
    };

    /**
     * Used only by JSON: writeToParcel, the Parcel constructor, convert and toString never touch
     * it. A record rebuilt from a Parcel therefore has it null.
     */
    @JsonField(name = {"fullRowCard"})
    public String fullRowCard;

    @JsonField(name = {"navid"})
    private String navid;//楼层id（最差取请求返回时楼层参数中传过来的）

    @JsonField(name = {"objectid"})
    private String objectid;//内容ID（最差取所属楼层数据中的itemid）

    @JsonField(name = {"objecttype"})
    private String objecttype;//内容类型（最差取所属楼层数据中的itemtype）

    @JsonField(name = {"channelid"})
    private String channelid;//产品线（最差取返回产品线参数）

    @JsonField(name = {"columnid"})
    private String columnid;//栏目ID（最差取error_tpl字段值）

    @JsonField(name = {"original"})
    private String original;//内容来源（最差取所属楼层数据中的origid）

    @JsonField(name = {"algid"})
    private String algid;//算法id（最差取所属楼层数据中的algid）

    @JsonField(name = {"posindex"})
    private String posindex;//位置号（最差取所属item中的posindex）

    @JsonField(name = {"rowindex"})
    private String rowindex;//行号（最差取所在的楼层id）

    @JsonField(name = {"curpagetype"})
    private String curpagetype;//当前页类型

    @JsonField(name = {"curpageid"})
    private String curpageid;//当前页id

    @JsonField(name = {"recInfo"})
    private String recInfo;

    @JsonField(name = {"parenttype"})
    private String parenttype;//父内容类型

    @JsonField(name = {"parentid"})
    private String parentid;//父内容id

    @JsonField(name = {"srcPackageName"})
    private String srcPackageName;//来源包名

    @JsonField(name = {"extraCode"})
    private String extraCode;//额外码

    @JsonField(name = {"userStatus"})
    private String userStatus;//用户登录状态

    @JsonField(name = {"curpageproductcode"})
    private String curpageproductcode;//当前页内容productcode

    @JsonField(name = {"extra"})
    private String extra;//标识

    @JsonField(name = {"vendorid"})
    private String vendorid;//角标枚举id

    @JsonField(name = {"showts"})
    private String showts;//曝光内容展示的时间戳，格式为yyyymmddhhmm,精确到分

    @JsonField(name = {"moreTileAppType"})
    private String moreTileAppType;//点击日志

    @JsonField(name = {"subobjectid"})//在REC内容中，列表（item）的父节点内容ID。比如专辑。
    private String subobjectid;

    @JsonField(name = {"thirdobjectid"})
    private String thirdobjectid = null;//三方内容ID（最差取所属楼层数据中的content_id）

    @JsonField(name = {"eventcode"})
    public String eventcode;

    @JsonField(name = {"packageName"})//列表详情子页长按上报,当前列表页请求的intent，被其他app调起时，调起app包名
    public String packageName;

    @JsonField(name = {"common_params"})//上报公共必须参数data区，系统参数
    public String common_params;

    @JsonField(name = {"content_params"})//上报内容必须参数合集， 业务参数
    public String content_params;

    @JsonField(name = {"categoryid"})//所属分类
    public String categoryid;

    @JsonField(name = {"thirdcurpageid"})
    public String thirdcurpageid;

    @JsonField(name = {"headertype"})
    public String headertype;//头部标签类型

    @JsonField(name = {"userpkg"})//用户终端唯一型id
    public String userpkg;

    @JsonField(name = {"previous_recinfo"})
    public String previous_recinfo;

    @JsonField(name = {"feed_form"})
    public String feed_form;

    @JsonField(name = {"feed_curpagetype"})
    public String feed_curpagetype;

    @JsonField(name = {"feed_curpageid"})
    public String feed_curpageid;

    @JsonField(name = {"thirdvenderid"})
    public String thirdvenderid;

    @JsonField(name = {"searchtab"})
    public String searchtab;

    @JsonField(name = {"searchcard"})
    public String searchcard;

    @JsonField(name = {"firstlevel_id"})
    public String firstlevel_id;

    @JsonField(name = {"firstlevel_type"})
    public String firstlevel_type;

    @JsonField(name = {"secondlevel_id"})
    public String secondlevel_id;

    @JsonField(name = {"secondlevel_type"})
    public String secondlevel_type;

    @JsonField(name = {"objectname"})
    private String objectname;

    @JsonField(name = {"nextscenecode"})
    public String nextscenecode;

    @JsonField(name = {"dataoriginal"})
    public String dataoriginal;


    /**
     * 搜索相关的扩展日志参数
     */
    public static class SearchExtendLog implements Serializable {
        public String mSequence;//searchsequence
        public String mSearchScene;//	上个页面的场景（来源），比如输入框等（searchpagesource）
        /**
         * Being an int, it defaults to 0 rather than null. Once serialised, an unset index cannot
         * be told apart from a real position 0.
         */
        public int mSeqIndex;//这次的相关搜索的位置（searchcofirst）
        public String mSceneProductCode;//上个页面的组件唯一标识（cofirst）
        public String mSuggestwordIndex;//搜索推荐论位
        public String subSearchTabIndex;// 2级搜索的“位置号”
        public String subSearchTabName;// 2级搜索的名称


        /**
         * Leaves every field at its default: null strings and mSeqIndex 0. The JSON mapper calls
         * this constructor before filling in fields.
         */
        public SearchExtendLog() {

        }

        /**
         * Sets only the sequence, the index and the suggestion position. The scene, product code
         * and sub-tab fields stay null.
         */
        public SearchExtendLog(String mSequence, int mSeqIndex, String mSuggestwordIndex) {
            this.mSequence = mSequence;
            this.mSeqIndex = mSeqIndex;
            this.mSuggestwordIndex = mSuggestwordIndex;
        }

        /**
         * Copies each field of the given log one by one. A null argument gives an object with all
         * defaults, the same as the no-argument constructor. Strings are immutable, so sharing
         * them does not link the two objects.
         */
        public SearchExtendLog(SearchExtendLog searchExtendLog) {
            if (null != searchExtendLog) {
                this.mSequence = searchExtendLog.mSequence;
                this.mSearchScene = searchExtendLog.mSearchScene;
                this.mSeqIndex = searchExtendLog.mSeqIndex;
                this.mSuggestwordIndex = searchExtendLog.mSuggestwordIndex;
                this.mSearchScene = searchExtendLog.mSearchScene;
                this.mSceneProductCode = searchExtendLog.mSceneProductCode;
                this.subSearchTabIndex = searchExtendLog.subSearchTabIndex;
                this.subSearchTabName = searchExtendLog.subSearchTabName;
            }
        }
    }

    /**
     * Turned into JSON by the nested mapper, and clone copies only the reference. It is not
     * written to the Parcel and not included in convert or toString, so a record rebuilt from a
     * Parcel has it null.
     */
    @JsonField(name = {"searchExtendlog"})
    public SearchExtendLog searchExtendlog;

    @JsonField(name = {"search_source"})//item位置号of楼层
    public String search_source;

    @JsonField(name = {"mtype"})//“top"：表示压置于焦点
    public String mtype;

    /**
     * uniqueid, like qrcodeid, videoid, elementid and elementType below, goes into JSON and the
     * Parcel but is left out of convert and toString.
     */
    @JsonField(name = {"uniqueid"})
    public String uniqueid;

    @JsonField(name = {"qrcodeid"})
    public String qrcodeid;

    @JsonField(name = {"videoid"})//内容的唯一ID号（如：mgtv ID 等）
    public String videoid;

    @JsonField(name = {"elementid"})//所属音视频对应的音视频id
    public String elementid;

    @JsonField(name = {"elementType"})//所属音视频内容类型
    public String elementType;

    /**
     * Has no JsonField annotation, yet the mapper reads and writes it inline as a nested JSON
     * object. In a Parcel, an empty map and a null map both come back as null. In JSON, an empty
     * map stays empty.
     */
    public Map<String, String> extendViewMap;// 自定义view类型


    /**
     * Used by the JSON mapper; it leaves every field null.
     */
    public LogInfo() {
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later value into the wrong field.
     */
    protected LogInfo(Parcel in) {
        navid = in.readString();
        objectid = in.readString();
        objecttype = in.readString();
        channelid = in.readString();
        columnid = in.readString();
        original = in.readString();
        algid = in.readString();
        posindex = in.readString();
        rowindex = in.readString();
        curpagetype = in.readString();
        curpageid = in.readString();
        recInfo = in.readString();
        parenttype = in.readString();
        parentid = in.readString();
        srcPackageName = in.readString();
        extraCode = in.readString();
        userStatus = in.readString();
        curpageproductcode = in.readString();
        extra = in.readString();
        vendorid = in.readString();
        showts = in.readString();
        moreTileAppType = in.readString();
        subobjectid = in.readString();
        thirdobjectid = in.readString();
        eventcode = in.readString();
        packageName = in.readString();
        common_params = in.readString();
        categoryid = in.readString();
        thirdcurpageid = in.readString();
        headertype = in.readString();
        userpkg = in.readString();
        previous_recinfo = in.readString();
        feed_form = in.readString();
        feed_curpagetype = in.readString();
        feed_curpageid = in.readString();
        thirdvenderid = in.readString();
        searchtab = in.readString();
        searchcard = in.readString();
        firstlevel_id = in.readString();
        firstlevel_type = in.readString();
        secondlevel_id = in.readString();
        secondlevel_type = in.readString();
        nextscenecode = in.readString();
        dataoriginal = in.readString();
        search_source = in.readString();
        mtype = in.readString();
        uniqueid = in.readString();
        qrcodeid = in.readString();
        content_params = in.readString();
        elementid = in.readString();
        elementType = in.readString();

        // This is the count written by writeToParcel. 0 stands for both a null map and an empty
        // one, so either way the field comes back null. Example: a map with the single entry a→"1"
        // is written as 1 followed by "a" and "1", and reads back as a one-entry HashMap.
        int size = in.readInt();
        extendViewMap = (size != 0) ? new HashMap<String, String>(size) : null;
        for (int i = 0; i < size; ++i) {
            final String key = in.readString();
            final String value = in.readString();
            extendViewMap.put(key,value);
        }
        // videoid and objectname come after the map entries, so they read correctly only once the
        // loop has consumed exactly size key/value pairs.
        videoid = in.readString();
        objectname = in.readString();
    }

    /**
     * Callers must pass algid before posindex, as the parameter list orders them. Only these nine
     * fields are set, and everything else, vendorid included, stays null.
     */
    public LogInfo(String navid, String objectid, String objecttype, String channelid, String columnid, String original, String algid, String posindex, String rowindex) {
        this.navid = navid;
        this.objectid = objectid;
        this.objecttype = objecttype;
        this.channelid = channelid;
        this.columnid = columnid;
        this.original = original;
        this.posindex = posindex;
        this.algid = algid;
        this.rowindex = rowindex;
    }

    /**
     * Same as the nine-argument constructor, with vendorid added as a tenth argument.
     */
    public LogInfo(String navid, String objectid, String objecttype, String channelid, String columnid, String original, String algid, String posindex, String rowindex, String vendorid) {
        this.navid = navid;
        this.objectid = objectid;
        this.objecttype = objecttype;
        this.channelid = channelid;
        this.columnid = columnid;
        this.original = original;
        this.posindex = posindex;
        this.algid = algid;
        this.rowindex = rowindex;
        this.vendorid = vendorid;
    }

    public String getNavid() {
        return navid;
    }

    public void setNavid(String navid) {
        this.navid = navid;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public String getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getAlgid() {
        return algid;
    }

    public void setAlgid(String algid) {
        this.algid = algid;
    }

    public String getPosindex() {
        return posindex;
    }

    public void setPosindex(String posindex) {
        this.posindex = posindex;
    }

    public String getRowindex() {
        return rowindex;
    }

    public void setRowindex(String rowindex) {
        this.rowindex = rowindex;
    }

    public String getCurpagetype() {
        return curpagetype;
    }

    public void setCurpagetype(String curpagetype) {
        this.curpagetype = curpagetype;
    }

    public String getCurpageid() {
        return curpageid;
    }

    public void setCurpageid(String curpageid) {
        this.curpageid = curpageid;
    }

    public String getParenttype() {
        return parenttype;
    }

    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getCurpageproductcode() {
        return curpageproductcode;
    }

    public void setCurpageproductcode(String curpageproductcode) {
        this.curpageproductcode = curpageproductcode;
    }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public String getShowts() {
        return showts;
    }

    public void setShowts(String showts) {
        this.showts = showts;
    }


    public String getSrcPackageName() {
        return srcPackageName;
    }

    public void setSrcPackageName(String srcPackageName) {
        this.srcPackageName = srcPackageName;
    }

    public String getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRecInfo() {
        return recInfo;
    }

    public void setRecInfo(String recInfo) {
        this.recInfo = recInfo;
    }

    public String getSubobjectid() {
        return subobjectid;
    }

    public void setSubobjectid(String subobjectid) {
        this.subobjectid = subobjectid;
    }

    public String getThirdobjectid() {
        return thirdobjectid;
    }

    public void setThirdobjectid(String thirdobjectid) {
        this.thirdobjectid = thirdobjectid;
    }

    public String getFeed_form() {
        return feed_form;
    }

    public void setFeed_form(String feed_from) {
        this.feed_form = feed_from;
    }

    public String getFeed_curpagetype() {
        return feed_curpagetype;
    }

    public void setFeed_curpagetype(String feed_curtype) {
        this.feed_curpagetype = feed_curtype;
    }

    public String getFeed_curpageid() {
        return feed_curpageid;
    }

    public void setFeed_curpageid(String feed_curid) {
        this.feed_curpageid = feed_curid;
    }

    public String getFirstlevel_id() {
        return firstlevel_id;
    }

    public void setFirstlevel_id(String firstlevel_id) {
        this.firstlevel_id = firstlevel_id;
    }

    public String getFirstlevel_type() {
        return firstlevel_type;
    }

    public void setFirstlevel_type(String firstlevel_type) {
        this.firstlevel_type = firstlevel_type;
    }

    public String getSecondlevel_id() {
        return secondlevel_id;
    }

    public void setSecondlevel_id(String secondlevel_id) {
        this.secondlevel_id = secondlevel_id;
    }

    public String getSecondlevel_type() {
        return secondlevel_type;
    }

    public void setSecondlevel_type(String secondlevel_type) {
        this.secondlevel_type = secondlevel_type;
    }

    public String getObjectname() {
        return objectname;
    }

    public void setObjectname(String objectname) {
        this.objectname = objectname;
    }

    /**
     * Covers the private fields plus the feed, level, search_source and mtype fields. Fields such
     * as eventcode, the map and the search sub-record are not printed. A null field prints as the
     * text null inside quotes: an unset navid gives navid='null'.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("LogInfo{");
        stringBuffer.append("navid='").append(navid).append('\'');
        stringBuffer.append(", objectid='").append(objectid).append('\'');
        stringBuffer.append(", objecttype='").append(objecttype).append('\'');
        stringBuffer.append(", channelid='").append(channelid).append('\'');
        stringBuffer.append(", columnid='").append(columnid).append('\'');
        stringBuffer.append(", original='").append(original).append('\'');
        stringBuffer.append(", algid='").append(algid).append('\'');
        stringBuffer.append(", posindex='").append(posindex).append('\'');
        stringBuffer.append(", rowindex='").append(rowindex).append('\'');
        stringBuffer.append(", curpagetype='").append(curpagetype).append('\'');
        stringBuffer.append(", curpageid='").append(curpageid).append('\'');
        stringBuffer.append(", parenttype='").append(parenttype).append('\'');
        stringBuffer.append(", parentid='").append(parentid).append('\'');
        stringBuffer.append(", srcPackageName='").append(srcPackageName).append('\'');
        stringBuffer.append(", extraCode='").append(extraCode).append('\'');
        stringBuffer.append(", userStatus='").append(userStatus).append('\'');
        stringBuffer.append(", curpageproductcode='").append(curpageproductcode).append('\'');
        stringBuffer.append(", extra='").append(extra).append('\'');
        stringBuffer.append(", vendorid='").append(vendorid).append('\'');
        stringBuffer.append(", showts='").append(showts).append('\'');
        stringBuffer.append(", recInfo='").append(recInfo).append('\'');
        stringBuffer.append(", subobjectid='").append(subobjectid).append('\'');
        stringBuffer.append(", thirdobjectid='").append(thirdobjectid).append('\'');
        stringBuffer.append(", feed_form='").append(feed_form).append('\'');
        stringBuffer.append(", feed_curpagetype='").append(feed_curpagetype).append('\'');
        stringBuffer.append(", feed_curpageid='").append(feed_curpageid).append('\'');
        stringBuffer.append(", firstlevel_id='").append(firstlevel_id).append('\'');
        stringBuffer.append(", firstlevel_type='").append(firstlevel_type).append('\'');
        stringBuffer.append(", secondlevel_id='").append(secondlevel_id).append('\'');
        stringBuffer.append(", secondlevel_type='").append(secondlevel_type).append('\'');
        stringBuffer.append(", search_source='").append(search_source).append('\'');
        stringBuffer.append(", mtype='").append(mtype).append('\'');
        stringBuffer.append(", moreTileAppType='").append(moreTileAppType).append('\'');
        stringBuffer.append(", objectname='").append(objectname).append('\'');
        stringBuffer.append('}');
        return stringBuffer.toString();
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares extendViewMap and searchExtendlog with
     * the original. Changing a map entry through one is visible through the other. Because LogInfo
     * implements Cloneable, super.clone does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Builds a new HashMap on each call. Every listed key is put even when its value is null, so
     * callers see the key with a null value rather than a missing key. Unlisted fields, such as
     * fullRowCard, content_params, uniqueid, moreTileAppType, extendViewMap and searchExtendlog,
     * are not in the result.
     */
    @Override
    public Map<String, String> convert() {
        Map<String, String> params = new HashMap<>();
        params.put("navid", navid);
        params.put("objectid", objectid);
        params.put("objecttype", objecttype);
        params.put("channelid", channelid);
        params.put("columnid", columnid);
        params.put("original", original);
        params.put("algid", algid);
        params.put("posindex", posindex);
        params.put("rowindex", rowindex);
        params.put("curpagetype", curpagetype);
        params.put("curpageid", curpageid);
        params.put("recInfo", recInfo);
        params.put("parenttype", parenttype);
        params.put("parentid", parentid);
        params.put("srcPackageName", srcPackageName);
        params.put("extraCode", extraCode);
        params.put("userStatus", userStatus);
        params.put("curpageproductcode", curpageproductcode);
        params.put("extra", extra);
        params.put("vendorid", vendorid);
        params.put("showts", showts);
        params.put("subobjectid", subobjectid);
        params.put("thirdobjectid", thirdobjectid);
        params.put("eventcode", eventcode);
        params.put("packageName", packageName);
        params.put("common_params", common_params);
        params.put("categoryid", categoryid);
        params.put("thirdcurpageid", thirdcurpageid);
        params.put("headertype", headertype);
        params.put("userpkg", userpkg);
        params.put("previous_recinfo", previous_recinfo);
        params.put("feed_form", feed_form);
        params.put("feed_curpagetype", feed_curpagetype);
        params.put("feed_curpageid", feed_curpageid);
        params.put("thirdvenderid", thirdvenderid);
        params.put("searchtab", searchtab);
        params.put("searchcard", searchcard);
        params.put("firstlevel_id", firstlevel_id);
        params.put("firstlevel_type", firstlevel_type);
        params.put("secondlevel_id", secondlevel_id);
        params.put("secondlevel_type", secondlevel_type);
        params.put("nextscenecode", nextscenecode);
        params.put("dataoriginal", dataoriginal);
        params.put("search_source", search_source);
        params.put("mtype", mtype);
        params.put("objectname", objectname);
        return params;
    }

    public String getMoreTileAppType() {
        return moreTileAppType;
    }

    public void setMoreTileAppType(String moreTileAppType) {
        this.moreTileAppType = moreTileAppType;
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor, and the two must change
     * together. flags is not used. fullRowCard and searchExtendlog are not written, so a record
     * rebuilt from the Parcel has both null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.navid);
        dest.writeString(this.objectid);
        dest.writeString(this.objecttype);
        dest.writeString(this.channelid);
        dest.writeString(this.columnid);
        dest.writeString(this.original);
        dest.writeString(this.algid);
        dest.writeString(this.posindex);
        dest.writeString(this.rowindex);
        dest.writeString(this.curpagetype);
        dest.writeString(this.curpageid);
        dest.writeString(this.recInfo);
        dest.writeString(this.parenttype);
        dest.writeString(this.parentid);
        dest.writeString(this.srcPackageName);
        dest.writeString(this.extraCode);
        dest.writeString(this.userStatus);
        dest.writeString(this.curpageproductcode);
        dest.writeString(this.extra);
        dest.writeString(this.vendorid);
        dest.writeString(this.showts);
        dest.writeString(this.moreTileAppType);
        dest.writeString(this.subobjectid);
        dest.writeString(this.thirdobjectid);
        dest.writeString(this.eventcode);
        dest.writeString(this.packageName);
        dest.writeString(this.common_params);
        dest.writeString(this.categoryid);
        dest.writeString(this.thirdcurpageid);
        dest.writeString(this.headertype);
        dest.writeString(this.userpkg);
        dest.writeString(this.previous_recinfo);
        dest.writeString(this.feed_form);
        dest.writeString(this.feed_curpagetype);
        dest.writeString(this.feed_curpageid);
        dest.writeString(this.thirdvenderid);
        dest.writeString(this.searchtab);
        dest.writeString(this.searchcard);
        dest.writeString(this.firstlevel_id);
        dest.writeString(this.firstlevel_type);
        dest.writeString(this.secondlevel_id);
        dest.writeString(this.secondlevel_type);
        dest.writeString(this.nextscenecode);
        dest.writeString(this.dataoriginal);
        dest.writeString(this.search_source);
        dest.writeString(this.mtype);
        dest.writeString(this.uniqueid);
        dest.writeString(this.qrcodeid);
        dest.writeString(this.content_params);
        dest.writeString(this.elementid);
        dest.writeString(this.elementType);

        // 自定义View：先写数量，再逐个写键值
        if (extendViewMap != null) {
            // The size goes first so the reader knows how many key/value pairs follow. The entries
            // then follow in the map's iteration order, which does not matter because they are
            // read back into a HashMap.
            dest.writeInt(extendViewMap.size());
            for (Map.Entry<String, String> entry : extendViewMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            // A null map is written as size 0, the same as an empty map, so the reader cannot tell
            // them apart and restores null.
            dest.writeInt(0);
        }

        // These two strings are the last items in the Parcel. Any field added after them must also
        // be read after objectname in the Parcel constructor.
        dest.writeString(this.videoid);
        dest.writeString(this.objectname);
    }
}
