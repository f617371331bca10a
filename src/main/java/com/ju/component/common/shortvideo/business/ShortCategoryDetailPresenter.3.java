package com.ju.component.common.shortvideo.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.module.ShortCategoryDetailModel;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.KgThirdBindInfoReply;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.sysonline.homepage.entity.DataShortMedia;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.util.SystemTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {

    private static final String TAG;

    private boolean mIsFavoritedCollection;
    private boolean isHasCategoryList = false;
    private boolean mNeedFavoriteCollection = false;
    private boolean mNeedFavoriteItem = false;

    private List<ShortVideoShowBean> mShortCategoryList;
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();
    private ShortVideoShowBean mShortVideoShowBean;
    private int mPlayingVideoIndex;
    private int mPlayingCategoryIndex;
    private int mSelectedCategoryIndex;
    private TileShowBean mPlayDatatile;
    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private ShortCategoryShowBean mShortCategoryShowBean;
    private FavoriteManager mFavoriteManager;
    private String mVoiceVcaTitle;

    private String mSceneCode;
    private String mQuery;
    private String mTypeCode;

    private String mProductCode;
    private String mProgramId;
    private String mTextBookVersionId;
    private String mTermId;

    public String mIntentFromWhere;
    private long mOutShortMediaId;
    private long mOutVideoId;

    private void startLoadData() {

        // Education type codes are routed to startLoadEduData first. Any code matched by neither
        // switch is only logged, and no data is requested.
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            startLoadEduData();
        } else {
            switch (mTypeCode) {
                case "1009":
                case "1025":
                    ShortCategoryDetailModel.loadShortVideoList(0, mProgramId, 1, true, "", this, mTypeCode, "", mSceneCode);
                    break;
                case "1020":
                case "1011":
                    ShortCategoryDetailModel.loadShortVideoCategoryList(mProgramId, String.valueOf(mOutShortMediaId), String.valueOf(mOutVideoId), this);
                    break;
                case "26001":
                    // Without mTile nothing is requested for this type.
                    if (mTile != null) {
                        ShortCategoryDetailModel.getCreatorDetail(String.valueOf(mTile.getId()), mTile.getTypeCode(), mTile.getProductCode(), true, this);
                    }
                    break;
                case "98109":
                    // The query doubles as the category id, and loading starts at page 1.
                    startLoadVoiceRelatedTask(mQuery, 1, true);
                    break;
                case "98116":
                    ShortCategoryDetailModel.loadVCACategoryList(mQuery, this);
                    break;
                default:
                    LogUtil.e(TAG, "startLoadData|未识别的mTypeCode=", mTypeCode);
                    break;
            }
        }
    }

    private void startLoadEduData() {

        switch (mTypeCode) {
            case "2010":
            case "2018":
            case "31004":
            case "36000":
                ShortCategoryDetailModel.loadEduShortVideoList(0, mProgramId, 1, true, "", this, mProductCode, mTypeCode, "", mTextBookVersionId, mTermId);
                break;
            case "2011":
            case "2019":
            case "31005":
            case "36001":
                ShortCategoryDetailModel.loadEduShortCategoryList(mProductCode, mProgramId, String.valueOf(mOutShortMediaId), String.valueOf(mOutVideoId), this, mTextBookVersionId, mTermId);
                break;
            default:
                LogUtil.e(TAG, "startLoadData|未识别的mTypeCode=", mTypeCode);
                break;
        }
    }

    private void startLoadVoiceRelatedTask(String categoryId, int pageNum, boolean isFirstPage) {

        LogUtil.d(TAG, "fwqq startLoadVoiceRelatedTask pageNum=", pageNum, ", isFirst=", isFirstPage);

        Map<String, String> params = new HashMap<>();
        params.put("query", categoryId);
        params.put("page", String.valueOf(pageNum));
        params.put("searchPlatform", "tv");
        params.put("sceneCode", String.valueOf(0));
        params.put("productCode", "1");
        // The sequence value is the current time in seconds.
        params.put("sequence", String.valueOf(SystemTime.currentTimeSeconds()));
        // voiceTitle is sent only when a title is set.
        if (!TextUtils.isEmpty(mVoiceVcaTitle)) {
            params.put("voiceTitle", mVoiceVcaTitle);
        }
        params.put("smartGuarantee", "1");

        // A request goes out only if this query and page are not already marked as loading. The
        // mark is saved after the request starts, so repeated calls for the same query and page
        // send nothing. The query string serves as the category key.
        if (!hasSubDataLoadingPageByCategoryID(categoryId, pageNum)) {

            ShortCategoryDetailModel.startLoadVoiceRelatedTask(params, isFirstPage, this);
            saveSubDataLoadingPageByCategoryID(categoryId, pageNum);
        }
    }

    private void getShortMediaInnfoWhenClick(TileShowBean tileShowBean) {

        // tileShowBean and its vod info must not be null.
        int index = tileShowBean.getVodInfo().getShortMediaInfoPosition();
        List<DataShortMedia> dataShortMedias = tileShowBean.getShortMediaInfo();

        if (dataShortMedias != null && dataShortMedias.size() > 0) {
            // A stored position past the end falls back to the first entry. When the list is null
            // or empty, both ids keep their earlier values, which are 0 if never set. These ids
            // feed the category-list requests in startLoadData and startLoadEduData.
            if (index >= dataShortMedias.size()) {
                index = 0;
            }
            DataShortMedia dataShortMedia = dataShortMedias.get(index);
            mOutShortMediaId = dataShortMedia.getShortMediaId();
            mOutVideoId = dataShortMedia.getVideoId();
        }

        LogUtil.i(TAG, "getShortMediaInnfoWhenClick|index = ", index, ", mOutShortMediaId = ", mOutShortMediaId, ", mOutVideoId=" + mOutVideoId);
    }

    /**
     * mIntentFromWhere stays null or empty when none of the three keys holds a non-empty value.
     */
    private void getIntentFromWhere(Bundle savedInstanceState) {
        // falls back to srcPackageName, then resourcePackageName, when fromWhere is empty
        mIntentFromWhere = savedInstanceState.getString("fromWhere", null);
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = savedInstanceState.getString("srcPackageName", null);
        }
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = savedInstanceState.getString("resourcePackageName", null);
        }
    }

    @Override
    public List<ShortVideoShowBean> getShortCategoryList() {
        return mShortCategoryList;
    }

    @Override
    public ShortVideoShowBean getCurrentShortVideoPlayInfo() {

        ShortVideoShowBean shortVideoShowBean = null;
        // Only the upper bound of the index is checked. The method returns null when there is no
        // list or the index is past its end.
        if (mShortCategoryList == null || mSelectedCategoryIndex >= mShortCategoryList.size()) {
            return shortVideoShowBean;
        }

        shortVideoShowBean = mShortCategoryList.get(mSelectedCategoryIndex);
        if (shortVideoShowBean != null) {
            List<TileShowBean> newDataList = mCachedSecondListData.get(String.valueOf(shortVideoShowBean.getId()));
            // This changes the bean in place. The cached list replaces the videos only when it is
            // longer, for example 20 cached against 10 held. If the bean has no video list, the
            // cache is never applied.
            if (null != shortVideoShowBean.getVideos() && null != newDataList && newDataList.size() > shortVideoShowBean.getVideos().size()) {
                // the cached list holds more items, so it replaces the category's videos
                LogUtil.i(TAG, "tileShowBeans.size=", newDataList.size(), ", shortVideoShowBeanSize=", shortVideoShowBean.getVideos().size());
                shortVideoShowBean.setVideos(newDataList);
            }
        }
        return shortVideoShowBean;
    }

    @Override
    public boolean showLikeAnimation() {
        // The method returns false when logged out or when there is no playing tile or favorite
        // manager. Otherwise it returns the praise state of the playing tile.
        boolean isLiked = false;
        if (!VodLoginUtils.isHiLoginStatus()) {
            return isLiked;
        }
        TileShowBean mPlayingTile = getPlayingContentSourceItem();
        if (mPlayingTile == null || mFavoriteManager == null) {
            return isLiked;
        } else {
            isLiked = mFavoriteManager.getPraiseState(mPlayingTile);
            return isLiked;
        }
    }

    @Override
    public List<TileShowBean> getCurrentShortVideoList() {
        List<TileShowBean> tileShowBeans = null;
        // The videos come straight from the bean. Unlike getCurrentShortVideoPlayInfo, they are
        // not merged with the cached list.
        if (mShortCategoryList == null || mSelectedCategoryIndex >= mShortCategoryList.size()) {
            return null;
        }

        ShortVideoShowBean shortVideoShowBean = mShortCategoryList.get(mSelectedCategoryIndex);
        tileShowBeans = shortVideoShowBean.getVideos();
        return tileShowBeans;
    }

    @Override
    public TileShowBean getCurrentVideo(int index) {

        TileShowBean tileShowBean = null;
        ShortVideoShowBean shortVideoShowBean = getCurrentShortVideoPlayInfo();
        // The list is read through getCurrentShortVideoPlayInfo, which may first swap in a longer
        // cached list.
        if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && index < shortVideoShowBean.getVideos().size()) {
            tileShowBean = shortVideoShowBean.getVideos().get(index);
        }
        return tileShowBean;
    }

    @Override
    public BasePlayInfo getVideoInfo() {
        BasePlayInfo basePlayInfo = null;
        if (mVideoView != null) {
            basePlayInfo = mVideoView.getVideoInfo();
        }
        return basePlayInfo;
    }

    @Override
    public FavoriteManager getFavoriteManager() {
        return mFavoriteManager;
    }

    @Override
    public ShortVideoShowBean getShortVideoPlayInfo(int index) {

        LogUtil.d(TAG, "fwqq getShortVideoPlayInfo isHasCategoryList=", isHasCategoryList);
        // Without a category list, the single bean is returned whatever the index is.
        if (isHasCategoryList) {
            if (mShortCategoryList == null || mShortCategoryList.size() <= 0 || index >= mShortCategoryList.size()) {
                return null;
            } else {
                ShortVideoShowBean shortVideoShowBean = mShortCategoryList.get(index);
                if (shortVideoShowBean != null) {
                    // Unlike getCurrentShortVideoPlayInfo, this always overwrites the videos with
                    // the cache. The list becomes null when nothing is cached for this category
                    // id.
                    shortVideoShowBean.setVideos(mCachedSecondListData.get(String.valueOf(shortVideoShowBean.getId())));
                }
                return shortVideoShowBean;
            }
        } else {
            return mShortVideoShowBean;
        }
    }

    @Override
    public Map<Integer, TileShowBean> getCurrentContentSourceItemMap() {
        // Keys are positions 0 to n-1 in cached-list order. The map is empty, never null, when
        // nothing is cached.
        Map<Integer, TileShowBean> contentSourceItemMap = new HashMap<>();
        if (isHasCategoryList) {
            ShortVideoShowBean shortVideoPlayInfo = null;
            if (mShortCategoryList != null && mSelectedCategoryIndex < mShortCategoryList.size() && mShortCategoryList.get(mSelectedCategoryIndex) != null) {
                shortVideoPlayInfo = mShortCategoryList.get(mSelectedCategoryIndex);
            }
            LogUtil.i(TAG, "getCurrentContentSourceItemMap shortVideoPlayInfo:", shortVideoPlayInfo);
            if (shortVideoPlayInfo != null && mCachedSecondListData != null) {
                List<TileShowBean> tileShowBeans = mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId()));
                if (tileShowBeans != null) {
                    for (int i = 0; i < tileShowBeans.size(); i++) {
                        contentSourceItemMap.put(i, tileShowBeans.get(i));
                    }
                }
            }
        } else {
            // Without a category list, the cache is keyed by the program id rather than by a
            // category id.
            if (mCachedSecondListData != null && mProgramId != null) {
                LogUtil.i(TAG, "getCurrentContentSourceItemMap mProgramId:", mProgramId);
                List<TileShowBean> tileShowBeans = mCachedSecondListData.get(mProgramId);
                if (tileShowBeans != null) {
                    for (int i = 0; i < tileShowBeans.size(); i++) {
                        contentSourceItemMap.put(i, tileShowBeans.get(i));
                    }
                }
            }
        }
        return contentSourceItemMap;
    }

    /**
     * This uses the playing category index, which is kept apart from the selected index. It can
     * therefore return another category's tiles than getCurrentContentSourceItemMap.
     */
    public Map<Integer, TileShowBean> getPlayingContentSourceItemMap() {
        Map<Integer, TileShowBean> contentSourceItemMap = new HashMap<>();

        ShortVideoShowBean shortVideoPlayInfo = null;
        if (mShortCategoryList != null && mPlayingCategoryIndex < mShortCategoryList.size() && mShortCategoryList.get(mPlayingCategoryIndex) != null) {
            shortVideoPlayInfo = mShortCategoryList.get(mPlayingCategoryIndex);
        }
        LogUtil.i(TAG, " mSelectedCategoryIndex", mPlayingCategoryIndex);
        if (shortVideoPlayInfo != null && mCachedSecondListData != null && mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId())) != null) {
            List<TileShowBean> dataTiles = mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId()));
            LogUtil.d(TAG, " dataTiles--", dataTiles == null ? "" : dataTiles.size());
            if (dataTiles != null) {
                for (int i = 0; i < dataTiles.size(); i++) {
                    contentSourceItemMap.put(i, dataTiles.get(i));
                }
            }
        }

        return contentSourceItemMap;
    }

    /**
     * 获取分类索引对应的数据
     *
     * @param categoryIndex index of the category
     * @return the cached tiles of that category, keyed by position
     */
    public Map<Integer, TileShowBean> getContentSourceItemMap(int categoryIndex) {
        Map<Integer, TileShowBean> contentSourceItemMap = new HashMap<>();

        ShortVideoShowBean shortVideoPlayInfo = null;
        // Only the upper bound is checked, and an empty map is returned for an index past the end.
        if (mShortCategoryList != null && categoryIndex < mShortCategoryList.size() && mShortCategoryList.get(categoryIndex) != null) {
            shortVideoPlayInfo = mShortCategoryList.get(categoryIndex);
        }
        LogUtil.i(TAG, " mSelectedCategoryIndex", categoryIndex);
        if (shortVideoPlayInfo != null && mCachedSecondListData != null && mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId())) != null) {
            List<TileShowBean> dataTiles = mCachedSecondListData.get(String.valueOf(shortVideoPlayInfo.getId()));
            LogUtil.d(TAG, " dataTiles--", dataTiles == null ? "" : dataTiles.size());
            if (dataTiles != null) {
                for (int i = 0; i < dataTiles.size(); i++) {
                    contentSourceItemMap.put(i, dataTiles.get(i));
                }
            }
        }

        return contentSourceItemMap;
    }

    @Override
    public int getPlayingVideoIndex() {
        return mPlayingVideoIndex;
    }

    @Override
    public int getPlayingCategoryIndex() {
        return mPlayingCategoryIndex;
    }

    @Override
    public int getSelectedCategoryIndex() {
        return mSelectedCategoryIndex;
    }

    @Override
    public TileShowBean getPlayingContentSourceItem() {
        return mPlayDatatile;
    }

    /**
     * update the current favorite collection state
     */
    @Override
    public void updateCollectionFavoriteState(int index) {
        LogUtil.i(TAG, "updateCollectionFavoriteState mSelectedCategoryIndex:", mSelectedCategoryIndex, "index:", index);
        if (mFavoriteManager != null) {
            boolean favoriteState;
            if (isHasCategoryList) {
                favoriteState = mFavoriteManager.getFavoriteState(mProgramId, mTypeCode);
            } else {
                favoriteState = mFavoriteManager.getFavoriteState(mShortVideoShowBean);
            }
            updateFavoriteCollectionBtn(favoriteState);
            favoriteColAfterLogin(favoriteState);
        }
    }

    /**
     * This replays a collection favorite that was requested while logged out. If the collection is
     * already favorited, it only shows a toast, so the favorite is not toggled off again. The flag
     * is cleared only after a logged-in check passes. While still logged out, the request stays
     * pending.
     */
    private void favoriteColAfterLogin(boolean state) {
        LogUtil.i(TAG, "favoriteColAfterLogin mNeedFavoriteCollection:", mNeedFavoriteCollection, "isFavorite:", state);
        if (!VodLoginUtils.isHiLoginStatus()) {
            return;
        }

        if (mNeedFavoriteCollection) {
            if (state) {
                ToastHelper.makeText(getContext(), R.string.common_impunite_collected, 2000).show();
            } else {
                // Passing a null view selects the report call that carries no view.
                postFavoriteCollections(null);
            }
            mNeedFavoriteCollection = false;
        }
    }

    /**
     * This follows the same pending-request rule as favoriteColAfterLogin, for the single item
     * instead of the collection.
     */
    private void favoriteItemAfterLogin(boolean state) {
        LogUtil.i(TAG, "favoriteItemAfterLogin mNeedFavoriteItem:", mNeedFavoriteItem, "isFavorite:", state);
        if (!VodLoginUtils.isHiLoginStatus()) {
            return;
        }

        if (mNeedFavoriteItem) {
            if (state) {
                ToastHelper.makeText(getContext(), R.string.common_impunite_collected, 2000).show();
            } else {
                postFavoriteItem(null);
            }
            mNeedFavoriteItem = false;
        }
    }

    public void favoriteItemAfterBindKuGou() {
        postFavoriteItem(null);
    }

    /**
     * 对当前合集进行收藏或取消收藏操作
     */
    @Override
    public void postFavoriteCollections(View v) {
        TileShowBean playingTile = getPlayingContentSourceItem();
        if (playingTile == null) {
            return;
        }
        LogReportManager.transformProductCode(playingTile.getProductCode());
        if (TextUtils.equals("83012", playingTile.getTypeCode())) {
            Product product = Product.MUSIC;
        }

        // The tap is reported before the login check, so it is reported even when only the login
        // screen opens. The label reflects the state before the toggle.
        if (v == null) {
            report202000(null, !mIsFavoritedCollection ? getContext().getString(R.string.common_imp_short_video_collect_collections) : getContext().getString(R.string.common_imp_short_video_has_collect_collections), "9900", "", true, "");
        } else {
            report202000(null, !mIsFavoritedCollection ? getContext().getString(R.string.common_imp_short_video_collect_collections) : getContext().getString(R.string.common_imp_short_video_has_collect_collections), "9900", "", true, v, "BUTTON", "collect_list_ele", null, "");
        }

        // When logged out, the request is remembered and the login screen opens.
        // favoriteColAfterLogin replays it once the state is refreshed after login.
        if (!VodLoginUtils.isHiLoginStatus()) {
            mNeedFavoriteCollection = true;
            startLoginUi();
            return;
        }
        if (mFavoriteManager == null) {
            return;
        }

        // The change is applied before the server replies: the local state flips, a toast shows
        // and the button updates. Both onSuccess and onFailure then set the button to the state
        // the manager reports, so a failed post resets it.
        mIsFavoritedCollection = !mIsFavoritedCollection;
        if (mIsFavoritedCollection) {
            ToastHelper.makeText(getContext(), R.string.common_impunite_collected, 2000).show();
        } else {
            ToastHelper.makeText(getContext(), R.string.common_imp_unite_uncollected, 2000).show();
        }
        updateFavoriteCollectionBtn(mIsFavoritedCollection);
        if (isHasCategoryList) {
            // With a category list the collection is posted by program id and collection bean,
            // otherwise by the single bean.
            mFavoriteManager.postFavorite(mProgramId, mShortCategoryShowBean, mPlayDatatile, new FavoriteManager.UploadFavoriteResult() {

                @Override
                public void onSuccess(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void onFailure(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void unBindKuGou(KgThirdBindInfoReply kgThirdBindInfoReply) {
                }
            });
        } else {
            mFavoriteManager.postFavorite(mShortVideoShowBean, mPlayDatatile, new FavoriteManager.UploadFavoriteResult() {

                @Override
                public void onSuccess(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void onFailure(boolean isFavorite) {
                    updateFavoriteCollectionBtn(isFavorite);
                }

                @Override
                public void unBindKuGou(KgThirdBindInfoReply kgThirdBindInfoReply) {
                }
            });
        }
    }

    private void updateFavoriteCollectionBtn(final boolean isFavorite) {
        // The field changes at once on the calling thread. The view is touched only inside a
        // runnable posted to mUiHandler. When the view or the handler is null, only the field
        // changes.
        mIsFavoritedCollection = isFavorite;
        if (mShortCategoryDetailView != null && mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The view is checked again here because the runnable runs later than the
                    // post.
                    if (mShortCategoryDetailView != null) {
                        mShortCategoryDetailView.updateCollectionFavoriteState(isFavorite);
                    }
                }
            });
        }
    }

}
