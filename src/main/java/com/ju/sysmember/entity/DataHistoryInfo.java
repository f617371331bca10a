/*
 * Holds one play-history record, used both as a row of the positions table through the data-layer
 * annotations and as a bean for JSON and Java serialization. Most members are plain getters and
 * setters. Several columns keep nested objects as JSON text, which typed getters parse on each
 * call and setters serialize back. The passback string is parsed lazily into a cached PassBack
 * that setPassback clears, and the grade, subject, type-code, trailer and subtitle queries all
 * read through that cache. equals and hashCode cover the same stored fields, leaving out _id and
 * the cache.
 */
package com.ju.sysmember.entity;

import android.os.Build;
import android.text.TextUtils;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataInteractiveInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 播放记录实体类
 */
@Table(value = "positions")
public class DataHistoryInfo implements Serializable, Cloneable {
    /**
     * New instances start with episode_id set to this value, so it stays non-null unless a caller
     * passes null to setEpisode_id.
     */
    public static final String DEF_EPISODE_ID = "1";
    private static final long serialVersionUID = 697207286481692895L;
    /**
     * Row id from the AUTO_INCREMENT primary key. It is not part of equals, hashCode or the JSON
     * mapping, so two records that differ only in _id compare equal.
     */
    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;
    /**
     * provider, program_id, contentType and product share UniqueCombine group 0. Of those, the
     * first three also carry Conflict REPLACE and NotNull.
     */
    @Column(Columns.PROVIDER)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(value = 0)
    private String provider;
    /**
     * The id is kept raw here and in equals, hashCode and toString. Only getProgram_id strips the
     * _custom suffix, so two records whose ids differ only after _custom are unequal yet return
     * the same id.
     */
    @Column(Columns.PROGRAM_ID)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(value = 0)
    private String program_id;
    @Column(Columns.EPISODE_ID)
    @NotNull
    private String episode_id = DEF_EPISODE_ID;
    @Column(Columns.LAST_POSITION_INFO)
    @Default("0")
    private int last_position_info;
    @Column(Columns.LAST_PERCENTAGE)
    @Default("0")
    private int last_percentage;
    @Column(Columns.LAST_EPISODE_INDEX)
    @Default("0")
    private int last_episode_index;
    /**
     * This is the int column last_video_total. In the JSON mapper it travels under the key
     * update_video_total, while the JSON key last_video_total carries the String
     * update_video_total instead.
     */
    @Column(Columns.LAST_VIDEO_TOTAL)
    @Default("0")
    private int last_video_total;
    @Column(Columns.UPDATE_VIDEO_TOTAL)
    private String update_video_total;
    @Column(Columns.CONTENT_PROVIDER_NAME)
    @Default("NULL")
    private String content_provider_name;
    @Column(Columns.WATCHED_TIME)
    @Default("0")
    private long watched_time;
    @Column(Columns.TITLE)
    private String title;
    @Column(Columns.CONTENTTYPE)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(value = 0)
    private String contentType;
    @Column(Columns.POSTER_URL)
    private String poster_url;
    @Column(Columns.DETAIL_URL)
    private String detail_url;
    @Column(Columns.APP_DATA)
    private String app_data;
    @Column(Columns.FAVORITE)
    @Default("0")
    private int favorite;
    @Column(Columns.DATE_WATCHED)
    @Default("0")
    private long date_watched;
    @Column(Columns.LAST_FAVORITE_UPDATE_TIME)
    @Default("0")
    private long last_favorite_update_time;
    @Column(Columns.IS_CLIP)
    @Default("0")
    private int is_clip;
    @Column(Columns.IS_SHOW)
    @Default("0")
    private int is_show;
    /**
     * The Java name differs from its column is_hide_history. The JSON mapper neither reads nor
     * writes this field.
     */
    @Column(Columns.IS_HIDE_HISTORY)
    @Default("false")// 是否隐藏历史播放记录
    private boolean isHideHistory;
    @Column(Columns.LANGUAGE_PATTERN_ID)
    @Default("0")
    private int language_pattern_id;
    @Column(Columns.DEFINITION)
    @Default("0")
    private int definition;
    @Column(Columns.VENDOR_ID)
    private String vendor_id;
    @Column(Columns.EPISODE_NAME)
    private String episode_name;// 剧集名称
    @Column(Columns.IS_FEE)
    private String is_fee;// 标示是否免费
    @Column(Columns.VIPID)
    private String vipid;// 会员ID
    /**
     * Stored as JSON text, and getVipIds and setVipIds convert through JsonUtil on every call.
     * Changing a returned list therefore leaves this field as it was until the list is passed to
     * setVipIds.
     */
    @Column(Columns.VIP_IDS)
    private String vipIds;// 会员ID列表（JSON）
    @Column(Columns.COUPON)
    private String coupon;// 优惠卷
    @Column(Columns.MEDIA_PRICE)
    private String media_price;// 媒体价格
    @Column(Columns.SHOW_DETAIL)
    private String show_detail;// 媒体展示内容
    @Column(Columns.CATEGORY_ID)
    @Default("0")
    private int category_id;// 媒体类型
    @Column(Columns.ACTOR)
    private String actor;
    @Column(Columns.VERTICAL_POSTER_URL)
    private String vertical_poster_url;

