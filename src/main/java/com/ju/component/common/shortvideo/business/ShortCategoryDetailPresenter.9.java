package com.ju.component.common.shortvideo.business;
import android.text.TextUtils;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ColumnDataRequestBean;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoJkdGuessShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.player.entity.middle.ActorDetailShowBean;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.uilib.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {

    private static final String TAG;

    private boolean isHasCategoryList = false;

    private ShortCategoryShowBean mShortCategoryShowBean;
    private List<ShortVideoShowBean> mShortCategoryList;
    private ShortVideoShowBean mShortVideoShowBean;
    private ColumnDataRequestBean mPageLoadDataBean;

    private int mSelectedCategoryIndex;//选中的节目单索引
    private int mPlayingCategoryIndex;//播放中的节目单索引
    private int mPlayingVideoIndex;//播放中的视频索引

    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();

    private ICollectShortCategoryDetailView mShortCategoryDetailView;

    private Map<String, Set<Integer>> mMapSetLoadPage = new HashMap<>();//每个节目单的页码
    private Map<String, Integer> mMapLoadEmptyNum = new HashMap<>();//每个节目单的空加载次数
    /**
     * This holds the ids of categories whose guess-list request is in flight. It is cleared on
     * reset, and per id when its data arrives.
     */
    private Set<String> mLoadingShortCategorySet = new HashSet<>();
    /**
     * This holds creator page requests already issued; a page in this set is treated as loaded.
     */
    private Set<ColumnDataRequestBean> mLoadingRequestBeanSet = new HashSet<>();
    private String mTypeCode;

    private String mProgramId;
    private String mGradeId;
    private String mSubjectId;
    private String mVoiceVcaTitle;
    private String mTextBookVersionId;
    private String mTermId;
    private String mProductCode;
    private int mCreatorVideoTotal;
    private boolean mRefreshingFavorite = false;//是否正在刷新收藏状态

    private void handleCreatorMoreVideos(Object responseData,
                                         IRequest request, IUiRequest uiRequest) {
        LogUtil.i(TAG, "handleCreatorMoreVideos");
        if (responseData instanceof ColumnDataResultBean) {
            ColumnDataResultBean columnDataResultBean = (ColumnDataResultBean) responseData;
            if (columnDataResultBean.getColumns() != null && columnDataResultBean.getColumns().length != 0 && columnDataResultBean.getColumns()[0] != null) {
                ColumnShowBean showBean = new ColumnShowBean(columnDataResultBean.getColumns()[0]);
                creatorLoadMoreDataBean(showBean);
                TileShowBean[] tiles = showBean.getTiles();
                if (tiles != null && tiles.length > 0) {
                    LogUtil.i(TAG, "handleCreatorMoreVideos size = ", tiles.length);
                    ShortVideoShowBean shortVideoShowBean = new ShortVideoShowBean();
                    // mProgramId must hold a decimal long here, because parseLong throws on null
                    // or non-numeric text.
                    shortVideoShowBean.setId(Long.parseLong(mProgramId));
                    // The total accumulates across creator pages. For example, 20 videos from the
                    // detail plus a 10-tile page gives 30. It is reset to 0 only in
                    // handleCreatorDetailData.
                    mCreatorVideoTotal += tiles.length;
                    shortVideoShowBean.setVideoTotal(mCreatorVideoTotal);
                    shortVideoShowBean.setVideos(Arrays.asList(tiles));
                    handleShortVideoListData(shortVideoShowBean, request, uiRequest);
                }
            }
        }
    }

    private void handleCreatorDetailData(Object responseData,
                                         IRequest request, IUiRequest uiRequest) {
        LogUtil.i(TAG, "handleCreatorDetailData");
        // The count is reset before parsing so that a new creator detail never adds to the
        // previous creator's total.
        mCreatorVideoTotal = 0;
        if (responseData instanceof ActorDetailShowBean) {
            ActorDetailShowBean showBean = (ActorDetailShowBean) responseData;
            creatorLoadMoreDataBean(showBean);
            ShortVideoShowBean shortVideoShowBean = new ShortVideoShowBean();
            shortVideoShowBean.setId(1L);
            // columns[1] 存放播放列表视频
            int columnsSize = showBean.getColumns().length;
            // getColumns() must be non-null here. Column 0 is not read; only column 1 holds the
            // playlist.
            if (columnsSize > 1 && showBean.getColumns()[1].getTiles() != null) {
                LogUtil.i(TAG, "handleCreatorDetailData size = ", showBean.getColumns()[1].getTiles().length);
                shortVideoShowBean.setVideos(Arrays.asList(showBean.getColumns()[1].getTiles()));
                if (showBean.getColumns()[1].getTiles().length > 0) {  //有播放列表，显示选集
                    // The id stays 1 unless the playlist has at least one tile; only then does it
                    // become the program id.
                    shortVideoShowBean.setId(Long.parseLong(mProgramId));
                }
                shortVideoShowBean.setVideoTotal(showBean.getColumns()[1].getTiles().length);
                mCreatorVideoTotal = showBean.getColumns()[1].getTiles().length;
            } else {
                // 字段为空，按无数据处理
                LogUtil.i(TAG, "handleCreatorDetailData showBean.getColumns().length==0|1");
                onFailure(-1, "获取数据内容为空", request);
            }
            handleShortVideoListData(shortVideoShowBean, request, uiRequest);
        }
    }

    private void handleShortVoiceSearchVideoData(Object responseData, IRequest request) {
        if (responseData instanceof ShortVideoShowBean) {
            ShortVideoShowBean shortVideoShowBean = (ShortVideoShowBean) responseData;
            if (shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() > 0) {
                boolean isFirstLoad = false;
                if (request != null && request.getTag() != null) {
                    // When a tag is present it must be a Boolean; any other type throws here.
                    isFirstLoad = (boolean) request.getTag();
                }
                LogUtil.i(TAG, "handleShortVoiceSearchVideoData isFirstLoad=", isFirstLoad);
                readyShortCategoryData(shortVideoShowBean, isFirstLoad);
            } else {
                onFailure(-1, "data is notShortVideoPlayInfo", request);
            }
        } else {
            onFailure(-1, "data is notShortVideoPlayInfo", request);
        }
    }

    private void handleShortGuessVideoData(Object responseData, IRequest request, IUiRequest uiRequest) {
        // The refresh flag is cleared before the type check, so any response, good or bad, ends
        // the refresh.
        mRefreshingFavorite = false;
        if (responseData instanceof ShortVideoJkdGuessShowBean) {
            ShortVideoJkdGuessShowBean showBean = (ShortVideoJkdGuessShowBean) responseData;
            // The tag carries the play-first flag, and the param carries the map holding
            // "shortCategoryIndex" and "id".
            setJkdguessVideoData(showBean, uiRequest.getTag(), uiRequest.getParam());
        } else {
            onFailure(-1, "data is not ShortVideoJkdGuessPlayInfo", request);
        }
    }

    private void handleShortVideoListData(Object responseData, IRequest request, IUiRequest uiRequest) {
        if (responseData instanceof ShortVideoShowBean) {
            ShortVideoShowBean shortVideoShowBean = (ShortVideoShowBean) responseData;
            if (!needShowDataList(shortVideoShowBean)) {
                return;
            }
            if (shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() > 0) {
                // Building a new category wrapper happens only on a first load with no category
                // list yet. Later pages, or any load once a list exists, go into the current
                // category.
                if (isHasCategoryList || !isfirstLoad(request)) {
                    setShortVideoData(shortVideoShowBean, uiRequest);
                } else {
                    readyShortCategoryData(shortVideoShowBean, true);
                }
            } else {
                onFailure(-1, "data is notShortVideoPlayInfo1", request);
                //详情页之前获取过分类或者标签，才显示提示
                if (isHasCategoryList && (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode))) {
                    ShortVideoShowBean curPlayInfo = getCurrentShortVideoPlayInfo();//当前节目单数据
                    // The toast fires only when page 1 is empty. An empty later page just means
                    // the list has run out.
                    if (getPageNum(uiRequest) == 1) {
                        // The toast is limited to the category currently shown, or to the case
                        // where none is shown.
                        if (curPlayInfo == null || curPlayInfo.getId() == shortVideoShowBean.getId()) {//没有或id相等
                            ToastHelper.makeText(getContext(), "当前无内容", 2000).show();
                        }
                    }
                }
            }
        } else {
            onFailure(-1, "data is notShortVideoPlayInfo", request);
        }
    }

    private int getPageNum(IRequest request) {
        if (request != null && request.getParam() instanceof Map) {
            Map<String, Object> bean = (Map<String, Object>) request.getParam();
            // The "page" value must be a String; a numeric object of another type throws on the
            // cast.
            if (TextUtil.isNumber((String) bean.get("page"))) {
                return Integer.parseInt((String) bean.get("page"));
            }
        }
        // A missing map or a non-numeric page yields 0, which never equals page 1.
        return 0;
    }

    /**
     * 赋值年级，科目相关参数
     */
    private void assignSubjectParam(ShortVideoShowBean showBean) {
        // Only non-empty values overwrite the fields, so values from earlier responses survive
        // blank ones.
        if (!TextUtils.isEmpty(showBean.getGradeId())) {
            mGradeId = showBean.getGradeId();
        }
        if (!TextUtils.isEmpty(showBean.getSubjectId())) {
            mSubjectId = showBean.getSubjectId();
        }
        if (!TextUtils.isEmpty(showBean.getUserTextBookVersionId())) {
            mTextBookVersionId = showBean.getUserTextBookVersionId();
        }
        if (!TextUtils.isEmpty(showBean.getTermId())) {
            mTermId =showBean.getTermId();
        }
    }

    /**
     * 是否需要显示视频列表。
     * 若年级和科目不为空且视频列表为空，直接准备分类数据，返回false
     */
    private boolean needShowDataList(ShortVideoShowBean shortVideoPlayInfo) {
        // Only product code "2" can skip the list and build categories directly from the grade and
        // subject.
        if (TextUtils.equals("2", mProductCode)) {
            if (!isHasCategoryList) {//分类列表为空时赋值参数
                assignSubjectParam(shortVideoPlayInfo);
            }
            //分类列表为空且视频列表为空时，直接创建分类数据
            if (!isHasCategoryList && !TextUtils.isEmpty(mGradeId) && !TextUtils.isEmpty(mSubjectId)) {
                if (shortVideoPlayInfo.getVideos() == null || shortVideoPlayInfo.getVideos().size() == 0) {
                    // When grade and subject are known but there are no videos, a category is
                    // built from this bean and list handling stops.
                    readyShortCategoryData(shortVideoPlayInfo, true);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void resetData() {
        LogUtil.i(TAG, "resetEduFilterView.isHasCategoryList", isHasCategoryList);
        // isHasCategoryList and mLoadingRequestBeanSet are left unchanged by this reset.
        mSelectedCategoryIndex = 0;
        mPlayingCategoryIndex = 0;
        mPlayingVideoIndex = 0;
        mCachedSecondListData.clear();
        mShortCategoryList = null;
        mShortVideoShowBean = null;
        mMapSetLoadPage.clear();
        mMapLoadEmptyNum.clear();
        mLoadingShortCategorySet.clear();
        // mShortCategoryDetailView must be set before reset, because there is no null check here.
        mShortCategoryDetailView.resetWhenEduFilter();
    }

    @Override
    public String eduChannelName() {
        List<Long> list = getEduKnowledgePointVips();
        // A VIP-specific name is used only when exactly one VIP id applies. Otherwise, or when
        // that name is empty, the generic channel text is shown.
        if (list != null && getContext() != null && list.size() == 1) {
            Long vipId = list.get(0);
            String vipName = RightsManager.getInstance().getEduVipNameById(vipId);
            if (TextUtils.isEmpty(vipName)) {
                String text = getContext().getString(R.string.common_imp_full_screen_vip_tip_edu_channel);
                return text;
            }
            return vipName;
        }
        String text = getContext().getString(R.string.common_imp_full_screen_vip_tip_edu_channel);
        return text;
    }

    /**
     * 延时隐藏购买Dialog(用消失动画)
     */
    @Override
    public void delayDismissBuyVipDialog() {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.delayDismissBuyVipDialog();//延迟动画消失
            //设置支付状态
            mPlayStatusInfo.isPaying = true;
        }
    }

    /**
     * 支付页面取消支付
     */
    @Override
    public void eduDismissBuyVipDialog() {
        updatePayFailOrCancelStatus();
    }

    private void setCategoryData(Object responseData) {
        if (responseData instanceof ShortCategoryShowBean) {
            setShortCategoryData((ShortCategoryShowBean) responseData, true, null);
        } else {
            //响应的对象非分类实体对象
            showNoSourceItemData();
        }
    }


    /**
     * 准备分类数据
     */
    private void readyShortCategoryData(ShortVideoShowBean shortVideoShowBean, boolean isEnter) {
        // This local shadows the field of the same name, so the field mShortCategoryList is never
        // changed by this method.
        List<ShortVideoShowBean> mShortCategoryList = null;
        ShortCategoryShowBean showBean = new ShortCategoryShowBean();
        mShortCategoryList = new ArrayList<>();
        if (shortVideoShowBean != null) {
            if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {//教育业务固定展示详情
                showBean.setShowDetail(1);
            } else {
                showBean.setShowDetail(shortVideoShowBean.getShowDetail());
            }
            showBean.setHeaderVipId(shortVideoShowBean.getHeaderVipId());
            showBean.setHeaderVipTitle(shortVideoShowBean.getHeaderVipTitle());
            showBean.setDynamicTitle(shortVideoShowBean.getDynamicTitle());
            showBean.setDynamicPic(shortVideoShowBean.getDynamicPic());
            // A non-empty mVoiceVcaTitle replaces the dynamic pic value set just above.
            if (!TextUtils.isEmpty(mVoiceVcaTitle)) {
                showBean.setDynamicPic(mVoiceVcaTitle);
            }
            showBean.setGradeId(shortVideoShowBean.getGradeId());
            showBean.setSubjectId(shortVideoShowBean.getSubjectId());
            showBean.setTermId(shortVideoShowBean.getTermId());
            showBean.setUserTextBookVersionId(shortVideoShowBean.getUserTextBookVersionId());
            showBean.setEduPreferenceFound(shortVideoShowBean.getEduPreferenceFound());
        }
        if (isEnter) {
            // On entry, the given bean becomes the only collection, even when it is null.
            mShortCategoryList.add(shortVideoShowBean);
        } else {
            // For a non-entry load, the new videos are appended in place to the first existing
            // collection, and the existing mShortCategoryShowBean is reused. For example, 20
            // existing videos plus 10 new ones leave 30 in the first entry, and the new bean is
            // added as a second entry.
            if (mShortCategoryShowBean != null && mShortCategoryShowBean.getCollections() != null
                    && mShortCategoryShowBean.getCollections().get(0) != null && shortVideoShowBean != null) {
                ShortVideoShowBean shortVideoShowBean1 = (ShortVideoShowBean) mShortCategoryShowBean.getCollections().get(0);
                List<TileShowBean> list = shortVideoShowBean1.getVideos();
                list.addAll(shortVideoShowBean.getVideos());
                shortVideoShowBean1.setVideos(list);
                mShortCategoryList.add(shortVideoShowBean1);
                showBean = mShortCategoryShowBean;
                mShortCategoryList.add(shortVideoShowBean);
            }
        }
        showBean.setCollections(mShortCategoryList);
        setShortCategoryData(showBean, isEnter, shortVideoShowBean);
    }

    private void recordCreatorLoadedPage(ColumnDataRequestBean columnDataRequestBean) {
        // Only beans with both a column id and meta info are tracked, matching the check in
        // isCreatorCurPageLoaded.
        if (columnDataRequestBean != null && columnDataRequestBean.getColumnId() != null && columnDataRequestBean.getColMetaInfo() != null) {
            LogUtil.d(TAG, "recordCreatorLoadedPage page = ", columnDataRequestBean == null ? "" : columnDataRequestBean.toString());
            mLoadingRequestBeanSet.add(columnDataRequestBean);
        }
    }

    private void removeCreatorLoadedPage(ColumnDataRequestBean columnDataRequestBean) {
        LogUtil.d(TAG, "removeCreatorLoadedPage page = ", columnDataRequestBean == null ? "" : columnDataRequestBean.toString());
        mLoadingRequestBeanSet.remove(columnDataRequestBean);
    }

    private boolean isCreatorCurPageLoaded(ColumnDataRequestBean good){
        // A bean lacking a column id or meta info counts as already loaded, so it is never
        // requested again. This matches recordCreatorLoadedPage, which refuses to store such
        // beans.
        if(good == null || TextUtils.isEmpty(good.getColMetaInfo()) || TextUtils.isEmpty(good.getColumnId())) {
            return true;
        }
        // Set membership relies on ColumnDataRequestBean's own equals and hashCode.
        boolean loaded = mLoadingRequestBeanSet.contains(good);
        LogUtil.i(TAG, "isCreatorCurPageLoaded loaded:", loaded, " bean:", good);
        return loaded;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        // Every request reaching this method must be an IUiRequest, or this cast throws.
        IUiRequest uiRequest = (IUiRequest) request;
        LogUtil.i(TAG, "uiRequest.getRequestCode()--", uiRequest.getRequestCode(), ",errorMsg:", errorMsg);
        // Loading markers are cleared before the code dispatch, so they are released whatever the
        // error code is.
        removeloadingData(uiRequest);
        handleCreatorLoadFail(uiRequest);
        // These codes mean the content is unavailable, so an offline error view replaces the page.
        if (uiRequest.getRequestCode() == 402
                || uiRequest.getRequestCode() == 405
                || uiRequest.getRequestCode() == 500
                || uiRequest.getRequestCode() == 3001) {
            reportContentDetailEnterError(getIntentProgramId(), errorMsg, false, 0, "", getTitle(""));
            showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
        } else if (uiRequest.getRequestCode() == 401
                || uiRequest.getRequestCode() == 406
                || uiRequest.getRequestCode() == 501) {
            String id = "";
            int pageNum = 0;
            if (uiRequest.getParam() instanceof Map) {
                Map<String, Object> bean = (Map<String, Object>) uiRequest.getParam();
                id = (String) bean.get("id");
                if (TextUtil.isNumber((String) bean.get("page"))) {
                    pageNum = Integer.parseInt((String) bean.get("page"));
                }
            }
            // This frees the page slot of the failed category so the same page can be requested
            // again. A missing id or page arrives here as "" and 0.
            removeSubDataLoadingPageByCategoryID(id, pageNum);
            // The full error view is shown only when no category list is on screen yet; otherwise
            // the existing list stays.
            if (!isHasCategoryList) {
                showErrorView(JuApplication.sContext.getString(R.string.common_imp_video_offline));
            }
            reportContentDetailEnterError(getIntentProgramId(), "no_source_items", false, 0, "", getTitle(""));
        } else if (uiRequest.getRequestCode() == 403) {
            //jkd猜你喜欢获取失败，只上报，不显示出错提示
            mRefreshingFavorite = false;
            reportContentDetailEnterError(getIntentProgramId(), "no_jhk_guss", false, 0, "", getTitle(""));
        } else if (uiRequest.getRequestCode() == 404) {
            mRefreshingFavorite = false;
            reportContentDetailEnterError(getIntentProgramId(), "no_voice_search", false, 0, "", getTitle(""));
        } else {
            LogUtil.i(TAG, "default");
        }
    }

    private void handleCreatorLoadFail(IUiRequest request) {
        if (request != null) {
            // Request code 3002 is the creator page load. Removing mPageLoadDataBean lets
            // isCreatorCurPageLoaded report false for that page again.
            if (request.getRequestCode() == 3002) {
                removeCreatorLoadedPage(mPageLoadDataBean);
            }
        }
    }

    /**
     * 没有相关数据
     */
    private void showNoSourceItemData() {
        reportContentDetailEnterError(getIntentProgramId(), "no_source_items", false, 0, "", getTitle(""));
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.showErrorTip();
        }
    }

    /**
     * 猜你喜欢的视频返回处理
     */
    private void setJkdguessVideoData(ShortVideoJkdGuessShowBean shortVideoJkdGuessShowBean, Object objTag, Object objBean) {
        boolean isPlay = false;
        if (objTag instanceof Boolean) {
            isPlay = ((Boolean) objTag).booleanValue();
        }
        int shortCategoryIndex = -1;
        String id = "";
        if (objBean != null && objBean instanceof Map) {
            Map<String, Object> bean = (Map<String, Object>) objBean;
            // The index stays -1 unless it parses, and -1 skips every update below.
            if (!TextUtils.isEmpty((String) bean.get("shortCategoryIndex")) && TextUtil.isNumber((String) bean.get("shortCategoryIndex"))) {
                shortCategoryIndex = Integer.valueOf((String) bean.get("shortCategoryIndex"));
            }
            id = (String) bean.get("id");
        }
        if (shortVideoJkdGuessShowBean != null && shortCategoryIndex >= 0) {
            // The in-flight marker for this category id is cleared as soon as its data arrives.
            mLoadingShortCategorySet.remove(id);
            // shortCategoryIndex must be a valid index into mShortCategoryList at this point,
            // because this get runs before the size check further down.
            mShortVideoShowBean = mShortCategoryList.get(shortCategoryIndex);
            //该位置尚无节目单数据时新建
            if (mShortVideoShowBean == null) {
                mShortVideoShowBean = new ShortVideoShowBean();
                // A null id becomes -1; a non-numeric id throws.
                mShortVideoShowBean.setId(id == null ? -1 : Long.valueOf(id));
            }
            mShortVideoShowBean.setResultCode(shortVideoJkdGuessShowBean.getResultCode());
            mShortVideoShowBean.setVideoTotal(shortVideoJkdGuessShowBean.getVideoTotal());
            mShortVideoShowBean.setVideos(shortVideoJkdGuessShowBean.getVideos());

            if (mCachedSecondListData != null && mShortCategoryList != null && mShortCategoryList.size() - 1 >= shortCategoryIndex) {
                ShortVideoShowBean tmpBean = mShortCategoryList.get(shortCategoryIndex);
                if (tmpBean != null) {
                    // The title comes from the entry being replaced, so the guess response does
                    // not change the category name.
                    mShortVideoShowBean.setTitle(tmpBean.getTitle());
                }
                mShortCategoryList.set(shortCategoryIndex, mShortVideoShowBean);
                mCachedSecondListData.remove(id);
                // The cached second-level list for this id is replaced with the new videos.
                mCachedSecondListData.put(id, mShortVideoShowBean.getVideos());
            }
            LogUtil.d(TAG, "fwqq setJkdguessVideoData mShortVideoShowBean=", mShortVideoShowBean.hashCode());

            mShortCategoryDetailView.notifySeriesDataUpdated(-1);
            if (isPlay && shortVideoJkdGuessShowBean.getVideos() != null && shortVideoJkdGuessShowBean.getVideos().size() > 0) {
                // The first video plays only when the tag asked for it and the response holds at
                // least one video.
                playSelectVideo((TileShowBean) shortVideoJkdGuessShowBean.getVideos().get(0), 0, 0, false);
            }
        }
    }
}
