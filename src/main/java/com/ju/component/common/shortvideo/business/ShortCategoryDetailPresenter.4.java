package com.ju.component.common.shortvideo.business;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.KgRemoteBindStateManager;
import com.ju.component.common.shortvideo.util.KgThirdBindInfoReply;
import com.ju.component.common.shortvideo.util.KuGouAccountUtil;
import com.ju.component.common.shortvideo.util.KuGouBindUtil;
import com.ju.component.common.shortvideo.view.PosterListView;
import com.ju.component.common.template.reporter.DetailPageClickReporter;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.component.music.api.IFavoriteCheckCallback;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.uilib.widget.ToastHelper;
import java.util.HashMap;

/**
 * Presenter for the short-video category detail page. It handles favorite and like actions, the
 * VIP jump, the music and K-song jumps, and the KuGou login and bind flow, including its activity
 * results.
 */
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {
    private static final String TAG;

    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private boolean mIsFavoritedItem;
    private FavoriteManager mFavoriteManager;
    private TileShowBean mPlayDatatile;


    /**
     * Set to true only in postFavoriteItem, when the user is not logged in and the login UI is
     * about to start.
     */
    private boolean mNeedFavoriteItem = false;
    private int mPlayingVideoIndex;

    private String mTypeCode;


    @Override
    public void updateItemFavoriteState(TileShowBean item, PosterListView.IGetItemStateCallBack callBack) {
        if (item == null || mFavoriteManager == null) {
            return;
        }
        if (TextUtils.equals(item.getTypeCode(), "83012")) {
            getFavoriteManager().getFavoriteState(item, new IFavoriteCheckCallback() {
                @Override
                public void checkResult(boolean isCollect, String s, String s1, String s2) {
                    LogUtil.i(TAG, "updateItemFavoriteState.item:", isCollect);
                    mIsFavoritedItem = isCollect;
                    favoriteItemAfterLogin(mIsFavoritedItem);
                    if (callBack != null) {
                        callBack.updateItemFavoriteState(mIsFavoritedItem);
                    }
                }
            });
        } else {
            boolean isFavorite = mFavoriteManager.getFavoriteState(item);
            mIsFavoritedItem = isFavorite;
            favoriteItemAfterLogin(mIsFavoritedItem);
            if (callBack != null) {
                callBack.updateItemFavoriteState(mIsFavoritedItem);
            }
        }
    }

    @Override
    public boolean getPlayingItemFavoriteState() {
        return mIsFavoritedItem;
    }

    @Override
    public void postFavoriteItem(View view) {
        TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
        Product product = Product.VOD;
        if (playingContentSourceItem != null && TextUtils.equals("83012", playingContentSourceItem.getTypeCode())) {
            product = Product.MUSIC;
        }
        // srcId is filled only for edu business media. Every other item reports an empty string.
        String srcId = (playingContentSourceItem != null && CommonShortVideoUtil.isEduBusinessMedia(playingContentSourceItem.getProductCode())) ? String.valueOf(playingContentSourceItem.getId()) : "";
        // A null view means the call is the retry from a successful rebindKgSdk, so the click is
        // reported without an element view.
        if (view == null) {
            report202000(product,
                    !mIsFavoritedItem ? getContext().getString(R.string.common_short_video_collect_video) : getContext().getString(R.string.common_short_video_collected_video), "9900", srcId, false, "");
        } else {
            report202000(product, !mIsFavoritedItem ? getContext().getString(R.string.common_short_video_collect_video) : getContext().getString(R.string.common_short_video_collected_video), "9900", srcId, false, view, "BUTTON",
                    "collect_ele", null, "");
        }
        // The click is reported before the login check, so it is counted even when the user is
        // sent to log in instead.
        if (!VodLoginUtils.isHiLoginStatus()) {
            mNeedFavoriteItem = true;
            startLoginUi();
            return;
        }
        if (mFavoriteManager == null) {
            return;
        }
        // The button flips before the server answers. onSuccess and onFailure then overwrite it
        // with the state the server returned.
        updateFavoriteItemBtn(!mIsFavoritedItem);
        // The request uses mPlayDatatile, while the report above used the playing content source
        // item.
        mFavoriteManager.postFavorite(mPlayDatatile, new FavoriteManager.UploadFavoriteResult() {
            @Override
            public void onSuccess(boolean isFavorite) {
                LogUtil.i(TAG, "onSuccess:", isFavorite);
                updateFavoriteItemBtn(isFavorite);
                if (isFavorite) {
                    ToastHelper.makeText(getContext(), com.ju.component.common.imp.R.string.common_impunite_collected, 2000)
                            .show();
                } else {
                    ToastHelper.makeText(getContext(), com.ju.component.common.imp.R.string.common_imp_unite_uncollected, 2000)
                            .show();
                }
            }

            @Override
            public void onFailure(boolean isFavorite) {
                LogUtil.i(TAG, "onFailure:", isFavorite);
                updateFavoriteItemBtn(isFavorite);
            }

            @Override
            public void unBindKuGou(KgThirdBindInfoReply thirdBindInfoReply) {

                // A login status other than 1 opens the login page with request code 1008. An
                // over-token-invalid reply opens the bind page with 1009.
                if (AccountManager.getInstance().getLoginStatus() != 1) {
                    // 提示登录
                    LogUtil.i(TAG, "postFavorite unBindKuGou REQUEST_CODE_LOGIN_JUUI_FAVORITE: ", thirdBindInfoReply);
                    KuGouBindUtil.loginJUUIPage(getContext(), 1008);
                } else {
                    if (thirdBindInfoReply != null && thirdBindInfoReply.isOverTokenInvalid()) {
                        LogUtil.i(TAG, "postFavorite unBindKuGou isOverTokenInvalid: ", thirdBindInfoReply);
                        KuGouBindUtil.jump2BindKuGou(getContext(), 1009);
                    } else {
                        // On a successful rebind, the whole postFavoriteItem runs again, which
                        // reports the click a second time. On failure, only a toast is shown.
                        KuGouAccountUtil.rebindKgSdk(aBoolean -> {
                            LogUtil.i(TAG, "postFavorite unBindKuGou rebindKgSdk: ", aBoolean);
                            if (aBoolean) {
                                postFavoriteItem(null);
                            } else {
                                JuToast.showToast(getContext(), R.string.common_short_video_collect_fail, 2000);
                            }
                        });
                    }

                }

            }
        });
    }

    /**
     * The field is updated on the calling thread. The view update is posted to the UI handler, so
     * if mUiHandler is null the field changes but the view does not.
     */
    private void updateFavoriteItemBtn(final boolean isFavorite) {
        LogUtil.i(TAG, "updateFavoriteItemBtn:", isFavorite);
        mIsFavoritedItem = isFavorite;
        if (mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mShortCategoryDetailView) {
                        // mPlayingVideoIndex is read when the runnable runs, not when it is
                        // posted.
                        mShortCategoryDetailView.updateItemFavoriteState(isFavorite, mPlayingVideoIndex);
                    }
                }
            });
        }
    }

    @Override
    public void postLikeItem(int position, View view) {
        if (mFavoriteManager == null) {
            return;
        }
        LogUtil.i(TAG, "postLikeItem:", position);
        TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
        Product product = Product.VOD;
        if (playingContentSourceItem != null && TextUtils.equals("83012", playingContentSourceItem.getTypeCode())) {
            product = Product.MUSIC;
        }
        // This is the praise state before the toggle. It picks the cancel-praise or praise label
        // for the report.
        boolean forceLike = mFavoriteManager.getPraiseState(playingContentSourceItem);
        report202000(product, getContext().getString(forceLike ? R.string.common_cancel_praise : R.string.common_praise), "9900", "", false, view, "BUTTON", "like_ele", null, "");
        if (!VodLoginUtils.isHiLoginStatus()) {
            startLoginUi();
            return;
        }
        // A null item is still reported above, but no request is sent.
        if (playingContentSourceItem != null) {
            mFavoriteManager.postPraise(playingContentSourceItem, new FavoriteManager.UploadPriseResult() {
                @Override
                public void onSuccess(final boolean state, final long totalLikes) {
                    // Unlike favorites, likes are not shown optimistically. The view changes only
                    // after success, and only while the handler and the view are non-null.
                    if (null != mUiHandler) {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mShortCategoryDetailView) {
                                    ToastHelper.makeText(getContext(), state ? getContext().getString(R.string.common_unite_praised) : getContext().getString(R.string.common_unite_unPraised), 2000).show();
                                    mShortCategoryDetailView.updateLikeStatus(state, totalLikes, view);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(boolean isFavorite) {
                    // On failure nothing in the UI changes.
                    LogUtil.i(TAG, "postPraise failed");
                }
            });
        }

    }

    @Override
    public void jump2VipPage(View view) {
        LogUtil.i(TAG, "jump2VipPage");
        String definitionDesc = getContext().getResources().getString(R.string.common_definition_1080p);
        // These "-1" values stay in every report below when mPlayDatatile or its LogInfo is null.
        String curPageprductCode = "-1";
        String curPageId = "-1";
        String parentId = "-1";
        String curPageType = "-1";
        if (null != mPlayDatatile) {
            curPageprductCode = mPlayDatatile.getThirdSrcId();
            if (null != mPlayDatatile.getLogInfo()) {
                //取logInfo中的parentid
                LogInfo logInfo = mPlayDatatile.getLogInfo();
                parentId = logInfo.getParentid();
                curPageType = logInfo.getCurpagetype();
                curPageId = logInfo.getCurpageid();
            }
        }
        // Recommendation fields come from mTile, while the page ids above come from mPlayDatatile.
        HashMap<String,String> map=getfinalHashMap();
        map.put("thirdobjectid","-1");
        map.put("thirdcurpageid",curPageprductCode);
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid(curPageId)
                .curpagetype(curPageType)
                .extra("-1")
                .extracode("-1")
                .objectid(definitionDesc)
                .objecttype("9900")
                .original("-1")
                .parentid(parentId)
                .parenttype("-1")
                .posindex(-1)
                .productcode(LogReportUtils.product2ProductCode(Product.MUSIC))
                .thirdobjectid("-1")
                .thirdcurpageid(curPageprductCode)
                .sequence("-1")
                .recinfo("-1")
                .previous_recinfo("-1")
                .sourcetype("-1")
                .sourceid("-1")
                .index("-1")
                .rowindex(-1)
                .userpkg("-1")
                .elementtype("VIP")
                .elementView(view,"definition_choice_ele", null)
                .build());
        LogReportManager.getInstance().reportButton_202000(
                Product.MUSIC,
                curPageType,
                curPageId,
                "9900",
                definitionDesc,
                "-1",
                "-1",
                "-1",
                "-1",
                parentId,
                "-1",
                map
        );

        String uid = mMusicHelper.getVipId();
        // The resolution string with "_41" appended. For example, a string "R" gives "R_41".
        String productName = getContext().getResources().getString(R.string.common_imp_resolution) + "_41";
        HashMap<String, String> hashMap = new HashMap<>();
        String objectId;
        if (null != mPlayDatatile) {
            if (mPlayDatatile.getId() > 0) {
                objectId = "-1";
            } else {
                objectId = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
            }
            hashMap.put("curpageproductcode", mPlayDatatile.getProductCode());
            // Built as typeCode + "_" + thirdSrcId, for example "1009" and "abc" give "1009_abc".
            // It is "-1" when thirdSrcId is empty.
            hashMap.put("thirdcurpageid", !TextUtils.isEmpty(mPlayDatatile.getThirdSrcId()) ? mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getThirdSrcId() : "-1");

        } else {
            objectId = "-1";
            hashMap.put("curpageproductcode", "-1");
            hashMap.put("thirdcurpageid", "-1");
        }

        DetailPageClickReporter.reportButtonV2_203000("83",
                "-1",
                curPageType,
                curPageId,
                "98128",
                objectId,
                "1010",
                uid,
                "\u8d85\u6e05",
                "-1",
                hashMap);

        LogReportManager.getInstance().reportButton_203000(
                Product.MUSIC,
                "-1",
                curPageType,
                curPageId,
                "98128",
                objectId,
                "1010",
                uid,
                "\u8d85\u6e05",
                "-1",
                "-1",
                hashMap
        );
        // The pay entry params reuse the same objectId, uid and hashMap as the 203000 reports, so
        // both carry identical fields.
        String allParams = CommonUtil.getPayEntryParams(203000, "98128", objectId
                , "1010", uid, productName,
                "-1", "-1", curPageType, curPageId, null, hashMap);
        mMusicHelper.jumpToVipPage(getContext(), allParams, 1010);
    }

    /**
     * Every key is always present. Missing or empty values become "-1".
     */
    private HashMap<String,String> getfinalHashMap() {
        HashMap<String,String> map=new HashMap<>();
        if (mTile != null && mTile.getLogInfo() != null
                && !TextUtils.isEmpty(mTile.getLogInfo().getRecInfo())) {
            map.put("recinfo", mTile.getLogInfo().getRecInfo());
        } else {
            map.put("recinfo","-1");
        }
        if (mTile != null && mTile.getLogInfo() != null
                && !TextUtils.isEmpty(mTile.getLogInfo().previous_recinfo)) {
            map.put("previous_recinfo", mTile.getLogInfo().previous_recinfo);
        } else {
            map.put("previous_recinfo","-1");
        }
        map.put("sourcetype","-1");
        map.put("sourceid","-1");
        map.put("index","-1");
        map.put("sequence","-1");

        return map;
    }

    @Override
    public void jump2MusicPlay(View view) {
        LogUtil.i(TAG, "jump2MusicPlay");
        TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
        if (null == playingContentSourceItem) {
            LogUtil.e(TAG, "jump2MusicPlay playingContentSoureItem is null");
            return;
        }
        DataMusicInfo.MvInfo musicMvInfo = playingContentSourceItem.getMusicMvInfo();
        // A songId of zero or less is treated the same as missing MV info.
        if (musicMvInfo == null || musicMvInfo.songId <= 0) {
            LogUtil.e(TAG, "jump2MusicPlay musicMvInfo is null");
            return;
        }
        if (view == null) {
            report202000(Product.MUSIC, String.valueOf(musicMvInfo.songId), "83012", "\u542c\u97f3\u4e50", false, "");
        } else {
            report202000(Product.MUSIC, String.valueOf(musicMvInfo.songId), "83012", "\u542c\u97f3\u4e50", false, view, "PLAY_PAGE",
                    "listen_music_ele", null, "");
        }
        JuUriRequest request = new JuUriRequest(getContext(), "Music", "/musicPlayActivity");
        request.putExtra("musicType", "SHORT_VIDEO_LISTEN");
        request.putExtra("songId", String.valueOf(musicMvInfo.songId));
        // Without a tile, "1009" is sent as the resource type code and the short video id is
        // empty.
        request.putExtra("resourceTypeCode", getTile() != null ? getTile().getTypeCode() : "1009");
        request.putExtra("shortVideoId", getTile() != null ? String.valueOf(getTile().getId()) : "");
        request.start();
    }

    @Override
    public void jump2KSingPlay(View view) {
        LogUtil.i(TAG, "jump2KSingPlay");
        try {
            TileShowBean playingContentSourceItem = getPlayingContentSourceItem();
            if (null == playingContentSourceItem) {
                LogUtil.e(TAG, "jump2KSingPlay playingContentSourceItem is null");
                return;
            }
            DataMusicInfo.MvInfo musicMvInfo = playingContentSourceItem.getMusicMvInfo();
            // A null or non-numeric thirdAccompanyId makes parseLong throw. The catch below logs
            // it and no page is started.
            if (musicMvInfo == null || Long.parseLong(musicMvInfo.thirdAccompanyId) <= 0) {
                LogUtil.e(TAG, "jump2KSingPlay musicMvInfo.thirdAccompanyId is null");
                return;
            }

            Bundle params = new Bundle();
            // This writes search_uuid into the item's own ProperData, so the change stays on the
            // item and travels with it in the serializable extra below.
            if (!TextUtils.isEmpty(mShortCategoryDetailView.getSearchUUID()) && playingContentSourceItem.getProperData() != null) {
                playingContentSourceItem.getProperData().putString("search_uuid", mShortCategoryDetailView.getSearchUUID());
            }

            if (view == null) {
                report202000(Product.HISING, String.valueOf(musicMvInfo.accompanyId), "14001", "\u53bbK\u6b4c", false, String.valueOf(musicMvInfo.thirdAccompanyId));
            } else {
                report202000(Product.HISING, String.valueOf(musicMvInfo.accompanyId), "14001", "\u53bbK\u6b4c", false, view, "PLAY_PAGE",
                        "k_go_to_ele", null, String.valueOf(musicMvInfo.thirdAccompanyId));
            }
            JuUriRequest request = new JuUriRequest(getContext(), "HiSing", "/hiSingPlayActivity");
            request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", playingContentSourceItem);
            params.putString("from", mTypeCode);
            params.putString("curPageId", getCurPageId());
            params.putLong("musicId", playingContentSourceItem.getId());
            params.putString("musicSrcId", musicMvInfo.srcId); // SRCID
            params.putString("accompany_id", musicMvInfo.thirdAccompanyId);// 对应KG的ID
            LogUtil.i(TAG, "jump2KSingPlay　thirdAccompanyId=", musicMvInfo.thirdAccompanyId);
            request.putExtras(params);
            request.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "jump2KSingPlay e=", e.toString());
        }
    }

    @Override
    public void jump2BindKuGou(boolean hiLogin) {
        LogUtil.i(TAG, "jump2BindKuGou hiLogin:", hiLogin);
        // Marking the preview as ended before showing the tip keeps playback in the ended state
        // while the user leaves to log in or bind.
        mPlayStatusInfo.isPreviewEnd = true;
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.showPlayErrorTip(getContext()
                    .getResources()
                    .getString(R.string.common_imp_play_error_kg_title), getContext()
                    .getResources()
                    .getString(R.string.common_imp_play_error_kg_des));
        }

        // Request code 6 is used when not logged in. Code 7 is used after the bind check.
        // handleKuGouBindResult branches on exactly these two codes.
        if (!hiLogin) {
            JuUriRequest juUriRequest3 = new JuUriRequest(getContext(), "AccountUI", "/lrentrance");
            juUriRequest3.activityRequestCode(6);
            juUriRequest3.putExtra("isShowHistory", true);
            juUriRequest3.start();
        } else {
            KgRemoteBindStateManager.getInstance().checkKgUserState(true, (isBind, reply, error, message) -> {
                boolean bindFlag = reply != null && !TextUtils.isEmpty(reply.thirdUserId);
                JuUriRequest juUriRequest3 = new JuUriRequest(getContext(), "AccountUI", "/lrentrance");
                juUriRequest3.putExtra("thirdLoginType", 2012);
                // The flow type is 3 when the reply has no third user id, and 1 when one exists.
                juUriRequest3.putExtra("thirdFlowType", !bindFlag ? 3 : 1);
                juUriRequest3.activityRequestCode(7);
                juUriRequest3.start();
            });
        }

    }

    @Override
    public void handleKuGouBindResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "handleKuGouBindResult,requestCode:", requestCode, " resultCode:", resultCode);
        if (requestCode == 6) {
            // Result 6 acts only if the user is now logged in. Otherwise it is ignored.
            if (AccountManager.getInstance().isHiLogined()) {
                KgRemoteBindStateManager.getInstance().checkKgUserState(false, (isBind, reply, error, message) -> {
                    // An over-token-invalid reply goes back through jump2BindKuGou(true), so the
                    // next result arrives with request code 7.
                    if (reply != null && reply.isOverTokenInvalid()) {
                        LogUtil.i(TAG, "handleKuGouBindResult, isOverTokenInvalid: ", reply);
                        jump2BindKuGou(true);
                    } else if (isBind) {
                        // 绑定成功
                        LogUtil.i(TAG, "handleKuGouBindResult, success: ", reply);
                        handleLoginResult();
                    } else {
                        // 请求失败 重新登录kgsdk
                        KuGouAccountUtil.rebindKgSdk(aBoolean -> {
                            LogUtil.i(TAG, "handleKuGouBindResult, rebindKgSdk: ", aBoolean);
                            mPlayStatusInfo.reset(false);
                            handleViewStart();
                        });
                    }
                });
            }
        } else if (requestCode == 7) {
            // A null intent or a missing bindStatus extra counts as failure, and then nothing
            // happens.
            boolean bindResult = data != null && data.getIntExtra("bindStatus", 0) == 1;
            if (bindResult) {
                // 绑定成功 前往播放
                mPlayStatusInfo.reset(false);
                handleViewStart();
            }
        }
    }

}
