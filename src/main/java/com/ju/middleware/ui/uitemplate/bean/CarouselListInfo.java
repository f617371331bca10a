/*
 * Turns one home-page tile (TileShowBean) into the list of CarouselDataInfo entries that a
 * carousel shows, plus the title, poster and corner image around it. parseData branches on the
 * tile's type code: code 6001 yields one channel entry, code 8004 yields one entry per carousel
 * child, each marked as video (type 3), static (type 1) or poster (type 2), and code 8063 only
 * reads a countdown. parseFitnessLive and parse193Data each build a single entry and force the
 * type code to 8004. Every parse method replaces tileShowBean, list and mTypeCode, so the last
 * call wins. The title, poster and right-top corner getters prefer tileForAssignChannel when it
 * carries show info, and getList falls back to generated placeholders while the parsed list is
 * empty.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataAdInfo;
import com.ju.sysonline.homepage.entity.DataCarouselInfo;
import com.ju.sysonline.homepage.entity.DataChannel;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataFitnessLiveInfo;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.ext.ITVSourceExt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarouselListInfo extends AbstractShowInfo implements IShowInfo {
    /**
     * Starts as 6001 and keeps that value until a parse method runs; parseData then copies the
     * tile's own code, which can be any value, while the other two parsers always set 8004.
     */
    public String mTypeCode = "6001";
    public boolean isFirsTemplate;
    /**
     * When set and carrying show info, this tile overrides the parsed tile in getTitle,
     * getPosterUrl and getCornerRightTopUrl; the parse methods never change it.
     */
    private TileShowBean tileForAssignChannel;//指定频道
    /**
     * Null until a parse method runs; each parse method replaces it with a new list rather than
     * adding to the old one.
     */
    private ArrayList<CarouselDataInfo> list;
    private TileShowBean tileShowBean;
    /**
     * Set from the front picture of the parsed tile's show info, and returned by getPosterUrl only
     * when no assign-channel override applies.
     */
    private String posterUrl;
    /**
     * Only parseData writes this, and only when the special-picture flag is 1, so otherwise it
     * keeps the value from an earlier call.
     */
    private String specialPosterUrl;
    private ArrayList<ITVSourceExt.TVSource> signalList;
    private String title;
    /**
     * Only the 8063 branch of parseData or a direct setCountDown call changes this; it is 0
     * otherwise.
     */
    private int countDown;
    private static final String TAG = "CarouselListInfo";
    public boolean hasAIData;
    public boolean dataChanged;


    public TileShowBean getTileShowBean() {
        return tileShowBean;
    }

    public TileShowBean getTileForAssignChannel() {
        return tileForAssignChannel;
    }

    public void setTileForAssignChannel(TileShowBean tileForAssignChannel) {
        this.tileForAssignChannel = tileForAssignChannel;
    }

    @Override
    public String getTitle() {
        // Both the override tile and its show info must be non-null; if either is missing, the
        // title stored by the last parse is used.
        if (tileForAssignChannel != null && tileForAssignChannel.getShowInfo() != null) {
            return tileForAssignChannel.getShowInfo().getTitle();
        }
        return title;
    }

    public ArrayList<CarouselDataInfo> getList() {
        // A non-empty parsed list is returned as is. Otherwise a new set of placeholders is built
        // on each call and not stored, so two calls return different list instances.
        if (list != null && list.size() > 0) {
            return list;
        } else
            return getCarouselDataInfoList();
    }

    /**
     * 获取类型
     *
     * @return 类型码
     */
    public String getTypeCode() {
        return mTypeCode;
    }

    /**
     * 解析轮播数据
     *
     * @param tileShowBean 轮播tile
     */
    public void parseData(TileShowBean tileShowBean) {
        // Passing -1 means any style other than 116, so update marks are always read.
        parseData(tileShowBean, -1);
    }

    /**
     * 解析数据
     * @param tileShowBean tileShowBean
     * @param styleNo  样式号，为116时不取更新标记
     */
    public void parseData(TileShowBean tileShowBean,int styleNo) {
        // The bean is stored before the null check, so a null argument clears the reference but
        // leaves list, title and the other fields from the previous parse in place.
        this.tileShowBean = tileShowBean;
        if (tileShowBean == null) return;
        String adPosId = tileShowBean.getAdPosId();
        DataAdInfo adInfo = tileShowBean.getAdInfo();
        // adSeq is a 0-based index into the built list; it stays 0 when there is no ad info, and
        // otherwise comes from the 1-based ad position, e.g. position 3 gives index 2.
        int adSeq = 0;
        String adPosFloatId = "";
        if (adInfo != null) {
            adPosFloatId = adInfo.getAdPosFloatId();
            // The floating ad slot is registered for every type code, before the branch on type
            // code, not only for carousels that later attach it to an entry.
            if (!TextUtils.isEmpty(adPosFloatId)) {
                //注册悬浮角标广告位
                FloatAdManager floatAdManager = FloatAdManager.getInstance(MiddlewareEnv.getInstance().getAppContext());
                if (floatAdManager != null) {
                    floatAdManager.registerFloatAdToADService(adPosFloatId);
                }
            }
            // A position of 0 gives -1, which the range check further down turns into index 0.
            adSeq = adInfo.getPos() - 1;
        }

        // 角标图
        String roundCornerUrl = "";
        if ( tileShowBean.getShowInfo()!=null){
            title = tileShowBean.getShowInfo().getTitle();
            posterUrl = tileShowBean.getShowInfo().getFrontPic();
            if(tileShowBean.getShowInfo().getIsSpecialPic()==1)
                specialPosterUrl = tileShowBean.getShowInfo().getFocusPic();
            // The parent's focus picture becomes the round-corner image of every entry built
            // below, whatever the special-picture flag is.
            roundCornerUrl = tileShowBean.getShowInfo().getFocusPic();
        }

        LogUtil.i(TAG, "CEXX-parseData-focusPic", roundCornerUrl);

        // A fresh list is made before branching, so a type code that matches no branch, or a null
        // one, leaves an empty list and getList then serves placeholders.
        list = new ArrayList<>();
        String typeCode = tileShowBean.getTypeCode();
        mTypeCode = typeCode;

        LogUtil.i(TAG, "CEXX-parseData-typeCode ", typeCode);
        // The channel case adds at most one type 2 entry built from the tile's channel data;
        // without a channel the list stays empty.
        if ("6001".equals(typeCode)) {
            DataChannel dataChannel = tileShowBean.getChannel();
            if (dataChannel != null) {
                CarouselDataInfo dataInfo = new CarouselDataInfo();
                dataInfo.setType(2);
                dataInfo.setAssignChannel(dataChannel.getAssignChannel());
                dataInfo.setCategoryId(dataChannel.getCategoryId() + "");
                // The tile's own id is used as the channel id, while category and product come
                // from the channel object.
                dataInfo.setChannelId(tileShowBean.getId() + "");
                dataInfo.setChannelProductId(dataChannel.getChannelProductId());
                dataInfo.setIsShowChannelInfo(dataChannel.getIsShowChannelInfo());
                dataInfo.setRoundCornerUrl(roundCornerUrl);
                if (tileShowBean.getShowInfo() != null){
                    String frontPicSmall = tileShowBean.getShowInfo().getFrontPic();
                    dataInfo.setBigPosterUrl(frontPicSmall);
                }
                LogUtil.d(TAG, "CEXX-parseData-categoryId:" + dataInfo.getCategoryId()
                        + ",thirdId:" + dataInfo.getChannelId() + ",frontPic:" + dataInfo.getBigPosterUrl());

                list.add(dataInfo);
            }

        } else if ("8004".equals(typeCode)) {
            List<TileShowBean> carousel = tileShowBean.getCarousel();

            // An empty or missing carousel adds no entries, and the ad step below then attaches
            // nothing.
            if (carousel != null && carousel.size() > 0) {
                // Low memory disables carousel video unless the device is one of the two listed
                // types; this is worked out once per parse, not once per child.
                boolean isLowMemoryConfiguration = DeviceAbility.INFO.isLowMemoryConfiguration()
                        && !DeviceAbility.INFO.isDeviceType("7900UA")
                        && !DeviceAbility.INFO.isDeviceType("K700");
                LogUtil.d(TAG, "CEXX-parseData-isLowMemoryConfiguration : " + isLowMemoryConfiguration);
                // The auto-test switch re-enables video on low-memory devices only when the system
                // property reads exactly OPEN.
                boolean autoTest = "OPEN".equals(SystemProperties.get("JUUI.auto.test.switch"));
                LogUtil.d(TAG, "CEXX-parseData-autoTest : " + autoTest);

                for (TileShowBean bean : carousel) {
                    DataCarouselInfo carouselInfo = bean.getCarouselInfo();
                    // Children without carousel info are dropped. The built list can then be
                    // shorter than the carousel, and the ad index below counts built entries, not
                    // children.
                    if (carouselInfo == null) {
                        continue;
                    }
                    DataShowInfo showInfo = bean.getShowInfo();
                    DataVodInfo vodInfo = bean.getVodInfo();
                    // Plain-text and play-mode flags come from the parent tile, so they are the
                    // same for every child entry.
                    DataShowInfo showInfo1 = tileShowBean.getShowInfo();


                    // Duration falls back to 0 when the child has no VOD info.
                    long duration = vodInfo != null ? vodInfo.getTimeLength() : 0L;
                    String updateMark = "";
                    if (vodInfo != null && styleNo != 116) {
                            updateMark = vodInfo.getUpdateMark();
                    }
                    int caroPlainText = 0;
                    int caroPlayMode = 0;
                    if (showInfo1 != null) {
                        caroPlainText = showInfo1.getCaroPlainText();
                        caroPlayMode = showInfo1.getCaroPlayMode();
                    }

                    String videoUrl = carouselInfo.getVideoUrl();
                    DataPlayParams playParams = carouselInfo.getPlayParams();
                    DataDirectPlayInfo directPlayInfo = bean.getDirectPlayInfo();

                    // When video is disabled, every child takes the static or poster path,
                    // whatever play data it carries.
                    boolean disableVideo = isLowMemoryConfiguration && !autoTest;
                    String originTypeCode = bean.getTypeCode();
                    int caroPlayStyle = (showInfo == null) ? -1 : showInfo.getCaroPlayStyle();
                    // The poster case is taken only when video is enabled, the child's code is
                    // 6002 and its play style is 3 or 4. For example, with video enabled, code
                    // 6002 and style 3 the else branch builds a type 2 entry, but the same child
                    // on a low-memory device goes through the chain below and ends as type 1.
                    if ((disableVideo || !"6002".equals(originTypeCode) || !(caroPlayStyle == 3 || caroPlayStyle == 4))) {
                        // Play sources are tried in order: a direct video URL, then play params,
                        // then the first direct-play entry. Any of these gives a type 3 entry, and
                        // if none applies the entry falls back to static type 1.
                        if (!disableVideo && !TextUtils.isEmpty(videoUrl)) {
                            CarouselDataInfo dataInfo = new CarouselDataInfo();
                            dataInfo.setUpdateMark(updateMark);
                            dataInfo.setFeedInfo(bean.getFeedInfo());
                            dataInfo.setJustText(caroPlainText == 1);
                            dataInfo.setType(3);
                            PlayInfo playInfo = new PlayInfo();
                            playInfo.setOriginDataPlayParams(playParams);
                            playInfo.setVideoPlayUrl(videoUrl);
                            // The original params object is kept alongside the URL, and the param
                            // string becomes empty rather than null when there are no params.
                            playInfo.setVideoPlayParam(playParams == null ? "" : playParams.getVideo_play_param());

                            dataInfo.setPlayInfo(playInfo);
                            dataInfo.setDuration(duration);
                            if (showInfo != null) {
                                dataInfo.setTitle(showInfo.getTitle());
                                dataInfo.setSubTitle(showInfo.getSubTitle());
                                dataInfo.setRoundCornerUrl(roundCornerUrl);
                                String frontPicSmall = showInfo.getFrontPic();
                                dataInfo.setBigPosterUrl(frontPicSmall);
                                // In this case the play-straight flag is set only when the child
                                // has show info; in the other cases it is set in any case.
                                dataInfo.setPlayStraight(caroPlayMode == 0);
                                // The small poster falls back to the big front picture when no
                                // small picture is given.
                                if (TextUtils.isEmpty(showInfo.getFrontPicSmall())) {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPic());
                                } else {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPicSmall());
                                }

                            }
                            dataInfo.setProgramId(bean.getId() + "");

                            dataInfo.setJumpParam(carouselInfo.getJumpParams());
                            dataInfo.setIsJump(carouselInfo.getIsJump());
                            dataInfo.setButtonMarkWord(carouselInfo.getButtonMarkWord());
                            dataInfo.setJumpMode(carouselInfo.getJumpMode());
                            dataInfo.setPlayModeChannelId(carouselInfo.getChannelId());
                            dataInfo.setPlayModeCategoryId(carouselInfo.getCategoryId());
                            dataInfo.setProductCode(bean.getProductCode());
                            dataInfo.setTypeCode(bean.getTypeCode());
                            dataInfo.setDataTile(bean.getCoreData());
                            list.add(dataInfo);

                        } else if (!disableVideo && playParams != null) {
                            CarouselDataInfo dataInfo = new CarouselDataInfo();
                            dataInfo.setUpdateMark(updateMark);
                            dataInfo.setFeedInfo(bean.getFeedInfo());
                            dataInfo.setType(3);
                            PlayInfo playInfo = new PlayInfo();
                            playInfo.setOriginDataPlayParams(playParams);
                            playInfo.setId(playParams.getId());
                            playInfo.setFee(playParams.getFee());
                            playInfo.setName(playParams.getName());
                            dataInfo.setPlayStraight(caroPlayMode == 0);
                            playInfo.setVideoPlayParam(playParams.getVideo_play_param());
                            playInfo.setVideoPlayUrl(playParams.getVideo_play_url());
                            playInfo.setVideoQuality(playParams.getVideo_quality());

                            dataInfo.setPlayInfo(playInfo);
                            dataInfo.setJustText(caroPlainText == 1);
                            dataInfo.setDuration(duration);
                            if (showInfo != null) {
                                dataInfo.setTitle(showInfo.getTitle());
                                dataInfo.setSubTitle(showInfo.getSubTitle());
                                dataInfo.setRoundCornerUrl(roundCornerUrl);
                                dataInfo.setBigPosterUrl(showInfo.getFrontPic());
                                if (TextUtils.isEmpty(showInfo.getFrontPicSmall())) {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPic());
                                } else {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPicSmall());
                                }
                            }
                            dataInfo.setProgramId(bean.getId() + "");
                            dataInfo.setJumpParam(carouselInfo.getJumpParams());
                            dataInfo.setIsJump(carouselInfo.getIsJump());
                            dataInfo.setButtonMarkWord(carouselInfo.getButtonMarkWord());
                            dataInfo.setJumpMode(carouselInfo.getJumpMode());
                            dataInfo.setPlayModeChannelId(carouselInfo.getChannelId());
                            dataInfo.setPlayModeCategoryId(carouselInfo.getCategoryId());
                            dataInfo.setProductCode(bean.getProductCode());
                            dataInfo.setTypeCode(bean.getTypeCode());
                            dataInfo.setDataTile(bean.getCoreData());
                            list.add(dataInfo);

                        } else if (!disableVideo && directPlayInfo != null && directPlayInfo.playParamList != null && directPlayInfo.playParamList.length > 0 && directPlayInfo.playParamList[0] != null) {
                            DataPlayParams directPlayParams = directPlayInfo.playParamList[0];
                            CarouselDataInfo dataInfo = new CarouselDataInfo();
                            dataInfo.setUpdateMark(updateMark);
                            dataInfo.setFeedInfo(bean.getFeedInfo());
                            dataInfo.setType(3);
                            PlayInfo playInfo = new PlayInfo();
                            playInfo.setOriginDataPlayParams(directPlayParams);
                            playInfo.setId(directPlayParams.getId());
                            playInfo.setFee(directPlayParams.getFee());
                            playInfo.setName(directPlayParams.getName());
                            dataInfo.setPlayStraight(caroPlayMode == 0);
                            playInfo.setVideoPlayParam(directPlayParams.getVideo_play_param());
                            playInfo.setVideoPlayUrl(directPlayParams.getVideo_play_url());
                            playInfo.setVideoQuality(directPlayParams.getVideo_quality());

                            dataInfo.setPlayInfo(playInfo);
                            dataInfo.setJustText(caroPlainText == 1);
                            dataInfo.setDuration(duration);
                            if (showInfo != null) {
                                dataInfo.setTitle(showInfo.getTitle());
                                dataInfo.setSubTitle(showInfo.getSubTitle());
                                dataInfo.setRoundCornerUrl(roundCornerUrl);
                                dataInfo.setBigPosterUrl(showInfo.getFrontPic());
                                if (TextUtils.isEmpty(showInfo.getFrontPicSmall())) {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPic());
                                } else {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPicSmall());
                                }
                            }
                            dataInfo.setProgramId(bean.getId() + "");
                            dataInfo.setJumpParam(carouselInfo.getJumpParams());
                            dataInfo.setIsJump(carouselInfo.getIsJump());
                            dataInfo.setButtonMarkWord(carouselInfo.getButtonMarkWord());
                            dataInfo.setJumpMode(carouselInfo.getJumpMode());
                            dataInfo.setPlayModeChannelId(carouselInfo.getChannelId());
                            dataInfo.setPlayModeCategoryId(carouselInfo.getCategoryId());
                            dataInfo.setProductCode(bean.getProductCode());
                            dataInfo.setTypeCode(bean.getTypeCode());
                            dataInfo.setDataTile(bean.getCoreData());
                            list.add(dataInfo);

                        } else {
                            // The static case attaches no PlayInfo, so the entry carries only
                            // pictures, text and jump data.
                            CarouselDataInfo dataInfo = new CarouselDataInfo();
                            dataInfo.setUpdateMark(updateMark);
                            dataInfo.setFeedInfo(bean.getFeedInfo());
                            dataInfo.setType(1);
                            dataInfo.setJustText(caroPlainText == 1);
                            dataInfo.setPlayStraight(caroPlayMode == 0);
                            dataInfo.setDuration(duration);
                            if (showInfo != null) {
                                dataInfo.setTitle(showInfo.getTitle());
                                dataInfo.setSubTitle(showInfo.getSubTitle());
                                dataInfo.setRoundCornerUrl(roundCornerUrl);
                                dataInfo.setBigPosterUrl(showInfo.getFrontPic());
                                if (TextUtils.isEmpty(showInfo.getFrontPicSmall())) {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPic());
                                } else {
                                    dataInfo.setSmallPosterUrl(showInfo.getFrontPicSmall());
                                }
                            }
                            dataInfo.setProgramId(bean.getId() + "");
                            dataInfo.setJumpParam(carouselInfo.getJumpParams());
                            dataInfo.setIsJump(carouselInfo.getIsJump());
                            dataInfo.setButtonMarkWord(carouselInfo.getButtonMarkWord());
                            dataInfo.setJumpMode(carouselInfo.getJumpMode());
                            dataInfo.setPlayModeChannelId(carouselInfo.getChannelId());
                            dataInfo.setPlayModeCategoryId(carouselInfo.getCategoryId());
                            dataInfo.setProductCode(bean.getProductCode());
                            dataInfo.setTypeCode(bean.getTypeCode());
                            dataInfo.setDataTile(bean.getCoreData());
                            list.add(dataInfo);
                        }

                    } else {
                        //案例海报图
                        CarouselDataInfo dataInfo = new CarouselDataInfo();
                        dataInfo.setProductCode(String.valueOf(bean.getChannel() == null ? "0" : bean.getChannel().getChannelProductId()));
                        dataInfo.setTypeCode(bean.getTypeCode());
                        dataInfo.setCategoryId(String.valueOf(bean.getChannel() == null ? "0" : bean.getChannel().getCategoryId()));
                        dataInfo.setChannelId(String.valueOf(bean.getId()));
                        // Play style is stored only on poster-case entries.
                        dataInfo.setCaroPlayStyle(caroPlayStyle);
                        dataInfo.setUpdateMark(updateMark);
                        dataInfo.setJustText(caroPlainText == 1);

                        // Type 2 marks the poster case, the same value the 6001 channel entry
                        // uses.
                        dataInfo.setType(2);
                        dataInfo.setTitle(showInfo.getTitle());
                        dataInfo.setSubTitle(showInfo.getSubTitle());
                        dataInfo.setRoundCornerUrl(roundCornerUrl);
                        dataInfo.setBigPosterUrl(showInfo.getFrontPic());
                        dataInfo.setPlayStraight(caroPlayMode == 0);
                        if (TextUtils.isEmpty(showInfo.getFrontPicSmall())) {
                            dataInfo.setSmallPosterUrl(showInfo.getFrontPic());
                        } else {
                            dataInfo.setSmallPosterUrl(showInfo.getFrontPicSmall());
                        }

                        dataInfo.setProgramId(bean.getId() + "");
                        dataInfo.setJumpParam(carouselInfo.getJumpParams());
                        dataInfo.setIsJump(carouselInfo.getIsJump());
                        dataInfo.setButtonMarkWord(carouselInfo.getButtonMarkWord());
                        dataInfo.setJumpMode(carouselInfo.getJumpMode());
                        dataInfo.setPlayModeChannelId(carouselInfo.getChannelId());
                        dataInfo.setPlayModeCategoryId(carouselInfo.getCategoryId());
                        dataInfo.setProductCode(bean.getProductCode());
                        dataInfo.setTypeCode(bean.getTypeCode());
                        dataInfo.setDataTile(bean.getCoreData());
                        list.add(dataInfo);
                    }
                }
            }

            //广告位挂到指定序号的轮播项上，序号越界时取第一项
            ArrayList<CarouselDataInfo> dataList = this.list;
            // Examples: with 4 entries and ad position 6, adSeq is 5, which is out of range, so it
            // becomes 0; with no entries it becomes -1 and no ad is attached.
            if (dataList != null && dataList.size() > 0) {
                int size = dataList.size();
                if (adSeq < 0 || adSeq >= size) {
                    adSeq = 0;
                }
            } else {
                adSeq = -1;
            }
            if (adSeq != -1) {
                CarouselDataInfo carouselDataInfo = dataList.get(adSeq);
                // An entry gets either the floating ad id or the position id, never both, and the
                // floating id wins when both exist.
                if (!TextUtils.isEmpty(adPosFloatId)) {
                    carouselDataInfo.setAdFloatId(adPosFloatId);
                } else {
                    carouselDataInfo.setAdPosId(adPosId);
                }
            }
        } else if ("8063".equals(typeCode)) {
            //案例轮播
            if(tileShowBean.getShowInfo()!=null){
                // The 8063 branch only records the countdown; its list stays empty, so getList
                // returns placeholders.
                setCountDown(tileShowBean.getShowInfo().getCountdown());
            }
        }
    }

    /**
     * 直播健身轮播数据解析
     *
     * @param tileShowBean
     */
    public void parseFitnessLive(TileShowBean tileShowBean) {
        // As in parseData, the bean is stored before the null check and a null argument leaves the
        // other fields unchanged.
        this.tileShowBean = tileShowBean;
        if (tileShowBean == null) return;
        if ( tileShowBean.getShowInfo() != null ){
            title = tileShowBean.getShowInfo().getTitle();
            posterUrl = tileShowBean.getShowInfo().getFrontPic();
        }

        list = new ArrayList<>();
        String typeCode = tileShowBean.getTypeCode();
        // The tile's own type code is only logged; the stored code is always 8004 here.
        mTypeCode = "8004";

        LogUtil.i(TAG, "CEXX-parseData-typeCode : " + typeCode);
        boolean isLowMemoryConfiguration = DeviceAbility.INFO.isLowMemoryConfiguration()
                && !DeviceAbility.INFO.isDeviceType("7900UA")
                && !DeviceAbility.INFO.isDeviceType("K700");

        LogUtil.d(TAG, "CEXX-parseData-isLowMemoryConfiguration : " + isLowMemoryConfiguration);
        boolean autoTest = "OPEN".equals(SystemProperties.get("JUUI.auto.test.switch"));
        LogUtil.d(TAG, "CEXX-parseData-autoTest : " + autoTest);


        DataFitnessLiveInfo liveInfo = tileShowBean.getDataFitnessLiveInfo();
        DataShowInfo showInfo = tileShowBean.getShowInfo();
        String videoUrl = getFitnessVideoUrl(liveInfo);
        DataTile dataTile = tileShowBean.getCoreData();
        // A core data type code of 31006 is rewritten to 31002 with sub type 31002013 before the
        // data is attached to the entry.
        if (dataTile!=null && TextUtils.equals(dataTile.typeCode, "31006")) {
            // 改写核心数据的类型码
            dataTile.typeCode = "31002";
            dataTile.subTypeCode = "31002013";
        }
        boolean disableVideo = isLowMemoryConfiguration && !autoTest;
        CarouselDataInfo dataInfo = new CarouselDataInfo();
        // This is the only parser in this class that sets this reporting flag, and it always marks
        // the entry as jumpable.
        dataInfo.setReport201000(true);
        dataInfo.setTypeCode(mTypeCode);
        dataInfo.setIsJump(1);
        dataInfo.setProgramId(String.valueOf(tileShowBean.getId()));
        dataInfo.setProductCode(tileShowBean.getProductCode());
        dataInfo.setDataTile(dataTile);

        // Duration and start and end times come from the live info, and stay unset when there is
        // none.
        if (liveInfo != null) {
            dataInfo.setDuration(liveInfo.getDuration());
            dataInfo.setStartTime(liveInfo.getStartTime());
            dataInfo.setEndTime(liveInfo.getEndTime());
        }
        if (showInfo != null) {
            dataInfo.setTitle(showInfo.getTitle());
            dataInfo.setSubTitle(showInfo.getSubTitle());
            dataInfo.setBigPosterUrl(showInfo.getFrontPic());
        }
        // Video needs both a non-empty URL from the play param and video not being disabled by the
        // low-memory check; otherwise the single entry is static type 1 with no PlayInfo.
        if (!disableVideo && !TextUtils.isEmpty(videoUrl)) {
            dataInfo.setType(3);
            PlayInfo playInfo = new PlayInfo();
            playInfo.setVideoPlayUrl(videoUrl);
            dataInfo.setPlayInfo(playInfo);
        } else {
            dataInfo.setType(1);
        }
        list.add(dataInfo);
    }

    private String getFitnessVideoUrl(DataFitnessLiveInfo liveInfo) {
        // Returns null for missing live info or an empty play param; otherwise the param is
        // expected to be a JSON object of strings.
        String videoUrl = liveInfo == null ? "" : liveInfo.getPlayParam();
        LogUtil.d(TAG, "getFitnessVideoUrl:" , videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }

        try {
            // 取播放参数中第一个非空的值
            Map<String, String> playParamMap = JsonUtil1.fromJson(videoUrl, Map.class);
            if (null != playParamMap && !playParamMap.isEmpty()) {
                for (Map.Entry<String, String> entry : playParamMap.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        videoUrl = entry.getValue();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return videoUrl;
    }



    /**
     * Builds five placeholders, each with an empty PlayInfo: indices 1 and 4 satisfy i % 3 == 1
     * and become type 1, while indices 0, 2 and 3 become type 3.
     */
    private ArrayList<CarouselDataInfo> getCarouselDataInfoList() {
        ArrayList<CarouselDataInfo> dataInfos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CarouselDataInfo dataInfo = new CarouselDataInfo();
            PlayInfo playInfo = new PlayInfo();
            dataInfo.setPlayInfo(playInfo);
            if (i % 3 == 1) {
                dataInfo.setType(1);
            } else {
                dataInfo.setType(3);
            }
            dataInfos.add(dataInfo);
        }
        return dataInfos;
    }

    @Override
    public String getPosterUrl() {
        // Same override rule as getTitle: the assign-channel tile's front picture wins when that
        // tile has show info.
        if (tileForAssignChannel != null && tileForAssignChannel.getShowInfo() != null) {
            return tileForAssignChannel.getShowInfo().getFrontPic();
        }
        return posterUrl;
    }
    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }
    /**
     * 获取语音用标题
     *
     * @return 语音用标题
     */
    @Override
    public String getVoiceTitle() {
        // No voice title is given for this carousel; callers get null.
        return null;
    }

    public String getCornerRightTopUrl() {
        // The override tile is chosen only when it has show info; otherwise the parsed tile is
        // used, and null comes back when neither has show info.
        TileShowBean bean = tileShowBean;
        if (tileForAssignChannel != null && tileForAssignChannel.getShowInfo() != null) {
            bean = tileForAssignChannel;
        }
        if (bean != null && bean.getShowInfo() != null) {
            DataShowInfo showInfo = bean.getShowInfo();
            // The right-top corner image is the mark whose position is 2; null is returned when no
            // such mark exists or it has no picture URL.
            DataMark mark = getDataMark(showInfo.getMark(), 2);
            return mark == null ? null : mark.getPicUrl();
        }
        return null;
    }

    /**
     * Returns the first non-null mark with the given position, skipping null slots, or null when
     * the array is null or nothing matches.
     */
    private DataMark getDataMark(DataMark[] dataMarks, int pos) {
        if (dataMarks == null) {
            return null;
        }
        DataMark dataMark = null;
        for (int i = 0; i < dataMarks.length; i++) {
            DataMark mark = dataMarks[i];
            if (mark != null&&mark.getPos() == pos) {
                dataMark = mark;
                break;
            }
        }
        return dataMark;
    }

    public ArrayList<ITVSourceExt.TVSource> getSignalList() {
        return signalList;
    }
    public void setSignalList(ArrayList<ITVSourceExt.TVSource> signalList) {
        // When a different list replaces the current one, the old list is cleared first, so anyone
        // still holding it sees it empty. Passing the same instance keeps its contents.
        if(this.signalList !=null && this.signalList != signalList)
            this.signalList.clear();
        this.signalList = signalList;
    }
    /**
     * 获取倒计时
     *
     * @return 倒计时
     */
    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    //用给定的播放参数构造单条轮播数据
    public boolean parse193Data(TileShowBean tileShowBean, DataPlayParams playParams) {
        this.tileShowBean = tileShowBean;
        if (tileShowBean == null) return false;

        if ( tileShowBean.getShowInfo() !=null ){
            title = tileShowBean.getShowInfo().getTitle();
            posterUrl = tileShowBean.getShowInfo().getFrontPic();
        }


        list = new ArrayList<>();
        mTypeCode = "8004";

        DataTile dataTile = tileShowBean.getCoreData();
        CarouselDataInfo dataInfo = new CarouselDataInfo();
        dataInfo.setProgramId(String.valueOf(tileShowBean.getId()));
        dataInfo.setTypeCode(mTypeCode);
        dataInfo.setProductCode(tileShowBean.getProductCode());
        dataInfo.setDataTile(dataTile);
        DataShowInfo showInfo = tileShowBean.getShowInfo();
        if (showInfo != null) {
            dataInfo.setTitle(showInfo.getTitle());
            dataInfo.setSubTitle(showInfo.getSubTitle());
            dataInfo.setBigPosterUrl(showInfo.getFrontPic());
        }

            dataInfo.setType(3);
            PlayInfo playInfo = new PlayInfo();
            // Every play field is copied from the given params, which is dereferenced directly.
            playInfo.setOriginDataPlayParams(playParams);
            playInfo.setId(playParams.getId());
            playInfo.setFee(playParams.getFee());
            playInfo.setName(playParams.getName());
            playInfo.setVideoPlayParam(playParams.getVideo_play_param());
            playInfo.setVideoPlayUrl(playParams.getVideo_play_url());
            playInfo.setVideoQuality(playParams.getVideo_quality());
            dataInfo.setPlayInfo(playInfo);
        list.add(dataInfo);
        return true;
    }

    public static class CarouselCornerInfo extends CornerInfo {
        /**
         * True only for type code 6002 or 4005 combined with sub type 6 or 42, e.g. 4005 with 42
         * is true while 6002 with 7 is false.
         */
        static boolean isCarouselMedia(String typeCode, String subTypeCode){
            return ("6002".equals(typeCode)
                    || "4005".equals(typeCode))
                    && ("6".equals(subTypeCode)
                    || "42".equals(subTypeCode));
        }
    }
}
