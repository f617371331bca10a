/*
 * Loads the favourites list for the current record tab and turns it into member cards. It also
 * deletes favourites. getFavoriteRecord sends an asynchronous favourite query tagged with
 * mRequestType. The callback drops answers tagged for a different tab, maps media and topic tiles
 * to MemberCardInfo for updateUi, and falls back to requestRecommend when the answer is empty or
 * not a list. Deletions run on the shared thread pool using blocking syncDelete calls. Each
 * deletion reports success as a result code of 0 through the base class callbacks. The presenter
 * reads shared base state: mRequestType, mLeftInfo, mShowTs and isKidsMode.
 */
package com.ju.component.member.history.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.component.member.history.fragment.IUserRecordContract;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.entity.UdResponse;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 收藏的presenter
 */
@SuppressWarnings("ConstantConditions")
public class CollectRecordListPresenter extends UserRecordListBasePresenter {
    private static final String TAG = "CollectRecordListPresenter";

    public CollectRecordListPresenter(Context context, IUserRecordContract.IUserRecordView view,
            UserRecordBarInfo leftInfo, boolean isDeletable, int requestType, int pageType) {
        super(context, view, leftInfo, isDeletable, requestType, pageType);
    }

    @Override
    public void requestPageData(int requestType) {
        // The new type is stored before fetching because both the outgoing request code and the
        // stale-response check in isDataError read mRequestType.
        mRequestType = requestType;
        // 将上报上次标记为false
        mHasReport = false;
        getFavoriteRecord();
    }

    @Override
    public void initialize() {
        getFavoriteRecord();
    }

