/*
 * Keeps the signed-in user's favorite and praise marks for content tiles in memory, so that
 * screens can ask for an item's state without a network call. Favorites are filled by a
 * multi-product download request and toggled through the user-data manager, or through the music
 * data manager for type code 83012. Praises are fetched from an approval-list request and toggled
 * optimistically before the praise request is sent. Both sets use keys of the form
 * "programId_typeCode" built by parseKey, so every writer and reader must derive the same id and
 * type code. init must run first, because it supplies the context every request bean needs and
 * registers the account receiver that reloads or clears this state.
 */
package com.ju.component.common.shortvideo.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.membership.utils.MusicDataManage;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.KgRemoteBindStateManager;
import com.ju.component.common.shortvideo.util.KgThirdBindInfoReply;
import com.ju.component.music.api.IFavoriteCheckCallback;
import com.ju.component.music.entity.MusicFavoriteRequest;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.lb.comm.LBTools;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.cloudsocial.bean.ApprovalListBean;
import com.ju.sysmember.cloudsocial.bean.ContentPraiseBean;
import com.ju.sysmember.cloudsocial.entity.ApprovalListRequestParam;
import com.ju.sysmember.cloudsocial.entity.ApprovalListResultEntity;
import com.ju.sysmember.cloudsocial.entity.ContentPraiseRequestEntity;
import com.ju.sysmember.cloudsocial.entity.ContentPraiseResultEntity;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.favorite.bean.FavoriteDownloadMultiBean;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateResp;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataRecordInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The favorite and praise sets are synchronized wrappers because the Kg favorite path updates
 * mSetFavorite from a ThreadManager pool thread while UI code reads it.
 */
public class FavoriteManager {

    public static final String TAG = "FavoriteManager";

    /**
     * PRODUCT_CODE and PRODUCT_CODE_MUSIC_MV are the product codes put into the default favorite
     * query. PROVIDER is stamped onto every DataMediaInfo built by this class.
     */
    public static final String PRODUCT_CODE = "HIVOD";
    public static final String PRODUCT_CODE_MUSIC_MV = "music";
    public static final String PROVIDER = "FENMEVIK_CLOUD";
    public static final String ACTION_D = "D";
    public static final String ACTION_M = "M";

    /**
     * These are the account broadcasts AccountInfoReceiver acts on: a new-customer broadcast
     * reloads all state and a logout broadcast clears it.
     */
    public static final String ACTION_NEW_CUSTOMER = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
    public static final String ACTION_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";

    /**
     * Set by init from the component application. Until then loadFavoriteData returns early, and
     * the request beans in loadPraiseData and postPraise are created with a null context.
     */
    private Context mBaseContext;
    private AccountInfoReceiver mAccountReceiver;
    private OnFavoriteLoadListener mFavoriteLoadListener;
    /**
     * Set by init. The values "2", "36" and "31" select special branches in the favorite query,
     * getCollectionData and getPageData, and any other value falls back to the default video and
     * music query.
     */
    private String mProductCode;

    /**
     * Holds the keys of praised items. loadPraiseData responses only add keys, postPraise adds or
     * removes one key per call, and clear empties the set.
     */
    private Set<String> mSetPraise = Collections.synchronizedSet(new HashSet<>());
    /**
     * Holds the keys of favorited items. It is rebuilt from each non-null download response and
     * updated after each successful post.
     */
    private Set<String> mSetFavorite = Collections.synchronizedSet(new HashSet<>());
    /**
     * Caches the praise count per key. getPraiseNum seeds it from tile data the first time it sees
     * a key, and postPraise overwrites it with the count after the toggle.
     */
    private Map<String, Long> mPraiseNumMap = new HashMap<>();
    private List<OnSyncStateSuccess> mListQueryResult = new ArrayList<>();
    /**
     * Stores the callback from the latest loadPraiseData call made while mSetPraise was empty. It
     * is replayed with mListPreLoadingPrais on a new-customer broadcast.
     */
    private OnSyncStateSuccess mOnSyncStateSuccess;
    /**
     * Holds the tiles requested while no praise was known yet, so a new-customer broadcast can
     * query them again for the new account.
     */
    private List<TileShowBean> mListPreLoadingPrais = new ArrayList<>();

    public FavoriteManager() {
    }

    public void setFavoriteLoadListener(OnFavoriteLoadListener favoriteLoadListener) {
        mFavoriteLoadListener = favoriteLoadListener;
    }

    /**
     * Receives every non-null favorite download response, including ones with a non-zero
     * resultCode. It receives null after a logout broadcast, which lets the UI reset.
     */
    public interface OnFavoriteLoadListener {
        void onFavoriteDataLoaded(FavoriteDownloadMultiResp response);
    }

    /**
     * Empties the cached sets, the count map and the registered query listeners. The listener
     * fields, mListPreLoadingPrais and mOnSyncStateSuccess are left as they are.
     */
    public void clear() {
        if (mSetFavorite != null) {
            mSetFavorite.clear();
        }
        if (mSetPraise != null) {
            mSetPraise.clear();
        }
        if (mPraiseNumMap != null) {
            mPraiseNumMap.clear();
        }
        if (mListQueryResult != null) {
            mListQueryResult.clear();
        }
    }

    /**
     * Only drops the two callback references. The broadcast receiver stays registered until
     * unbindReceiver is called.
     */
    public void release() {
        mFavoriteLoadListener = null;
        mOnSyncStateSuccess = null;
    }

