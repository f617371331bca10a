package com.ju.component.common.shortvideo.business;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.MusicRights;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.scene.bean.EduShortVideoCountDownBean;
import com.ju.sysonline.scene.bean.ShortMediaSceneBean;
import com.ju.sysonline.scene.entity.EduShortVideoCountDownResp;
import com.ju.sysonline.scene.entity.ShortMediaSceneEntity;
import com.ju.sysonline.scene.entity.request.EduShortVideoCountDownParam;
import com.ju.sysonline.scene.entity.request.ShortMediaSceneParam;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This presenter drives the short-video category detail page. It sends jumps to full detail,
 * author and edu pages, loads how long related media is shown, and builds the 200002 and 202000
 * reports. Most player and payment hooks here are fixed no-ops or constant answers.
 */
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter,
        ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {
    private static final String TAG = ShortCategoryDetailPresenter.class.getSimpleName();
    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private TileShowBean mPlayDatatile;
    private String mProductCode;
    private ShortMediaSceneBean mShortMediaSceneBean;
    private boolean isHasCategoryList = false;

    /**
     * Set after leaving for a detail or edu page, meaning playback should resume on return.
     */
    private boolean mNeedBackForPlay = false;
    private String mGradeId;
    private String mSubjectId;
    private String mTextBookVersionId;
    private String mTermId;
    private EduShortVideoCountDownBean mEduShortVideoCountDownBean = new EduShortVideoCountDownBean();
    /**
     * Last edu show time in seconds from the server. It is kept across responses.
     */
    private int mEduFloatCountDownTime = 0;
    private String mTypeCode;

    @Override
    public void jumpToFullVideo(TileShowBean tile) {
        // The network check runs before the null check, so offline users see the dialog even when
        // the tile is null.
        if (!UnifiedAndroidUtil.isNetworkAvailable(JuApplication.sContext)) {
            OfflineCounterUtil.showOfflineDialog(JuApplication.sContext);
            return;
        }

        if (null == tile) {
            return;
        }

        // The search UUID is written onto the caller's tile before either jump, so the edu path
        // carries it too.
        if (!TextUtils.isEmpty(mShortCategoryDetailView.getSearchUUID()) && tile.getProperData() != null) {
            tile.getProperData().putString("search_uuid", mShortCategoryDetailView.getSearchUUID());
        }

        // Edu content opens its own page from the tile's type, subtype and product codes. It does
        // not start for a result and does not need getVideoInfo().
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            final String pathName = TileShowBean.getAction(tile.getTypeCode(), tile.getSubTypeCode(), tile.getProductCode());
            final JumpBuilder jumpBuilder = new JumpBuilder(getContext(), pathName);
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tile);
            jumpBuilder.toJump();
            // Both jump paths mark that returning to this page should resume playback.
            mNeedBackForPlay = true;
            return;
        }
        LogUtil.i(TAG, "jumpToFullVideo");
        if (getVideoInfo() == null) {
            return;
        }

        final String pathName = "com.ju.vod.ui.ContentDetailActivity";
        Uri uri = null;
        TileShowBean tileShowBean = new TileShowBean();
        // For VCA tiles the detail target is the program currently playing, with the tag's video
        // id appended when present. Other tiles use the related media id, and with no related
        // media the uri is empty.
        if (CommonShortVideoUtil.isVcaTypeCode(tile.getTypeCode())) {
            String pageTitle = getVoiceVcaTitle();
            if (TextUtils.isEmpty(pageTitle)) {
                pageTitle = getCurPageId();
            }
            String uriStr = MiddlewareFenmevikCloudSourcePlugin.mDetailUrl + getVideoInfo().getProgramId();
            if (tile.getVcaTagInfo() != null){
                uriStr = uriStr + "&videoId=" + tile.getVcaTagInfo().videoId;
            }
            // The program id must parse as a long here.
            tileShowBean.setId(Long.parseLong(getVideoInfo().getProgramId()));
            if (tile.getVcaTagInfo() != null) {
                tileShowBean.setVideoId(tile.getVcaTagInfo().videoId);
            }
            uri = Uri.parse(uriStr);
        } else {
            if (tile.getRelatedMediaInfo() != null) {
                String uriStr = MiddlewareFenmevikCloudSourcePlugin.mDetailUrl + tile.getRelatedMediaInfo().id;
                uri = Uri.parse(uriStr);
                tileShowBean.setId(tile.getRelatedMediaInfo().id);
            } else {
                uri = Uri.parse("");
            }
        }

        final JumpBuilder jumpBuilder = new JumpBuilder(getContext(), pathName);
        // Only one extra is sent. With a search UUID, the detail page gets the rebuilt tile
        // carrying that UUID and the built uri is dropped. Without one, it gets only the
        // "detailUri".
        if (!TextUtils.isEmpty(mShortCategoryDetailView.getSearchUUID()) && tileShowBean.getProperData() != null) {
            tileShowBean.getProperData().putString("search_uuid", mShortCategoryDetailView.getSearchUUID());
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        } else {
            jumpBuilder.putExtra("detailUri", uri);
        }
        jumpBuilder.toJumpForResult(0);
        mNeedBackForPlay = true;
    }

    @Override
    public void jumpToAuthor(TileShowBean tile) {
        if (!UnifiedAndroidUtil.isNetworkAvailable(JuApplication.sContext)) {
            OfflineCounterUtil.showOfflineDialog(JuApplication.sContext);
            return;
        }

        if (null == tile || null == tile.getVideoAuthor()) {
            return;
        }

        String id = tile.getVideoAuthor().authorId;
        String typeCode = tile.getVideoAuthor().typeCode;

        DataTile dataTile = new DataTile();
        dataTile.typeCode = typeCode;
        // A non-numeric authorId is only printed. The tile then keeps the DataTile default id and
        // the click handler still runs.
        try {
            dataTile.id = Long.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "jumpToAuthor typeCode:", typeCode, "-id:", dataTile.id);
        TileShowBean tileShowBean = new TileShowBean(dataTile);
        ItemBean item = new ItemBean(tileShowBean, null);
        VideoEduClickEventHandler eventHandler = new VideoEduClickEventHandler();
        eventHandler.handleEvent(JuApplication.sContext, item);
    }

    @Override
    public long getCategoryId(int position) {
        // Returns -1 when there is no list or the position is past its end. Reports use that -1 as
        // the parent id.
        if (getShortCategoryList() != null && getShortCategoryList().size() > position) {
            ShortVideoShowBean shortVideoShowBean = getShortCategoryList().get(position);
            return shortVideoShowBean.getId();
        }
        return -1;
    }

    /**
     * Edu business takes the asynchronous edu countdown path. Everything else uses a synchronous
     * scene request.
     */
    private void loadRelatedMediaShowLength() {
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            loadEduMediaShowLength();
            return;
        }

        mShortMediaSceneBean = new ShortMediaSceneBean();
        try {
            mShortMediaSceneBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        final ShortMediaSceneParam shortMediaSceneParams = new ShortMediaSceneParam(0, "shortMediaSceneParams");
        // This request returns its result directly, so the scene bean is destroyed and cleared
        // right after it. A failed onCreate is only printed, and the request is still made.
        final ShortMediaSceneEntity resultEntity = mShortMediaSceneBean.request(shortMediaSceneParams);
        LogUtil.d(TAG, "loadRelatedMediaShowLength resultEntity:", resultEntity);
        mShortMediaSceneBean.onDestroy();
        mShortMediaSceneBean = null;

        try {
            // The view is checked only after the request has returned, so a page that started
            // quitting while it ran gets no update.
            if (null == mShortCategoryDetailView || mShortCategoryDetailView.isUiQuiting()) {
                return;
            }
            if (resultEntity != null && resultEntity.pageParams != null && resultEntity.pageParams.length > 0
                    && resultEntity.pageParams[0].relatedMedia != null) {
                LogUtil.i(TAG, "loadRelatedMediaShowLength duration=", resultEntity.pageParams[0].relatedMedia.time_duration);
                mShortCategoryDetailView.setRelatedMediaShowLength(resultEntity.pageParams[0].relatedMedia.time_duration);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "loadRelatedMediaShowLength e=", e.getMessage());
        }
    }

    private void loadEduMediaShowLength() {
        try {
            // The result arrives in the callback. A failure is ignored, so the view keeps its
            // previous show length.
            mEduShortVideoCountDownBean.onCreate(getContext());
            mEduShortVideoCountDownBean.request2(new EduShortVideoCountDownParam(mProductCode), new AbsRequestBean.ICallback<EduShortVideoCountDownResp>() {
                @Override
                public void onSuccess(EduShortVideoCountDownResp response) {
                    if (null != mShortCategoryDetailView) {
                        if (response != null && response.pageParams != null && response.pageParams.length >= 1 && response.pageParams[0] != null) {
                            // The product code decides which of the three per-page second counts
                            // is used. The response must have a non-null first page entry, or the
                            // view is not updated.
                            if (TextUtils.equals("2", mProductCode)) {
                                mEduFloatCountDownTime = response.pageParams[0].eduDetailPageShowSeconds;
                            } else if (TextUtils.equals("36", mProductCode)) {
                                mEduFloatCountDownTime = response.pageParams[0].knowledgeDetailPageShowSeconds;
                            } else if (TextUtils.equals("31", mProductCode)) {
                                mEduFloatCountDownTime = response.pageParams[0].fitnessDetailPageShowSeconds;
                            }
                            // The edu fields are in seconds and are multiplied by 1000 before
                            // reaching the view, so 15 becomes 15000. A product code other than
                            // the three matched above leaves mEduFloatCountDownTime at its last
                            // value, which is 0 before any response.
                            mShortCategoryDetailView.setRelatedMediaShowLength(mEduFloatCountDownTime * 1000);
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace response, Exception e) {
                }
            });
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getGradeId() {
        return mGradeId;
    }

    @Override
    public String getSubjectId() {
        return mSubjectId;
    }

    @Override
    public String getVersionId() {
        return mTextBookVersionId;
    }

    @Override
    public String getTermId() {
        return mTermId;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public boolean showRelayServiceMenu() {
        return false;
    }

    @Override
    public boolean isShortDetail() {
        return true;
    }

    @Override
    public boolean isShortRelated() {
        return false;
    }

    @Override
    public void onHdReport_200002() {
        LogUtil.i(TAG, "onHdReport_200002");
        HashMap<String, String> pageParams = new HashMap<>();

        // Each field stays "-1" when there is no playing tile or it has no log info.
        // thirdcurpageid goes into pageParams only when a tile exists.
        String thirdcurpageid = "-1";
        String curPageType = "-1";
        String curPageId = "-1";

        String parentid = "-1";
        if (mPlayDatatile != null) {
            thirdcurpageid = mPlayDatatile.getThirdSrcId();
            pageParams.put("thirdcurpageid", thirdcurpageid);

            if (mPlayDatatile.getLogInfo() != null) {
                LogInfo logInfo = mPlayDatatile.getLogInfo();
                parentid = logInfo.getParentid();
                curPageType = logInfo.getCurpagetype();
                curPageId = logInfo.getCurpageid();
            }
        }
        // The page-show event is sent twice with matching values, once through the V2 reporter and
        // once through LogReportManager under the MUSIC product. common_params is "1" when music
        // rights are held and "0" otherwise.
        PageShowLogInfo showLogInfo = new PageShowLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .common_params(MusicRights.haveMusicRights()?"1":"0")
                .component("-1")
                .curpageid(curPageId)
                .curpagetype(curPageType)
                .eventresult("1")
                .extra("\u8d85\u6e05")
                .parentid(parentid)
                .parenttype("-1")
                .productcode(mProductCode)
                .qrcodeid("-1")
                .showduration(-1L)
                .status("-1")
                .thirdcurpageid(thirdcurpageid)
                .timeticks(LogStringUtils.longToStr(-1L))
                .userpkg("-1")
                .vsessionid("-1")
                .build();
        LogReporter.getInstance().report(showLogInfo);

        LogReportManager.getInstance().report_200002(Product.MUSIC,
                curPageType,
                curPageId,
                -1L,
                "1",
                "-1",
                parentid,
                -1L,
                "-1",
                "\u8d85\u6e05",
                "-1",
                MusicRights.haveMusicRights()?"1":"0",
                "-1",
                pageParams);
    }

    @Override
    public void report202000(Product product, String contentId, String rseat, String buttonName, boolean needReport, String thirdObjectId) {
        String curPageType = getCurPageType();
        Product reportProduct = product;
        // Edu media always reports under the product mapped from mProductCode, replacing the
        // caller's product. Otherwise a null product falls back to VOD.
        if (CommonShortVideoUtil.isEduBusinessMedia(mProductCode)) {
            reportProduct = LogReportManager.transformProductCode(mProductCode);
        } else if (null == reportProduct) {
            reportProduct = Product.VOD;
        }

        String curPageId, parentid;
        // With a category list, the page is the current page and the parent is the playing
        // category id. Without one, the tile's parent id is reported as the page and the current
        // page as the parent.
        if (isHasCategoryList()) {
            curPageId = getCurPageId();
            parentid = String.valueOf(getCategoryId(getPlayingCategoryIndex()));
        } else {
            curPageId = getParentId(mTile);
            parentid = getCurPageId();
        }
        // The tag status is "1" when the play list shows in the normal view and "2" when it shows
        // in full screen. It is "3" when the list is hidden and stays "-1" when there is no view.
        String curpagetagstatus = "-1";
        if (null != mShortCategoryDetailView) {
            if (mShortCategoryDetailView.getPlayListShowStatus()) {
                curpagetagstatus = mShortCategoryDetailView.isFullScreenMode() ? "2" : "1";
            } else {
                curpagetagstatus = "3";
            }
        }

        // Only this button name sends thirdObjectId, in both the V2 report and the thirdobjectid
        // page param.
        if (TextUtils.equals("\u53bbK\u6b4c", buttonName)) {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName, thirdObjectId);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName);
        }

        // The same values go to two reporters. The second one also gets fixed "-1" placeholders
        // for index, recinfo, previous_recinfo and sequence.
        HashMap<String, String> pageParams = new HashMap<>();
        if (TextUtils.equals("\u53bbK\u6b4c", buttonName)) {
            pageParams.put("thirdobjectid", thirdObjectId);
            pageParams.put("thirdcurpageid", "-1");
        }

        pageParams.put("index", "-1");
        pageParams.put("recinfo", "-1");
        pageParams.put("previous_recinfo", "-1");
        pageParams.put("sequence", "-1");

        LogReportManager.getInstance(getContext()).reportButton_202000(
                reportProduct == null ? Product.VOD : reportProduct,
                curPageType,
                parentid,
                rseat,
                contentId,
                curpagetagstatus,
                getOriginal(),
                "",
                getParentType(mTile),
                curPageId,
                buttonName,
                pageParams);
    }

    @Override
    public void report202000(Product product, String contentId, String rseat, String buttonName, boolean needReport, View view, String curPageTag,
                            String buttonID, Map<String, String> pageParams, String thirdObjectId) {
        String curPageType = getCurPageType();
        Product reportProduct = product;
        if (CommonShortVideoUtil.isEduBusinessMedia(mProductCode)) {
            reportProduct = LogReportManager.transformProductCode(mProductCode);
        } else if (null == reportProduct) {
            reportProduct = Product.VOD;
        }

        String curPageId, parentid;
        if (isHasCategoryList()) {
            curPageId = getCurPageId();
            parentid = String.valueOf(getCategoryId(getPlayingCategoryIndex()));
        } else {
            curPageId = getParentId(mTile);
            parentid = getCurPageId();
        }
        String curpagetagstatus = "-1";
        if (null != mShortCategoryDetailView) {
            if (mShortCategoryDetailView.getPlayListShowStatus()) {
                curpagetagstatus = mShortCategoryDetailView.isFullScreenMode() ? "2" : "1";
            } else {
                curpagetagstatus = "3";
            }
        }

        // This overload decides on the button id instead of the name. Only "k_go_to_ele" sends
        // thirdObjectId to both reporters.
        if (TextUtils.equals("k_go_to_ele", buttonID)) {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName, view, curPageTag, buttonID, pageParams, thirdObjectId);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(reportProduct),
                    curPageType,
                    parentid,
                    rseat,
                    contentId,
                    curpagetagstatus,
                    getOriginal(),
                    "",
                    getParentType(mTile),
                    curPageId,
                    buttonName, view, curPageTag, buttonID, pageParams);
        }

        HashMap<String, String> pageParamsBack = new HashMap<>();
        if (TextUtils.equals("k_go_to_ele", buttonID)) {
            pageParamsBack.put("thirdobjectid", thirdObjectId);
            pageParamsBack.put("thirdcurpageid", "-1");
        }
        pageParamsBack.put("index", "-1");
        pageParamsBack.put("recinfo", "-1");
        pageParamsBack.put("previous_recinfo", "-1");
        pageParamsBack.put("sequence", "-1");

        LogReportManager.getInstance(getContext()).reportButton_202000(reportProduct == null ? Product.VOD : reportProduct,
                curPageType, parentid, rseat, contentId, curpagetagstatus, getOriginal(), "", getParentType(mTile), curPageId, buttonName, pageParamsBack);
    }

    /**
     * Returns "1" for a null product, and mProductCode otherwise.
     */
    private String transProduct(Product product) {
        if (null == product) {
            return "1";
        } else {
            return mProductCode;
        }
    }

    @Override
    public String getOriginal() {
        // Returns an empty string when there is no playing tile or no log info. Otherwise it
        // returns the formatted original value.
        if (mPlayDatatile != null && mPlayDatatile.getLogInfo() != null) {
            return CommonUtil.formatLogStr(mPlayDatatile.getLogInfo().getOriginal());
        }
        return "";
    }

    @Override
    public void updateBrainRecommend(List<ColumnShowBean> columnList, String recinfo) {

    }

    @Override
    public void updateBrainRecommendFailed(String errors) {
    }

    @Override
    public void updateVidaaTile(BasePlayInfo basePlayInfo) {

    }

    @Override
    public boolean getLoopStatus(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public void hidePoster() {

    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public void setLoopStatus(boolean isLoop) {
    }

    @Override
    public void checkBuyedResources() {

    }

    @Override
    public SinglePayParamBean getSinglePayParamBean() {
        return null;
    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public String getNextPlayTitle() {
        return null;
    }

    @Override
    public void handleViewStop() {
    }

    @Override
    public String getTaskThreadName() {
        return "shortVideoDetailTask";
    }

    @Override
    public void onProgress(Object obj, IRequest task) {
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public boolean getContinuePlayStatus() {
        return false;
    }

    @Override
    public ResponseFansCount getResponseFansCount() {
        return null;
    }

    @Override
    public String getContentDetailType() {
        return "SHORT_CATEGORY";
    }

    @Override
    public void requestFansCount(boolean isRequestFansList) {
    }

    /**
     * Receives the new short video list whenever it changes.
     */
    public interface OnDataChangeListener {
        void onDataChanged(List<ShortVideoShowBean> list);
    }

}
