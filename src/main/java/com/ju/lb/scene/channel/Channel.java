/*
 * Channel models a TV channel built from a JSON object by create. It holds identity fields
 * (category id, channel id, channel number), pricing and VIP data, images, stream URLs and a
 * vendor code that decides how playback is set up. getMediaInfo turns a channel into the player's
 * MediaInfo. For scene 13 it adds extras and may push a login parameter to SDKManager. For type 1
 * it builds carousel info, which fills shared fields through prepareCommonMediaInfo and
 * vendor-specific license and extras through addThirdExtra. set and reset copy or clear these
 * fields on top of LBData's own state. A static flag, shared by every instance, remembers the last
 * VIP state sent to the SDK.
 */
package com.ju.lb.scene.channel;

import android.text.TextUtils;

import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.VodVideoMediaInfo;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.sdk.SDKManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Channel extends LBData<Channel> implements Serializable {

    /**
     * JSON keys read by create. TYPE and PIC_TYPE are both "type" because they are read from
     * different objects: entries of the vips array and entries of piclist.
     */
    private interface Const {
        String ID = "id";
        // 频道信息
        String CHANNEL_ID = "channelid";
        String CHANNEL_NAME = "channelname";

        String TYPE = "type";
        String CHANNEL_TYPE = "channelType"; // 频道功能类型 0-未知类型，1-点播频道，2-直播频道，3-应用频道

        String CHANNEL_SUB_TYPE = "channelSubType"; // 频道功能副类型 0-未知类型，1-点播连续剧频道，2-点播电影频道

        String CHANNEL_NUM = "channelnum";
        String DEFINITION = "definition"; // 默认视频清晰度
        String PIC_LIST = "piclist";
        String PIC_TYPE = "type";
        String PIC_URL = "picurl";
        String FREE = "free";
        String VENDOR = "vendor";
        String CHILD_VENDOR_ID = "childVendorId";// 子供应商ID
        String AREA_CODE = "areaCode";
        String AREA_NAME = "areaName";
        String CONTENT_PROVIDER = "cp";

        String STARTUP_URL = "startupurl";
        String VENDOR_CHANNEL_ID = "thirdchannelid"; // 第三方频道id
        String THIRD_CHANNEL_ID = "thirdChannelId"; // 第三方频道id
        String VENDOR_THIRD_ID = "vendorThirdID"; // 第三方流信息

        String MULTIRATE = "multirate"; // 直播定义信息
        String SHOWSCHEDULES = "showSchedules";// 该tab是否显示节目单 0：不显示 1：显示
        String NOSCHEDULESTIPS = "noSchedulesTips";// 当showSchedules=0时，节目单所展示区域的提示语
        String REFERRALID = "referralID";// 推荐位
        String SCREENSHOWMODE = "screenShowMode";// 画面展示模式
        String PACKAGE_RESOURCE_TYPE = "packageResourceType";// 点击跳到三方应用资源包类型
        String VIP_ID = "vipId";
        String VIPS = "vips";

        String TOLL_ALONE = "tollAlone";// 单点产品id

        String PRODUCT = "product";
        String PRODUCT_CODE = "productCode";// 产品包的id
        String UNION_PLAY_PARAMS = "unionPlayParams";// 统一播放参数
        String EXT_PARAM = "extParam";
        String CHILD_ID = "childId";
        String PLAY_URL = "playUrl";
        String PLAY_URL_V1 = "playUrlV1";
        String TIME_SHIFT = "timeshift";// 时移回看标识
        // 0是没有时移也没有回看
        // 1.支持时移
        // 2.支持回看
        // 3.支持时移和回看
        String ENCRYPTED = "encrypted";// 视频是否加密
        // 0.未加密
        // 1.加密

        String BUY_FLAG = "buyFlag";

        String PRICE = "price"; //单点价格
        String PRICE_PERIOD = "priceVaildPeriod"; //单点有效期
        String STARTUP_URL_THIRD = "thirdRedirect"; //第三方播放参数
    }

    /**
     * A null argument clears this channel through reset. Otherwise LBData's state is copied first,
     * then the channel fields. The result is whatever setOnlyChannel returns, which is true for a
     * non-null source.
     */
    @Override
    public boolean set(Channel channel) {
        if (channel == null) {
            return reset();
        }

        super.set(channel);


        return setOnlyChannel(channel);
    }

    /**
     * Most fields are assigned by reference, so images, vipIds, vips, startupUrl, thirdRedirect
     * and extParam end up shared with the source. Changing one of those containers through either
     * channel is seen by both. No validity check is made on the source or on this channel.
     */
    public boolean setOnlyChannel(Channel channel) {
        if (channel == null) {
            return resetOnlyChannel();
        }

        this.categoryId = channel.categoryId;
        this.categoryName = channel.categoryName;
        this.channelId = channel.channelId;
        this.channelNum = channel.channelNum;
        this.channelName = channel.channelName;
        this.channelNameLower = channel.channelNameLower;
        this.channelNameUpper = channel.channelNameUpper;

        this.type = channel.type;
        this.subType = channel.subType;
        this.product = channel.product;
        this.vendorThirdID = channel.vendorThirdID;
        this.thirdId = channel.thirdId;
        this.vendor = channel.vendor;
        this.cp = channel.cp;
        this.free = channel.free;
        this.price = channel.price;
        this.priceValidPeriod = channel.priceValidPeriod;
        this.vipIds = channel.vipIds;
        this.singleId = channel.singleId;
        this.images = channel.images;
        this.startupUrl = channel.startupUrl;
        this.thirdRedirect = channel.thirdRedirect;
        this.definition = channel.definition;
        // urls is merged rather than replaced. Keys from the source overwrite, and keys only
        // present here stay. Example: here {"41":a}, source {"42":b} gives {"41":a,"42":b}. A null
        // source map clears the existing entries.
        addUrls(channel.urls);
        // The source's programs are appended after any already held, so copying the same source
        // twice leaves each program in the list twice. A null source list clears the existing one.
        addPrograms(channel.programs);
        this.showSchedules = channel.showSchedules;
        this.noSchedulesTips = channel.noSchedulesTips;
        this.referralID = channel.referralID;
        this.screenShowMode = channel.screenShowMode;
        this.packageResourceType = channel.packageResourceType;
        this.vips = channel.vips;
        this.encrypted = channel.encrypted;
        this.timeshift = channel.timeshift;
        this.unionPlayParams = channel.unionPlayParams;
        this.extParam = channel.extParam;
        this.childVendorId = channel.childVendorId;
        this.areaCode = channel.areaCode;
        this.areaName = channel.areaName;
        this.extThirdChannelId = channel.extThirdChannelId;
        this.autoSwitch = channel.autoSwitch;
        return true;
    }

    /**
     * Returns false without touching anything when this channel fails isValid. Otherwise LBData is
     * reset before the channel's own fields.
     */
    @Override
    public boolean reset() {
        if (!isValid()) {
            return false;
        }

        super.reset();

        return resetOnlyChannel();
    }

    /**
     * After this runs, categoryId, channelId and channelNum are -1. isValid then fails (-1 is
     * neither non-negative nor -1001 or -1003), so a second reset returns false and changes
     * nothing.
     */
    public boolean resetOnlyChannel() {
        if (!isValid()) {
            return false;
        }

        this.categoryId = -1;
        this.categoryName = "";
        this.channelId = -1;
        this.channelNum = -1;
        this.channelName = "";
        this.channelNameLower = "";
        this.channelNameUpper = "";


        this.type = -1;
        this.subType = -1;
        this.product = -1;
        this.vendorThirdID = "";
        this.thirdId = -1;
        this.vendor = "";
        this.cp = "";
        this.free = FLAG_UNFREE;
        this.price = 0;
        this.priceValidPeriod = 0;
        this.vipIds = null;
        this.singleId = null;
        this.images = null;
        this.startupUrl = null;
        this.thirdRedirect = null;
        this.definition = "";
        this.urls = null;
        this.programs = null;

        // 1 matches the default create uses when the JSON has no showSchedules key.
        this.showSchedules = 1;
        this.noSchedulesTips = "";
        this.referralID = 0;
        this.screenShowMode = 0;
        this.packageResourceType = -1;
        this.vips = null;
        this.encrypted = 0;
        this.timeshift = 0;
        this.unionPlayParams = "";
        this.childVendorId = "";
        this.areaCode = "";
        this.areaName = "";
        this.extThirdChannelId = "";
        this.autoSwitch = "0";
        return true;
    }

    /**
     * The category must be non-negative or exactly -1001 or -1003, and both channel id and number
     * must be non-negative. Example: categoryId -1001, channelId 5, channelNum 0 is valid;
     * categoryId -2 is not.
     */
    @Override
    public boolean isValid() {
        return (this.categoryId >= 0 || this.categoryId == -1001
                || this.categoryId == -1003)
                && this.channelId >= 0 && this.channelNum >= 0;
    }

    /**
     * create only overwrites a field when the JSON gives a non-empty string, so childId keeps "1"
     * when the key is absent or empty, and the other fields stay null.
     */
    public static final class ExtParam implements Serializable {
        public String childId = "1"; // 直播子类id，默认为1
        public String playUrl; // 第三方页面跳转视频url
        public String playUrlV1; // 1.1接口中对应playUrl位置url
        public String thirdChannelId; // 第三方直播id
    }

    public String areaCode; // 地区code
    public String areaName; // 地区名称
    public String extThirdChannelId; // 向第三方播放需要该参数 extParam里的thirdChannelId
    /**
     * Never null after construction. addThirdExtra reads childId, playUrl, playUrlV1 and
     * thirdChannelId from it without checks.
     */
    public ExtParam extParam = new ExtParam(); // 跳转第三方视频参数

    public int categoryId;
    public String categoryName;
    public int channelId;

    public int channelNum;
    public String channelName;
    public String channelNameLower;

    public String channelNameUpper;
    public int type;

    public int subType;
    public int product;
    public String vendorThirdID;
    public int thirdId;
    public String vendor;
    public String cp;
    public String childVendorId; // 子供应商Id
    public String autoSwitch; // 自动切换标识

    public static final int FLAG_UNFREE = 0;
    /**
     * Only FLAG_UNFREE (0) means paid. isFree treats every other value as free.
     */
    public int free;
    public int price;
    public int priceValidPeriod;
    /**
     * Entries for this device's license id, used by isVip, isSingle and getVipIds when the channel
     * is not scene 13.
     */
    public ArrayList<String> vipIds;
    public String singleId;
    /**
     * Keys into images. create stores each picture under the numeric "type" from piclist, and the
     * getters below read types 1, 2, 3 and 7.
     */
    private static final int IMAGE_SHELTER = 1;
    private static final int IMAGE_THUMB = 2;
    private static final int IMAGE_POSTER = 3;

    private static final int IMAGE_BG = 7;
    /**
     * Null when the JSON had no piclist. Otherwise maps a picture type to its URL.
     */
    public HashMap<Integer, String> images;
    public Link startupUrl;
    public Link thirdRedirect;
    public String definition;

    /**
     * Keyed by definition from the JSON multirate object. Null until the first addUrl.
     */
    public HashMap<String, String> urls;
    public ArrayList<Program> programs;

    public boolean showInfo;

    /**
     * Shared by every Channel. getMediaInfo compares against it so SDKManager is only called when
     * the computed VIP state changes.
     */
    private static boolean isHuBeiVip = false;

    /**
     * <pre>
     * 1、showSchedules 判断是否有节目单（节目单的另一个判断标准是画面上是否有节目单封面，封面有的话就展示）
     * 2、noSchedulesTips 当showSchedules=0时，节目单所展示区域的提示语
     *
     * 1、当showSchedules=1（展示节目单），有节目单的时候，正常展示节目单
     *  当showSchedules=1（展示节目单），无节目单时，展示"暂无节目单"
     * 2、当showSchedules=0时，展示noSchedulesTips字段语
     *
     * 字段在三方时使用框架默认
     * </pre>
     */
    public int showSchedules;
    // 当showSchedules=0时，节目单所展示区域的提示语
    public String noSchedulesTips;
    // 推荐位
    public int referralID;
    // 画面展示模式
    public long screenShowMode;
    // 点击跳到三方应用资源包类型
    public int packageResourceType;
    /**
     * Used instead of vipIds when the channel is scene 13: entries with type 1 count as VIP and
     * type 0 as single purchase.
     */
    public ArrayList<VipInfo> vips;
    public int encrypted; // 加密标识
    public int timeshift; // 时移标识
    public String unionPlayParams; // 统一播放参数


    /**
     * Scene defaults to 2 here. Only the two constructors below use this one.
     */
    private Channel() {
        super(2);
        setFocusAction(0);
        setClickAction(3);
        setEndAction(3);
    }

    public Channel(int scene) {
        super(scene);
        setFocusAction(0);
        setClickAction(3);
        setEndAction(3);
    }

    public static boolean getHuBeiVip() {
        return isHuBeiVip;
    }


    /**
     * channelNum keeps its default 0 and the string fields stay null, so isValid holds when both
     * ids pass its checks.
     */
    public Channel(int categoryId, int channelId) {
        this();
        this.categoryId = categoryId;
        this.channelId = channelId;
    }

    /**
     * channel must be non-null: its poster, number and name are read directly after set. Poster 1
     * and 3 come from config, poster 2 from the channel's type-3 image.
     */
    public Channel(ChannelConfig config, Channel channel) {
        this();
        this.showInfo = config.showChannelInfo;

        set(channel);

        setPoster1(config.bigPoster);
        setPoster2(channel.getPoster());
        setPoster3(config.roundPoster);
        setTitle1(String.valueOf(channel.channelNum));
        setTitle2(channel.channelName);
    }


    /**
     * Pads non-negative numbers to three digits: 7 gives "007", 42 gives "042", 123 gives "123".
     * Negative values such as -1 are printed unpadded as "-1".
     */
    public String getChannelNumStr() {
        String channelNumStr;
        if (this.channelNum >= 0 && this.channelNum < 10) {
            channelNumStr = "00" + this.channelNum;
        } else if (this.channelNum >= 10 && this.channelNum < 100) {
            //频道号，三位，不够前面加0占位
            channelNumStr = "0" + this.channelNum;
        } else {
            channelNumStr = this.channelNum + "";
        }
        return channelNumStr;
    }


    public boolean isEmpty() {
        return getScene() == 0;
    }

    /**
     * create turns scene 13 into 2 unless product is 7, so channels built there only report true
     * here for product 7.
     */
    public boolean isJuTv() {
        return getScene() == 13;
    }

    public boolean isJuTvHUBEI() {
        return isJuTv() && "10011".equals(vendor);
    }

    public boolean isJuTvWasuLive() {
        return isJuTv() && "1040".equals(vendor);
    }

    /**
     * A repeated definition replaces the earlier URL.
     */
    private void addUrl(String definition, String url) {
        if (urls == null) {
            urls = new HashMap<>();
        }

        urls.put(definition, url);
    }

    private void addUrls(HashMap<String, String> urls) {
        if (urls == null) {
            if (this.urls != null) {
                this.urls.clear();
            }
        } else {
            for (Map.Entry<String, String> entry : urls.entrySet()) {
                addUrl(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addProgram(Program program) {
        if (programs == null) {
            programs = new ArrayList<>();
        }

        programs.add(program);
    }

    private void addPrograms(ArrayList<Program> programs) {
        if (programs == null) {
            if (this.programs != null) {
                this.programs.clear();
            }
        } else {
            if (this.programs == null) {
                this.programs = new ArrayList<>();
            }

            this.programs.addAll(programs);
        }
    }

    /**
     * Changes and returns the inherited media object rather than a fresh one, so earlier extras
     * stay on it. Types other than 1 outside scene 13 get it back unchanged.
     */
    @Override
    public MediaInfo getMediaInfo() {
        if (isJuTv()) {
            if (isJuTvHUBEI()) {
                LogUtil.i("TAG", "updateAccount getMediaInfo isJuTvHUBEI!!!!");

                // VIP is read as "this channel needs no purchase", as decided by
                // LBChannelBuyManager.
                boolean isVip = !LBChannelBuyManager.isChannelNeedBuy(this);
                media.putExtra("HubeiLiveVip", String.valueOf(isVip));
                // Example: the static flag starts false; the first vendor-10011 channel found not
                // needing purchase flips it to true and pushes "true" once. Later calls with the
                // same result push nothing.
                if (isHuBeiVip != isVip) {
                    LogUtil.i("TAG", "updateAccount getMediaInfo hubeivip is change！isvip:", isVip);
                    isHuBeiVip = isVip;

                    HashMap<String, String> loginParams = new HashMap<>(1);
                    loginParams.put("HubeiLiveVip", String.valueOf(isVip));

                    SDKManager.setLoginParams(loginParams);
                }

            }
            media.putExtra("extThirdChannelId", extThirdChannelId);
        } else if (type == 1) {
            // media.set copies the carousel result into the inherited media, so callers keep the
            // same object reference.
            MediaInfo mediaInfo = prepareCarouselMediaInfo(this);
            media.set(mediaInfo);
        }
        return media;
    }


    /**
     * Joins ids with commas and no spaces: ["a","b","c"] gives "a,b,c". Null or empty gives "". A
     * null element would be appended as "null" by StringBuffer.
     */
    public String getVipIdStr() {
        if (vipIds == null || vipIds.size() == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        int s = vipIds.size();
        for (int i = 0; i < s; i++) {
            String id = vipIds.get(i);
            if (i == 0) {
                buffer.append(id);
                continue;
            }
            buffer.append(",").append(id);
        }

        return buffer.toString();
    }

    /**
     * A free channel is never VIP. Scene 13 needs at least one vips entry with type 1. Other
     * scenes need a non-empty vipIds list.
     */
    @Override
    public boolean isVip() {
        if (isJuTv()) {
            if (isFree()) {
                return false;
            }

            if (vips == null || vips.size() == 0) {
                return false;
            }

            for (VipInfo info : vips) {
                if (info.isVip()) {
                    return true;
                }
            }

            return false;
        } else {
            return !isFree() && vipIds != null
                    && vipIds.size() > 0;
        }
    }

    /**
     * Example: product 3, type 1, subType 2 is a VOD video. Product 7 never is, whatever the
     * types.
     */
    public boolean isVodVideo() {
        return product != 7
                && type == 1 && subType == 2;
    }

    /**
     * Null whenever isVip is false. For scene 13 a new list of the type-1 entries' ids is built.
     * Otherwise the channel's own vipIds list is returned, so changes to it change the channel.
     */
    public List<String> getVipIds() {
        if (!isVip()) {
            return null;
        }

        if (isJuTv()) {
            if (vips == null || vips.size() == 0) {
                return new ArrayList<>();
            }

            List<String> ids = new ArrayList<String>();
            for (VipInfo info : vips) {
                if (info != null && info.isVip()) {
                    ids.add(String.valueOf(info.id));
                }
            }

            return ids;
        } else {
            return vipIds;
        }
    }


    /**
     * Example: free = 1 or 2 counts as free; only 0 is paid.
     */
    @Override
    public boolean isFree() {
        return this.free != FLAG_UNFREE;
    }

    /**
     * Same structure as isVip. Scene 13 looks for a vips entry with type 0; other scenes need a
     * non-empty singleId.
     */
    @Override
    public boolean isSingle() {
        if (isJuTv()) {
            if (isFree()) {
                return false;
            }

            if (vips == null || vips.size() == 0) {
                return false;
            }

            for (VipInfo info : vips) {
                if (info.isSingle()) {
                    return true;
                }
            }

            return false;
        } else {
            return !isFree() && !TextUtils.isEmpty(singleId);
        }
    }

    /**
     * Free channels always report false here, without asking the buy manager.
     */
    @Override
    public boolean isBought() {
        return !isFree() && LBChannelBuyManager.getsInstance().isChannelBuied(this);
    }

    public boolean isLive() {
        return type == 2;
    }

    public boolean isShowSchedules() {
        return showSchedules == 1;
    }

    /**
     * Only vendor 1040 under scene 13 can support this. Example: timeshift 3 makes both this and
     * isSupportPlayBack true; timeshift 2 only the latter.
     */
    public boolean isSupportTimeShift() {
        boolean isJuWasuLive = isJuTvWasuLive();
        if (!isJuWasuLive) {
            return false;
        }
        return timeshift == 1 || timeshift == 3;
    }

    public boolean isSupportPlayBack() {
        boolean isJuWasuLive = isJuTvWasuLive();
        if (!isJuWasuLive) {
            return false;
        }
        return timeshift == 2 || timeshift == 3;
    }

    public boolean isEncrypted() {
        return encrypted == 1;
    }

    /**
     * These getters return null when images is null or lacks the type.
     */
    public String getShelter() {
        return images != null ? images.get(IMAGE_SHELTER) : null;
    }

    public String getThumb() {
        return images != null ? images.get(IMAGE_THUMB) : null;
    }

    public String getPoster() {
        return images != null ? images.get(IMAGE_POSTER) : null;
    }

    public String getBgUrl() {
        return images != null ? images.get(IMAGE_BG) : null;
    }

    /**
     * A channelId of 0 or below never matches, even though isValid accepts 0. A categoryId of 0 or
     * below matches on channel id alone. Example: match(0, 12) is true for channel 12 in any
     * category.
     */
    public boolean match(int categoryId, int channelId) {
        if (channelId <= 0) {
            return false;
        }

        if (categoryId > 0) {
            return categoryId == this.categoryId && channelId == this.channelId;
        } else {
            return channelId == this.channelId;
        }
    }

    /**
     * Delegates to LBData, while equals compares category and channel ids.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Requires the same runtime class. When the inherited isWindow8004 flag is set, LBData's
     * equality must also hold before the ids are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        if (isWindow8004 && !super.equals(obj)) {
            return false;
        }

        Channel channel = (Channel) obj;

        return categoryId == channel.categoryId && channelId == channel.channelId;
    }

    /**
     * Like equals, but ignores categoryId, so the same channel listed under two categories counts
     * as equal.
     */
    public boolean equals2(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        if (isWindow8004 && !super.equals(obj)) {
            return false;
        }

        Channel channel = (Channel) obj;

        return channelId == channel.channelId;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "categoryId=" + categoryId +
                ", channelId=" + channelId +
                ", channelNum=" + channelNum +
                ", channelName=" + channelName +
                ", showSchedules=" + showSchedules +
                ", referralID=" + referralID +
                ", screenShowMode=" + screenShowMode +
                ", packageResourceType=" + packageResourceType +
                ", encrypted=" + encrypted +
                ", timeshift=" + timeshift +
                ", unionPlayParams=" + unionPlayParams +

                ", type=" + type +
                ", childVendorId=" + childVendorId +
                ", areaCode=" + areaCode +
                ", areaName=" + areaName +
                ", extThirdChannelId=" + extThirdChannelId +


                ", subType='" + subType + '\'' +
                '}';
    }

    /**
     * type 0 marks a single purchase and 1 a VIP package. Any other value is neither.
     */
    public static final class VipInfo implements Serializable {

        public long id;
        public String productCode;
        public int type;
        public int buyFlag;

        public boolean isSingle() {
            return type == 0;
        }

        public boolean isVip() {
            return type == 1;
        }
    }

    /**
     * 判断是否是银河供应商
     *
     * @param channel
     * @return
     */
    public static final boolean yinHeVendor(Channel channel) {
        // Reads the inherited vendorId field rather than vendor, together with childVendorId.
        // Either one equal to "10014" is enough.
        boolean isYinHeVendor = false;
        if (channel == null) {
            return isYinHeVendor;
        }

        String vendorId = channel.vendorId;
        String childVendor = channel.childVendorId;
        isYinHeVendor = "10014".equals(vendorId) || "10014".equals(childVendor);
        return isYinHeVendor;
    }


    /**
     * Picks a license from the vendor code, then sets type 1, playParams and the shared fields.
     * The checks run in order, so a vendor-10011 channel whose child vendor is 10014 gets
     * HUBEI_LIVE, not GANSU_LIVE. A null channel falls to the URL branch and skips every
     * channel-based step.
     */
    public static final MediaInfo prepareJuTvMediaInfo(Channel channel, String playParams, boolean isVip, boolean isSingle) {
        MediaInfo mediaInfo = new MediaInfo();
        String providerId = channel == null ? "" : channel.vendor;

        if ("1040".equals(providerId)) {
            prepareMediainfo(mediaInfo, "WASU_LIVE", isVip, isSingle);
        } else if ("1042".equals(providerId)) {
            prepareMediainfo(mediaInfo, "HUNAN_LIVE", isVip, isSingle);
        } else if ("10013".equals(providerId)) {
            prepareMediainfo(mediaInfo, "JIANGXI_LIVE", isVip, isSingle);
        } else if ("10008".equals(providerId)) {
            prepareMediainfo(mediaInfo, "CQ_LIVE", isVip, isSingle);
        } else if ("10011".equals(providerId)) {
            prepareMediainfo(mediaInfo, "HUBEI_LIVE", isVip, isSingle);
        } else if (Channel.yinHeVendor(channel)) {
            prepareMediainfo(mediaInfo, "GANSU_LIVE", isVip, isSingle);
        } else if ("10022".equals(providerId)) {
            prepareMediainfo(mediaInfo, "BST_LIVE", isVip, isSingle);
        } else {
            // In this fallback isSingle is ignored: a non-VIP channel gets 3, where
            // prepareMediainfo would give 4 to one that is not single either.
            mediaInfo.license = "URL";
            mediaInfo.subType = isVip ? 5 : 3;
        }

        mediaInfo.type = 1;
        mediaInfo.playParams = playParams;

        prepareCommonMediaInfo(mediaInfo, channel);

        if (channel != null && !TextUtils.isEmpty(channel.unionPlayParams)) {
            mediaInfo.firstVendorId = channel.vendor;
            mediaInfo.unionPlayParams = channel.unionPlayParams;
        }

        // The extras are added even when empty, so the player always finds these keys for a
        // non-null channel.
        if (channel != null) {
            mediaInfo.putExtra("areaCode", channel.areaCode);
            mediaInfo.putExtra("areaName", channel.areaName);
            mediaInfo.putExtra("extThirdChannelId", channel.extThirdChannelId);
        }

        return mediaInfo;
    }

    /**
     * VIP wins over single. Example: isVip and isSingle both true give 5; single only gives 3;
     * neither gives 4.
     */
    private static void prepareMediainfo(MediaInfo media, String licenseID, boolean isVip, boolean isSingle) {
        media.license = licenseID;
        if (isVip) {
            media.subType = 5;
        } else if (isSingle) {
            media.subType = 3;
        } else {
            media.subType = 4;
        }
    }

    /**
     * VOD videos get a VodVideoMediaInfo carrying only the channel id, and skip the shared fields
     * and vendor extras. Every other case builds a type-2 MediaInfo.
     */
    private static final MediaInfo prepareCarouselMediaInfo(Channel channel) {
        if (channel != null && channel.isVodVideo()) {
            VodVideoMediaInfo vodVideoMediaInfo = new VodVideoMediaInfo(channel.channelId);
            vodVideoMediaInfo.isVodVideo = true;

            return vodVideoMediaInfo;
        } else {
            MediaInfo media = new MediaInfo();

            media.type = 2;
            prepareCommonMediaInfo(media, channel);
            // Runs after prepareCommonMediaInfo so vendor values win. For example, vendor 1011's
            // ratio 6 replaces the ratio 1 set there, and vendor 1015's "41" URL is added after
            // the shared fields.
            addThirdExtra(media, channel);
            if (channel != null && !TextUtils.isEmpty(channel.unionPlayParams)) {
                media.firstVendorId = channel.vendor;
                media.unionPlayParams = channel.unionPlayParams;
            }

            return media;
        }
    }

    /**
     * Each known vendor code sets a license and the extras that license reads, mostly thirdId as a
     * string. Unknown codes get license "EMPTY" and no extras.
     */
    private static final void addThirdExtra(MediaInfo media, Channel channel) {
        if (channel == null) {
            return;
        }

        String vendor = channel.vendor;
        if ("0000".equals(vendor)
                || "1030".equals(vendor)
                || "special3rd".equals(vendor)) { // OVP
            media.license = "OVP";
            media.putUrls(channel.urls);

            // If building the JSON throws, the error is printed and playParams is left as it was.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ref_video_source_id", String.valueOf(channel.channelId));
                media.playParams = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("1002".equals(vendor)) { // 奇艺
            media.license = "IQIYI";
            media.putExtra("QiyiCarouselChannelId", String.valueOf(channel.thirdId));
        } else if ("1011".equals(vendor)) { // 腾讯
            media.license = "TENCENT";
            media.putExtra("TencentCid", String.valueOf(channel.thirdId));
            // An empty round id from the global config is sent as "0".
            String tencentPlayRoundId = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().tencentPlayRoundId;
            media.putExtra("TencentVid", TextUtils.isEmpty(tencentPlayRoundId) ? "0" : tencentPlayRoundId);
            media.ratio = 6;
        } else if ("1007".equals(vendor)) { // 优酷
            media.license = "YOUKU";
            media.putExtra("YoukuVid", String.valueOf(channel.thirdId));
        } else if ("1020".equals(vendor)) { // CIBN
            media.license = "CIBN";
            media.putExtra("CibnContentId", String.valueOf(channel.thirdId));
            // childId is "1" unless create found a non-empty value in extParam.
            media.putExtra("CibnChildID", channel.extParam.childId);
        } else if ("1006".equals(vendor)) { // PPTV
            media.license = "PPTV";
            media.putExtra("PptvStationId", String.valueOf(channel.thirdId));
        } else if ("1013".equals(vendor)) { // 芒果
            media.license = "MANGO";
            media.putExtra("MangoChannelId", String.valueOf(channel.thirdId));
        } else if ("1015".equals(vendor)) { // 华数
            media.license = "HUASHU";
            media.putExtra("WasuPlayUrl", channel.extParam.playUrlV1);
            media.putExtra("WasuNodeId", channel.extParam.thirdChannelId);
            media.putUrl("41", channel.extParam.playUrl);
        } else if ("10022".equals(vendor)) {
            media.license = "BST_LIVE";
            media.putExtra("extThirdChannelId", channel.extThirdChannelId);
        } else {
            media.license = "EMPTY";
        }
    }

    /**
     * Does nothing unless both arguments are non-null. programId and episodeId are both the
     * channel id. The product code is "42" for scene 13 and "6" otherwise. secondVendorId falls
     * back to "-1" when cp is empty.
     */
    private static final void prepareCommonMediaInfo(MediaInfo media, Channel channel) {
        if (channel == null || media == null) {
            return;
        }

        media.scene = 2;

        media.title = channel.channelName;

        media.isVip = channel.isVip(); // 是否是VIP的标识
        media.isSingle = channel.isSingle(); // 是否是单点的标识

        media.programId = String.valueOf(channel.channelId);
        media.episodeId = String.valueOf(channel.channelId);

        media.buyedVipId = LBChannelBuyManager.getsInstance().getBuyedVipId();
        media.buyedSecondVendorId = LBChannelBuyManager.getsInstance().getBuyedSecondVendorId();

        if (channel.isJuTv()) {
            media.productCode = String.valueOf(42);
        } else {
            media.productCode = "6";
        }

        // 免费资源的vipId为"0"
        if (channel.isFree()) {
            // A paid channel with no vipIds gets "" from getVipIdStr, not "0".
            media.vipId = "0";
        } else {
            media.vipId = channel.getVipIdStr();
        }

        if (TextUtils.isEmpty(channel.cp)) {
            media.secondVendorId = String.valueOf(-1);
        } else {
            media.secondVendorId = channel.cp;
        }

        media.firstVendorId = channel.vendor;
        media.ratio = 1;
        media.definition = "41";
        media.putExtra("from", "app");

        media.putExtra("HisenseVenderId", channel.vendor);
        media.putExtra("HisenseProviderId", channel.cp);
    }

    /**
     * jsonObject must be non-null. Scene 13 is kept only for product 7: scene 13 with product 3
     * becomes 2, scene 13 with product 7 stays 13, and scene 5 stays 5. Missing integer keys read
     * as 0 unless a default is given.
     */
    public static final Channel create(final int scene, final int categoryId, final String categoryName, final JSONObject jsonObject) {
        int product = jsonObject.optInt(Const.PRODUCT);
        final int curScene = scene == 13 && product != 7 ? 2 : scene;
        final Channel channel = new Channel(curScene);

        channel.product = product;
        channel.categoryId = categoryId;
        channel.categoryName = categoryName;

        channel.channelId = jsonObject.optInt(Const.CHANNEL_ID);
        channel.thirdId = jsonObject.optInt(Const.VENDOR_CHANNEL_ID);
        channel.vendorThirdID = jsonObject.optString(Const.VENDOR_THIRD_ID);

        channel.unionPlayParams = jsonObject.optString(Const.UNION_PLAY_PARAMS);

        JSONObject extParamObj = jsonObject.optJSONObject(Const.EXT_PARAM);
        if (extParamObj != null) {
            String childId = extParamObj.optString(Const.CHILD_ID);
            if (!TextUtils.isEmpty(childId)) {
                channel.extParam.childId = childId;
            }

            String playUrl = extParamObj.optString(Const.PLAY_URL);
            if (!TextUtils.isEmpty(playUrl)) {
                channel.extParam.playUrl = playUrl;
            }

            String playUrlV1 = extParamObj.optString(Const.PLAY_URL_V1);
            if (!TextUtils.isEmpty(playUrlV1)) {
                channel.extParam.playUrlV1 = playUrlV1;
            }

            String thirdChannelId = extParamObj.optString(Const.THIRD_CHANNEL_ID);
            if (!TextUtils.isEmpty(thirdChannelId)) {
                channel.extParam.thirdChannelId = thirdChannelId;
                channel.extThirdChannelId = thirdChannelId;
            }
        }

        channel.channelName = jsonObject.optString(Const.CHANNEL_NAME);
        // Lower and upper forms are only set when the name has at least one letter. Example:
        // "CCTV-1" gives "cctv-1" and "CCTV-1". "123" leaves both null.
        if (!TextUtils.isEmpty(channel.channelName)) {
            int charCount = channel.channelName.length();
            for (int i = 0; i < charCount; i++) {
                Character character = channel.channelName.charAt(i);
                if (character != null && Character.isLetter(character)) {
                    channel.channelNameLower = channel.channelName.toLowerCase();
                    channel.channelNameUpper = channel.channelName.toUpperCase();
                    break;
                }
            }
        }

        channel.channelNum = jsonObject.optInt(Const.CHANNEL_NUM);

        JSONArray piclist = jsonObject.optJSONArray(Const.PIC_LIST);
        if (piclist != null) {
            channel.images = new HashMap<>();
            JSONObject jsonObj;
            int picType;
            String picUrl;
            for (int i = 0; i < piclist.length(); i++) {
                if (piclist.optJSONObject(i) != null) {
                    jsonObj = piclist.optJSONObject(i);
                    // Entries with no type or an empty URL are skipped. A repeated type keeps the
                    // later URL.
                    picType = jsonObj.optInt(Const.PIC_TYPE, -1);
                    picUrl = jsonObj.optString(Const.PIC_URL, "");
                    if (picType != -1 && !TextUtils.isEmpty(picUrl)) {
                        channel.images.put(picType, picUrl);
                    }
                }
            }
        }

        // Scene 13 is always type 1, whatever channelType says.
        if (curScene == 13) {
            channel.type = 1;
        } else {
            channel.type = jsonObject.optInt(Const.CHANNEL_TYPE);
        }
        channel.subType = jsonObject.optInt(Const.CHANNEL_SUB_TYPE);
        channel.vendor = jsonObject.optString(Const.VENDOR);
        channel.cp = jsonObject.optString(Const.CONTENT_PROVIDER);
        channel.free = jsonObject.optInt(Const.FREE);
        // vipIds and singleId are looked up under this device's license id. If the key is missing
        // both stay null, so a non-scene-13 channel is then neither VIP nor single.
        String LICENSE_ID = LBDataManager.getDeviceLicenseId();
        JSONObject vips = jsonObject.optJSONObject(Const.VIP_ID);
        if (vips != null) {
            if (vips.has(LICENSE_ID)) {
                JSONArray vipArray = vips.optJSONArray(LICENSE_ID);
                if (vipArray != null && vipArray.length() > 0) {
                    channel.vipIds = new ArrayList<String>();

                    String vipId;
                    for (int i = 0; i < vipArray.length(); i++) {
                        // optString gives "" for a missing element and the string form for
                        // non-strings, so every index adds one entry.
                        vipId = vipArray.optString(i);
                        channel.vipIds.add(vipId);
                    }
                }
            }
        }
        JSONObject singleAlones = jsonObject.optJSONObject(Const.TOLL_ALONE);
        if (singleAlones != null) {
            if (singleAlones.has(LICENSE_ID)) {
                channel.singleId = singleAlones.optString(LICENSE_ID);
            }
        }
        channel.price = jsonObject.optInt(Const.PRICE);
        channel.priceValidPeriod = jsonObject.optInt(Const.PRICE_PERIOD);

        JSONObject startupurl = jsonObject.optJSONObject(Const.STARTUP_URL);

        channel.thirdRedirect = Link.create(jsonObject.optJSONObject(Const.STARTUP_URL_THIRD));
        channel.startupUrl = Link.create(startupurl);
        channel.definition = jsonObject.optString(Const.DEFINITION);
        // 直播定义信息
        JSONObject multirate = jsonObject.optJSONObject(Const.MULTIRATE);
        // Each multirate key becomes a definition in urls with its value as the URL.
        if (multirate != null) {
            Iterator<String> iterator = multirate.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                channel.addUrl(key, multirate.optString(key));
            }
        }

        // showSchedules defaults to 1 and referralID to -1 when absent.
        channel.showSchedules = jsonObject.optInt(Const.SHOWSCHEDULES, 1);
        channel.noSchedulesTips = jsonObject.optString(Const.NOSCHEDULESTIPS, "");
        channel.referralID = jsonObject.optInt(Const.REFERRALID, -1);
        channel.screenShowMode = jsonObject.optLong(Const.SCREENSHOWMODE, 0);
        channel.packageResourceType = jsonObject.optInt(Const.PACKAGE_RESOURCE_TYPE, -1);
        channel.childVendorId = jsonObject.optString(Const.CHILD_VENDOR_ID, "");
        channel.areaCode = jsonObject.optString(Const.AREA_CODE, "");
        channel.areaName = jsonObject.optString(Const.AREA_NAME, "");

        channel.timeshift = jsonObject.optInt(Const.TIME_SHIFT, 0);
        channel.encrypted = jsonObject.optInt(Const.ENCRYPTED, 0);

        // Non-object elements are skipped. A missing type reads as 0, so such an entry counts as a
        // single purchase in isSingle.
        JSONArray vipsArray = jsonObject.optJSONArray(Const.VIPS);
        if (vipsArray != null && vipsArray.length() > 0) {
            channel.vips = new ArrayList<>();
            for (int i = 0; i < vipsArray.length(); i++) {
                JSONObject vipObj = vipsArray.optJSONObject(i);
                if (vipObj != null) {
                    VipInfo en = new VipInfo();
                    en.id = vipObj.optLong(Const.ID, 0);
                    en.productCode = vipObj.optString(Const.PRODUCT_CODE, "");
                    en.type = vipObj.optInt(Const.TYPE, 0);
                    en.buyFlag = vipObj.optInt(Const.BUY_FLAG, 0);

                    channel.vips.add(en);
                }
            }
        }

        return channel;
    }
}
