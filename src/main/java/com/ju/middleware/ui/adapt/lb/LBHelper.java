/*
 * Turns carousel tile data from the middleware's template beans into the LB library's data models
 * and hands them to an LBView. init runs once to store the application context, register the
 * listener and initialize LBContext. initLBViewData attaches log data built from the parent view's
 * tags, retrying once after a second if the tags are not set yet. It then picks a builder by the
 * tile's type code: a ChannelConfig, a per-item LBData list chosen by module type and item type,
 * or a list of AI and signal items. The item builders share commonInitLBData and
 * commonInitMediaInfo. These read display modes and carousel timing from the system params
 * service, and video definitions from a static per-product map filled by setProductsDefinition.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lb.LBContext;
import com.ju.lb.comm.PlayParamParser;
import com.ju.lb.model.AdData;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.LinkData;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.fitness.FitnessVideoData;
import com.ju.lb.scene.image.ImageData;
import com.ju.lb.scene.kugouvideo.KuGouVideoData;
import com.ju.lb.scene.news.NewsData;
import com.ju.lb.scene.roundcard.LBRoundCardData;
import com.ju.lb.scene.shortvideo.AIVideoElderData;
import com.ju.lb.scene.shortvideo.ShortVideoData;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lb.view.LBView;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.api.service.vod.IVodShareDataService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.CarouselDataInfo;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.bean.PlayInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;
import com.ju.syscommon.entity.systemparm.SpInfoLauncher;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.DelayTimeHelper;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
public class LBHelper {
    /**
     * Also used as the monitor in init's double-checked lock; it is a string literal, so any other
     * code synchronizing on the same literal shares this lock.
     */
    private static final String TAG = "LBHelper";

    /**
     * Returned by the display-mode lookups when the product has no rule, the system params are
     * missing, or a matching rule has an empty mode.
     */
    private static final String DEFAULT_DISPLAY_MODE = "0";

    public static final int MODULE_TYPE_LIST_TEXT_SMALL = 6;
    public static final int MODULE_TYPE_LIST_HISTORY = 8;
    /**
     * Only this module type sets ChannelConfig.bigType.
     */
    public static final int MODULE_TYPE_JUTVLIVE = 13;
    /**
     * Selects KuGouVideoData for video items and turns on the play_mode to mediaType mapping in
     * setMusicMediaType.
     */
    public static final int MODULE_TYPE_MUSIC_VOD = 14;
    /**
     * Builds FitnessVideoData for both image and video items; the image path passes 1 as the last
     * constructor argument and the video path passes 3.
     */
    public static final int MODULE_TYPE_FITNESS_LIVE = 15;
    /**极简播放窗*/
    public static final int MODULE_TYPE_TERSE = 16;
    /**
     * When the module type is this value, every item goes through addRoundCardData, whatever its
     * own item type is.
     */
    public static final int MODULE_TYPE_ROUND_CARD = 17;

    public static final int MODULE_ALL = 1;

    /**
     * Makes video items NewsData, carrying the text-only flag and the duration.
     */
    public static final int MODULE_ALL_WITH_DESC = 2;

    /**
     * Item type codes from CarouselDataInfo.getType(). createLBDataList tests only TYPE_CHANNEL
     * and TYPE_PIC, so any other value, not just TYPE_VIDEO, is built as a video item.
     */
    public static final int TYPE_PIC = 1;

    public static final int TYPE_CHANNEL = 2;

    public static final int TYPE_VIDEO = 3;

    /**
     * Application context stored by the first init call; a non-null value is also what makes later
     * init calls do nothing.
     */
    private static Context sApplication;

    /**
     * Maps a product code to a definition that replaces the vendor default in commonInitMediaInfo;
     * stays null until setProductsDefinition is first called.
     */
    private static HashMap<String,String> mHashMap;

    /**
     * Only the first call with sApplication still null registers the listener and initializes
     * LBContext; later calls are ignored even if they pass a different context. LBContext.init
     * gets the passed context, while only its application context is stored.
     */
    public static final void init(Context context) {
        if(null == sApplication) {
            synchronized (TAG) {
                if(null == sApplication) {
                    // The context must not be null. sApplication is set before LBContext.init
                    // runs, so if that init throws, later calls will not attempt it again.
                    sApplication = context.getApplicationContext();
                    LBContext.setLBListener(LBListenerAdapter.getInstance());
                    LBContext.init(context, MiddlewareEnv.getInstance().getPluginInfoVersion());
                }
            }
        }
    }

    /**
     * True only when the device reports a low-memory configuration, is not the "7900UA" device
     * type, and the auto-test system property is not exactly "OPEN". Example: a low-memory device
     * with the property "OPEN" returns false.
     */
    public static boolean isLowMemoryConfiguration(){
        boolean ret = DeviceAbility.INFO.isLowMemoryConfiguration() && !DeviceAbility.INFO.isDeviceType("7900UA");
        boolean isUATAutoTest = "OPEN".equals(SystemProperties.get("JUUI.auto.test.switch"));
        LogUtil.d(TAG, "isLowMemoryConfiguration:", ret,", autoTest:", isUATAutoTest);
        return ret && !isUATAutoTest;
    }

    public static final void initLBViewData(final View tempParent, final LBView tempLBView, final CarouselListInfo tileData, int moduleType) {
        TraceUtil.begin("LBHelper.initLBViewData");
        try {
            // Returns null until the parent view carries both the item bean tag and the template
            // data tag.
            LBLogData lbLogData = createLBLogData(tempParent);
            Log.i(TAG, "initLBViewData-lbLogData:" + lbLogData);
            if (null != lbLogData) {
                tempLBView.setLogData(lbLogData);
            } else {
                // log data not available yet, retry later
                tempLBView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LBLogData lbLogDataDelay = createLBLogData(tempParent);
                        Log.i(TAG, "initLBViewData-lbLogDataDelay:" + lbLogDataDelay);
                        tempLBView.setLogData(lbLogDataDelay);
                    }
                }, 1000);
            }

            // Log data is handled before this check, so even a null tileData leaves the view with
            // log data or a pending retry.
            if (null == tileData) {
                Log.e(TAG, "null data for LBView: " + tempLBView);
                return;
            }

            ArrayList<CarouselDataInfo> list = tileData.getList();
            // An empty list is only logged and does not end the method. Type 6001 then gets a
            // ChannelConfig with default fields, and type 8004 gets an empty list.
            boolean hasEmptyData = list == null || list.size() == 0;
            if (hasEmptyData) {
                Log.e(TAG, "empty data list for LBView: " + tempLBView);
            }

            // getTypeCode() must not return null, because a switch on a null String throws
            // NullPointerException.
            switch (tileData.getTypeCode()) {
                case "6001":
                    // Only the first item configures the channel; any other items are ignored.
                    tempLBView.setChannelConfig(createChannelConfig(hasEmptyData ? null : list.get(0), moduleType));
                    break;
                case "8004":
                    tempLBView.setLBList(createLBDataList(tempLBView, list, moduleType));
                    break;
                case "8063":
                    // The terse window is built from the tile's AI flag and signal list; the item
                    // list and moduleType are not used.
                    tempLBView.setLBList(createTerseWindow(tileData));
                    break;
                default:
                    Log.e(TAG, "unknown carousel type code: " + tileData.getTypeCode());
                    break;
            }
        } finally {
            // Closes the trace section on every exit path, including the early return for null
            // data.
            TraceUtil.end();
        }
    }

    private static List<LBData> createTerseWindow(CarouselListInfo tileData) {
        // Order of the result: an optional AI item first, then up to four physical signals, then
        // an "all" entry.
        ArrayList<LBData> listData = new ArrayList<LBData>();
        if (tileData.hasAIData) {
            AIVideoElderData data = new AIVideoElderData();
            data.tileData = tileData.getTileShowBean();
            data.countDown = tileData.getCountDown();
            data.isFirsTemplate = tileData.isFirsTemplate;
            listData.add(data);
        }
        ArrayList<ITVSourceExt.TVSource> signalList = tileData.getSignalList();
        // With no signal list, the "all" entry is not added either, so the result holds at most
        // the AI item.
        if (null == signalList) return listData;

        addSignalList(tileData,listData, signalList);
        return listData;
    }

    private static void addSignalList(CarouselListInfo tileData, ArrayList<LBData> listData, ArrayList<ITVSourceExt.TVSource> signalList) {
        // At most four signals are taken. Each gets its index in signalList, starting at 0 whether
        // or not an AI item comes before it.
        for (int i = 0; i < 4 && i < signalList.size(); i++) {
            ITVSourceExt.TVSource source = signalList.get(i);
            listData.add(LBSignalData.getPhysicalSignal(tileData.getCountDown(), source, i));
        }
        // The "all" entry's position is the current list size, which counts the AI item. For
        // example, an AI item plus 3 signals gives 4, and 4 signals without AI also give 4.
        listData.add(LBSignalData.getAllItem(listData.size()));
    }

    private static final LBLogData createLBLogData(View parent) {
        // The data tag must be an ItemBean whose TileShowBean supplies the tile, index and log
        // info; any missing piece makes the whole result null.
        Object tag1 = parent.getTag(IdHelp.getViewDataTag());
        if (null == tag1 || !(tag1 instanceof ItemBean)) return null;

        TileShowBean tileShowBean = ((ItemBean)tag1).getTag();
        if (null == tileShowBean) return null;

        Object tag2 = parent.getTag(IdHelp.getTemplateDataTag());
        if (null == tag2 || !(tag2 instanceof TemplateData)) return null;

        TemplateData templateData = (TemplateData)tag2;

        LogInfo logInfo = tileShowBean.getLogInfo();

        LBLogData lbLogData = new LBLogData();
        lbLogData.dataTile = tileShowBean.getCoreData();
        lbLogData.deviceMsg = DeviceAbility.INFO.getDeviceName();
        // Each string field is replaced with "" when null, so consumers of the log data do not see
        // nulls in these fields.
        if(null == lbLogData.deviceMsg) lbLogData.deviceMsg = "";
        lbLogData.sessionId = ConfigHelper.getINSTANCE().getSessionId();
        if(null == lbLogData.sessionId) lbLogData.sessionId = "";
        lbLogData.tabId = null == logInfo ? "" : logInfo.getNavid();
        if(null == lbLogData.tabId) lbLogData.tabId = "";
        // Without data columns, groupId falls back to "" below and rowId keeps whatever default
        // LBLogData gives it.
        if (templateData.getDataColumns() != null) {
            lbLogData.groupId = templateData.getDataColumns().getColumnId();
            final int rowIndex = templateData.getDataColumns().getIndex();
            lbLogData.rowId = String.valueOf(rowIndex);
        }
        if(null == lbLogData.groupId) lbLogData.groupId = "";

        final int index = tileShowBean.getIndex();
        // The tile's index in its row becomes columnId, for example index 2 gives "2".
        lbLogData.columnId = String.valueOf(index);
        lbLogData.channelId = null == logInfo ? "" : logInfo.getChannelid();
        if(null == lbLogData.channelId) lbLogData.channelId = "";

        return lbLogData;
    }

    private static final ChannelConfig createChannelConfig(CarouselDataInfo data, int moduleType) {
        // With null data, a ChannelConfig with only its default field values is returned.
        ChannelConfig channelConfig = new ChannelConfig();
        if (data != null) {
            channelConfig.productId = data.getChannelProductId();
            // Tools.parseInt is called with 0 as the fallback value for the category and channel
            // ids.
            channelConfig.categoryId = Tools.parseInt(data.getCategoryId(), 0);
            channelConfig.channelId = Tools.parseInt(data.getChannelId(), 0);
            // True only when the assign channel equals "60011" exactly; a null value gives false.
            channelConfig.firstOftenWatch = TextUtils.equals("60011", data.getAssignChannel());
            channelConfig.bigPoster = data.getBigPosterUrl();
            channelConfig.roundPoster = data.getRoundCornerUrl();
            // Any non-zero flag turns channel info on.
            channelConfig.showChannelInfo = data.getIsShowChannelInfo() != 0;

            channelConfig.bigType = (moduleType == MODULE_TYPE_JUTVLIVE);
        }
        return channelConfig;
    }



    /**
     * @param dataList Data list
     * @return ArrayList<LBData>
     */

    private static final ArrayList<LBData> createLBDataList(LBView myView, ArrayList<CarouselDataInfo> dataList, int moduleType) {
        // Item dispatch: the round card module overrides the item type; otherwise type 2 builds a
        // channel, type 1 an image, and anything else a video. Items whose builder returns null,
        // for example video items without play info, are dropped.
        TraceUtil.begin("LBHelper.createLBDataList");
        try {
            ArrayList<LBData> lbDataList = new ArrayList<LBData>();
            if (null == dataList) return lbDataList;

            // Elements must not be null outside the round card module, because the other branches
            // call data.getType() directly.
            for (CarouselDataInfo data : dataList) {
                LBData lbData = null;
                if(moduleType == MODULE_TYPE_ROUND_CARD) {
                    lbData = addRoundCardData(myView, data);
                } else if (data.getType() == TYPE_CHANNEL) {
                    // 频道滑窗
                    lbData = createChannelLBData(data);
                } else if (data.getType() == TYPE_PIC) {
                    lbData = createImageLBData(data, moduleType);
                } else {
                    // 点播视频
                    lbData = createVideoLBData(data, moduleType);
                }
                if (null != lbData) {
                    // Each kept item gets its own AdData with the ad position and float ids.
                    AdData adData = new AdData();
                    adData.adPosId = data.getAdPosId();
                    adData.adFloatId = data.getAdFloatId();
                    lbData.setAdData(adData);
                    // Set before the copy below so that the link data reads the true flag.
                    lbData.setWindow8004(true);
                    if (lbData.getLinkData() != null) {
                        lbData.getLinkData().isWindow8004 = lbData.isWindow8004();
                    }
                    lbDataList.add(lbData);
                }
            }

            return lbDataList;
        } finally {
            TraceUtil.end();
        }
    }

    private static LBData addRoundCardData(LBView myView, CarouselDataInfo data) {
        // Returns null when data or its play info is missing, and the caller then drops the item.
        if(null == data) return null;
        PlayInfo playInfo = data.getPlayInfo();
        if(null == playInfo) return null;

        LBRoundCardData roundCardData = new LBRoundCardData();
        commonInitLBData(data,roundCardData);

        VodVideoPlayInfo vodVideoPlayInfo = new VodVideoPlayInfo();
        vodVideoPlayInfo.id = playInfo.getId();
        vodVideoPlayInfo.fee = playInfo.getFee();
        vodVideoPlayInfo.name = playInfo.getName();
        vodVideoPlayInfo.videoPlayParam = playInfo.getVideoPlayParam();
        vodVideoPlayInfo.videoPlayUrl = playInfo.getVideoPlayUrl();

        vodVideoPlayInfo.videoQuality = playInfo.getVideoQuality();

        List<DataPlayParams> dataPlayParamsList = new ArrayList<>();
        if(playInfo.getOriginDataPlayParams()!=null){
            dataPlayParamsList.add(playInfo.getOriginDataPlayParams());
            // The media and video ids are set only when origin play params exist; otherwise the
            // card keeps its defaults.
            roundCardData.mMediaId = playInfo.getOriginDataPlayParams().mediaId;
            roundCardData.mVideoId = playInfo.getOriginDataPlayParams().videoId;
        }
        // The play params are serialized as a JSON list with either zero entries or one.
        MediaInfo mediaInfo = PlayParamParser.parseMediaInfo(vodVideoPlayInfo,JsonUtil.serialize(dataPlayParamsList));
        commonInitMediaInfo(data,mediaInfo);
        mediaInfo.putExtra("optNumber","193");
        roundCardData.setMediaInfo(mediaInfo);

        //卡片样式轮播窗延时
        if (!ElementBitmapManager.sBootTime) {
            roundCardData.videoDelay = DelayTimeHelper.getInstance().getDelayTime(mediaInfo.license, "193_2");
            myView.setDelayMillis(DelayTimeHelper.getInstance().getDelayTime(mediaInfo.license, "193_1"));
        }
        return roundCardData;
    }

    /**
     * @param data topic data
     * @return LBData
     */
    private static final LBData createChannelLBData(CarouselDataInfo data) {

        // The category id is passed as the account id when the Channel is created.
        int accountId = Tools.parseInt(data.getCategoryId(), 0);
        int channelId = Tools.parseInt(data.getChannelId(), 0);
        // Any play style other than 3 builds a channel entrance. Style 3 instead copies an
        // existing channel with the same ids from LBCategoryManager, when one is found.
        boolean isChannel = data.getCaroPlayStyle() != 3;

        Channel channel = new Channel(accountId, channelId);
        channel.type = 1;
        channel.free = 1;

        if (!isChannel) {
            Channel old = LBCategoryManager.getsInstance().getChannelById(accountId, channelId);
            if (null != old) channel.setOnlyChannel(old);
        }
        channel.setChannelEntrance(isChannel);
        commonInitLBData(data, channel);
        // Both the click action and the end action are fixed at 2 for channel items.
        channel.setClickAction(2);
        channel.setEndAction(2);
        LogUtil.d(TAG, "createChannelLBData-info:", data);
        return channel;
    }

    /**
     * A program id of exactly "0" becomes "-1"; any other value, null included, is passed through
     * unchanged.
     */
    @SuppressWarnings("ConstantConditions")
    private static final LBData createImageLBData(CarouselDataInfo data, int moduleType) {

        String newsId = data.getProgramId();
        String id = "0".equals(newsId) ? "-1" : newsId;
        LBData imageLBData;

        if(moduleType == MODULE_TYPE_FITNESS_LIVE){
            FitnessVideoData fitnessVideoData = new FitnessVideoData(id, data.getStartTime(), data.getEndTime(), data.getDuration(), 1);
            imageLBData = fitnessVideoData;
        }else {
            imageLBData = new ImageData(id);
        }
        commonInitLBData(data, imageLBData);
        return imageLBData;
    }

    @SuppressWarnings("ConstantConditions")
    private static final LBData createVideoLBData(CarouselDataInfo data, int moduleType) {
        // Returns null when there is no play info, and the caller then drops the item.
        if(null == data) return null;
        PlayInfo playInfo = data.getPlayInfo();
        if(null == playInfo) return null;

        String newsId = data.getProgramId();
        String id = "0".equals(newsId) ? "-1" : newsId;
        LBData videoLBData;

        // The module type picks the concrete class in this order: with description, music,
        // fitness, and otherwise a short video.
        if (moduleType == MODULE_ALL_WITH_DESC) {
            NewsData newsData = new NewsData(id);
            newsData.onlyShowText = data.isJustText();
            newsData.duration = data.getDuration();
            videoLBData = newsData;
        } else if (moduleType == MODULE_TYPE_MUSIC_VOD) {
            videoLBData = new KuGouVideoData(id);
            LogUtil.i(TAG, "create lbdata. kugou moduleType: ", moduleType);
        } else if(moduleType == MODULE_TYPE_FITNESS_LIVE){
            FitnessVideoData fitnessVideoData = new FitnessVideoData(id, data.getStartTime(), data.getEndTime(), data.getDuration(), 3);
            videoLBData = fitnessVideoData;
        } else {
            videoLBData = new ShortVideoData(id);
        }
        commonInitLBData(data,videoLBData);

        VodVideoPlayInfo vodVideoPlayInfo = new VodVideoPlayInfo();
        vodVideoPlayInfo.id = playInfo.getId();
        vodVideoPlayInfo.fee = playInfo.getFee();
        vodVideoPlayInfo.name = playInfo.getName();
        vodVideoPlayInfo.videoPlayParam = playInfo.getVideoPlayParam();
        vodVideoPlayInfo.videoPlayUrl = playInfo.getVideoPlayUrl();
        vodVideoPlayInfo.videoQuality = playInfo.getVideoQuality();

        List<DataPlayParams> dataPlayParamsList = new ArrayList<>();
        if(playInfo.getOriginDataPlayParams()!=null){
            dataPlayParamsList.add(playInfo.getOriginDataPlayParams());
        }
        MediaInfo mediaInfo = PlayParamParser.parseMediaInfo(vodVideoPlayInfo,JsonUtil.serialize(dataPlayParamsList));
        // Runs before commonInitMediaInfo, which does not set mediaType, so the music mapping is
        // kept.
        if (moduleType == MODULE_TYPE_MUSIC_VOD) {
            setMusicMediaType(playInfo,mediaInfo);
        }
        commonInitMediaInfo(data, mediaInfo);
        videoLBData.setMediaInfo(mediaInfo);
        return videoLBData;
    }

    /**
     * play_mode "0" maps to mediaType "1" and "1" maps to "5"; any other mode, or missing origin
     * params, leaves mediaType as parsed.
     */
    private static void setMusicMediaType(PlayInfo playInfo, MediaInfo mediaInfo) {
        if (playInfo != null && mediaInfo != null) {
            DataPlayParams originDataPlayParams = playInfo.getOriginDataPlayParams();
            if (originDataPlayParams != null) {
                if (TextUtils.equals(originDataPlayParams.play_mode, "0")) {
                    mediaInfo.mediaType = "1";
                } else if (TextUtils.equals(originDataPlayParams.play_mode, "1")) {
                    mediaInfo.mediaType = "5";
                }
            }
            LogUtil.d(TAG, "setMusicMediaType: ", mediaInfo.mediaType);
        }
    }

    /**
     * Copies the jump flag, the button tip, the data tile, the jump parameter and the 201000
     * report flag from the item.
     */
    private static final LinkData createLinkData(CarouselDataInfo data) {

        LinkData linkData = new LinkData();
        linkData.jump = data.getIsJump();
        linkData.jumpTip = data.getButtonMarkWord();
        linkData.jumpTile = data.getDataTile();
        linkData.jumpUrl = data.getJumpParam();
        linkData.isReport201000 = data.isReport201000();
        return linkData;
    }

    /**
     * @param data   CarouselDataInfo
     * @param lbData LBData
     */
    private static final void commonInitLBData(CarouselDataInfo data, LBData lbData) {
        // Fills the fields shared by every item kind; each builder calls it right after creating
        // its LBData.
        lbData.setTitle1(data.getTitle());
        lbData.setTitle2(data.getSubTitle());
        lbData.setPoster1(data.getBigPosterUrl());
        lbData.setPoster2(data.getSmallPosterUrl());
        lbData.setPoster3(data.getRoundCornerUrl());
        lbData.setTypeCode(data.getTypeCode());
        lbData.setProductCode(data.getProductCode());
        // Turns the int into a String, for example 12 becomes "12".
        lbData.setDisplayModeCategoryId("" + data.getPlayModeCategoryId());
        lbData.setDisplayMode(getDisplayMode(data.getProductCode(),
                data.getPlayModeCategoryId(), data.getPlayModeChannelId()));
        // The vendor id is "" when there is no play info. If play info exists but its id is null,
        // the concatenation yields the text "null".
        lbData.setVendorId("" + (data.getPlayInfo() == null ? "" : data.getPlayInfo().getId()));
        lbData.setProgramId(data.getProgramId());
        // Reads the system params again for every item.
        lbData.setCaroDisplayLengthTime(getCaroDisplayLengthTime());
        lbData.setUpdateMark(data.getUpdateMark());


        // Focus action is 1 when the item plays straight away, and 0 otherwise.
        if (data.isPlayStraight()) {
            lbData.setFocusAction(1);
        } else {
            lbData.setFocusAction(0);
        }
        lbData.setLinkData(createLinkData(data));
    }

    private static final void commonInitMediaInfo(CarouselDataInfo data, MediaInfo mediaInfo) {
        // scene, type and ratio are fixed at 2, 0 and 6 for every carousel item.
        mediaInfo.productCode = data.getProductCode();
        mediaInfo.scene = 2;
        mediaInfo.type = 0;
        mediaInfo.ratio = 6;
        // per-product definition overrides the vendor default
        mediaInfo.definition = MiddlewareApiImp.getServiceInternalUse(IVodShareDataService.class)
                .getPlayDefinitionByVender();
        // The vendor default is kept when the map is null, when it has no entry for the product
        // code, or when that entry is empty.
        if (null != mHashMap) {
            String mDefinition = mHashMap.get(mediaInfo.productCode);
            if (!TextUtils.isEmpty(mDefinition)) mediaInfo.definition = mDefinition;
        }
        mediaInfo.title = data.getTitle();
        // The cast to int drops any fractional part of the duration.
        mediaInfo.duration = (int) data.getDuration();
        mediaInfo.programId = data.getProgramId();
    }

    /**
     * Products "1" and "70" look up the VOD rules by category id, product "2" looks up the
     * education rules by channel id, and all other products get "0".
     */
    private static final String getDisplayMode(String productCode, int playModeCategoryId, int playModeChannelId) {
        String ret = DEFAULT_DISPLAY_MODE;
        if ("1".equals(productCode) || "70".equals(productCode)) {
            final String categoryId = playModeCategoryId + "";
            ret = getVodDisplayMode(categoryId);
        } else if ("2".equals(productCode)) {
            final String channelId = playModeChannelId + "";
            ret = getEduDisplayMode(channelId);
        }
        return ret;
    }

    private static final String getVodDisplayMode(String categoryId) {
        // The caller builds the id from an int, so it is never empty; for example, a category id
        // of 0 is looked up as "0".
        if (TextUtils.isEmpty(categoryId)) return DEFAULT_DISPLAY_MODE;
        SystemParamsInfo info = getSystemParamsInfo();
        if (null == info) return DEFAULT_DISPLAY_MODE;
        SpInfoVod vod = info.getVod();
        if (null == vod) return DEFAULT_DISPLAY_MODE;
        List<SpInfoVod.BeanCategoryMode> list = vod.getCategory_mode();
        if (null == list) return DEFAULT_DISPLAY_MODE;

        for (SpInfoVod.BeanCategoryMode tmp : list) {
            // Rules are scanned in order, and the first rule whose category contains the id
            // decides the mode.
            if (null == tmp || null == tmp.getCategory() || !tmp.getCategory().contains(categoryId))
                continue;

            // 有对应的categoryId
            String mode = tmp.getMode();
            if (TextUtils.isEmpty(mode)) return DEFAULT_DISPLAY_MODE;
            return mode;
        }

        return DEFAULT_DISPLAY_MODE;
    }

    private static final String getEduDisplayMode(String channelId) {
        if (TextUtils.isEmpty(channelId)) return DEFAULT_DISPLAY_MODE;
        SystemParamsInfo info = getSystemParamsInfo();
        if (null == info) return DEFAULT_DISPLAY_MODE;
        SpInfoEdu edu = info.getEdu();
        if (null == edu) return DEFAULT_DISPLAY_MODE;
        // The education rules arrive as a JSON string. A null or malformed string throws inside
        // the try and yields the default.
        String strListUrl = edu.getCategory_mode();

        try {
            JSONObject objCategoryMode = new JSONObject(strListUrl);
            JSONArray arrCategoryModes = objCategoryMode.optJSONArray("category_mode");
            if (null == arrCategoryModes) return DEFAULT_DISPLAY_MODE;
            // Scans from the last rule to the first, so when two rules list the same id, the later
            // rule wins, unlike the VOD lookup where the first match wins.
            for (int i = arrCategoryModes.length() - 1; i >= 0; i--) {
                JSONObject modeInfo = arrCategoryModes.optJSONObject(i);
                // getJSONArray throws when "category" is absent, and a null modeInfo throws here
                // as well. Either case ends the whole lookup with the default rather than skipping
                // that rule.
                JSONArray arrCategory = modeInfo.getJSONArray("category");
                if (null != arrCategory) {
                    for (int j = arrCategory.length() - 1; j >= 0; j--) {
                        if (channelId.equals(arrCategory.optString(j))) {
                            // 有对应的channelId
                            String mode = modeInfo.optString("mode");
                            if (TextUtils.isEmpty(mode)) return DEFAULT_DISPLAY_MODE;
                            return mode;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return DEFAULT_DISPLAY_MODE;
    }

    /**
     * Returns 0 when the system params or their launcher section are missing.
     */
    private static int getCaroDisplayLengthTime() {
        SystemParamsInfo systemParamsInfo = getSystemParamsInfo();
        if (systemParamsInfo != null) {
            SpInfoLauncher spiLauncher = systemParamsInfo.getLauncher();
            if (spiLauncher != null) {
                return spiLauncher.getCaroDisplayLengthTime();
            }
        }
        return 0;
    }


    /**
     * get system param.
     *
     * @return SystemParams
     */
    public static SystemParamsInfo getSystemParamsInfo() {
        // Fetches the params from the service on every call; a null response gives null.
        SystemParamsResponse systemParamsResponse = MiddlewareApiImp.getServiceInternalUse(ISystemParamService.class)
                .getParamHandler().get();
        SystemParamsInfo systemParams = null;
        if (systemParamsResponse != null) {
            systemParams = systemParamsResponse.getSystemParams();
        }
        return systemParams;
    }

    /**
     * Merges into the existing map, so later calls overwrite definitions for the same product
     * codes. The argument must not be null, since putAll would throw.
     */
    public static void setProductsDefinition(HashMap<String, String> hashMap) {
        if (null == mHashMap) mHashMap = new HashMap<String,String>();
        mHashMap.putAll(hashMap);
    }



}
