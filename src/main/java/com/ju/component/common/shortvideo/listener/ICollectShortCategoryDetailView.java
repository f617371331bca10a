/*
 * Declares what the collection and short-category detail screen offers its presenter. This covers
 * loading, error and tip display, list and category visibility, focus moves, favorite and like
 * states, pay and VIP dialogs, full-screen switching, navigation by Intent, and list change
 * notices. Through IBasePresenterView it is typed to ICollectShortCategoryDetailPresenter, which
 * pairs the two interfaces. Most methods return void. The few boolean queries, such as
 * isFullScreen, getPlayListShowStatus and isSingleDetailPayDialogShowing, let the presenter read
 * UI state before acting.
 */
package com.ju.component.common.shortvideo.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.view.KuGouBindDialog;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface ICollectShortCategoryDetailView extends IBasePresenterView<ICollectShortCategoryDetailPresenter> {

    void updateShortVideoMenu(TileShowBean tile);


    void showDevicePrompt(IAccountRestrictService.RestrictPrompt prompt);

    void hidePlayViewTip();

    void showErrorTip();

    void showPlayErrorTip(String code, String message);

    void showNetworkErrorTip();

    void setTitleAndBg(String title, boolean isAIRecommendSport);

    void setBgImage(String imageUrl);

    void onLoadShortRelated(String relatedPackageName, int recommendPos);

    /**
     * Takes one of the ContentDetailContract VIDEO_VIEW_STATE_* codes as a plain int.
     */
    void showNormalView(int videoViewState);
    void finishUi();

    Bundle getArgumentsBundle();

    void setVideoFullScreen();

    void hideList();

    void showLoadingProgress();

    void hideLoading();

    void setVideoTitle(boolean hasSubTitle,String title, String subTitle);

    void setRelatedMediaShowLength(int showLengthRates);


    boolean getPlayListShowStatus();

    void showList(boolean flag);

    void showVideoNeedLoginTip();

    void setVoiceWakeFree();
    /**
     * There are two overloads: one takes a string resource id and the other ready text, and both
     * take a duration.
     */
    void showToast(int resMessage, int duration);
    void showToast(String message, int duration);
    /**
     * Takes the like flag, an id as a long and the root view to update.
     */
    void updateLikeStatus(boolean haslike, long Id, View root);

    void updateCollectionFavoriteState(boolean selected);

    void showBlankView();

    void showVideoNeedPayTip();
    void jumpToOther(String pkg, int requestCode, Bundle data);

    void showVipBuyDialog(List<Long> packageId, List<Long> vipIds, String productId);

    void showSingleDetailPayDialog(SinglePayParamBean singlePayParamBean, String productCode, SingleDetailRelatedPackageInfo singleDetailRelatedPackageInfo, FeeDetailBean feeDetailBean, SinglePriceInfoResponse curPriceInfoResponse);

    void singleDetailPayDialogRequestFocus();

    void setCategoryListVisibleStatus(int gone);

    void updateVideoItemView(int playingVideoIndex);

    void updateCategoryItemView(int playingCategoryIndex);

    void updateHeadVipData(VipPayDataInfo singleDetailVipPayData);


    void contentListRequestFocus();


    void shortSelectorRequestFocus();

    void quitFullScreen();

    void reFreshFavoriteStates();

    void updateItemFavoriteState(boolean selected, int categoryIndex);

    void setJustSeeHimData(BasePlayInfo basePlayInfo);

    void dismissProgressDialog();

    void reFreshPosterAndFirstListView(int position);

    /**
     * gotoIntentForResult adds a request code. The presenter's result handlers take requestCode,
     * resultCode and Intent of the same shape.
     */
    void gotoIntent(Intent intent);

    void gotoIntentForResult(Intent intent, int requestCode);
    void setFullScreenMode(boolean isFullScreenMode);

    void hideSingleDetailPayDialog();

    void checkIfShowEduButton();

    boolean isSingleDetailPayDialogShowing();

    void showKgBindDialog(KuGouBindDialog.IKgBindDialogListener listener);

    void dismissKgBindDialog();

    /**
     * isFullScreen, isVideoFullScreen and isFullScreenMode are separate queries. Nothing here says
     * how they differ, so check the implementation before using one in place of another.
     */
    boolean isFullScreen();

    void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener);

    void setSeekBar();

    void tryShowAddTabDialog(AddNavToHomeEntity addNavToHomeEntity);

    void onCategoryChanged();

    void scrollToPlayPosition(int tileShowLength, boolean scrollBar, boolean update);

    void setPlayerListener(PlayerRelatedCallbackInfo playerListener);

    void setVideoDuration(String time);

    void showPreviewCompleteView();

    void setProductCode(String productCode);

    void showVendorLogo(String vendorLogoUrl);

    void updateCateList(boolean isShortCategory);

    void onVideoFrameFocus();

    /**
     * Mirrors the presenter's onPositionChange(from, to) signature.
     */
    void onPositionChange(int from, int to);

    void setVideoLayoutByScreenMode(boolean isFullScreenMode);

    void changePauseStatusView();

    void setVideoFrameLayoutContainerVisible(int visibility);

    void onPlayingIndexUpdated(int playingCategoryIndex, int selectId, boolean flag);

    String getSearchUUID();

    /**
     * The notify methods tell lists of single updates, insertions and poster data changes.
     * notifySeriesDataInserted takes a flag, the tile show length and a length.
     */
    void notifySeriesDataUpdated(int position);

    void notifySeriesDataInserted(boolean flag, int tileShowLength, int length);

    void notifyPosterListData(int position, int tileShowLength);

    void notifyShortSelectorDataChanged();

    boolean isVideoFullScreen();

    void resetWhenEduFilter();

    boolean isFullScreenMode();

    /**
     * Also declared on the presenter, so the presenter can pass this on to the view.
     */
    void delayDismissBuyVipDialog();

    /**
     * Also declared on the presenter under the same name and return type.
     */
    boolean isUiQuiting();
}