    /**
     * Stores the application as mBaseContext and registers the receiver only when that application
     * is non-null. Call this before loading or posting, because those methods hand mBaseContext to
     * their request beans.
     */
    public void init(String productCode) {
        Application application = (Application) (mBaseContext = CommonApiImp.getsEnvHolder().getComponentContext().getApplication());
        mProductCode = productCode;
        if (application != null) {
            initReceiver();
        }
        // Logs true when no context was obtained.
        LogUtil.i(TAG, " mBaseContext ", mBaseContext == null);
    }

    /**
     * Registered on the application context, so it stays active until unbindReceiver runs. The
     * connectivity action is in the filter, but onReceive reacts only to the two account actions.
     */
    private void initReceiver() {
        mAccountReceiver = new AccountInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(ACTION_NEW_CUSTOMER);
        filter.addAction(ACTION_LOGOUT);
        mBaseContext.registerReceiver(mAccountReceiver, filter);
    }

    /**
     * If unregisterReceiver throws, for example when the receiver is no longer registered, the
     * exception is printed and mAccountReceiver keeps its reference.
     */
    public void unbindReceiver() {
        if (mBaseContext != null && mAccountReceiver != null) {
            try {
                mBaseContext.unregisterReceiver(mAccountReceiver);
                mAccountReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the user is not logged in, so the cached favorites stay as they are.
     */
    public void refreshFavorite() {
        if (AccountManager.getInstance().isHiLogined()) {
            loadFavoriteData();
        }
    }

    public void loadFavoriteData() {
        // The lock on the class object serializes building and sending the download request across
        // every instance of this manager.
        synchronized (FavoriteManager.class) {
            if (mBaseContext == null) {
                return;
            }
            List<Content> content = new ArrayList<>();
            Content video = new Content();
            // The product code chooses the query. "2" asks for HIEDU with no type filter. "36" and
            // "31" ask for their own product with three content types each. Any other code sends
            // two Content entries, with music (83012) added ahead of the HIVOD video types.
            if (TextUtils.equals("2", mProductCode)) {
                video.productCode = "HIEDU";
            } else if (TextUtils.equals("36", mProductCode)) {
                video.productCode = "knowledge";
                video.contentType = Arrays.asList("2001", "36000", "36001");
            } else if (TextUtils.equals("31", mProductCode)) {
                video.productCode = "fitness";
                video.contentType = Arrays.asList("2001", "31004", "31005");
            } else {
                video.productCode = PRODUCT_CODE;
                video.contentType = Arrays.asList("10011", "1009", "1011");
                Content music = new Content();
                music.productCode = PRODUCT_CODE_MUSIC_MV;
                music.contentType = Arrays.asList("83012");
                content.add(music);
            }
            content.add(video);

            FavoriteDownloadMultiParam param = new FavoriteDownloadMultiParam(content);
            // Both paging fields are sent as the string "0".
            param.pagationMode = "0";
            param.recordVersion = "0";
            FavoriteDownloadMultiBean favoriteMultiBean = new FavoriteDownloadMultiBean();
            try {
                // A failed onCreate is only printed, and the request is still issued on the same
                // bean.
                favoriteMultiBean.onCreate(mBaseContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }

            favoriteMultiBean.request2(param, new AbsRequestBean.ICallback<FavoriteDownloadMultiResp>() {
                @Override
                public void onSuccess(FavoriteDownloadMultiResp data) {
                    // A null response leaves both the set and the listener untouched. A non-null
                    // response clears the set first, so an error code or an empty tile list leaves
                    // no favorites at all.
                    if (data != null) {
                        if (mSetFavorite != null) {
                            mSetFavorite.clear();
                        }
                        LogUtil.i(TAG, "loadFavoriteData data.resultCode", data.resultCode);
                        // Only a zero resultCode with at least one tile repopulates the set, one
                        // key per tile that carries recordInfo.
                        if (data.resultCode == 0 && data.tiles != null && !data.tiles.isEmpty()) {
                            for (DataTile tile : data.tiles) {
                                recordFavoriteItem(tile);
                            }

                        }
                        if (mFavoriteLoadListener != null) {
                            mFavoriteLoadListener.onFavoriteDataLoaded(data);
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "loadFavoriteData trace=", trace, "Exception=", e);
                }
            });
        }
    }

    /**
     * Toggles the tile's favorite. If its key is absent, flag is 1 and an add is sent with
     * FavoriteParam(5); otherwise flag is 0 and a delete is sent with FavoriteParam(6). For
     * example, tile id 42 with type 10011 gives key "42_10011". If that key is absent and the add
     * returns 0, the key is stored and onSuccess(true) fires. Each failure callback reports the
     * state the item keeps. A null mediaInfo returns without calling any callback.
     */
    public void postFavorite(TileShowBean item, UploadFavoriteResult callback) {
        DataMediaInfo mediaInfo = getVideoData(item);
        if (mediaInfo == null) {
            return;
        } else if (TextUtils.equals(mediaInfo.getContentType(), "83012")) {
            postKgFavorite(item, callback, mediaInfo);
        } else {
            int flag = mSetFavorite.contains(parseKey(mediaInfo.getProgramId(), mediaInfo.getContentType())) ? 0 : 1;
            mediaInfo.setFavorite(flag);
            FavoriteParam favoriteParam = new FavoriteParam(flag != 0 ? 5 : 6);
            favoriteParam.setMediaInfo(mediaInfo);
            LogUtil.d(TAG, "postFavorite favoriteParam:", favoriteParam);
            if (flag != 0) {
                UserDataManage.getInstance().addFavorite(favoriteParam, new IUserDataCallBack() {
                    @Override
                    public void onHandleResult(Object resultData) {
                        LogUtil.i(TAG, "postFavorite addFavorite onHandleResult resultData:", resultData);
                        // Only an Integer equal to 0 counts as success; any other result,
                        // including null, goes to onFailure.
                        if (resultData instanceof Integer && ((Integer) resultData) == 0) {
                            // The callback runs before the set is updated, so a getFavoriteState
                            // call made inside onSuccess still returns the previous state.
                            callback.onSuccess(true);
                            recordFavoriteItem(mediaInfo, true);
                        } else {
                            callback.onFailure(false);
                        }
                    }
                });
            } else {
                LogUtil.i(TAG, "startFavoriteItemRequest deleteFavorite favoriteParam:", favoriteParam);
                UserDataManage.getInstance().deleteFavorite(favoriteParam, new IUserDataCallBack() {
                    @Override
                    public void onHandleResult(Object resultData) {
                        LogUtil.i(TAG, "postFavorite deleteFavorite onHandleResult resultData:", resultData);
                        if (resultData instanceof Integer && ((Integer) resultData) == 0) {
                            callback.onSuccess(false);
                            recordFavoriteItem(mediaInfo, false);
                        } else {
                            callback.onFailure(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * First asks the music service whether the MV is already favorited. It then checks the
     * third-party binding with checkKgUserState and sends collect=true to add or collect=false to
     * remove. The request uses the bound user id, the token and the tile's third src id. If the
     * binding check reports false, the unbind callback receives the bind info and no request is
     * sent.
     */
    private void postKgFavorite(TileShowBean item, UploadFavoriteResult callback, DataMediaInfo mediaInfo) {
        getFavoriteState(item, (isAddFavorite, kgUserId, kgToken, srcId) -> {
            LogUtil.i(TAG, "postFavorite isAddFavorite:", isAddFavorite);
            if (!isAddFavorite) {
                KgRemoteBindStateManager.getInstance().checkKgUserState(true, (status, kgThirdBindInfo, code, msg) -> {
                    if (status) {
                        MusicFavoriteRequest request = new MusicFavoriteRequest();
                        request.setContentType(mediaInfo.getContentType());
                        request.setCollect(true);
                        request.setKgUserId(kgThirdBindInfo.thirdUserId);
                        request.setKgToken(kgThirdBindInfo.thirdAccessToken);
                        request.setSrcId(item.getThirdSrcId());
                        // setMVFavorite returns its response directly, so it runs on the
                        // ThreadManager pool. As a result, the callback and the set update also
                        // happen on a pool thread.
                        ThreadManager.getPool().execute(() -> {
                            KgFavoriteOperateResp resp = MusicDataManage.getInstance().setMVFavorite(request);
                            if (resp != null && resp.resultCode == 0) {
                                callback.onSuccess(true);
                                recordFavoriteItem(mediaInfo, true);
                            } else {
                                callback.onFailure(false);
                            }
                        });
                    } else {
                        LogUtil.i(TAG, "postFavorite unBindKuGou: ", kgThirdBindInfo);
                        callback.unBindKuGou(kgThirdBindInfo);
                    }
                });
            } else {
                // This is the removal branch, taken when the remote check says the MV is already a
                // favorite.
                KgRemoteBindStateManager.getInstance().checkKgUserState(true, (status, kgThirdBindInfo, code, msg) -> {
                    if (status) {
                        MusicFavoriteRequest request = new MusicFavoriteRequest();
                        request.setContentType(mediaInfo.getContentType());
                        request.setCollect(false);
                        request.setKgUserId(kgThirdBindInfo.thirdUserId);
                        request.setKgToken(kgThirdBindInfo.thirdAccessToken);
                        request.setSrcId(item.getThirdSrcId());
                        ThreadManager.getPool().execute(() -> {
                            KgFavoriteOperateResp resp = MusicDataManage.getInstance().setMVFavorite(request);
                            if (resp != null && resp.resultCode == 0) {
                                callback.onSuccess(false);
                                recordFavoriteItem(mediaInfo, false);
                            } else {
                                callback.onFailure(true);
                            }
                        });
                    } else {
                        LogUtil.i(TAG, "postFavorite unBindKuGou1: ", kgThirdBindInfo);
                        callback.unBindKuGou(kgThirdBindInfo);
                    }
                });
            }
        });
    }

    /**
     * Builds the media info for any non-MV tile. The program id comes from getId for edu media or
     * for type codes 10011 and 10012, and from getVideoId otherwise. For example, a type 1013 tile
     * gets its video id and content type 10011, which matches getItemId and getTypeCode, so the
     * posted key equals the key getFavoriteState(TileShowBean) checks.
     */
    private DataMediaInfo getVideoData(TileShowBean item) {
        if (item == null) {
            return null;
        } else if (TextUtils.equals(item.getTypeCode(), "83012")) {
            return getMvMediaInfo(item);
        }
        DataMediaInfo mediaInfo = new DataMediaInfo();
        if (CommonShortVideoUtil.isEduBusinessMedia(item.getProductCode()) || TextUtils.equals(item.getTypeCode(), "10012") || TextUtils.equals(item.getTypeCode(), "10011")) {
            mediaInfo.setProgramId(String.valueOf(item.getId()));
        } else {
            mediaInfo.setProgramId(String.valueOf(item.getVideoId()));
        }
        mediaInfo.setProvider(PROVIDER);
        if (item.getShowInfo() != null) {
            // Edu media always use the show title. Other media use the video title, falling back
            // to the show title when the video title is empty.
            String name = CommonShortVideoUtil.isEduBusinessMedia(item.getProductCode()) ? item.getShowInfo().getTitle() : TextUtils.isEmpty(item.getShowInfo().getVideoTitle()) ? item.getShowInfo().getTitle() : item.getShowInfo().getVideoTitle();
            mediaInfo.setTitle(name);
            mediaInfo.setPosterUrl(item.getShowInfo().getFrontPic());
        }
        if (item.getCoreData() != null) {
            mediaInfo.setCategoryId((int) item.getCoreData().categoryId);
        }
        mediaInfo.setDetailUrl("");
        mediaInfo.setCoupon("0");
        // This branch keys on the tile's own product code, not mProductCode. Product "2" gets the
        // placeholder content type, which getTypeCode also produces for its type 2001 tiles.
        if (TextUtils.equals("2", item.getProductCode())) {
            mediaInfo.setProduct(1);
            mediaInfo.setContentType("donothavethedata");
        } else if (TextUtils.equals("36", item.getProductCode())) {
            mediaInfo.setProduct(6);
            mediaInfo.setContentType(item.getTypeCode());
        } else if (TextUtils.equals("31", item.getProductCode())) {
            mediaInfo.setProduct(5);
            mediaInfo.setContentType(item.getTypeCode());
        } else {
            mediaInfo.setProduct(0);
            mediaInfo.setContentType("10011");
        }
        LogUtil.d(TAG, "saveItemDataMediaInfo mediaInfo:", mediaInfo);
        return mediaInfo;
    }

    /**
     * Returns null when either the MV info or the show info is missing, which makes postFavorite
     * return silently. Otherwise it fills product 12 together with the MV's fee flag, duration and
     * author.
     */
    private DataMediaInfo getMvMediaInfo(TileShowBean item) {
        DataMusicInfo.MvInfo mvInfo = item.getMusicMvInfo();
        DataShowInfo showInfo = item.getShowInfo();

        if (mvInfo == null || showInfo == null) {
            return null;
        } else {
            DataMediaInfo mediaInfo = new DataMediaInfo();

            mediaInfo.setProduct(12);
            mediaInfo.setProvider(PROVIDER);
            mediaInfo.setProgramId(String.valueOf(item.getId()));
            mediaInfo.setContentType(item.getTypeCode());
            mediaInfo.setDetailUrl("");
            mediaInfo.setIsFee(String.valueOf(mvInfo.isFee));
            mediaInfo.setPosterUrl(showInfo.getFocusPic());
            mediaInfo.setTitle(showInfo.getTitle());
            mediaInfo.setDuration(mvInfo.duration);
            mediaInfo.setEpisodeName("");
            mediaInfo.setPlay_count(0);
            mediaInfo.setActor(mvInfo.authorName);

            // The passback is the JSON serialization of PassBack(1).
            PassBack passBack = new PassBack(1);
            String passbackInfo = JsonUtil.serialize(passBack);
            mediaInfo.setPassback(passbackInfo);

            LogUtil.i(TAG, "getMvMediaInfo collection:", mediaInfo.toString());
            return mediaInfo;
        }
    }

    /**
     * Toggles a short video's favorite the same way as the tile overload, with no 83012 path. In
     * the default branch the key uses content type 1009, the same fallback
     * getFavoriteState(ShortVideoShowBean) uses.
     */
    public void postFavorite(ShortVideoShowBean shortVideoShowBean, TileShowBean tileShowBean, UploadFavoriteResult callback) {
        DataMediaInfo dataMediaInfo = getCollectionData(shortVideoShowBean, tileShowBean);
        if (dataMediaInfo == null) {
            LogUtil.i(TAG, "postFavorite collection mediaInfo null");
            return;
        }
        // flag is 1 when the item is not yet a favorite, meaning an add is sent with
        // FavoriteParam(5); flag 0 sends a delete with FavoriteParam(6).
        int flag = mSetFavorite.contains(parseKey(dataMediaInfo.getProgramId(), dataMediaInfo.getContentType())) ? 0 : 1;
        dataMediaInfo.setFavorite(flag);
        FavoriteParam favoriteParam = new FavoriteParam(flag != 0 ? 5 : 6);
        favoriteParam.setMediaInfo(dataMediaInfo);
        if (flag != 0) {
            LogUtil.d(TAG, "postFavorite collection addFavorite favoriteParam:", favoriteParam);
            UserDataManage.getInstance().addFavorite(favoriteParam, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object resultData) {
                    LogUtil.i(TAG, "postFavorite collection addFavorite onHandleResult resultData:", resultData);
                    if (resultData instanceof Integer && ((Integer) resultData) == 0) {
                        callback.onSuccess(true);
                        recordFavoriteItem(dataMediaInfo, true);
                    } else {
                        callback.onFailure(false);
                    }
                }
            });
        } else {
            LogUtil.i(TAG, "postFavorite collection deleteFavorite favoriteParam:", favoriteParam);
            UserDataManage.getInstance().deleteFavorite(favoriteParam, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object resultData) {
                    LogUtil.i(TAG, "postFavorite collection deleteFavorite onHandleResult resultData:", resultData);
                    if (resultData instanceof Integer && ((Integer) resultData) == 0) {
                        callback.onSuccess(false);
                        recordFavoriteItem(dataMediaInfo, false);
                    } else {
                        callback.onFailure(true);
                    }
                }
            });
        }
    }

    /**
     * Toggles an album's favorite, using albumId as the program id. The default content type is
     * 1011, the same fallback getFavoriteState(String, String) uses, so both sides build the same
     * key.
     */
    public void postFavorite(String albumId, ShortCategoryShowBean categoryBean, TileShowBean tileBean, UploadFavoriteResult callback) {
        DataMediaInfo dataMediaInfo = getPageData(albumId, categoryBean, tileBean);
        if (dataMediaInfo == null) {
            LogUtil.i(TAG, "postFavorite collection mediaInfo null");
            return;
        }
        // The add-or-delete decision comes from the local set only, so it reflects the last
        // download or the last successful post.
        int flag = mSetFavorite.contains(parseKey(dataMediaInfo.getProgramId(), dataMediaInfo.getContentType())) ? 0 : 1;
        dataMediaInfo.setFavorite(flag);
        FavoriteParam favoriteParam = new FavoriteParam(flag != 0 ? 5 : 6);
        favoriteParam.setMediaInfo(dataMediaInfo);
        if (flag != 0) {
            LogUtil.d(TAG, "postFavorite collection addFavorite favoriteParam:", favoriteParam);
            UserDataManage.getInstance().addFavorite(favoriteParam, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object resultData) {
                    LogUtil.i(TAG, "postFavorite collection addFavorite onHandleResult resultData:", resultData);
                    if (resultData instanceof Integer && ((Integer) resultData) == 0) {
                        callback.onSuccess(true);
                        recordFavoriteItem(dataMediaInfo, true);
                    } else {
                        callback.onFailure(false);
                    }
                }
            });
        } else {
            LogUtil.i(TAG, "postFavorite collection deleteFavorite favoriteParam:", favoriteParam);
            UserDataManage.getInstance().deleteFavorite(favoriteParam, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object resultData) {
                    LogUtil.i(TAG, "postFavorite collection deleteFavorite onHandleResult resultData:", resultData);
                    if (resultData instanceof Integer && ((Integer) resultData) == 0) {
                        callback.onSuccess(false);
                        recordFavoriteItem(dataMediaInfo, false);
                    } else {
                        callback.onFailure(true);
                    }
                }
            });
        }
    }

    /**
     * Branches on mProductCode rather than on the bean. Under "2", "36" and "31" the bean's own
     * type code becomes the content type; every other product uses 1009.
     */
    private DataMediaInfo getCollectionData(ShortVideoShowBean bean, TileShowBean tileBean) {
        if (bean == null) {
            return null;
        }
        DataMediaInfo mediaInfo = new DataMediaInfo();
        mediaInfo.setPosterUrl(bean.getDynamicPic());
        mediaInfo.setProvider(PROVIDER);
        mediaInfo.setTitle(bean.getTitle());
        if (tileBean != null && tileBean.getCoreData() != null) {
            mediaInfo.setCategoryId((int) tileBean.getCoreData().categoryId);
        }
        mediaInfo.setProgramId(String.valueOf(bean.getId()));
        mediaInfo.setDetailUrl("");
        mediaInfo.setCoupon("0");
        if (TextUtils.equals("2", mProductCode)) {
            mediaInfo.setProduct(1);
            mediaInfo.setContentType(bean.getTypeCode());
        } else if (TextUtils.equals("36", mProductCode)) {
            mediaInfo.setProduct(6);
            mediaInfo.setContentType(bean.getTypeCode());
        } else if (TextUtils.equals("31", mProductCode)) {
            mediaInfo.setProduct(5);
            mediaInfo.setContentType(bean.getTypeCode());
        } else {
            mediaInfo.setProduct(0);
            mediaInfo.setContentType("1009");
        }
        LogUtil.d(TAG, "saveDataMediaInfo mediaInfo:", mediaInfo);
        return mediaInfo;
    }

    /**
     * Same shape as getCollectionData, but the title comes from the dynamic title and the default
     * content type is 1011.
     */
    private DataMediaInfo getPageData(String albumId, ShortCategoryShowBean bean, TileShowBean tileBean) {
        if (bean == null) {
            return null;
        }
        DataMediaInfo mediaInfo = new DataMediaInfo();
        mediaInfo.setPosterUrl(bean.getDynamicPic());
        mediaInfo.setProvider(PROVIDER);
        mediaInfo.setTitle(bean.getDynamicTitle());
        if (tileBean != null && tileBean.getCoreData() != null) {
            mediaInfo.setCategoryId((int) tileBean.getCoreData().categoryId);
        }
        mediaInfo.setProgramId(albumId);
        mediaInfo.setDetailUrl("");
        mediaInfo.setCoupon("0");
        if (TextUtils.equals("2", mProductCode)) {
            mediaInfo.setProduct(1);
            mediaInfo.setContentType(bean.getTypeCode());
        } else if (TextUtils.equals("36", mProductCode)) {
            mediaInfo.setProduct(6);
            mediaInfo.setContentType(bean.getTypeCode());
        } else if (TextUtils.equals("31", mProductCode)) {
            mediaInfo.setProduct(5);
            mediaInfo.setContentType(bean.getTypeCode());
        } else {
            mediaInfo.setProduct(0);
            mediaInfo.setContentType("1011");
        }
        LogUtil.d(TAG, "saveDataMediaInfo mediaInfo:", mediaInfo);
        return mediaInfo;
    }

    /**
     * Adding a key that is already present, or removing one that is absent, changes nothing. Null
     * info is ignored.
     */
    private void recordFavoriteItem(DataMediaInfo dataMediaInfo, boolean isAddFavorite) {
        if (dataMediaInfo != null) {
            String programId = dataMediaInfo.getProgramId();
            String typeCode = dataMediaInfo.getContentType();
            if (isAddFavorite) {
                mSetFavorite.add(parseKey(programId, typeCode));
            } else {
                mSetFavorite.remove(parseKey(programId, typeCode));
            }
        }
    }

    /**
     * Stores the server's program_id and contentType exactly as returned, so these must match the
     * ids and type codes the lookup methods derive. Tiles without recordInfo are skipped.
     */
    private void recordFavoriteItem(DataTile data) {
        if (data == null || data.recordInfo == null) {
            return;
        }
        DataRecordInfo recordInfo = data.recordInfo;
        String programId = recordInfo.program_id;
        String typeCode = recordInfo.contentType;
        mSetFavorite.add(parseKey(programId, typeCode));
    }

    /**
     * Only type 83012 tiles are checked remotely. For any other tile, or null, the callback is
     * never invoked, so the Kg favorite path never proceeds.
     */
    public void getFavoriteState(TileShowBean item, IFavoriteCheckCallback callback) {
        if (item != null && TextUtils.equals(item.getTypeCode(), "83012")) {
            LogUtil.i(TAG, "item.getThirdSrcId()=", item.getThirdSrcId());
            MusicDataManage.getInstance().getMVFavoriteStatus(item.getTypeCode(), item.getThirdSrcId(), callback);
        }
    }

    /**
     * Checks locally using the same id and type mapping as the praise methods. For example, a type
     * 10012 tile with id 7 and content type 1011 is looked up as "7_1011".
     */
    public boolean getFavoriteState(TileShowBean item) {
        if (item != null) {
            String typeCode = getTypeCode(item);
            String programId = getItemId(item);
            return mSetFavorite.contains(parseKey(programId, typeCode));
        }
        return false;
    }

    public boolean getFavoriteState(ShortVideoShowBean item) {
        if (item != null) {
            // Edu business and knowledge-point type codes are kept as they are; every other type
            // code is looked up under 1009.
            String typeCode = CommonShortVideoUtil.isEduBusiness(item.getTypeCode()) ? item.getTypeCode() : CommonShortVideoUtil.isEduKnowledgePoint(item.getTypeCode()) ? item.getTypeCode()
                    : "1009";
            long programId = item.getId();
            return mSetFavorite.contains(parseKey(programId, typeCode));
        }
        return false;
    }

    /**
     * An empty or null id returns false. Otherwise the id is parsed as a long, so a non-numeric id
     * throws NumberFormatException and "007" is looked up as "7".
     */
    public boolean getFavoriteState(String programId, String typeCode) {
        if (!TextUtils.isEmpty(programId)) {
            String favoriteTypeCode = CommonShortVideoUtil.isEduBusiness(typeCode) ? typeCode : CommonShortVideoUtil.isEduKnowledgePoint(typeCode) ? typeCode
                    : "1011";
            long favoriteProgramId = Long.parseLong(programId);
            return mSetFavorite.contains(parseKey(favoriteProgramId, favoriteTypeCode));
        }
        return false;
    }

    /**
     * Skipped entirely when mProductCode is an edu media product. Otherwise it records the tiles
     * for later replay, then requests the approval state for all their keys at once. Entries with
     * status 1 are added to mSetPraise. Nothing is removed here, so stale praises remain until
     * clear or a toggle.
     */
    public void loadPraiseData(final List<TileShowBean> tileBeans, final OnSyncStateSuccess onSyncStateSuccess) {
        if (CommonShortVideoUtil.isEduBusinessMedia(mProductCode)) {
            return;
        }
        syncLoadPraise(tileBeans, onSyncStateSuccess);
        String idxList = buildIdxList(tileBeans);
        ApprovalListBean approvalBean = new ApprovalListBean();
        try {
            // A failed onCreate is only printed, and the request is still sent.
            approvalBean.onCreate(mBaseContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // The comma-separated key list is the only non-empty argument.
        ApprovalListRequestParam param = new ApprovalListRequestParam("", idxList, "");
        approvalBean.request2(param, new AbsRequestBean.ICallback<ApprovalListResultEntity>() {
            @Override
            public void onSuccess(ApprovalListResultEntity data) {
                // The sync callback fires only when the response has at least one detail entry; an
                // empty result gives no notification.
                if (data != null && data.detail != null && data.detail.size() > 0) {
                    for (ApprovalListResultEntity.Detail item : data.detail) {
                        if (!TextUtils.isEmpty(item.idx) && item.status == 1) {
                            mSetPraise.add(item.idx);
                        }
                    }

                    if (onSyncStateSuccess != null) {
                        onSyncStateSuccess.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "loadPraiseData trace=", trace, "Exception=", e);
            }
        });
    }

    /**
     * While no praise is known, the tiles and the callback are kept for a replay. For example,
     * calling with [A, B] stores both tiles; calling again with [A] adds nothing because
     * containsAll is true. Once any praise has been recorded, the list is dropped. Tile equality
     * follows TileShowBean.equals.
     */
    private void syncLoadPraise(List<TileShowBean> models, OnSyncStateSuccess onSyncStateSuccess) {
        if (mSetPraise.size() == 0) {
            if (models != null && models.size() > 0 && !mListPreLoadingPrais.containsAll(models)) {
                mListPreLoadingPrais.addAll(models);
            }
            mOnSyncStateSuccess = onSyncStateSuccess;
        } else {
            mListPreLoadingPrais.clear();
        }
    }

    /**
     * Joins one key per non-null tile with commas. For example, a type 1013 tile with id 5 and
     * video id 9 contributes "9_10011".
     */
    private String buildIdxList(List<TileShowBean> tileBeans) {
        StringBuffer buffer = new StringBuffer();
        if (tileBeans != null && tileBeans.size() > 0) {
            for (TileShowBean tile : tileBeans) {
                if (tile == null) {
                    continue;
                }
                String itemId = getItemId(tile);
                String typeCode = getTypeCode(tile);
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(typeCode)) {
                    buffer.append(parseKey(itemId, typeCode));
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Reads only the local set, so it reflects the last praise query plus any local toggles.
     */
    public boolean getPraiseState(TileShowBean item) {
        if (item == null) {
            return false;
        }
        String itemId = getItemId(item);
        String typeCode = getTypeCode(item);
        return mSetPraise.contains(parseKey(itemId, typeCode));
    }

    /**
     * Edu media keep their own type code, except product "2" with type 2001, which maps to the
     * placeholder getVideoData also uses. For other media, 1013 and 10011 become 10011, 10012
     * becomes the tile's content type, 83012 stays as it is, and anything else becomes 10011.
     */
    private String getTypeCode(TileShowBean item) {
        if (item == null) {
            return "";
        }
        String typecode = item.getTypeCode();
        if (CommonShortVideoUtil.isEduBusinessMedia(item.getProductCode())) {
            if (TextUtils.equals("2", item.getProductCode()) && TextUtils.equals("2001", item.getTypeCode())) {
                typecode = "donothavethedata";
            } else {
                typecode = item.getTypeCode();
            }
            return typecode;
        }
        if (TextUtils.equals(typecode, "1013") || TextUtils.equals(typecode, "10011")) {
            typecode = "10011";
        } else if (TextUtils.equals(typecode, "10012")) {
            typecode = item.getContentType();
        } else if (TextUtils.equals(typecode, "83012")) {
            typecode = "83012";
        } else {
            typecode = "10011";
        }
        return typecode;
    }

    /**
     * Applies the same mapping for non-edu content, but without the 83012 branch, so 83012 maps to
     * 10011 here.
     */
    private String getTypeCode(String typeCode, String contentType) {
        if (TextUtils.equals(typeCode, "1013") || TextUtils.equals(typeCode, "10011")) {
            typeCode = "10011";
        } else if (TextUtils.equals(typeCode, "10012")) {
            typeCode = contentType;
        } else {
            typeCode = "10011";
        }
        return typeCode;
    }

    /**
     * The id defaults to getId; only type 1013 uses the video id. The 10011 and 10012 branches
     * also return getId.
     */
    private String getItemId(TileShowBean item) {
        if (item == null) {
            return "";
        }
        String itemId = String.valueOf(item.getId());
        String typeCode = item.getTypeCode();
        if (TextUtils.equals(typeCode, "1013")) {
            itemId = String.valueOf(item.getVideoId());
        } else if (TextUtils.equals(typeCode, "10011")) {
            itemId = String.valueOf(item.getId());
        } else if (TextUtils.equals(typeCode, "10012")) {
            itemId = String.valueOf(item.getId());
        }
        return itemId;
    }

    /**
     * Optimistic toggle: the local set, the count and onSuccess are all updated before the request
     * is sent. On network failure, onFailure receives the state before the toggle so the UI can
     * restore it, while mSetPraise and mPraiseNumMap keep their new values. For example, with a
     * cached count of 10 and the item not praised, the count becomes 11, the key is added and
     * onSuccess(true, 11) fires.
     */
    public void postPraise(TileShowBean item, UploadPriseResult callBack) {
        LogUtil.i(TAG, "postPraise");
        if (item != null) {
            DataVodInfo vodInfo = item.getVodInfo();
            DataMusicInfo.MvInfo mvInfo = item.getMusicMvInfo();
            String itemId = getItemId(item);
            String typeCode = getTypeCode(item);
            String productCode = item.getProductCode();
            boolean isPraised = mSetPraise.contains(parseKey(itemId, typeCode));
            long appNum = getPraiseNum(item);
            long finalNum;
            // getPraiseNum returns -1 only when the tile has neither vod nor MV info, so in that
            // case both nested branches return without any callback.
            if (appNum == -1)
                if (TextUtils.equals(typeCode, "83012")) {
                    if (mvInfo == null) {
                        return;
                    } else {
                        appNum = mvInfo.likeNum;
                    }
                } else {
                    if (vodInfo != null) {
                        appNum = vodInfo.getLikeNum();
                    } else {
                        return;
                    }
                }
            final boolean isOperatePraise = !isPraised;
            if (isOperatePraise) {
                finalNum = appNum + 1;
                mSetPraise.add(parseKey(itemId, typeCode));
            } else {
                finalNum = appNum - 1;
                mSetPraise.remove(parseKey(itemId, typeCode));
            }

            mPraiseNumMap.put(parseKey(itemId, typeCode), finalNum);
            callBack.onSuccess(isOperatePraise, finalNum);
            ContentPraiseRequestEntity requestEntity = new ContentPraiseRequestEntity();
            requestEntity.businessId = "100001";
            // status is 1 to add a praise and -1 to cancel one. The business id, action type and
            // scene id are fixed strings.
            requestEntity.status = isPraised ? -1 : 1;
            requestEntity.featureCode = DeviceConfig.getFeatureCode();
            requestEntity.itemId = itemId;
            requestEntity.itemType = typeCode;
            requestEntity.productCode = productCode;
            requestEntity.actionType = "6";
            requestEntity.actionTime = String.valueOf(LBTools.getMyCurrentTimeMillis());
            requestEntity.sceneId = "121";
            ContentPraiseBean contentPraiseBean = new ContentPraiseBean();
            try {
                contentPraiseBean.onCreate(mBaseContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
            contentPraiseBean.request2(requestEntity, new AbsRequestBean.ICallback<ContentPraiseResultEntity>() {
                @Override
                public void onSuccess(ContentPraiseResultEntity data) {
                    LogUtil.d(TAG, "postPraise", "onSuccess");
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "postPraise trace=", trace, "Exception=", e);
                    LogUtil.d(TAG, "postPraise", "onFailure");
                    callBack.onFailure(isPraised);
                }
            });
        }
    }

    /**
     * Returns 0 for null. A cached count wins; otherwise the vod like count, then the MV like
     * count, seeds the cache and is returned, and -1 means neither is present. After seeding,
     * newer like counts in tile data for the same key are ignored until clear.
     */
    public long getPraiseNum(TileShowBean item) {
        if (item == null) {
            return 0;
        } else {
            final String key = parseKey(getItemId(item), getTypeCode(item));
            if (mPraiseNumMap != null && mPraiseNumMap.containsKey(key))
                return mPraiseNumMap.get(key);
            else if (item.getVodInfo() != null) {
                final long num = item.getVodInfo().getLikeNum();
                setPraiseNum(item, num);
                return num;
            } else if (item.getMusicMvInfo() != null) {
                final long num = item.getMusicMvInfo().likeNum;
                setPraiseNum(item, num);
                return num;
            } else {
                return -1;
            }
        }
    }

    /**
     * Overwrites any cached count for the tile's key. A null tile is ignored.
     */
    public void setPraiseNum(TileShowBean item, long num) {
        if (item == null) {
            return;
        }
        String itemId = getItemId(item);
        String typeCode = getTypeCode(item);
        if (mPraiseNumMap != null)
            mPraiseNumMap.put(parseKey(itemId, typeCode), num);
    }

    /**
     * Both overloads produce the same text for the same number, so 42L and "42" with type 10011
     * both give "42_10011".
     */
    private String parseKey(long programId, String typeCode) {
        return programId + "_" + typeCode;
    }

    private String parseKey(String programId, String typeCode) {
        return programId + "_" + typeCode;
    }

    /**
     * Returns this so calls can be chained. The same listener can be added more than once.
     */
    public FavoriteManager registerQueryResult(OnSyncStateSuccess result) {
        mListQueryResult.add(result);
        return this;
    }

    public FavoriteManager unregisterQueryResult(OnSyncStateSuccess result) {
        mListQueryResult.remove(result);
        return this;
    }

    /**
     * Called after a praise query adds its entries to mSetPraise.
     */
    public interface OnSyncStateSuccess {

        void onSuccess();
    }

    /**
     * onSuccess reports the new favorite state, and onFailure reports the state the item keeps.
     * The unbind callback is used only on the 83012 path, when the binding check fails.
     */
    public interface UploadFavoriteResult {

        void onSuccess(boolean isAddFavorite);

        void unBindKuGou(KgThirdBindInfoReply bindInfo);

        void onFailure(boolean isAddFavorite);
    }

    /**
     * onSuccess carries the new praise state and the adjusted count. onFailure carries the state
     * before the toggle.
     */
    public interface UploadPriseResult {

        void onSuccess(boolean isAddPrise, long num);

        void onFailure(boolean isAddPrise);
    }

    /**
     * A new-customer broadcast reloads favorites and queries praise again for the saved tiles with
     * the saved callback. A logout broadcast clears all caches and passes null to the favorite
     * listener so observers can reset.
     */
    private class AccountInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtil.i(TAG, "action ", action);
            if (ACTION_NEW_CUSTOMER.equals(action)) {
                loadFavoriteData();
                loadPraiseData(mListPreLoadingPrais, mOnSyncStateSuccess);
            } else if (ACTION_LOGOUT.equals(action)) {
                clear();
                if (mFavoriteLoadListener != null) {
                    mFavoriteLoadListener.onFavoriteDataLoaded(null);
                }
            }
        }
    }
}
