/*
 * Serializable bundle of public fields that feeds the full-screen bottom panel: content ids,
 * playlists, display flags, nested PlaySetDataInfo settings and a callback listener. Several flags
 * default to true, so panel elements show unless turned off. startIndex is the only logic, and it
 * derives a starting offset from two button flags.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.VideoInfo;
import com.ju.video.play.model.LiveRoomInfo;

import java.io.Serializable;
import java.util.List;

public class ScreenFullBottomDataInfo implements Serializable {
    /**
     * Public constant for use outside this class; no code here reads it.
     */
    public static final String SEE_ALL = "see_all";
    private static final long serialVersionUID = 3743038033567723186L;
    public String mediaTypeCode;

    public String productCode;
    public String curPageType;
    public String videoMode;
    public String videoid;
    public String commonParams;
    public String algid;
    public String pageId;
    public int buyType;
    public int type;
    public TileDetail tileDetail;
    //是否收藏
    public boolean isFavorite;
    //是否会员
    public boolean isHaveVip;
    public String parentId;
    public int categoryId;
    //放映厅数据
    public List<DataTile> cinemaPlayList;
    public String objectType;
    public String parentType;
    //播放集合列表
    public List<VideosInfo> videosList;
    public List<EduUnitInfoBean> unitInfoBeans;
    public List<LiveRoomInfo> liveRoomInfos;
    public long tabType;

    public List<ColumnShowBean> broadCastList;
    //是否显示大会员
    public boolean isShowVipBtn = true;
    //是否显示单集循环
    public boolean isShowSingleSetCirculationBtn = true;
    public boolean isHideScreenSize;
    //点播且是电影
    public boolean isDetailMovieType;
    public boolean needShowDolbyTabIcon;
    public boolean isHideTuSou;
    public boolean isHidePlayCrop;
    public boolean isHideXDR;
    public boolean isHideDolbyTab;
    //是否为电视剧和综艺
    public boolean isSeries;
    //单页展示个数，默认系统每页显示默认是10个
    public int singleCount = 10;
    //关联物id
    public String objectId;
    //创建时间
    public String createTime;
    //是否展示专属她
    public boolean showJustSeeHim = true;
    //展示进度条
    public boolean isShowProgressBar = false;
    //拓展外，全部拓展走此变量
    public String mExtraContent;
    public String pageTypeCode;
    //回调监听事件
    public ScreenFullBottomCallListener fullBottomCallListener;
    public boolean isScreenRoomDetail = false;
    public boolean isShowNextBtn = false;
    public boolean isSupportHisenseSeeHim = true;

    public String dolbyTabIconUrl;
    //知识点
    public List<KnowledgePointsInfo> knowledgePointsInfos;
    //播放设置实体类
    public PlaySetDataInfo playSetDataInfo;
    //滚动栏角标
    public String liveRoomCornerUrl;
    public boolean isSingleButton=false;
    //当前集索引
    public int currentIndex;
    public String curPageId;

    public DataHallInfo dataHallInfo;

    /**
     * Starts at Integer.MAX_VALUE rather than 0, so code that compares against it sees no limit
     * until a real duration is set.
     */
    public int mCurrentWatchDuration=Integer.MAX_VALUE;
    public boolean  isSupportWatchDuration=true;

    public boolean needCustomizeDefinitionCorner=false;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    public String timeManageTip = "";
    public boolean isTimeManageOpen;

    /**
     * Counts how many of the next and VIP buttons are shown. Defaults (next false, VIP true) give
     * 1, both true give 2, and both false give 0.
     */
    public int startIndex(){
        int index = isShowNextBtn ? 1 : 0;
        if (isShowVipBtn) {
            index++;
        }
        return index;
    }

    /**
     * Declared after startIndex and independent of it; this flag does not change the computed
     * offset.
     */
    public boolean  isShowRelayServiceMenu;

    public boolean isEyeProtectionOpen;
    public boolean isFinishBeforeRestOpen;
    public boolean isDanmaStatus;

    public List<VideoInfo.VideoDetail> videoDetails;
    public boolean isUnit;

    public boolean isShowExerciseTab;

    public String vipBtnTextNormal;
    public String vipBtnTextVip;
    public String vipBtnLogo;

    /**
     * A nested type of DynamicResultInfo; null until assigned.
     */
    public DynamicResultInfo.DynamicInfo dynamicInfo;

    public String resolutionCornerUrl;


    public String userPkg;


}
