/*
 * Holds the display data for one tile built from a DataTile, together with its nested children and
 * extra fields set from JSON or by callers. The constructor passes the DataTile to the base class
 * and to a ParseBean, which wraps the tile's carousel and recList entries as further TileShowBean
 * objects, so a whole tile tree is built recursively. The static parse helpers wrap whole lists,
 * and parseTileShowBean also fills in each show type through a calculator installed once with
 * initShowTypeCalculator. Show type, params, action lookup and ad entity are all derived from the
 * core data held by the base class.
 */
package com.ju.middleware.data.showbean;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.component.userdata.entity.Topic;
import com.ju.frame.entity.IShowData;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.DataMoreInfo;
import com.ju.middleware.data.online.entity.DataLocalAppInfo;
import com.ju.middleware.data.online.entity.DataUserExtInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.online.entity.action.JumpMap;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_JumpCode;
import com.ju.middleware.data.xxxx.data.IData;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataAivbInfo;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.showbean.BaseTileShowBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TileShowBean extends BaseTileShowBean implements IShowData, Serializable {
    private static final String TAG = "TileShowBean";
    private static final long serialVersionUID = 6333830477458692920L;
    /**
     * A public flag with no reader or writer in this class; callers set and read it directly.
     */
    public boolean viewFitnessMode;//是否显示运动模式
    /**
     * Never null after construction: both constructors create it, and the child accessors below
     * read through it without a null check.
     */
    protected ParseBean parsedData;
    private String chorusCode;
    private String timeTicks;
    private String vsessionId;
    private int clickFrom;
    private String showts;
    private LogData logData;
    private String fitness_model;
    private String fitness_energy_consume;

    private DataAivbInfo aivbInfo;
    private long vipId;
    private DataAuditInfo auditInfo;
    private boolean isFromAd;
    private String navigationId;//橱窗位ID
    private boolean isReportedAd;

    /**
     * Starts as an empty string, so a bean whose JSON has no newParams field reports an empty
     * value, which getParams treats the same as null.
     */
    private String newParams = "";
    private String rightTopCornerImageUrl;//右上角角标图片地址


    private int iconType;//图标类型
    private DataLocalAppInfo localAppInfo;//本地app


    private DataMediaInfo mediaInfo;
    private DataHistoryInfo historyInfo;
    private DataBlackInfo blackInfo;
    private String currentPageTypeCode;
    private String currentPageId;
    /**
     * Transient, like properData and rightTopCornerBean, so Java serialization of the bean leaves
     * it out.
     */
    private transient IFooterCallback footerCallback;
    private Topic topicRawInfo;//titleBar区头区尾的数据对象
    private AdContentInfo adContentInfo;//广告

    private transient Bundle properData = new Bundle();//给data扩展额外数据使用  intent 透传
    private DataCacheInfo cacheInfo;
    private DataMoreInfo moreInfo;
    private String sceneCode;//场景code
    private int realHorIndex;//横滑才有值

    private transient ResourceIdBean rightTopCornerBean;
    private int typeCodeStatus;
    private DataUserExtInfo userExtInfo;

    /**
     * Passing null is allowed. The base class receives null and parsedData stays empty, which is
     * how the no-argument constructor and the JSON mapper build a blank bean.
     */
    public TileShowBean(DataTile dataTile) {
        super(dataTile);
        parsedData = new ParseBean();
        if (dataTile != null) {
            // Nested carousel and recList entries each become TileShowBean objects here, so
            // building one tile builds its whole subtree; the children's show types are not
            // updated.
            parsedData.parse(dataTile);
        }
    }

    public TileShowBean() {
        this(null);
    }

    /**
     * Wraps each DataTile in list order without touching show types. A null or empty input returns
     * null rather than an empty list, so callers must check for null. A null element still yields
     * a bean, with empty parsedData.
     */
    public static List<TileShowBean> parse(List<DataTile> dataTileList) {
        List<TileShowBean> tileList = null;
        int size = 0;
        if (dataTileList != null) {
            size = dataTileList.size();
        }
        if (size > 0) {
            tileList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tileList.add(new TileShowBean(dataTileList.get(i)));
            }
        }
        return tileList;
    }

    /**
     * Get TileShowBean list, with the show type of every tile updated
     */
    public static List<TileShowBean> parseTileShowBean(List<DataTile> dataTiles) {
        // Follows the same null-for-empty rule as parse. updateShowType runs on each tile before
        // it is added, so a tile with a negative showType gets a computed type only if a
        // calculator was installed by then.
        List<TileShowBean> result = null;
        int size = 0;
        if (dataTiles != null) {
            size = dataTiles.size();
        }
        if (size > 0) {
            result = new ArrayList<TileShowBean>();
            for (int i = 0; i < size; i++) {
                final TileShowBean tile = new TileShowBean(dataTiles.get(i));
                tile.updateShowType();
                result.add(tile);
            }
        }
        return result;
    }

    /**
     * Process-wide. It is set at most once by initShowTypeCalculator and read by every
     * updateShowType call.
     */
    private static IShowTypeCalculator sShowTypeCalculator;

    /**
     * The first non-null calculator wins; later calls only log an error and keep the earlier one.
     * Passing null while none is set leaves it unset, so a later call can still install a
     * calculator.
     */
    public static void initShowTypeCalculator(IShowTypeCalculator calculator) {

        if (sShowTypeCalculator == null) {
            sShowTypeCalculator = calculator;
            LogUtil.d(TAG, "initShowTypeCalculator =", calculator);
        } else {
            LogUtil.e(TAG, "initShowTypeCalculator failed");
        }
    }

    public String getNewParams() {
        return newParams;
    }

    public void setNewParams(String newParams) {
        this.newParams = newParams;
    }

    public boolean isReportedAd() {
        return isReportedAd;
    }

    public void setReportedAd(boolean reportedAd) {
        isReportedAd = reportedAd;
    }

    public String getCurrentPageTypeCode() {
        return currentPageTypeCode;
    }

    public void setCurrentPageTypeCode(String currentPageTypeCode) {
        this.currentPageTypeCode = currentPageTypeCode;
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }

    public IFooterCallback getFooterCallback() {
        return footerCallback;
    }

    public void setFooterCallback(IFooterCallback footerCallback) {
        this.footerCallback = footerCallback;
    }

    public String getFitness_model() {
        return fitness_model;
    }

    public void setFitness_model(String fitness_model) {
        this.fitness_model = fitness_model;
    }

    public String getTimeTicks() {
        return timeTicks;
    }

    public void setTimeTicks(String timeTicks) {
        this.timeTicks = timeTicks;
    }


    public String getVsessionId() {
        return vsessionId;
    }

    public void setVsessionId(String mmuuid) {
        this.vsessionId = mmuuid;
    }

    public void setClickFrom(int clickFrom) {
        this.clickFrom = clickFrom;
    }

    public int getClickFrom() {
        return clickFrom;
    }

    public String getShowts() {
        return showts;
    }

    public void setShowts(String showts) {
        this.showts = showts;
    }

    /**
     * Never returns null. When no LogData is stored, it returns a new empty one on each call
     * without storing it, so changes made to that returned object are lost.
     */
    public LogData getLogData() {
        return logData == null ? new LogData() : logData;
    }

    public void setLogData(LogData logData) {
        this.logData = logData;
    }

    public String getFitness_energy_consume() {
        return fitness_energy_consume;
    }

    public void setFitness_energy_consume(String fitness_energy_consume) {
        this.fitness_energy_consume = fitness_energy_consume;
    }

    /**
     * For show type 68 (TYPE_JUKANDIAN_TEXT) or 6030, a non-empty newParams replaces the base
     * params. For example, showType 6030 with newParams "" or null falls through to
     * super.getParams(). 6030 is the value that updateShowTypeBy172 turns 68 into, so a tile keeps
     * this behaviour after that rewrite.
     */
    @Override
    public String getParams() {
        if (getShowType() == Type.TYPE_JUKANDIAN_TEXT || getShowType() == 6030) {
            if (!TextUtils.isEmpty(getNewParams())) {
                return getNewParams();
            }
        }
        return super.getParams();
    }


    /**
     * Reads showType straight from the core data, so it reflects any rewrite by updateShowType or
     * updateShowTypeBy172.
     */
    @Override
    public int getShowType() {
        return getCoreData().showType;
    }

    public DataAivbInfo getAivbInfo() {
        return aivbInfo;
    }

    public void setAivbInfo(DataAivbInfo aivbInfo) {
        this.aivbInfo = aivbInfo;
    }


    /**
     * The child accessors read and write parsedData, which ParseBean.parse fills during
     * construction.
     */
    public CustomerInfoShowBean getCustomerInfo() {
        return parsedData.customerInfo;
    }

    public void setCustomerInfo(CustomerInfoShowBean customerInfo) {
        parsedData.customerInfo = customerInfo;
    }

    public WorksInfoShowBean getWorksInfo() {
        return parsedData.worksInfo;
    }

    public void setWorksInfo(WorksInfoShowBean worksInfo) {
        parsedData.worksInfo = worksInfo;
    }

    public TileShowBean[] getRecList() {
        return parsedData.recList;
    }

    /**
     * For a tile built from a DataTile this returns null unless setTiles was called, because
     * ParseBean.parse does not fill tiles.
     */
    public TileShowBean[] getTiles() {
        return parsedData.tiles;
    }

    public void setTiles(TileShowBean[] tiles) {
        parsedData.tiles = tiles;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<TileShowBean> getCarousel() {
        return parsedData.carousel;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }


    public String getRightTopCornerImageUrl() {
        return rightTopCornerImageUrl;
    }

    public void setRightTopCornerImageUrl(String rightTopCornerImageUrl) {
        this.rightTopCornerImageUrl = rightTopCornerImageUrl;
    }

    public void setRightTopCornerBean(ResourceIdBean rightTopCornerBean) {
        this.rightTopCornerBean = rightTopCornerBean;
    }

    public ResourceIdBean getRightTopCornerBean() {
        return rightTopCornerBean;
    }

    public DataLocalAppInfo getLocalAppInfo() {
        return localAppInfo;
    }

    public void setLocalAppInfo(DataLocalAppInfo localAppInfo) {
        this.localAppInfo = localAppInfo;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public DataMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(DataMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public DataHistoryInfo getHistoryInfo() {
        return historyInfo;
    }

    public void setHistoryInfo(DataHistoryInfo historyInfo) {
        this.historyInfo = historyInfo;
    }

    public DataBlackInfo getBlackInfo() {
        return blackInfo;
    }

    public void setBlackInfo(DataBlackInfo blackInfo) {
        this.blackInfo = blackInfo;
    }

    public Topic getTopicRawInfo() {
        return topicRawInfo;
    }

    public void setTopicRawInfo(Topic topicRawInfo) {
        this.topicRawInfo = topicRawInfo;
    }

    public DataCacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public void setCacheInfo(DataCacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public DataMoreInfo getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(DataMoreInfo moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public int getRealHorIndex() {
        return realHorIndex;
    }

    public void setRealHorIndex(int realHorIndex) {
        this.realHorIndex = realHorIndex;
    }

    public String getChorusCode() {
        return chorusCode;
    }

    public void setChorusCode(String chorusCode) {
        this.chorusCode = chorusCode;
    }

    public int getTypeCodeStatus() {
        return typeCodeStatus;
    }

    public void setTypeCodeStatus(int typeCodeStatus) {
        this.typeCodeStatus = typeCodeStatus;
    }

    public long getVipId() {
        return vipId;
    }


    public DataAuditInfo getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(DataAuditInfo auditInfo) {
        this.auditInfo = auditInfo;
    }

    public boolean isFromAd() {
        return isFromAd;
    }

    public void setFromAd(boolean fromAd) {
        isFromAd = fromAd;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    /**
     * Passes the core data's typeCode, subTypeCode and productCode to the static overload in that
     * argument order.
     */
    public String getAction() {
        return getAction(coreData.typeCode, coreData.subTypeCode, coreData.productCode);
    }

    /**
     * Builds three Data_JumpRegisterService_JumpCode keys, from most to least specific: product,
     * type and subtype; then type and subtype with an empty product; then type alone with empty
     * product and subtype. For productCode "1", typeCode "A" and subTypeCode "B", the constructor
     * arguments are ("1","A","B"), ("","A","B") and ("","A",""). The list goes to ComponentLoader
     * before JumpMap.getAction is asked, and whatever JumpMap returns for the three codes is the
     * result.
     */
    public static String getAction(String typeCode, String subTypeCode, String productCode) {
        List<IData> list = new ArrayList<>();
        list.add(new Data_JumpRegisterService_JumpCode(productCode, typeCode, subTypeCode));
        list.add(new Data_JumpRegisterService_JumpCode("", typeCode, subTypeCode));
        list.add(new Data_JumpRegisterService_JumpCode("", typeCode, ""));
        ComponentLoader.loadByDataList(list, new ComponentLoader.ComponentLoaderCallback(TAG));
        return JumpMap.getAction(productCode, typeCode, subTypeCode);
    }

    /**
     * Unlike updateShowType, this only rewrites show type 68 (TYPE_JUKANDIAN_TEXT) to 6030 and
     * leaves every other value as it is, including negative ones. It does nothing when productCode
     * is null.
     */
    public void updateShowTypeBy172() {
        if (getCoreData().productCode == null) {
            LogUtil.w(TAG, "updateShowType() productCode is null, return");
            return;
        }
        if (getCoreData().showType == 68) {
            getCoreData().showType = 6030;
        }
    }

    /**
     * Only a negative show type, such as TYPE_NONE (-1), is recomputed; any value of 0 or more is
     * kept. With no calculator installed the negative value stays, and a null productCode stops
     * the update before the calculator is asked. For example, showType -1 with a calculator
     * returning 56 becomes 56, while showType 0 is kept.
     */
    @Override
    public void updateShowType() {
        if (getCoreData().productCode == null) {
            LogUtil.w(TAG, "updateShowType() productCode is null, return");
            return;
        }
        if (getCoreData().showType >= 0) {
            return;
        }
        if (sShowTypeCalculator != null) {
            coreData.showType = sShowTypeCalculator.calc(coreData.productCode, coreData.typeCode, coreData.subTypeCode);
        }
    }

    /**
     * Putting the literal first in each equals call makes null arguments return false. "70" is the
     * same value as ProductCode.CINEMA.
     */
    public static boolean isHighQualityFilm(String productCode, String typeCode) {
        return ("70".equals(productCode)
                && "1026".equals(typeCode));
    }

    /**
     * When getAdInfo() is null, the entity gets an empty adCode and 0 for both the start-up and
     * show types. getAdPosId() is passed in either case.
     */
    public AdEntity buildAdEntity() {
        int adStartUpType = 0;
        String adCode = "";
        int adShowType = 0;
        if (getAdInfo() != null) {
            adStartUpType = getAdInfo().getAdStartUpType();
            adCode = getAdInfo().getAdCode();
            adShowType = getAdInfo().getAdShowType();
        }
        AdEntity adEntity = new AdEntity(getAdPosId(), adCode, adStartUpType, adShowType);
        return adEntity;
    }

    /**
     * Returns the stored Bundle itself, so callers add extras to this bean directly rather than to
     * a copy.
     */
    public Bundle getProperData() {
        return properData;
    }

    /**
     * Mixes this class's fields with core-data fields for logging; params, logData and nested
     * children are not included.
     */
    @Override
    public String toString() {
        return "TileShowBean{" +
                ", isFromAd=" + isFromAd +
                ", index=" + getCoreData().index +
                ", productCode='" + getCoreData().productCode + '\'' +
                ", typeCode='" + getCoreData().typeCode + '\'' +
                ", id=" + getCoreData().id +
                ", adPosId='" + getCoreData().adPosId + '\'' +
                ", subTypeCode='" + getCoreData().subTypeCode + '\'' +
                ", h5Url='" + getCoreData().h5Url + '\'' +
                ", vipId=" + vipId +
                ", showInfo=" + getCoreData().showInfo +
                ", mediaId= " + getCoreData().mediaId +
                ", layeredimage= " + getCoreData().layeredImage +
                ", displayMode=" + getCoreData().displayMode +
                ", videoId=" + getCoreData().videoId +
                ", venderId=" + getCoreData().venderId +
                ", showType=" + getCoreData().showType +
                ", vipInfo=" + getCoreData().vipInfo +
                ", jdInfo=" + getCoreData().jdInfo +
                ", typeCodeStatus=" + typeCodeStatus +
                ", navigationId='" + navigationId + '\'' +
                ", original=" + getCoreData().original +
                ", naviId=" + getCoreData().naviId +
                ", iconType=" + iconType +
                ", rightTopCornerImageUrl='" + rightTopCornerImageUrl + '\'' +
                ", hallInfo=" + getCoreData().hallInfo +
                ", searchInfo=" + getCoreData().searchInfo +
                '}';
    }

    /**
     * String product codes. CINEMA holds the same "70" that isHighQualityFilm tests for.
     */
    @Deprecated
    public static final class ProductCode {

        public static final String VIDEO = "1";//视频
        public static final String FITNESS = "31";//健身
        public static final String EDU = "2";//在线教育
        public static final String SHOPPING = "3";//购物
        public static final String APP = "4";//应用
        public static final String GAME = "5";//游戏
        public static final String CAROUSEL = "6";//轮播
        public static final String LIVE_BROADCAST = "7";//现场直播
        public static final String LAUNCHER = "8";//桌面小部件 或插件
        public static final String OTHER = "9";//其他类型
        public static final String ADVERTISEMENT = "10";//广告
        public static final String JD = "12";//京东
        public static final String AIBOX = "19";//AIbox
        public static final String BOS = "18";//BOS
        public static final String KID = "21";//少儿
        public static final String HISING = "14";
        public static final String HILISTEN = "48";//嗨听
        public static final String KNOWLEDGE = "36";//知识
        public static final String SOCIAL = "25";//游乐园
        public static final String VERTICAL = "38";//竖屏短视频
        public static final String CINEMA = "70";//影院
        public static final String MUSIC = "83";//音乐
        public static final String JUBOS = "101";
        public static final String LIVETV = "42";//直播
        public static final String LIVEEDU = "45";//教育直播
        public static final String MY = "97";//影院个人中心
        public static final String IOT="33";//IOT 物联网
    }

    @Deprecated
    public static final class Product {
        public static final String VIDEO = "VOD";
        public static final String EDU = "EDU";
        public static final String KID = "KID";
        public static final String AIBOX = "aibox";
        public static final String EDUBOX = "edubox";
        public static final String KNOWLEDGE = "knowledge";
        public static final String HITING = "hiting";
        public static final String HISING = "HISING";
        public static final String BRO_TEL = "livetv";
        public static final String FITNESS = "FITNESS";
        public static final String EDU_LIVE = "edulive";

    }

    /**
     * Integer show type values. TYPE_NONE is the only negative constant, so it is the one listed
     * value that updateShowType recomputes. TYPE_JUKANDIAN_TEXT is the 68 that getParams and
     * updateShowTypeBy172 check by value. Some values repeat, e.g. FIRST and TYPE_VIDEO_EDU are
     * both 0, so they cannot both be case labels in one switch.
     */
    @Deprecated
    public static final class Type {
        public static final int TYPE_NONE = -1;
        public static final int FIRST = 0;
        public static final int TYPE_DEVICE_EXPERIENCE = 33;//成员权益  设备体验
        public static final int TYPE_FITNESS_CUSTOM_PLAN = 34;//健身自定义课程
        public static final int TYPE_MUSIC = 39;//音乐专区
        public static final int TYPE_MUSIC_SINGER = 40;//音乐专区  歌手专区
        public static final int TYPE_MUSIC_COVER = 41;//音乐专区
        public static final int TYPE_MUSIC_RECOMMEND_SONG = 6013;//音乐专区 小编推荐 歌曲
        public static final int TYPE_MUSIC_RECOMMEND_MV = 6014;//音乐专区 小编推荐 MV
        public static final int TYPE_MUSIC_STATION = 60;//音乐电台
        public static final int TYPE_EDU_MODE_DYNAMIC = 69;//教育模式 教育模式动态
        public static final int TYPE_EDU_MODE_MANAGEMENT = 70;//教育模式 管理入口
        public static final int TYPE_KID = 25;

        public static final int TYPE_VIDEO_EDU = 0;//影音教育
        public static final int TYPE_SHOP = 1;
        public static final int TYPE_GAME = 2;//游戏
        public static final int TYPE_MORE = 3;//更多
        public static final int TYPE_VIDEO_EDU_HISTORY = 4;//影音教育历史
        public static final int ALL_APP = 5;//所有应用
        public static final int APP = 6;
        public static final int CAROUSEL = 7;//轮播
        public static final int TYPE_CAROUSEL_LEFT = 8;//新的轮播的布局
        public static final int TYPE_PERSONAl = 9;//个人中心
        public static final int TYPE_PERSONAl_COUPON = 10;//个人中心
        public static final int OTHER = 11;//其他类型
        public static final int TYPE_MY_POINT_PRODUCT = 12;//周边商品
        public static final int TYPE_MY_RIGHTS = 13;//我的权益-展示商品卡
        public static final int TYPE_MY_RIGHTS_POSTER = 14;//我的权益-展示海报
        public static final int TYPE_MY_CONTACT_US = 15;//我的权益-联系我们
        public static final int TYPE_MY_RIGHTS_MEMBERS = 16;//我的权益-权益查看

        public static final int TYPE_MY_ALL_PRODUCT = 17;//我的综合权益

        public static final int TYPE_SPORTS = 19; //运动历史

        public static final int TYPE_IMAGE_ENTRY = 6000;
        public static final int TYPE_JUKANDIAN = 6001;//卡片图片入口--有图文混搭的
        public static final int TYPE_EDU_LEARNING_PLAN_CONTINUED = 6002;//在线教育继续学习和学习计划，楼层
        public static final int TYPE_PIC_LB_ANIM = 8999;//轮播+lottie动画
        public static final int TYPE_AIOT_HOME = 8998;//AIBOX首页家居人机互动-滚动+自动轮播
        public static final int CAROUSEL_POSTER = 6008;
        public static final int TYPE_JHK_VIP = 67;
        public static final int TYPE_JUKANDIAN_TEXT = 68;//卡片图片入口--只有文字有图片也不显示

        public static final int TYPE_EDU_LEARNING_PLAN_CERTIFICATE_FICTITIOUS = 6005;//在线教育证书展示和虚拟页面
        public static final int TYPE_FOOTER = 6007;//堆叠类型的footer


        public static final int TYPE_EDU_CINEMA = 6009;//教育影院课程展示

        public static final int TYPE_APP_VERSION = 20;

        public static final int TYPE_JD = 21; //京东卡片

        public static final int TYPE_SHOP_COUPON = 22;//兑换券
        public static final int TYPE_POINT_NUM = 23;//积分数量

        public static final int TYPE_RECOMMEND_RIGHTS = 24;//推荐权益

        public static final int TYPE_EDU_MESSAGE = 18;//教育消息

        //游乐园
        public static final int TYPE_SOCIAL_NEARBY = 26;//附近的人
        public static final int TYPE_SOCIAL_FIREND = 27;//朋友
        public static final int TYPE_SOCIAL_HOT_SHARE = 28;
        public static final int TYPE_SOCIAL_CONCERN_RECOMMEND = 29;//推荐关注
        public static final int TYPE_SOCIAL_CHORUS = 30;//合唱
        public static final int TYPE_SOCIAL_DYNAMIC = 31;//动态
        public static final int TYPE_SOCIAL_SCREENING_ROOM = 32;//放映厅


        //健身
        public static final int TYPE_AI_FITNESS = 54;//健身-ai健身
        public static final int TYPE_AI_FITNESS_RECORD = 8992;//健身-ai健身-记录
        public static final int TYPE_FITNESS_TRAIN_RECORD = 9000;//健身-健身报告-训练记录

        public static final int TYPE_HILISTEN_BOTTOM_RECOMMEND = 6010;//推荐tab 视频+播客 的嗨听对应类型的组件


        public static final int TYPE_ACTOR = 36;//演员信息
        public static final int TYPE_WORKS = 37;//作品信息

        public static final int TYPE_WATCHING_HISTORY = 50;//观看记录 视频
        public static final int TYPE_MY_TASK = 48;//我的任务入口组件
        public static final int TYPE_VIP_PACKAGE = 51;//VIP套餐
        public static final int TYPE_VIP_VERTICAL_POSTER = 66;
        public static final int TYPE_MY_POINTMALL = 49;//积分兑换
        public static final int TYPE_MEMBER_PRODUCT = 65;//会员产品
        public static final int TYPE_MY_SPECIAL_PRODUCT = 64;//专属产品
        public static final int TYPE_MY_APP = 62;//我的应用
        public static final int TYPE_MY_HISTORY = 63;//我的历史
        public static final int TYPE_KID_MODE_DYNAMIC = 61;//少儿模式
        //我的权益首页
        public static final int TYPE_MY_POINT_RECEIVE = 45;//我的积分领取入口
        public static final int TYPE_MY_LEVEL = 46;//等级权益
        public static final int TYPE_MY_VIP = 47;

        public static final int TYPE_UGC_VIDEO = 56;//短视频卡片

        public static final int TYPE_SING_UGC_TOP = 57;// 唱 UGC normal
        public static final int TYPE_SING_UGC_SMALL = 58;// 唱 UGC small
        public static final int TYPE_SING_HOT_SONG_EXPRESS = 55;
        public static final int TYPE_CHANGE_IT = 9999;//更换练习卡片  AI健身使用
        public static final int TYPE_FAMILY_PHOTO_ALBUM = 52;//家庭相册
        public static final int TYPE_FAMILY_MESSAGE_BOARD = 53;//留言板
        public static final int TYPE_DYNAMIC = 9998;//新的堆叠  AI健身首页
        public static final int TYPE_CATEGORY_MUSIC_SINGER = 59;//搜索 歌手 流派 分类

        public static final int TYPE_CINEMA_HALL_TYPE_TWO = 8994;//影厅类型
        public static final int TYPE_CINEMA_HALL_TYPE_ONE = 8995;//影厅类型
        public static final int TYPE_CINEMA_LOGIN_ITEM = 8993;
        public static final int TYPE_CINEMA_APP_VERSION = 8996;//新版本app更新
        public static final int TYPE_CINEMA_PERSONAL = 8997;//个人中心

        public static final int LAST = 10000;

    }

    /**
     * Maps a tile's product, type and subtype codes to a show type. updateShowType stores the
     * result only for tiles whose current show type is negative.
     */
    public interface IShowTypeCalculator {
        int calc(String productCode, String typeCode, String subTypeCode);
    }

    /**
     * Holds the nested children of a tile. The fields are package-private so that the JSON mapper
     * in this package can read and assign them directly.
     */
    public static class ParseBean implements IParser<DataTile>, Serializable {
        List<TileShowBean> carousel;//轮播
        WorksInfoShowBean worksInfo;//作品信息
        CustomerInfoShowBean customerInfo;//客户信息
        TileShowBean[] recList;//推荐列表
        TileShowBean[] tiles;//卡片磁贴

        /**
         * dataTile must not be null; the TileShowBean constructor checks this before calling. A
         * null or empty carousel or recList leaves the field null, whereas an empty JSON array
         * through the mapper gives an empty list or array. tiles is not filled here at all.
         */
        @Override
        public void parse(DataTile dataTile) {
            if (dataTile.carousel != null && dataTile.carousel.size() > 0) {
                int size = dataTile.carousel.size();
                carousel = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // Each entry becomes a full TileShowBean that recursively builds its own
                    // ParseBean; the children's show types are not updated.
                    carousel.add(new TileShowBean(dataTile.carousel.get(i)));
                }
            }

            if (dataTile.worksInfo != null) {
                worksInfo = new WorksInfoShowBean(dataTile.worksInfo);
            }

            if (dataTile.customerInfo != null) {
                customerInfo = new CustomerInfoShowBean(dataTile.customerInfo);
            }

            if (dataTile.recList != null && dataTile.recList.size() > 0) {
                int size = dataTile.recList.size();
                // recList is sized to the source list and filled by index in the same order.
                recList = new TileShowBean[size];
                for (int i = 0; i < size; i++) {
                    recList[i] = new TileShowBean(dataTile.recList.get(i));
                }
            }

        }
    }

    /**
     * Stored in the transient footerCallback field, so it is dropped when the bean goes through
     * Java serialization.
     */
    public interface IFooterCallback {
        void exec();
    }
}