    /**
     * Does nothing when the user data API or its favourite service is absent, so no UI update and
     * no recommendation fallback happen in that case.
     */
    private void getFavoriteRecord() {
        if (PlatformContext.getInstance().getsUserDataApi() != null) {
            FavoriteParam favoriteParam = UserRecordUtils.getFavoriteParam(mRequestType, mLeftInfo);
            // The request code travels with the request and comes back in udResponse.requestParam,
            // which lets the callback tell which tab a response belongs to.
            favoriteParam.requestCode = mRequestType;
            if (favoriteParam != null && PlatformContext.getInstance().getsUserDataApi()
                    .favorite() != null) {
                // Scene code 11 marks this as the list query, while the delete paths below use 7
                // for clearing all and 6 for a single item.
                favoriteParam.sceneCode = 11;
                PlatformContext.getInstance().getsUserDataApi().favorite()
                        .asyncGet(favoriteParam, new IUserDataCallBack() {
                            @SuppressWarnings({"unchecked", "rawtypes"})
                            @Override
                            public void onHandleResult(Object response) {
                                if (response instanceof UdResponse) {
                                    UdResponse udResponse = (UdResponse) response;
                                    // If the user switches tabs while a query is in flight, the
                                    // late answer for the old tab is discarded here instead of
                                    // overwriting the new tab's list.
                                    if (isDataError(udResponse.requestParam)) {
                                        return;
                                    }
                                    if (udResponse.object instanceof List) {
                                        List<TileShowBean> favorites =
                                                (List<TileShowBean>) udResponse.object;
                                        LogUtil.d(TAG, "favorites is ", favorites);
                                        // An empty list and a non-list payload both lead to the
                                        // recommendation fallback rather than an empty card list.
                                        if (favorites.size() > 0) {
                                            List<MemberCardInfo> recoms = getAllFavoriteData(favorites);
                                            updateUi(recoms, true, false);
                                        } else {
                                            requestRecommend(false);
                                        }
                                    } else {
                                        requestRecommend(false);
                                    }

                                } else {
                                    // 数据异常
                                    requestRecommend(false);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Only FavoriteParam requests are checked, and any other request type is treated as valid.
     * Example: a response tagged 2 that arrives after mRequestType became 3 returns true.
     */
    private boolean isDataError(IUserDataApi.IRequestParam requestParam) {
        if (requestParam instanceof FavoriteParam) {
            int tab = ((FavoriteParam) requestParam).requestCode;
            if (tab != mRequestType) {
                LogUtil.d(TAG, "is not same tab");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null only for null or empty input, which the caller already excludes by checking
     * size first. Entries that are null, or that have neither media nor topic info, are skipped.
     */
    private List<MemberCardInfo> getAllFavoriteData(List<TileShowBean> favorites) {
        if ((favorites != null && favorites.size() > 0)) {
            List<MemberCardInfo> recomList = new ArrayList<>();
            TileShowBean favorite;
            DataMediaInfo dataMediaInfo;
            Topic topicRawInfo;
            MemberCardInfo recommendInfo;
            int size = favorites.size();
            for (int i = 0; i < size; i++) {
                favorite = favorites.get(i);
                if (favorite != null) {
                    dataMediaInfo = favorite.getMediaInfo();
                    topicRawInfo = favorite.getTopicRawInfo();
                    // Media info takes precedence, so a tile carrying both media and topic data
                    // becomes a media card.
                    if (dataMediaInfo != null) {
                        recommendInfo = buildFavInfo(favorite, dataMediaInfo, i);
                        recomList.add(recommendInfo);
                    } else if (topicRawInfo != null) {
                        recommendInfo = new MemberCardInfo();
                        final String productCode = topicRawInfo.getProduct_code();
                        // In kids mode, topics whose product code is not "21" are dropped before
                        // any card fields are filled.
                        if (isKidMode(productCode)) {
                            // 儿童模式下过滤产品码不为21的topic
                            continue;
                        }
                        recommendInfo.title = topicRawInfo.getTitle();
                        recommendInfo.productCode = productCode;
                        recommendInfo.bgUrl = topicRawInfo.getUrl();
                        recommendInfo.type = 1004;
                        // Indices are 1-based positions in the original list and are not
                        // renumbered after skips. If entry 0 is a filtered topic, entry 1 still
                        // gets index 2.
                        recommendInfo.index = i + 1;
                        recommendInfo.itemBean = getTopicItemBean(topicRawInfo, recommendInfo.index);
                        recommendInfo.topic = topicRawInfo;
                        recommendInfo.original = "3";
                        recomList.add(recommendInfo);
                    }
                }
            }
            return recomList;
        }
        return null;
    }

    /**
     * 获取收藏item实体数据
     */
    private MemberCardInfo buildFavInfo(TileShowBean tileShowBean, DataMediaInfo mediaInfo,
            int position) {
        DataVodInfo dataVodInfo = mediaInfo.getVodInfo();
        tileShowBean.setClickFrom(2);
        DataShowInfo dataShowInfo = new DataShowInfo();
        dataShowInfo.setTitle(mediaInfo.getTitle());
        dataShowInfo.setFrontPic(mediaInfo.getPosterUrl());
        // The show info is filled from the media title and poster first, so the title and picture
        // read back for the log info below come from the media record.
        tileShowBean.setShowInfo(dataShowInfo);
        String typeCode = mediaInfo.getContentType();
        DataEduInfo eduInfo = mediaInfo.getEduInfo();
        List<String> vipType = mediaInfo.getVipIds();
        String markInfo = mediaInfo.getDataMarkCorner();
        int product = mediaInfo.getProduct();
        String productCode = UserRecordUtils.getProductCode(product, mediaInfo.getProduct_code());
        String programId = mediaInfo.getProgramId();
        // buildMarkInfo creates the card and sets its corner marks, and the fields below are then
        // assigned onto that card.
        final MemberCardInfo recommendInfo = buildMarkInfo(markInfo, productCode,
                vipType, programId, typeCode);
        // mtype is filled only when VOD info exists, and it is set before the log info is built,
        // which reads it.
        if (dataVodInfo != null) {
            recommendInfo.mtype = dataVodInfo.mtype;
        }
        recommendInfo.title = mediaInfo.getTitle();
        recommendInfo.productCode = productCode;
        recommendInfo.bgUrl = mediaInfo.getPosterUrl();
        recommendInfo.type = getCollectCardType(product);
        recommendInfo.index = position + 1;
        recommendInfo.original = "3";
        recommendInfo.pageType = mLeftInfo.pageType;
        String title = tileShowBean.getShowInfo() != null ? tileShowBean.getShowInfo().getTitle() : "";
        String pic = tileShowBean.getShowInfo() != null ? tileShowBean.getShowInfo().getFrontPic() : "";

        tileShowBean.setLogInfo(getTileLoginfo(tileShowBean.getTypeCode(), programId, recommendInfo.original
                , recommendInfo.index, recommendInfo.mtype, tileShowBean.getSubTypeCode(),
                tileShowBean.getProductCode(), title, pic, "",
                "\u6211\u7684\u6536\u85cf_\u6536\u85cf\u5217\u8868"));
        tileShowBean.setShowts(String.valueOf(mShowTs));
        recommendInfo.itemBean = getFavoriteItemBean(tileShowBean);
        // When the AI corner is evaluated, the right mark is cleared, so the two corners are not
        // both set from this path.
        if (LinkTvAbility.supportFitnessTrain() && eduInfo != null) {
            recommendInfo.needShowAiCorner =
                    getNeedShowAiCorner(eduInfo.getIsFitness(), productCode, typeCode);
            recommendInfo.rightMark = null;
        }
        return recommendInfo;
    }

    private boolean isKidMode(String productCode) {
        // 儿童模式下，产品码不为21的内容需要过滤
        return isKidsMode && !"21".equals(productCode);
    }

    private boolean getNeedShowAiCorner(int fitness, String productCode, String typeCode) {
        // Requires all three conditions: a non-zero fitness flag, product code "31", and a content
        // type of "2001" or "2016".
        return fitness != 0 && "31".equals(productCode) && ("2001".equals(typeCode) || "2016".equals(typeCode));
    }

    /**
     * Wraps the tile itself rather than a copy, so the mutations made in buildFavInfo are what the
     * item carries.
     */
    private ItemBean getFavoriteItemBean(TileShowBean mediaInfo) {
        ItemBean itemBean = new ItemBean();
        itemBean.setTag(mediaInfo);
        return itemBean;
    }

    /**
     * Builds a fresh tile for topic favourites, which have no media tile of their own, and keeps
     * the raw topic on it.
     */
    private ItemBean getTopicItemBean(Topic topic, int index) {
        TileShowBean tile = new TileShowBean();
        tile.setTypeCode(topic.getTypeCode());
        String id = topic.getProgramId();
        // The numeric id is set only when the program id is non-empty and made of digits.
        // Otherwise the tile keeps its default id, while the raw string still goes into the log
        // info.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            tile.setId(Long.valueOf(id));
        }
        DataTopicInfo topicInfo = new DataTopicInfo();
        topicInfo.setType(topic.getShow_type());
        tile.setTopicInfo(topicInfo);
        tile.setTopicRawInfo(topic);
        // Topics have no mtype, so -1 is logged in its place. Original "3" matches the value
        // stored on the card.
        tile.setLogInfo(getTileLoginfo(topic.getTypeCode(), id, "3",
                index, -1, "", topic.getProduct_code(),
                topic.getTitle(), topic.getUrl(), "",
                "\u6211\u7684\u6536\u85cf_\u6536\u85cf\u5217\u8868"));
        tile.setShowts(String.valueOf(mShowTs));
        ItemBean itemBean = new ItemBean();
        itemBean.setTag(tile);
        return itemBean;
    }

    @Override
    public void deleteAllFavorite(final IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteAllFavorite");
        // The delete is blocking, so it runs on the pool thread, and the listener callback is also
        // invoked from that thread.
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                FavoriteParam param = UserRecordUtils.getFavoriteParam(mRequestType, mLeftInfo);
                param.sceneCode = 7;
                // A missing API or favourite service yields -1, which is reported as failure. Only
                // a result of 0 counts as success.
                int result = PlatformContext.getInstance().getsUserDataApi() != null
                        && PlatformContext.getInstance().getsUserDataApi()
                        .favorite() != null
                        ? PlatformContext.getInstance().getsUserDataApi().favorite()
                        .syncDelete(param)
                        : -1;
                deleteAllCallback(listener, result == 0);
            }
        });
    }

    @Override
    public void deleteOneFavorite(final MemberCardInfo info, final int pos, final IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteOneFavorite pos is ", pos);
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // A null info returns without calling the listener at all.
                if (info != null) {
                    FavoriteParam favoriteParam =
                            UserRecordUtils.getFavoriteParam(mRequestType, mLeftInfo);
                    favoriteParam.sceneCode = 6;
                    if (info.itemBean != null && info.itemBean.getTag() != null) {
                        // The media info is taken from the tile stored as the item tag. Topic
                        // cards also carry their raw topic, so the delete request can identify
                        // either kind of favourite.
                        favoriteParam.setMediaInfo(info.itemBean.getTag().getMediaInfo());
                    }
                    favoriteParam.setTopic(info.topic);
                    int result = PlatformContext.getInstance().getsUserDataApi() != null
                            && PlatformContext.getInstance().getsUserDataApi()
                            .favorite() != null ?
                            PlatformContext.getInstance().getsUserDataApi().favorite()
                                    .syncDelete(favoriteParam) : -1;
                    // tipRefresh stays 0 on failure. The local list is pruned through
                    // deleteFavoriteInfo only after the server-side delete succeeds.
                    int tipRefresh = 0;
                    if (result == 0) {
                        tipRefresh = deleteFavoriteInfo(info, pos);
                    }
                    deleteOneCallback(listener, result == 0, tipRefresh);
                }
            }
        });
    }

    @Override
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        super.destroy();
    }

    @Override
    public void reGetRecordData() {
        // The reload is asynchronous, so the header update below runs before the new list arrives.
        initialize();
        if (getPresenterView() != null) {
            getPresenterView().updateRecordHeader();
        }
    }

    /**
     * Products 7 and 11 map to card type 1006, and every other product maps to 1004. For example,
     * product 11 gives 1006 and product 3 gives 1004.
     */
    private int getCollectCardType(int mediaProduct) {
        int type;
        switch (mediaProduct) {
            case 7:
            case 11:
                type = 1006;
                break;
            default:
                type = 1004;
                break;
        }
        return type;
    }
}