    @Column(Columns.EPISODE_SORT)
    @Default("0")
    private int episode_sort;

    @Column(Columns.CURRENT_EPISODE)
    @Default("0")
    private int current_episode;

    /**
     * Int column whose JSON key is total_episode_sys. The String total_episode_sys uses the JSON
     * key total_episode.
     */
    @Column(Columns.TOTAL_EPISODE)
    @Default("0")
    private int total_episode;

    @Column(Columns.TOTAL_EPISODE_SYS)
    private String total_episode_sys;

    @Column(Columns.RATE)
    @Default("0")
    private String rate;

    @Column(Columns.DOU_RATE)
    @Default("0")
    private String dou_rate;

    @Column(Columns.DURATION)
    @Default("0")
    private long duration;

    @Column(Columns.PRODUCT)
    @Default("0")
    @UniqueCombine(value = 0)
    private int product;// 播放产品//0：点播  1：教育
    @Column(Columns.EPISODE_DATE)
    @Default("0")
    private String episode_date;
    @Column(Columns.WXPUSHSRC)
    @Default("0")
    private int wxpushsrc;
    @Column(Columns.CUSTOMER_ID)
    @Default("0")
    private String customer_id;// 家庭id
    @Column(Columns.IS_SYNC)
    @Default("0")
    private int is_sync;
    /**
     * recordStatus, productCode and passback carry no Column annotation, unlike the fields around
     * them. The JSON mapper, equals, hashCode and toString still include them.
     */
    private String recordStatus;
    private String productCode;//课程编码
    @Column("dataMarkCorner")
    private String dataMarkCorner;//角标
    /**
     * eduInfo, vipInfo, interactiveInfo and appInfo hold JSON text for nested objects and are
     * meant to be reached through the typed accessors below. Equality on them compares the text,
     * not the parsed objects.
     */
    @Column("eduInfo")
    private String eduInfo;
    /**
     * This field is public and written directly by the JSON mapper. getTypeCode does not read it
     * and instead takes the value from passback, so the two can differ. equals, hashCode and
     * toString use this field.
     */
    @Column(Columns.TYPE_CODE)
    public String typeCode;//标记类型

    @Column(Columns.DATA_VIP_INFO_INFO)
    private String vipInfo;
    @Column(Columns.DATA_INTERACTIVE_INFO)
    private String interactiveInfo;
    @Column(Columns.DATA_APP_INFO)
    private String appInfo;

