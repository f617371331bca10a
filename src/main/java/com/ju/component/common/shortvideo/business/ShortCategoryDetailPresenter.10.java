package com.ju.component.common.shortvideo.business;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.JuApplication;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.ShortVideoDetailActivity;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IContentDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysbos.entity.scene.UserProfileResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter
        implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener,
        PaymentResultListener, IPayControlListener {
    private static final String TAG;

    private ICollectShortCategoryDetailView mShortCategoryDetailView;

    // 公共入参
    private String mProductCode;
    private String mTypeCode;
    private String mTermId;
    private String mSceneCode;

    // 一级分类信息
    private ShortCategoryShowBean mShortCategoryShowBean; //包含了服务端返回的所有信息（list），可做保存用
    private ShortVideoShowBean mShortVideoShowBean; //服务端返回的list+展示视频锁需要的数据
    private String mShortCategoryTyCode; //一级分类tyCode

    // 一级分类列表
    private List<ShortVideoShowBean> mShortCategoryList;

    //选中的一级tab
    private int mSelectedCategoryIndex;

    public interface OnDataChangeListener {
        void onDataChanged(List<ShortVideoShowBean> shortVideoShowBeanList);
    }

    private OnDataChangeListener mShortCategoryListener;

    //保存化数据和插入数据
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();

    //一级分类下标与浮层广告adCode的对应关系
    private Map<Integer, String> mFloatAdCategoryMap = new ConcurrentHashMap<>();

    //外部传入的
    private long mOutVideoId;
    /**
     * These pick the category and episode focused first. Ids that match nothing fall back to index
     * 0.
     */
    private long mOutShortMediaId;

    /**
     * 教育筛选参数
     */
    private String mGradeId;
    private String mSubjectId;
    private String mTextBookVersionId;


    public String mHeaderVipTitle;
    public long mHeaderVipId;
    private boolean mReportedDisplay;

    private boolean isFullScreenMode = false;


    @Override
    public void reportDisplayed(boolean isForeground, int position) {
        // This report is sent once per presenter; later calls return at once. report_200002 sends
        // on every call.
        if (mReportedDisplay) {
            return;
        }
        mReportedDisplay = true;

        LogUtil.i(TAG, "presenter type : " + this.getClass().getSimpleName(), ", success: ", isForeground);

        String typeCode = getCurPageType();
        Product product = Product.VOD;
        String isFullscreen = "1";
        // "2" means full screen and "1" means otherwise, including when the view is null.
        if (mShortCategoryDetailView != null && mShortCategoryDetailView.isFullScreenMode()) {
            isFullscreen = "2";
        }
        if (getContext() != null && getContext() instanceof IContentDetailView) {
            String isSuess = isForeground ? "1" : "0";
            // The reporter's product code falls back to "1" when empty. extraParams keeps the raw
            // field, which becomes "null" if it is unset.
            String productCode = TextUtils.isEmpty(mProductCode) ? "1" : mProductCode;

            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("productcode", String.valueOf(mProductCode));
            extraParams.put("typecode", String.valueOf(mTypeCode));
            extraParams.put("screenstatus", String.valueOf(
                    (mShortCategoryDetailView.isFullScreenMode() ?
                            StatusManager.ScreenStatus.SHORT_FULL_SCREEN : StatusManager.ScreenStatus.SHORT_SMALL_SCREEN)
                            .ordinal()));
            extraParams.put("isaipolymer", !CommonShortVideoUtil.isAIPolymer(mSceneCode) ? "0" : "1");
            // The duration is elapsedRealtime minus getCreateTime, so the two must use the same
            // clock.
            PageShowReporter.reportButtonV2_200002(productCode, typeCode, getCurPageId(), SystemClock.elapsedRealtime() - ((IContentDetailView) getContext()).getCreateTime(), isSuess,
                    "-1", "-1", SystemClock.elapsedRealtime(),
                    "-1", isFullscreen,
                    (ShortVideoDetailActivity) getContext(), extraParams, position);
            LogReportManager.getInstance(getContext())
                    .report_200002(product, typeCode, getCurPageId(),
                            SystemClock.elapsedRealtime() - ((IContentDetailView) getContext()).getCreateTime(), isSuess,
                            "-1", "-1", SystemClock.elapsedRealtime(),
                            "-1", isFullscreen);
            // The vendor detail log is only sent on the first display report.
            reportTencentDetailLog(getPlayVenderId(mTile));
        }
    }

    @Override
    public void report_200002(boolean isForeground, int position) {
        String typeCode = getCurPageType();
        Product product = Product.VOD;

        String isFullscreen = "1";
        if (mShortCategoryDetailView != null && mShortCategoryDetailView.isFullScreenMode()) {
            isFullscreen = "2";
        }

        if (getContext() != null && getContext() instanceof IContentDetailView) {
            String isSuess = isForeground ? "1" : "0";
            String productCode = TextUtils.isEmpty(mProductCode) ? "1" : mProductCode;

            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("productcode", String.valueOf(mProductCode));
            extraParams.put("typecode", String.valueOf(mTypeCode));
            extraParams.put("screenstatus", String.valueOf(
                    (mShortCategoryDetailView.isFullScreenMode() ?
                            StatusManager.ScreenStatus.SHORT_FULL_SCREEN : StatusManager.ScreenStatus.SHORT_SMALL_SCREEN)
                            .ordinal()));
            extraParams.put("isaipolymer", !CommonShortVideoUtil.isAIPolymer(mSceneCode) ? "0" : "1");
            // This path sends -1 as the duration instead of the time since creation.
            PageShowReporter.reportButtonV2_200002(productCode, typeCode, getCurPageId(), -1L, isSuess,
                    "-1", "-1", SystemClock.elapsedRealtime(),
                    "-1", isFullscreen,
                    (ShortVideoDetailActivity) getContext(), extraParams, position);
            LogReportManager.getInstance(getContext())
                    .report_200002(product, typeCode, getCurPageId(),
                            -1L, isSuess,
                            "-1", "-1",
                            SystemClock.elapsedRealtime(), "-1", isFullscreen);
        }
    }

    /**
     * 根据返回的一级分类数据设置video数据
     */
    private void setShortCategoryData(ShortCategoryShowBean shortCategoryShowBean,
                                      boolean firstRequest, ShortVideoShowBean clickShortVideoInfo) {
        LogUtil.i(TAG, "setShortCategoryData");
        if (shortCategoryShowBean == null) {
            reportContentDetailEnterError(getIntentProgramId(), "no_source_items", false, 0, "", getTitle(""));
            mPlayStatusInfo.reset();
            showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
            return;
        }
        this.mShortCategoryShowBean = shortCategoryShowBean;

        // An edu result that filtered down to nothing returns here with the title and background
        // set but no error view, unlike the empty-collection case below.
        if(isEduFilterEmptyScene(shortCategoryShowBean)){
            return;
        }

        if (mShortCategoryShowBean.getCollections() == null || mShortCategoryShowBean.getCollections().size() <= 0) {
            reportContentDetailEnterError(getIntentProgramId(), "no_source_items",
                    false, 0, "", getTitle(""));
            mPlayStatusInfo.reset();
            showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
            return;
        }
        mShortCategoryTyCode = shortCategoryShowBean.getTypeCode();
        LogUtil.i(TAG, "setShortCategoryData getShowDetail:" + shortCategoryShowBean.getShowDetail());
        if (!CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            // Only non-edu types take screen mode from the server, where showDetail 0 means full
            // screen. Edu types keep the current value, which starts false.
            isFullScreenMode = shortCategoryShowBean.getShowDetail() == 0;
            registerGlobalResourceChangeListener();
        }
        mShortCategoryDetailView.setFullScreenMode(isFullScreenMode);
        mShortCategoryDetailView.dismissProgressDialog();
        // The header VIP fields are only overwritten when the title is non-empty and the id is
        // positive, so an incomplete response keeps the earlier header.
        if (!TextUtils.isEmpty(mShortCategoryShowBean.getHeaderVipTitle())
                && mShortCategoryShowBean.getHeaderVipId() > 0) {
            mHeaderVipId = mShortCategoryShowBean.getHeaderVipId();
            mHeaderVipTitle = mShortCategoryShowBean.getHeaderVipTitle();
        }

        //初始化viptab数据
        setHeadVipData();

        mShortCategoryList = mShortCategoryShowBean.getCollections();
        // With a single category the tab list is hidden.
        if (mShortCategoryList.size() == 1) {
            LogUtil.i(TAG, "setShortCategoryData|一级分类列表长度为1，进行隐藏");
            mShortCategoryDetailView.setCategoryListVisibleStatus(View.GONE);
        }
        mShortCategoryDetailView.setTitleAndBg(
                shortCategoryShowBean.getShortCategoryBackground(),
                isJuKanDian());
        //设置焦点
        LogUtil.d(TAG, "fwqq setShortCategoryData collections().size=" + shortCategoryShowBean.getCollections().size());
        // If mOutShortMediaId matches no collection id, the first category is used.
        int categoryIndex = 0;
        for (int i = 0; i < shortCategoryShowBean.getCollections().size(); i++) {
            ShortVideoShowBean shortVideoShowBean = shortCategoryShowBean.getCollections().get(i);
            if (shortVideoShowBean != null &&
                    mOutShortMediaId == shortVideoShowBean.getId()) {
                categoryIndex = i;
                break;
            }
        }
        // The selected index and mShortVideoShowBean must be set before initFocusVideo and
        // handleFloatAd, because both read mShortVideoShowBean.
        mSelectedCategoryIndex = categoryIndex;
        mShortVideoShowBean = shortCategoryShowBean.getCollections().get(mSelectedCategoryIndex);
        debugPrintVideo0();

        initFocusVideo(categoryIndex, firstRequest, clickShortVideoInfo);

        LogUtil.i(TAG, "mShortCategoryList: ", mShortCategoryList);
        if (mShortCategoryListener != null) {
            LogUtil.i(TAG, "mShortCategoryListener: ", mShortCategoryListener);
            mShortCategoryListener.onDataChanged(mShortCategoryList);
        }
        // 不支持小屏时，选集UI需要立即显示
        if (!supportSmallScreen()) {
            mShortCategoryDetailView.setVideoLayoutByScreenMode(true);
        }
        handleFloatAd(categoryIndex);
    }

    @Override
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        mShortCategoryListener = listener;
    }

    /**
     * Logging only; it changes no state.
     */
    private void debugPrintVideo0() {
        if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null) {
            TileShowBean video0 = null;
            if (mShortVideoShowBean.getVideos().size() > 0) {
                video0 = mShortVideoShowBean.getVideos().get(0);
            }
            LogUtil.d(TAG, "setShortCategoryData mShortVideoShowBean=" + mShortVideoShowBean.hashCode() +
                    ", mSelectedCategoryIndex=" + mSelectedCategoryIndex +
                    ", getVideoTotal=" + mShortVideoShowBean.getVideos().size() +
                    ", -----video(0) = " + video0);
        }
    }

    private boolean isEduFilterEmptyScene(ShortCategoryShowBean categoryData) {
        LogUtil.i(TAG, "isEduFilterEmptyScene");
        // Only product code "2" runs the edu filter handling. Every other product returns false
        // here.
        if (!TextUtils.equals("2", mProductCode)) {
            return false;
        }

        // Each filter id is copied only when present, so a response that lacks one keeps the
        // earlier selection.
        if(!TextUtils.isEmpty(categoryData.getGradeId())){
            mGradeId = categoryData.getGradeId();
        }
        if(!TextUtils.isEmpty(categoryData.getSubjectId())){
            mSubjectId = categoryData.getSubjectId();
        }
        if(!TextUtils.isEmpty(categoryData.getUserTextBookVersionId())){
            mTextBookVersionId = categoryData.getUserTextBookVersionId();
        }
        if(!TextUtils.isEmpty(categoryData.getTermId())){
            mTermId = categoryData.getTermId();
        }
        mShortCategoryDetailView.checkIfShowEduButton();

        // This counts as filtered-empty only when grade and subject are both set and no
        // collections came back. An empty result without them falls through to the offline error
        // in the caller.
        if (TextUtils.equals("2", mProductCode)
                && (null == categoryData.getCollections() || 0 == categoryData.getCollections().size())
                && !TextUtils.isEmpty(categoryData.getGradeId())
                && !TextUtils.isEmpty(categoryData.getSubjectId())) {
            //过滤后全空
            mShortCategoryDetailView.dismissProgressDialog();
            mShortCategoryDetailView.setTitleAndBg(
                    categoryData.getShortCategoryBackground(),
                    isJuKanDian());
            return true;
        }

        return false;
    }

    private void initFocusVideo(int categoryIndex, boolean firstRequest, ShortVideoShowBean clickShortVideoInfo) {
        if (mShortVideoShowBean == null) {
            return;
        }
        if (mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
            if (firstRequest) {
                //页面初始化首次请求,数据存储
                String mapKey = String.valueOf(mShortVideoShowBean.getId());
                saveSubDataLoadingPageByCategoryID(String.valueOf(
                        mShortVideoShowBean.getId()), mShortVideoShowBean.getPage());
                addSubDataToMap(mapKey, mShortVideoShowBean.getVideos());

                // If mOutVideoId matches no tile, focus stays on the first item. Null items are
                // skipped and never matched.
                int videoIndex = 0;//设置默认焦点为第一集
                //如果有video
                for (int i = 0; i < mShortVideoShowBean.getVideos().size(); i++) {
                    TileShowBean videoItem = mShortVideoShowBean.getVideos().get(i);
                    if (videoItem == null) {
                        continue;
                    }
                    boolean status;
                    //vca使用videoId 其他videoid字段为空，使用id
                    if ("15008".equals(videoItem.getTypeCode())) {
                        // A tile with no vca tag info never matches.
                        status = videoItem.getVcaTagInfo() != null && videoItem.getVcaTagInfo().videoId == mOutVideoId;
                    } else {
                        status = videoItem.getVideoId() == mOutVideoId || videoItem.getId() == mOutVideoId;
                    }
                    if (status) {
                        videoIndex = i;
                        break;
                    }
                }
                LogUtil.i(TAG, "initFocusVideo categoryIndex:", categoryIndex,
                        "mOutVideoId:", mOutVideoId, "videoIndex:", videoIndex);
                setVideoInfo(mShortVideoShowBean.getVideos().get(videoIndex), categoryIndex, videoIndex);
            } else {
                // Later requests cache the clicked category's data. So clickShortVideoInfo must
                // not be null when firstRequest is false and the focused category has videos.
                String mapKey = String.valueOf(clickShortVideoInfo.getId());
                saveSubDataLoadingPageByCategoryID(String.valueOf(
                        clickShortVideoInfo.getId()), clickShortVideoInfo.getPage());
                addSubDataToMap(mapKey, clickShortVideoInfo.getVideos());
            }
            // mTotalPage is only updated when the focused category has at least one video.
            // Otherwise the earlier value stays.
            mTotalPage = getTotalPage(mShortVideoShowBean);
        }
    }

    private void handleFloatAd(int categoryIndex) {
        if (mShortVideoShowBean == null
                || TextUtils.isEmpty(mShortVideoShowBean.getAdCode())) {
            return;
        }

        String adCode = mShortVideoShowBean.getAdCode();
        LogUtil.i(TAG, "setShortCategoryData() put mFloatAdCategoryMap. key = ", categoryIndex, ", adCode = ", adCode);
        if (mFloatAdCategoryMap == null) {
            mFloatAdCategoryMap = new ConcurrentHashMap<>();
        }
        // Keyed by category index, so a later ad code for the same tab replaces the earlier one.
        mFloatAdCategoryMap.put(categoryIndex, adCode);

        loadFloatAd(categoryIndex, adCode);
    }

    //设置播放器相关监听
    private void setPlayerListener() {
        // This presenter fills every player callback role. If the view is null, nothing is
        // attached.
        PlayerRelatedCallbackInfo playerRelatedCallbackInfo = new PlayerRelatedCallbackInfo();
        playerRelatedCallbackInfo.setDataCallBackListener(this);
        playerRelatedCallbackInfo.setLoginOrPayListener(this);
        //播放器数据监听器
        playerRelatedCallbackInfo.setPlayerDataListener(this);
        //播放器工具数据监听器，快速开始，播放失败回调等等
        playerRelatedCallbackInfo.setPlayerToolDataListener(this);
        playerRelatedCallbackInfo.setPlayAdCallBackListener(this);
        playerRelatedCallbackInfo.setPlayerBroadCastListener(this);
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.setPlayerListener(playerRelatedCallbackInfo);
        }
    }

    private void setShortVideoData(ShortVideoShowBean shortVideoShowBean, Object o) {
        LogUtil.i(TAG, "setShortVideoData");
        int categoryIndex = -1;
        boolean firstRequest = false;//默认不是第一个请求，更新分页数据
        if (o instanceof IUiRequest) {
            Object param = ((IUiRequest) o).getParam();
            if (param instanceof Map) {
                Map map = (Map) param;
                // category_index must be a numeric string, or it stays -1. firstRequest is only
                // true when the tag is a Boolean true.
                if (TextUtil.isNumber((String) map.get("category_index"))) {
                    categoryIndex = Integer.parseInt((String) ((Map) param).get("category_index"));
                }
            }

            Object tag = ((IUiRequest) o).getTag();
            if (tag instanceof Boolean) {
                firstRequest = (boolean) ((IUiRequest) o).getTag();
            }
        }
        long shortVideoId = shortVideoShowBean.getId();

        List<TileShowBean> subDataList = shortVideoShowBean.getVideos();

        int startPosition = -1;
        int insertLength = -1;

        String mapKey = String.valueOf(shortVideoId);
        //移除正在请求加载标记
        removeLoadEmptyNumByCategoryID(mapKey);
        // If the cache map were null, nothing is cached and the -1 defaults make refreshUI skip
        // the insert.
        if (mCachedSecondListData != null) {//插入的起始位置
            List<TileShowBean> subData = new ArrayList<>();
            if (mCachedSecondListData.get(mapKey) != null) {
                subData = mCachedSecondListData.get(mapKey);
            }
            // startPosition is the size of the cached list before this page is added, so the new
            // tiles go in after the existing ones. For example, 20 cached tiles plus a page of 10
            // gives insert position 20 and count 10. The size is read before the add below.
            startPosition = subData.size();
            insertLength = subDataList.size();
            addSubDataToMap(mapKey, subDataList);
        }
        //第一次请求需要更新shortVideoShowBean
        if (firstRequest) {
            //设置title
            if (mShortCategoryList != null && mShortCategoryList.size() - 1 >= categoryIndex) {
                ShortVideoShowBean shortCategoryShowBean = mShortCategoryList.get(categoryIndex);
                if (shortCategoryShowBean != null) {
                    shortVideoShowBean.setTitle(shortCategoryShowBean.getTitle());
                }
            }
            if (mShortCategoryList != null) {
                // The category's entry in the list is replaced by the freshly loaded bean, after
                // the old entry's title was copied onto it.
                mShortCategoryList.set(categoryIndex, shortVideoShowBean);
            }
            mTotalPage = getTotalPage(shortVideoShowBean);
        }
        refreshUI(startPosition, insertLength, shortVideoShowBean);
        showAD(shortVideoShowBean, firstRequest, categoryIndex);
    }

    private void refreshUI(int startPosition, int insertLength, ShortVideoShowBean shortVideoShowBean) {
        ShortVideoShowBean currentShortVideoPlayInfo = getCurrentShortVideoPlayInfo();
        LogUtil.i(TAG, "currentShortVideoPlayInfo=", currentShortVideoPlayInfo,
                ", insertPos=" + startPosition + ", insertCount=" + insertLength);

        //非当前选中tab请求不刷新UI
        if ((currentShortVideoPlayInfo == null || currentShortVideoPlayInfo.getId() == shortVideoShowBean.getId())
                && startPosition >= 0 && insertLength > 0) {
            mShortCategoryDetailView.notifySeriesDataInserted(false,
                    startPosition,
                    insertLength);
        }
    }

    private void showAD(ShortVideoShowBean shortVideoShowBean, boolean firstRequest, int categoryIndex) {
        String adCode = shortVideoShowBean.getAdCode();
        LogUtil.i(TAG, "showAD isFirst = ", firstRequest, ", adCode = ", adCode);

        if (firstRequest && !TextUtils.isEmpty(adCode)) {
            if (mFloatAdCategoryMap == null) {
                mFloatAdCategoryMap = new ConcurrentHashMap<>();
            }
            mFloatAdCategoryMap.put(categoryIndex, adCode);

            // First-page ads for other tabs are only recorded in mFloatAdCategoryMap. Only the
            // selected tab's ad is loaded now.
            if (categoryIndex == mSelectedCategoryIndex) {
                loadFloatAd(categoryIndex, adCode);
            }
        }
    }

    /**
     * 设置头部vip数据展示
     */
    private void setHeadVipData() {
        if (!TextUtils.isEmpty(mHeaderVipTitle) && mHeaderVipId > 0) {
            UserProfileResp.PackageVipList userProfile = getVipButtonData(String.valueOf(mHeaderVipId), "1");
            String showTitle = mHeaderVipTitle;
            VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
            if (userProfile != null) {
                // A profile title that is empty or the literal string "null" keeps the header's
                // own title.
                if (!TextUtils.isEmpty(userProfile.detailsVipTopTitle)
                        && !"null".equals(userProfile.detailsVipTopTitle)) {
                    showTitle = userProfile.detailsVipTopTitle;
                }
                vipPayDataInfo.mUserStatus = userProfile.userstatus;
                vipPayDataInfo.mEntranceGotoType = userProfile.entranceGotoType;
                vipPayDataInfo.mEntranceGotoParams = userProfile.entranceGotoParams;
                vipPayDataInfo.mUserProfile = userProfile;

            }
            vipPayDataInfo.mUserProfile = userProfile;
            vipPayDataInfo.mVipId = mHeaderVipId;
            vipPayDataInfo.mVipTitle = showTitle;
            LogUtil.d(TAG, "setHeadVipData vipPayDataInfo:", vipPayDataInfo);
            mShortCategoryDetailView.updateHeadVipData(vipPayDataInfo);
        } else {
            LogUtil.i(TAG, "headerVipTitle == null || headerVipId<= 0");
        }

    }

    @Override
    public String getHeaderVipTitle() {
        // Never returns null; an unset title gives "".
        if (mHeaderVipTitle != null) {
            return mHeaderVipTitle;
        }
        LogUtil.e(TAG, "mHeaderVipTitle is null");
        return "";
    }

}
