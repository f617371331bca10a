/*
 * Holds one media record (a favorite or watched item) that maps onto a database table through
 * column annotations whose names come from the nested Columns class. The integer product and the
 * string product_code are kept in step: setProduct derives the code from the number, and
 * getProduct_code derives it on first read when it is still empty. Education info, VOD info and
 * VIP ids are stored as JSON strings and parsed again on each get. Equality and hashing use
 * product, provider, program_id and product_code. compareTo sorts records newest-first by
 * last_favorite_update_time.
 */
package com.ju.sysmember.entity;

import android.os.Build;
import android.text.TextUtils;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.Ignore;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Maps to the table named "tagged". Serializable lets whole records be passed along, and
 * Comparable gives the newest-first order used when a list of these is sorted.
 */
@Table("tagged")
public class DataMediaInfo implements Serializable, Comparable<DataMediaInfo> {
    static {
        // Runs once, when the class is first initialised, and only logs a warning on API levels
        // below 21; on newer devices the block does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    /**
     * A content type value that callers can compare against contentType.
     */
    public static final String CONTENT_TYPE_JOIN_COURSE = "JoinCourse";

    /**
     * Matches the "1" that the is_fee column holds for paid items, so getIsFee() equal to IS_FEE
     * means the item charges.
     */
    public final static String IS_FEE = "1";

    /**
     * A marker string compared by callers; no field in this class is set to it here.
     */
    public static final String IS_BUYED = "buyed";

    /**
     * Numeric product ids stored in the product column; setProduct turns most of them into a
     * product code string. Numbers run 0 to 13 and then 15, so 14 has no constant.
     */
    public final static int PRODUCT_VOD = 0;

    public final static int PRODUCT_EDU = 1;

    /**
     * setProduct has no case for this value, so it falls to the default and leaves product_code
     * empty.
     */
    public final static int PRODUCT_EDU_VOTE = 2;

    public final static int PRODUCT_KIDS_AUDIO = 3;

    public final static int PRODUCT_KIDS_EXTRA = 4;

    public final static int PRODUCT_FITNESS = 5;


    public final static int PRODUCT_KNOWLEDGE = 6;

    public final static int PRODUCT_ACTOR = 7;

    public final static int PRODUCT_VERTICAL = 8;

    public final static int PRODUCT_HILISTEN = 9;

    public final static int PRODUCT_CINEMA = 10;

    public final static int PRODUCT_HOME_THEATER_ACTOR = 11;

    public final static int PRODUCT_MUSIC = 12;

    public final static int PRODUCT_WEI_DUAN_JU = 13;

    /**
     * Also absent from setProduct's switch, so assigning 15 stores an empty product_code, the same
     * as any unknown number.
     */
    public final static int PRODUCT_FITNESS_VOTE = 15;

    /**
     * Product code strings written to product_code. Several of them pair with a PRODUCT_ constant
     * through the switch in setProduct.
     */
    public static final String PRODUCT_CODE_VOD = "HIVOD";

    public static final String PRODUCT_CODE_EDU = "HIEDU";

    /**
     * Like HC, JUBOS, LIVETV and MOD below, setProduct never produces this code; it reaches
     * product_code only through setProduct_code or by assigning the public field.
     */
    public static final String PRODUCT_CODE_EDUC = "educ";    // 动听英语

    public static final String PRODUCT_CODE_KID = "HIKID";

    public static final String PRODUCT_CODE_FITNESS = "fitness";

    public static final String PRODUCT_CODE_KNOWLEDGE = "knowledge";

    public static final String PRODUCT_CODE_ACTOR = "actor";

    public static final String PRODUCT_CODE_HC = "hc";       //健闻码头

    public static final String PRODUCT_CODE_HITING = "hiting"; //海听

    public static final String PRODUCT_CODE_CINEMA = "hometheater";

    public static final String PRODUCT_CODE_HOME_THEATER_ACTOR = "hometheateractor";

    public static final String PRODUCT_CODE_MUSIC = "music";

    public static final String PRODUCT_CODE_JUBOS = "jubos";

    public static final String PRODUCT_CODE_WEI_DUAN_JU = "hxglplaylet";

    public static final String PRODUCT_CODE_LIVETV = "livetv";

    public static final String PRODUCT_CODE_VERTICAL = "spintv";

    public static final String PRODUCT_CODE_MOD = "HIMOD";

    /**
     * Values for the favorite column; isFavorite treats only HAS_FAVORITE (1) as true.
     */
    public static final int NOT_HAS_FAVORITE = 0;

    public static final int HAS_FAVORITE = 1;

    /**
     * Returns the raw number, which defaults to 0 (PRODUCT_VOD) when nothing has been set.
     */
    public int getProduct() {
        return product;
    }

    /**
     * Sets both the product number and its matching code, overwriting any code assigned before. To
     * keep a custom code, call setProduct_code after this method, not before.
     */
    public void setProduct(int product) {
        // The switch keys on the argument rather than the field, so the code comes out right even
        // though the field is assigned last. Example: setProduct(12) sets product_code to "music",
        // then product to 12.
        switch (product) {

            case PRODUCT_VOD:
                setProduct_code(PRODUCT_CODE_VOD);
                break;
            case PRODUCT_EDU:
                setProduct_code(PRODUCT_CODE_EDU);
                break;
            // Kids audio (3) and kids extra (4) both map to "HIKID", so the code alone cannot tell
            // these two products apart; product still can.
            case PRODUCT_KIDS_AUDIO:
                setProduct_code(PRODUCT_CODE_KID);
                break;
            case PRODUCT_KIDS_EXTRA:
                setProduct_code(PRODUCT_CODE_KID);
                break;
            case PRODUCT_FITNESS:
                setProduct_code(PRODUCT_CODE_FITNESS);
                break;
            case PRODUCT_KNOWLEDGE:
                setProduct_code(PRODUCT_CODE_KNOWLEDGE);
                break;
            case PRODUCT_ACTOR:
                setProduct_code(PRODUCT_CODE_ACTOR);
                break;
            case PRODUCT_WEI_DUAN_JU:
                setProduct_code(PRODUCT_CODE_WEI_DUAN_JU);
                break;
            case PRODUCT_VERTICAL:
                setProduct_code(PRODUCT_CODE_VERTICAL);
                break;
            case PRODUCT_HILISTEN:
                setProduct_code(PRODUCT_CODE_HITING);
                break;
            case PRODUCT_CINEMA:
                setProduct_code(PRODUCT_CODE_CINEMA);
                break;
            case PRODUCT_HOME_THEATER_ACTOR:
                setProduct_code(PRODUCT_CODE_HOME_THEATER_ACTOR);
                break;
            case PRODUCT_MUSIC:
                setProduct_code(PRODUCT_CODE_MUSIC);
                break;
            // Covers 2, 14, 15 and any other number, and resets product_code to the empty string.
            default:
                setProduct_code("");
                break;
        }
        this.product = product;
    }

    /**
     * Returns the stored code when it is non-empty, including the column default "0". Otherwise it
     * derives the code from product, so a record read with an empty code still yields one.
     */
    public String getProduct_code() {
        if (!TextUtils.isEmpty(product_code)) {
            return product_code;
        } else {
            // This writes the field as a side effect. For an unmapped product the result is ""
            // again, so the lookup repeats on every call.
            setProduct(product);
            return product_code;
        }
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    /**
     * Parses the eduInfo JSON string on each call, so the returned object is a fresh copy. Changes
     * to it are not kept until they are passed back through setEduInfo.
     */
    public DataEduInfo getEduInfo() {
        return JsonUtil.parse(eduInfo, DataEduInfo.class);
    }

    /**
     * Stores the object as JSON text in the eduInfo column instead of keeping the object itself.
     */
    public void setEduInfo(DataEduInfo eduInfo) {
        this.eduInfo = JsonUtil.serialize(eduInfo);
    }

    /**
     * Works like getEduInfo but on the vodInfo column. The stored field stays a string, so edits
     * to the result need setVodInfo to persist.
     */
    public DataVodInfo getVodInfo() {
        return JsonUtil.parse(vodInfo, DataVodInfo.class);
    }

    /**
     * Serializes the VOD info to JSON text for the vodInfo column.
     */
    public void setVodInfo(DataVodInfo vodInfo) {
        this.vodInfo = JsonUtil.serialize(vodInfo);
    }

    //------------------------------其他收藏可用字段--------------------------------------

    @Column("vipIds")
    private String vipIds;//即点播中的vipid，与vipid为同样的意义

    /**
     * The column name here is a literal; it equals Columns.TYPE_CODE, so the two must be changed
     * together.
     */
    @Column("typeCode")
    public String typeCode;

    //=-----------------收藏可用字段---------------------------------------//
    @Column(Columns._ID)
    @PrimaryKey(value = AssignType.AUTO_INCREMENT)
    private long _id;

    /**
     * provider, contentType, program_id and product all carry UniqueCombine group 0. provider and
     * program_id also carry NotNull and the REPLACE conflict strategy, so both must be set before
     * a row is written.
     */
    @Column(Columns.PROVIDER)
    @UniqueCombine(0)
    @Conflict(Strategy.REPLACE)
    @NotNull
    private String provider;//服务商/栏目:

    @Column(Columns.TITLE)
    private String title; //名称

    /**
     * Part of the group-0 unique combination, but equals and hashCode do not use it. Two records
     * that differ only in contentType are therefore equal as objects while still being separate in
     * that key.
     */
    @Column(Columns.CONTENTTYPE)
    @UniqueCombine(0)
    private String contentType;// 内容类型:导视 栏目 电视剧 单集 直播 软件 网页 图片 应用

    /**
     * Together with provider, product and product_code, this is one of the four values that equals
     * and hashCode compare.
     */
    @Column(Columns.PROGRAM_ID)
    @UniqueCombine(0)
    @Conflict(Strategy.REPLACE)
    @NotNull
    private String program_id;// 唯一标识:

    /**
     * Marked NotNull like detail_url, so both need values before the record is stored.
     */
    @Column(Columns.POSTER_URL)
    @NotNull
    private String poster_url;

    @Column(Columns.DETAIL_URL)
    @NotNull
    private String detail_url; //呈现的URL

    private boolean isNull;

    @Column(Columns.APP_DATA)
    private String app_data;// 包名与启动类以及其他关键数据

    /**
     * Holds NOT_HAS_FAVORITE or HAS_FAVORITE and defaults to 0 in the column.
     */
    @Column(Columns.FAVORITE)
    @Default(value = "0")
    private int favorite;
    @Column(Columns.LANGUAGE_PATTERN_ID)
    @Default(value = "0")
    private int language_pattern_id;//0 没有 多语言；1 多语言；2 多版本

    /**
     * Column default 0 means the item has no watched time recorded.
     */
    @Column(Columns.DATE_WATCHED)
    @Default(value = "0")
    private long date_watched;

    /**
     * The only value compareTo reads. A larger time sorts earlier, so the most recently updated
     * favorite comes first.
     */
    @Column(Columns.LAST_FAVORITE_UPDATE_TIME)
    @Default(value = "0")
    private long last_favorite_update_time;


    @Column(Columns.IS_CLIP)
    @Default(value = "0")
    private int is_clip;   //  是否属于正片片段  1：不属于 0：属于

    @Column(Columns.IS_SHOW)
    @Default(value = "0")
    private int is_show;  // 个人中心是否展示

    /**
     * Raw JSON text; read it through getVodInfo rather than expecting parsed fields.
     */
    @Column(Columns.DATA_VOD_INFO)
    private String vodInfo; //特制的json字符串 对应其他字段

    @Column(Columns.DATA_EDU_INFO)
    private String eduInfo; // 特制的json字符串 对应其他字段


    @Column(Columns.DEFINITION)
    @Default(value = "0")
    private int definition; //清晰度

    @Column(Columns.VENDOR_ID)
    private String vendor_id;

    @Column(Columns.EPISODE_NAME)
    private String episode_name;

    @Column(Columns.EPISODE_ID)
    private String episode_id;

    /**
     * Compared against IS_FEE; values are strings, not numbers.
     */
    @Column(Columns.IS_FEE)
    private String is_fee;  //国广特有  0：免费 1:收费



    @Column(Columns.VIPID)
    private String vipid; // 点播与教育的产品ID对应VIPID

    @Column(Columns.COUPON)
    private String coupon;

    @Column(Columns.MEDIA_PRICE)
    private String media_price;

    @Column(Columns.SHOW_DETAIL)
    private String show_detail;

    @Column(Columns.CATEGORY_ID)
    @Default(value = "0")
    private int category_id;//国广点播的(是几海听的音频专辑,0表示不是分类没不是专辑)

    @Column(Columns.VERTICAL_POSTER_URL)
    private String vertical_poster_url;

    @Column(Columns.EPISODE_SORT)
    @Default(value = "0")
    private int episode_sort;

    @Column(Columns.CURRENT_EPISODE)
    @Default(value = "0")
    private int current_episode;

    @Column(Columns.TOTAL_EPISODE)
    @Default(value = "0")
    private int total_episode;

    @Column(Columns.RATE)
    @Default(value = "0")
    private String rate;

    @Column(Columns.DOU_RATE)
    @Default(value = "0")
    private String dou_rate;

    /**
     * The column default "0" corresponds to PRODUCT_VOD. Assign this through setProduct so that
     * product_code stays in step.
     */
    @Column(Columns.PRODUCT)
    @UniqueCombine(0)
    @Default(value = "0")
    private int product; //0: 点播 ,1:教育,2:点播视频 ，教育投票

    /**
     * Public, so a direct assignment bypasses setProduct and can leave the code out of step with
     * product. The column default "0" is non-empty, so getProduct_code returns it as-is instead of
     * deriving a code.
     */
    @Column(Columns.PRODUCT_CODE)
    @Default(value = "0")
    public String product_code;

    @Column(Columns.EPISODE_DATE)
    @Default(value = "0")
    private String episode_date;

    @Column(Columns.WXPUSHSRC)
    @Default(value = "0")
    private int wxpushsrc;

    @Column(Columns.PASSBACK)
    private String passback;

    @Column(Columns.DATA_MARK_CORNER)
    private String dataMarkCorner;

    @Column(Columns.PLAYPARAMS)
    private String playparams;

    @Column(Columns.COLLECT_NUM)
    private String collect_num;

    @Ignore
    private String mMarkUrl;

    @Column(Columns.HORIZONTAL_RELATED)
    private long horizontal_related;

    @Column(Columns.DIRECTION_TYPE)
    private int direction_type;

    @Column(Columns.DURATION)
    private long duration;

    private int mHoriIndex = -1;

    private String mUpdateTag;

    @Column(Columns.QUALITY)
    private String quality;

    @Column(Columns.ACTOR)
    private String actor;

    @Column(Columns.PLAY_COUNT)
    private int play_count;

    private SongMenuInfo songMenuInfo;

    private ThirdExtraInfo thirdExtraInfo;

    public String getDataMarkCorner() {
        return dataMarkCorner;
    }

    public void setDataMarkCorner(String corner) {
        this.dataMarkCorner = corner;
    }

    public SongMenuInfo getSongMenuInfo() {
        return songMenuInfo;
    }

    public void setSongMenuInfo(SongMenuInfo songMenuInfo) {
        this.songMenuInfo = songMenuInfo;
    }

    public ThirdExtraInfo getThirdExtraInfo() {
        return thirdExtraInfo;
    }

    public void setThirdExtraInfo(ThirdExtraInfo thirdExtraInfo) {
        this.thirdExtraInfo = thirdExtraInfo;
    }

    /**
     * Parses the vipIds JSON text into a new list on each call. Adding to or removing from that
     * list leaves the stored string unchanged until setVipIds is called.
     */
    public List<String> getVipIds() {
        return JsonUtil.parseList(vipIds, String.class);
    }

    /**
     * Stores the list as a JSON array string in the vipIds column.
     */
    public void setVipIds(List<String> vipIds) {
        this.vipIds = JsonUtil.serialize(vipIds, String.class);
    }

    public String getMarkUrl() {
        return mMarkUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.mMarkUrl = markUrl;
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

    public String getProgramId() {
        return program_id;
    }

    public void setProgramId(String program_id) {
        this.program_id = program_id;
    }

    public String getPosterUrl() {
        return poster_url;
    }

    public void setPosterUrl(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getDetailUrl() {
        return detail_url;
    }

    public void setDetailUrl(String detail_url) {
        this.detail_url = detail_url;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setIsNull(boolean isNull) {
        this.isNull = isNull;
    }

    public String getAppData() {
        return app_data;
    }

    public void setAppData(String app_data) {
        this.app_data = app_data;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDouRate() {
        return dou_rate;
    }

    public void setDouRate(String dou_rate) {
        this.dou_rate = dou_rate;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * True only for exactly 1; any other stored number, such as 0 or 2, counts as not favorite.
     */
    public boolean isFavorite() {
        return favorite == 1;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public long getDateWatched() {
        return date_watched;
    }

    public void setDateWatched(long date_watched) {
        this.date_watched = date_watched;
    }

    public long getLastFavoriteUpdateTime() {
        return last_favorite_update_time;
    }

    public void setLastFavoriteUpdateTime(long last_favorite_update_time) {
        this.last_favorite_update_time = last_favorite_update_time;
    }

    public int getIsClip() {
        return is_clip;
    }

    public void setIsClip(int is_clip) {
        this.is_clip = is_clip;
    }

    public int getIsShow() {
        return is_show;
    }

    public void setIsShow(int is_show) {
        this.is_show = is_show;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getVendorId() {
        return vendor_id;
    }

    public void setVendorId(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getEpisodeName() {
        return episode_name;
    }

    public void setEpisodeName(String episode_name) {
        this.episode_name = episode_name;
    }

    public String getEpisodeId() {
        return episode_id;
    }

    public void setEpisodeId(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getIsFee() {
        return is_fee;
    }

    public void setIsFee(String is_fee) {
        this.is_fee = is_fee;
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


    public String getMediaPrice() {
        return media_price;
    }

    public void setMediaPrice(String media_price) {
        this.media_price = media_price;
    }

    public String getShowDetail() {
        return show_detail;
    }

    public void setShowDetail(String show_detail) {
        this.show_detail = show_detail;
    }

    public int getCategoryId() {
        return category_id;
    }

    public void setCategoryId(int category_id) {
        this.category_id = category_id;
    }

    public int getLanguage_pattern_id() {
        return language_pattern_id;
    }

    public void setLanguage_pattern_id(int language_pattern_id) {
        this.language_pattern_id = language_pattern_id;
    }

    public String getVerticalPosterUrl() {
        return vertical_poster_url;
    }

    public void setVerticalPosterUrl(String vertical_poster_url) {
        this.vertical_poster_url = vertical_poster_url;
    }

    public int getEpisodeSort() {
        return episode_sort;
    }

    public void setEpisodeSort(int episode_sort) {
        this.episode_sort = episode_sort;
    }

    public int getCurrent_episode() {
        return current_episode;
    }

    public void setCurrent_episode(int current_episode) {
        this.current_episode = current_episode;
    }

    public String getUpdateTag() {
        return mUpdateTag;
    }

    public void setUpdateTag(String updateTag) {
        this.mUpdateTag = updateTag;
    }

    public int getTotalEpisode() {
        return total_episode;
    }

    public void setTotalEpisode(int total_episode) {
        this.total_episode = total_episode;
    }

    public String getEpisode_date() {
        return episode_date;
    }

    public void setEpisode_date(String episode_date) {
        this.episode_date = episode_date;
    }

    public void setWxpushsrc(int wxpushsrc) {
        this.wxpushsrc = wxpushsrc;
    }

    public int getWxpushsrc() {
        return wxpushsrc;
    }

    public String getPassback() {
        return passback;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public String getPlayparams() {
        return playparams;
    }

    public void setPlayparams(String playparams) {
        this.playparams = playparams;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public long getHorizontal_related() {
        return horizontal_related;
    }

    public void setHorizontal_related(long horizontal_related) {
        this.horizontal_related = horizontal_related;
    }

    public int getDirection_type() {
        return direction_type;
    }

    public void setDirection_type(int direction_type) {
        this.direction_type = direction_type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    /**
     * Orders records by last favorite update time, largest first. It returns 0 for any two records
     * with the same time, whatever their identity fields, so it does not agree with equals.
     */
    @Override
    public int compareTo(DataMediaInfo another) {
        int result;
        // The sign of (another - this) picks the order. Example: this = 100, another = 250 gives
        // offset 150, result 1, so this sorts after the newer record.
        long offset = another.last_favorite_update_time - this.last_favorite_update_time;
        if (offset == 0) {
            result = 0;
        } else if (offset > 0) {
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Two records are equal when they have the same runtime class and the same product, provider,
     * program_id and product_code. _id, title and timestamps are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataMediaInfo info = (DataMediaInfo) o;
        // TextUtils.equals treats two nulls as equal. It reads the product_code field directly,
        // not through getProduct_code, so no code is derived here.
        return this.product == info.product &&
                TextUtils.equals(this.provider, info.provider) &&
                TextUtils.equals(this.program_id, info.program_id) &&
                TextUtils.equals(this.product_code, info.product_code);
    }

    /**
     * Hashes exactly the four fields that equals compares, so equal records always land in the
     * same hash bucket.
     */
    @Override
    public int hashCode() {
        return hash(this.provider, this.program_id, this.product, this.product_code);
    }

    /**
     * Wraps the values in an array so Arrays.hashCode can combine them. The int product is boxed
     * to Integer, and null elements hash as 0.
     */
    private static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * Prints most fields, including the eduInfo JSON text, but leaves out vodInfo, vipIds and
     * episode_id.
     */
    @Override
    public String toString() {
        return "DataMediaInfo{" +
                "_id=" + _id +
                ", provider='" + provider + '\'' +
                ", title='" + title + '\'' +
                ", contentType='" + contentType + '\'' +
                ", program_id='" + program_id + '\'' +
                ", poster_url='" + poster_url + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", app_data='" + app_data + '\'' +
                ", favorite=" + favorite +
                ", language_pattern_id=" + language_pattern_id +
                ", date_watched=" + date_watched +
                ", last_favorite_update_time=" + last_favorite_update_time +
                ", is_clip=" + is_clip +
                ", is_show=" + is_show +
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
                ", rate='" + rate + '\'' +
                ", dou_rate='" + dou_rate + '\'' +
                ", product=" + product +
                ", product_code='" + product_code + '\'' +
                ", episode_date='" + episode_date + '\'' +
                ", wxpushsrc=" + wxpushsrc +
                ", passback='" + passback + '\'' +
                ", dataMarkCorner='" + dataMarkCorner + '\'' +
                ", playparams='" + playparams + '\'' +
                ", collect_num='" + collect_num + '\'' +
                ", horizontal_related=" + horizontal_related +
                ", direction_type=" + direction_type +
                ", duration=" + duration +
                ", isNull=" + isNull +
                ", mHoriIndex=" + mHoriIndex +
                ", mUpdateTag='" + mUpdateTag + '\'' +
                ", mMarkUrl='" + mMarkUrl + '\'' +
                ", quality='" + quality + '\'' +
                ", actor='" + actor + '\'' +
                ", play_count='" + play_count + '\'' +
                ", songMenuInfo='" + songMenuInfo + '\'' +
                ", thirdExtraInfo='" + thirdExtraInfo + '\'' +
                ", eduInfo='" + eduInfo + '\'' +
                ", typeCode='" + typeCode + '\'' +
                '}';
    }

    public static class Columns {
        public final static String _ID = "_id";
        public final static String PROVIDER = "provider";
        public static final String TYPE_CODE = "typeCode";
        public final static String TITLE = "title";
        public final static String CONTENTTYPE = "contentType";
        public final static String PROGRAM_ID = "program_id";
        public final static String POSTER_URL = "poster_url";
        public final static String DETAIL_URL = "detail_url";
        public final static String APP_DATA = "app_data";
        public final static String ACTOR = "actor";
        public static final String WXPUSHSRC = "wxpushsrc";
        public static final String PASSBACK = "passback";
        public static final String PLAYPARAMS = "playparams";
        public static final String DATA_MARK_CORNER = "dataMarkCorner";
        public static final String FAVORITE = "favorite";
        public static final String LANGUAGE_PATTERN_ID = "language_pattern_id";

        public static final String DATE_WATCHED = "date_watched";
        public static final String LAST_FAVORITE_UPDATE_TIME = "last_favorite_update_time";

        public static final String IS_CLIP = "is_clip";
        public static final String IS_SHOW = "is_show";
        public static final String DEFINITION = "definition";
        public static final String VENDOR_ID = "vendor_id";
        public static final String EPISODE_NAME = "episode_name";
        public static final String EPISODE_ID = "episode_id";
        public static final String IS_FEE = "is_fee";
        public static final String VIPID = "vipid";
        public static final String COUPON = "coupon";
        public static final String MEDIA_PRICE = "media_price";
        public static final String SHOW_DETAIL = "show_detail";
        public static final String CATEGORY_ID = "category_id";
        public static final String VERTICAL_POSTER_URL = "vertical_poster_url";

        public static final String EPISODE_SORT = "episode_sort";
        public static final String CURRENT_EPISODE = "current_episode";
        public static final String TOTAL_EPISODE = "total_episode";
        public static final String RATE = "rate";
        public static final String DOU_RATE = "dou_rate";
        public static final String PRODUCT = "product";
        public static final String PRODUCT_CODE = "product_code";
        public static final String EPISODE_DATE = "episode_date";

        public static final String COLLECT_NUM = "collect_num";

        public static final String HORIZONTAL_RELATED = "horizontal_related";

        public static final String DIRECTION_TYPE = "direction_type";

        public static final String DURATION = "duration";
        /**
         * Equals the literal "vipIds" used on the vipIds field, which is also annotated with a
         * literal rather than with this constant.
         */
        public static final String VIP_IDS = "vipIds";
        public static final String DATA_VOD_INFO = "vodInfo";
        public static final String DATA_EDU_INFO = "eduInfo";
        public static final String QUALITY = "quality";
        public static final String PLAY_COUNT = "play_count";
    }

    public static class SongMenuInfo implements Serializable {
        public int source;

        @Override
        public String toString() {
            final StringBuffer result = new StringBuffer("SongMenuInfo{");
            result.append("source=").append(source);
            result.append('}');
            return result.toString();
        }
    }

    /**
     * Both ids start as empty strings, so toString prints '' rather than null unless a caller
     * assigns null.
     */
    public static class ThirdExtraInfo implements Serializable {
        public String extraId = "";
        public String kgSongMenuId = "";

        @Override
        public String toString() {
            final StringBuffer result = new StringBuffer("ThirdExtraInfo{");
            result.append("extraId='").append(extraId).append('\'');
            result.append(", kgSongMenuId='").append(kgSongMenuId).append('\'');
            result.append('}');
            return result.toString();
        }
    }


}