    // Static initializer keeps the class from being marked CLASS_ISPREVERIFIED on old devices
    static {
        // LOLLIPOP is API level 21, so on newer devices this block runs without logging anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    /**
     * The stored text is parsed again on every call. What comes back for null or unreadable text
     * is whatever JsonUtil.parse returns.
     */
    public DataVipInfo getVipInfo() {
        return JsonUtil.parse(vipInfo, DataVipInfo.class);
    }

    /**
     * The column holds the serialized text, not the object. Later changes to the passed object are
     * not reflected until it is set again.
     */
    public void setVipInfo(DataVipInfo vipInfo) {
        this.vipInfo = JsonUtil.serialize(vipInfo);
    }

    public DataInteractiveInfo getInteractiveInfo() {
        return JsonUtil.parse(interactiveInfo, DataInteractiveInfo.class);
    }

    /**
     * Despite the parameter name, the value goes into interactiveInfo. The separate appInfo column
     * is set only by setAppInfo.
     */
    public void setInteractiveInfo(DataInteractiveInfo appInfo) {
        this.interactiveInfo = JsonUtil.serialize(appInfo);
    }

    public DataAppInfo getAppInfo() {
        return JsonUtil.parse(appInfo, DataAppInfo.class);
    }

    public void setAppInfo(DataAppInfo appInfo) {
        this.appInfo = JsonUtil.serialize(appInfo);
    }

    public DataEduInfo getEduInfo() {
        return JsonUtil.parse(eduInfo, DataEduInfo.class);
    }

    public void setEduInfo(DataEduInfo eduInfo) {
        this.eduInfo = JsonUtil.serialize(eduInfo);
    }

    /**
     * Returns an empty string, never null, when program_id is null or empty. Otherwise the first
     * _custom and everything after it are removed: "m100_custom_hd" becomes "m100", and an id
     * without _custom comes back unchanged. The pattern is spelled out here rather than built from
     * PREFIX.
     */
    public String getProgram_id() {
        if (TextUtils.isEmpty(program_id)) return "";
        return program_id.replaceAll("_custom.*$", "");
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getDataMarkCorner() {
        return dataMarkCorner;
    }

    public void setDataMarkCorner(String dataMarkCorner) {
        this.dataMarkCorner = dataMarkCorner;
    }

    public int getLast_position_info() {
        return last_position_info;
    }

    public void setLast_position_info(int last_position_info) {
        this.last_position_info = last_position_info;
    }

    public int getLanguage_pattern_id() {
        return language_pattern_id;
    }

    public void setLanguage_pattern_id(int language_pattern_id) {
        this.language_pattern_id = language_pattern_id;
    }

    public int getLast_percentage() {
        return last_percentage;
    }

    public void setLast_percentage(int last_percentage) {
        this.last_percentage = last_percentage;
    }

    public int getLast_episode_index() {
        return last_episode_index;
    }

    public void setLast_episode_index(int last_episode_index) {
        this.last_episode_index = last_episode_index;
    }

    public int getLast_video_total() {
        return last_video_total;
    }

    public void setLast_video_total(int last_video_total) {
        this.last_video_total = last_video_total;
    }

    public String getContent_provider_name() {
        return content_provider_name;
    }

    public void setContent_provider_name(String content_provider_name) {
        this.content_provider_name = content_provider_name;
    }

    public long getWatched_time() {
        return watched_time;
    }

    public void setWatched_time(long watched_time) {
        this.watched_time = watched_time;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getApp_data() {
        return app_data;
    }

    public void setApp_data(String app_data) {
        this.app_data = app_data;
    }

    public long getDate_watched() {
        return date_watched;
    }

    public void setDate_watched(long date_watched) {
        this.date_watched = date_watched;
    }

    public long getLast_favorite_update_time() {
        return last_favorite_update_time;
    }

    public void setLast_favorite_update_time(long last_favorite_update_time) {
        this.last_favorite_update_time = last_favorite_update_time;
    }

    public int getIs_clip() {
        return is_clip;
    }

    public void setIs_clip(int is_clip) {
        this.is_clip = is_clip;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public boolean isHideHistory() {
        return isHideHistory;
    }

    public void setHideHistory(boolean isHideHistory) {
        this.isHideHistory = isHideHistory;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getEpisode_name() {
        return episode_name;
    }

    public void setEpisode_name(String episode_name) {
        this.episode_name = episode_name;
    }

    public String getIs_fee() {
        return is_fee;
    }

    public void setIs_fee(String is_fee) {
        this.is_fee = is_fee;
    }

    public String getMedia_price() {
        return media_price;
    }

    public void setMedia_price(String media_price) {
        this.media_price = media_price;
    }

    public String getShow_detail() {
        return show_detail;
    }

    public void setShow_detail(String show_detail) {
        this.show_detail = show_detail;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getVertical_poster_url() {
        return vertical_poster_url;
    }

    public void setVertical_poster_url(String vertical_poster_url) {
        this.vertical_poster_url = vertical_poster_url;
    }

    public int getEpisode_sort() {
        return episode_sort;
    }

    public void setEpisode_sort(int episode_sort) {
        this.episode_sort = episode_sort;
    }

    public int getCurrent_episode() {
        return current_episode;
    }

    public void setCurrent_episode(int current_episode) {
        this.current_episode = current_episode;
    }

    public int getTotal_episode() {
        return total_episode;
    }

    public void setTotal_episode(int total_episode) {
        this.total_episode = total_episode;
    }

    public String getDou_rate() {
        return dou_rate;
    }

    public void setDou_rate(String dou_rate) {
        this.dou_rate = dou_rate;
    }

    public String getEpisode_date() {
        return episode_date;
    }

    public void setEpisode_date(String episode_date) {
        this.episode_date = episode_date;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Stores the id exactly as given, suffix included. The suffix is dropped only when the id is
     * read through getProgram_id.
     */
    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getTotal_episode_sys() {
        return total_episode_sys;
    }

    public void setTotal_episode_sys(String total_episode_sys) {
        this.total_episode_sys = total_episode_sys;
    }

    public String getUpdate_video_total() {
        return update_video_total;
    }

    public void setUpdate_video_total(String update_video_total) {
        this.update_video_total = update_video_total;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Parses the JSON text on each call. A list edited afterwards is not stored until it is handed
     * to setVipIds.
     */
    public List<String> getVipIds() {
        return JsonUtil.parseList(this.vipIds, String.class);
    }

    public void setVipIds(List<String> vipIds) {
        this.vipIds = JsonUtil.serialize(vipIds, String.class);
    }

    public DataHistoryInfo() {
    }

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns the same date_watched value as getDate_watched.
     */
    public long getDateWatched() {
        return date_watched;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getProduct() {
        return product;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public int getWxpushsrc() {
        return wxpushsrc;
    }

    public void setWxpushsrc(int wxpushsrc) {
        this.wxpushsrc = wxpushsrc;
    }

    public int getIsSync() {
        return is_sync;
    }

    public void setIsSync(int is_sync) {
        this.is_sync = is_sync;
    }

    /**
     * Object.clone makes a shallow field copy, so the clone shares the cached PassBack in back
     * with the original. Because the class implements Cloneable, the declared
     * CloneNotSupportedException is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Raw JSON text. Its parsed form is cached in back, which getPassBack fills on first use.
     */
    private String passback;

    public String getPassback() {
        return passback;
    }

    /**
     * Clearing back makes the next getPassBack parse the new text. Without this, values parsed
     * from the old passback would keep being returned.
     */
    public void setPassback(String passback) {
        this.passback = passback;
        this.back = null;
    }

    /**
     * Returns an empty string when passback is null or empty or its parse gives null. Otherwise
     * the cached PassBack supplies the grade id, and getSubjectId below works the same way.
     */
    public String getGradeId() {
        return (getPassBack() != null) ? back.getGradeId() : "";
    }

    public String getSubjectId() {
        return (getPassBack() != null) ? back.getSubjectId() : "";
    }

    private PassBack back;

    /**
     * Parses only when passback has text and nothing is cached yet. If the parse gives null, back
     * stays null and the next call tries again. When passback is null or empty, back is returned
     * as is, which setPassback has already cleared.
     */
    private PassBack getPassBack() {
        if (!TextUtils.isEmpty(this.passback) && back == null) {
            back = JsonUtil.parse(this.passback, PassBack.class);
        }
        return back;
    }

    /**
     * Ignores the public typeCode field and reads only the PassBack. An empty type code there
     * becomes null, so callers get null rather than an empty string when no code is present.
     */
    @Deprecated
    public String getTypeCode() {
        return (getPassBack() != null && !TextUtils.isEmpty(back.getTypeCode())) ? back.getTypeCode() : null;
    }

    /**
     * This method and isHideSubTitle both report false when there is no PassBack, and otherwise
     * return the PassBack's own flag.
     */
    public boolean getIsTrailer() {
        return (getPassBack() != null) && back.getIsTrailer();
    }

    public boolean isHideSubTitle() {
        return (getPassBack() != null) && back.isHideSubTitle();
    }

    /**
     * Prints the stored fields, including the raw program_id and the typeCode field, but not the
     * cached back. duration is printed inside quotes even though it is a long.
     */
    @Override
    public String toString() {
        return "DataHistoryInfo{" +
                "_id=" + _id +
                ", provider='" + provider + '\'' +
                ", program_id='" + program_id + '\'' +
                ", episode_id='" + episode_id + '\'' +
                ", last_position_info=" + last_position_info +
                ", last_percentage=" + last_percentage +
                ", last_episode_index=" + last_episode_index +
                ", last_video_total=" + last_video_total +
                ", update_video_total='" + update_video_total + '\'' +
                ", content_provider_name='" + content_provider_name + '\'' +
                ", watched_time=" + watched_time +
                ", title='" + title + '\'' +
                ", contentType='" + contentType + '\'' +
                ", poster_url='" + poster_url + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", app_data='" + app_data + '\'' +
                ", favorite=" + favorite +
                ", date_watched=" + date_watched +
                ", last_favorite_update_time=" + last_favorite_update_time +
                ", is_clip=" + is_clip +
                ", is_show=" + is_show +
                ", isHideHistory=" + isHideHistory +
                ", language_pattern_id=" + language_pattern_id +
                ", definition=" + definition +
                ", vendor_id='" + vendor_id + '\'' +
                ", episode_name='" + episode_name + '\'' +
                ", is_fee='" + is_fee + '\'' +
                ", vipid='" + vipid + '\'' +
                ", coupon='" + coupon + '\'' +
                ", media_price='" + media_price + '\'' +
                ", show_detail='" + show_detail + '\'' +
                ", category_id=" + category_id +
                ", vertical_poster_url='" + vertical_poster_url + '\'' +
                ", episode_sort=" + episode_sort +
                ", current_episode=" + current_episode +
                ", total_episode=" + total_episode +
                ", total_episode_sys='" + total_episode_sys + '\'' +
                ", rate='" + rate + '\'' +
                ", dou_rate='" + dou_rate + '\'' +
                ", product=" + product +
                ", episode_date='" + episode_date + '\'' +
                ", wxpushsrc=" + wxpushsrc +
                ", customer_id='" + customer_id + '\'' +
                ", is_sync=" + is_sync +
                ", recordStatus='" + recordStatus + '\'' +
                ", productCode='" + productCode + '\'' +
                ", duration='" + duration + '\'' +
                ", passback='" + passback + '\'' +
                ", dataMarkCorner='" + dataMarkCorner + '\'' +
                ", eduInfo='" + eduInfo + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", vipInfo='" + vipInfo + '\'' +
                ", interactiveInfo='" + interactiveInfo + '\'' +
                ", appInfo='" + appInfo + '\'' +
                '}';
    }

    /**
     * Compares every field except _id and the cached back. The unqualified two-argument equals calls resolve to the
     * static null-safe helper below, not to this method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain DataHistoryInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DataHistoryInfo info = (DataHistoryInfo) o;
        // Primitive fields are compared first and the reference fields after them through the
        // null-safe helper, so two nulls count as equal. typeCode is compared as the stored field,
        // not through getTypeCode.
        return (
                last_position_info == info.last_position_info &&
                        last_percentage == info.last_percentage &&
                        language_pattern_id == info.language_pattern_id &&
                        isHideHistory == info.isHideHistory &&
                        last_episode_index == info.last_episode_index &&
                        last_video_total == info.last_video_total &&
                        watched_time == info.watched_time &&
                        favorite == info.favorite &&
                        date_watched == info.date_watched &&
                        last_favorite_update_time == info.last_favorite_update_time &&
                        is_clip == info.is_clip &&
                        is_show == info.is_show &&
                        definition == info.definition &&
                        category_id == info.category_id &&
                        episode_sort == info.episode_sort &&
                        current_episode == info.current_episode &&
                        total_episode == info.total_episode &&
                        product == info.product &&
                        wxpushsrc == info.wxpushsrc &&
                        is_sync == info.is_sync &&
                        duration == info.duration &&
                        equals(provider, info.provider) &&
                        equals(program_id, info.program_id) &&
                        equals(episode_id, info.episode_id) &&
                        equals(update_video_total, info.update_video_total) &&
                        equals(content_provider_name, info.content_provider_name) &&
                        equals(title, info.title) &&
                        equals(contentType, info.contentType) &&
                        equals(poster_url, info.poster_url) &&
                        equals(detail_url, info.detail_url) &&
                        equals(app_data, info.app_data) &&
                        equals(vendor_id, info.vendor_id) &&
                        equals(episode_name, info.episode_name) &&
                        equals(is_fee, info.is_fee) &&
                        equals(vipid, info.vipid) &&
                        equals(vipIds, info.vipIds) &&
                        equals(coupon, info.coupon) &&
                        equals(media_price, info.media_price) &&
                        equals(show_detail, info.show_detail) &&
                        equals(vertical_poster_url, info.vertical_poster_url) &&
                        equals(total_episode_sys, info.total_episode_sys) &&
                        equals(rate, info.rate) &&
                        equals(dou_rate, info.dou_rate) &&
                        equals(episode_date, info.episode_date) &&
                        equals(customer_id, info.customer_id) &&
                        equals(actor, info.actor) &&
                        equals(recordStatus, info.recordStatus) &&
                        equals(passback, info.passback) &&

                        (equals(dataMarkCorner, info.dataMarkCorner)) &&
                        equals(eduInfo, info.eduInfo) &&
                        equals(productCode, info.productCode) &&
                        equals(typeCode, info.typeCode) &&
                        equals(vipInfo, info.vipInfo) &&
                        equals(interactiveInfo, info.interactiveInfo) &&
                        equals(appInfo, info.appInfo)
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal records give equal hashes.
        // Primitives are boxed into the varargs array, and null entries count as 0 in
        // Arrays.hashCode.
        return hash(provider, program_id, episode_id, last_position_info, last_percentage, language_pattern_id, isHideHistory, last_episode_index, last_video_total, update_video_total, content_provider_name, watched_time, title, contentType, poster_url, detail_url, app_data, favorite, date_watched, last_favorite_update_time, is_clip, is_show, definition, vendor_id, episode_name, is_fee, vipid, vipIds, coupon, media_price, show_detail, category_id, vertical_poster_url, episode_sort, current_episode, total_episode, total_episode_sys, rate, dou_rate, product, episode_date, wxpushsrc, customer_id, is_sync, actor, duration, recordStatus, passback, dataMarkCorner, eduInfo, productCode, typeCode, vipInfo, interactiveInfo, appInfo);
    }

    /**
     * Column names used in the Column annotations. Each equals its field's Java name except
     * is_hide_history for isHideHistory, while dataMarkCorner and eduInfo use literal names
     * instead of constants. Renaming a constant renames the table column but not the JSON key,
     * which the mapper spells out on its own.
     */
    public static class Columns {
        public static final String _ID = "_id";
        public static final String CUSTOMER_ID = "customer_id";
        public static final String PROVIDER = "provider";
        public static final String PROGRAM_ID = "program_id";
        public static final String EPISODE_ID = "episode_id";
        public static final String EPISODE_NAME = "episode_name";
        public static final String LAST_POSITION_INFO = "last_position_info";
        public static final String LAST_PERCENTAGE = "last_percentage";
        public static final String LAST_EPISODE_INDEX = "last_episode_index";
        public static final String LAST_VIDEO_TOTAL = "last_video_total";
        public static final String UPDATE_VIDEO_TOTAL = "update_video_total";
        public static final String CONTENT_PROVIDER_NAME = "content_provider_name";
        public static final String WATCHED_TIME = "watched_time";
        public static final String TITLE = "title";
        public static final String CONTENTTYPE = "contentType";
        public static final String POSTER_URL = "poster_url";
        public static final String DETAIL_URL = "detail_url";
        public static final String APP_DATA = "app_data";
        public static final String FAVORITE = "favorite";
        public static final String DATE_WATCHED = "date_watched";
        public static final String LAST_FAVORITE_UPDATE_TIME = "last_favorite_update_time";
        public static final String IS_CLIP = "is_clip";
        public static final String IS_SHOW = "is_show";
        public static final String IS_HIDE_HISTORY = "is_hide_history";
        public static final String LANGUAGE_PATTERN_ID = "language_pattern_id";
        public static final String DEFINITION = "definition";
        public static final String VENDOR_ID = "vendor_id";
        public static final String IS_FEE = "is_fee";
        public static final String VIPID = "vipid";
        public static final String VIP_IDS = "vipIds";
        public static final String COUPON = "coupon";
        public static final String MEDIA_PRICE = "media_price";
        public static final String SHOW_DETAIL = "show_detail";
        public static final String CATEGORY_ID = "category_id";
        public static final String VERTICAL_POSTER_URL = "vertical_poster_url";

        public static final String EPISODE_SORT = "episode_sort";
        public static final String CURRENT_EPISODE = "current_episode";
        public static final String TOTAL_EPISODE = "total_episode";
        public static final String TOTAL_EPISODE_SYS = "total_episode_sys";
        public static final String RATE = "rate";
        public static final String DOU_RATE = "dou_rate";
        public static final String PRODUCT = "product";
        public static final String EPISODE_DATE = "episode_date";
        public static final String WXPUSHSRC = "wxpushsrc";
        public static final String IS_SYNC = "is_sync";
        public static final String ACTOR = "actor";
        public static final String DURATION = "duration";

        public static final String TYPE_CODE = "typeCode";
        public static final String DATA_VIP_INFO_INFO = "vipInfo";
        public static final String DATA_INTERACTIVE_INFO = "interactiveInfo";
        public static final String DATA_APP_INFO = "appInfo";
    }

    /**
     * Codes for the product field. The field's own comment gives 0 and 1, which match PRODUCT_VOD
     * and PRODUCT_EDU.
     */
    public static final int PRODUCT_VOD = 0;
    public static final int PRODUCT_EDU = 1;
    public static final int PRODUCT_KID = 3;
    public static final int PRODUCT_KID_EXTRA = 4;
    public static final int PRODUCT_FITNESS = 5;
    public static final int PRODUCT_KNOWLEDGE = 6;
    public static final int PRODUCT_ACTOR = 7;
    public static final int PRODUCT_VERTICAL  = 8;
    public static final int PRODUCT_HILISTEN = 9;
    public static final int PRODUCT_CINEMA  = 10;
    public static final int PRODUCT_HOME_THEATER_ACTOR  = 11;
    public static final int PRODUCT_MUSIC  = 12;
    public static final int PRODUCT_WEI_DUAN_JU = 13;// 微短剧在线
    public static final int PRODUCT_ALL  = 99;// 全部产品搜索使用

    /**
     * Thin wrapper over Arrays.hashCode. An empty argument list gives 1, and each null element
     * contributes 0.
     */
    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * 保证a、b中其中一个为空时，不出现空指针
     */
    public static boolean equals(Object a, Object b) {
        // a == b also covers both being null, giving true. Otherwise the result comes from a's own
        // equals, so it follows a's definition when a and b are of different types.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Same text as the pattern hard-coded in getProgram_id. Editing this constant does not change
     * what that getter strips.
     */
    public static final String PREFIX = "_custom";
}
