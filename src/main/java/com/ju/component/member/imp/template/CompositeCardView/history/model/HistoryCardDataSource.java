/*
 * Supplies history card data by querying play history from the UserData component and turning the
 * result into a list of HistoryCardInfo entries chosen by card template. loadHistoryInfo first
 * derives media content filters from the show info and reports an error through the callback when
 * none apply. Otherwise it requests history asynchronously with a limit of 2 and passes whatever
 * comes back through buildHistoryList. One external OnHistoryChangeListener is held at a time, and
 * a single internal UserData listener relays each history change to it.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.model;

import android.content.Context;

import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryListInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页历史播放卡片，数据接口
 */

public class HistoryCardDataSource implements IHistoryCardDataSource {
    private static final String TAG = "memberImp-HistoryCardDataSource";

    /**
     * Used only to ask HistoryCardUtils.isWeiDuanJu which set of content filters applies.
     */
    private Context mContext;

    // 历史播放数据变化外部监听者
    private OnHistoryChangeListener mListener;

    // 历史记录UserData变化监听者
    private final IFunction.OnDataChangeListener mHistoryDataChangeListener = new IFunction.OnDataChangeListener() {
        @Override
        public void onChange(IFunction.ActionCode actionCode, Object extend) {
            // The external listener may be unset or replaced at any time, so it is read on each
            // change; actionCode and extend are ignored.
            if (mListener != null) {
                mListener.onChange();
            }
        }
    };

    public HistoryCardDataSource(Context context) {
        mContext = context;
    }

    @Override
    public void loadHistoryInfo(final VideoEduViewInfo showInfo, final IValueCallback<HistoryListInfo> callback) {
        // An empty list means showInfo is null or matches none of the four supported templates, so
        // no request is made.
        List<UdContent> mediaContents = getMediaContent(showInfo);
        if (mediaContents.isEmpty()) {
            LogUtil.e(TAG, "loadHistoryInfo, invalid typeCode or subTypeCode, showInfo:", showInfo);
            if (callback != null) {
                callback.onError(-1, "invalid typeCode or subTypeCode");
            }
            return;
        }
        HistoryParam param = new HistoryParam(19);
        param.mediaContents = mediaContents;
        // buildHistoryList only ever uses the first returned tile, reading element 0.
        param.limit = 2;

        // UserData is looked up on every call rather than cached, and it may be absent, so
        // history() is checked as well before use.
        IUserDataApi userDataApi = (IUserDataApi) MemberApiImp.getComponent("UserData");
        if (userDataApi != null && userDataApi.history() != null) {
            userDataApi.history().asyncGet(param, new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object o) {
                    HistoryListInfo listInfo;
                    // Any result that is not an ArrayList, including null, is treated as no
                    // history and still reports success with the empty-history cards.
                    if (o instanceof ArrayList) {
                        ArrayList<TileShowBean> tileShowBeans = (ArrayList<TileShowBean>) o;
                        LogUtil.d(TAG, "loadHistoryInfo, tileShowBeans: ", tileShowBeans);
                        listInfo = buildHistoryList(tileShowBeans, showInfo);
                    } else {
                        listInfo = buildHistoryList(null, showInfo);
                    }
                    if (callback != null) {
                        // onSuccess is used even for empty history; onError is reserved for a
                        // missing filter set or a missing UserData component.
                        callback.onSuccess(listInfo);
                    }
                }
            });
        } else {
            LogUtil.e(TAG, "getHistoryListByProductDesc(), not find UserData component");
            if (callback != null) {
                callback.onError(-1, "not find UserData component");
            }
        }
    }

    /**
     * 历史内容
     *
     * @param showInfo
     * @return
     */
    private List<UdContent> getMediaContent(VideoEduViewInfo showInfo) {
        List<UdContent> mediaContents = new ArrayList<>();
        if (showInfo == null) {
            return mediaContents;
        }
        // Only these four templates get content filters, and the filter choice below is the same
        // for all four.
        if (HistoryCardUtils.is8003206(showInfo) || HistoryCardUtils.is8003218(showInfo)
                || HistoryCardUtils.is8003214(showInfo) || HistoryCardUtils.is8003219(showInfo)) {

            // When isWeiDuanJu is true, a single content code replaces the six used otherwise; the
            // codes are passed to HistoryUtils as they stand.
            if (HistoryCardUtils.isWeiDuanJu(mContext)) {
                mediaContents.addAll(HistoryUtils.getHistoryContent("114"));
            } else {
                mediaContents.addAll(HistoryUtils.getHistoryContent("1"));
                mediaContents.addAll(HistoryUtils.getHistoryContent("70"));
                mediaContents.addAll(HistoryUtils.getHistoryContent("2"));
                mediaContents.addAll(HistoryUtils.getHistoryContent("36"));
                mediaContents.addAll(HistoryUtils.getHistoryContent("21"));
                mediaContents.addAll(HistoryUtils.getHistoryContent("31"));
            }
        }
        return mediaContents;
    }

    @Override
    public HistoryListInfo buildHistoryList(List<TileShowBean> tileShowBeans, VideoEduViewInfo showInfo) {
        // Each template branch picks card types by whether any history tile exists and, for two of
        // the templates, by login state; a showInfo that matches no template yields an empty card
        // list.
        HistoryListInfo listInfo = new HistoryListInfo();
        List<HistoryCardInfo> cardList = new ArrayList<>();
        if (HistoryCardUtils.is8003206(showInfo)) {
            // With history, the first tile fills a card of type 6, followed by cards of type 3 and
            // 5; for example, two tiles A and B give [6(A), 3, 5], and B is dropped.
            if (tileShowBeans != null && !tileShowBeans.isEmpty()) {
                HistoryCardInfo historyCardInfo = new HistoryCardInfo(6, tileShowBeans.get(0));
                cardList.add(historyCardInfo);
                HistoryCardInfo redDotCardInfo = new HistoryCardInfo(3, null);
                cardList.add(redDotCardInfo);
                HistoryCardInfo arrowCardInfo = new HistoryCardInfo(5, null);
                cardList.add(arrowCardInfo);
            } else {
                // Without history, isHiLogin decides the cards: true gives [1, 3, 5], false gives
                // [2, 4].
                if (MemberApiImp.isHiLogin()) {
                    HistoryCardInfo ptVipCardInfo = new HistoryCardInfo(1, null);
                    cardList.add(ptVipCardInfo);
                    HistoryCardInfo redDotCardInfo = new HistoryCardInfo(3, null);
                    cardList.add(redDotCardInfo);
                    HistoryCardInfo arrowCardInfo = new HistoryCardInfo(5, null);
                    cardList.add(arrowCardInfo);
                } else {
                    HistoryCardInfo loginCardInfo = new HistoryCardInfo(2, null);
                    cardList.add(loginCardInfo);
                    HistoryCardInfo bottomCardInfo = new HistoryCardInfo(4, null);
                    cardList.add(bottomCardInfo);
                }
            }
        } else if (HistoryCardUtils.is8003218(showInfo)) {
            // This template does not check login: with history it gives [7(first tile), 3], and
            // without history it always gives [2, 3].
            if (tileShowBeans != null && !tileShowBeans.isEmpty()) {
                HistoryCardInfo smallHistoryCardInfo = new HistoryCardInfo(7, tileShowBeans.get(0));
                cardList.add(smallHistoryCardInfo);
                HistoryCardInfo smallBottomCardInfo = new HistoryCardInfo(3, null);
                cardList.add(smallBottomCardInfo);
            } else {
                HistoryCardInfo loginCardInfo = new HistoryCardInfo(2, null);
                cardList.add(loginCardInfo);
                HistoryCardInfo smallBottomCardInfo = new HistoryCardInfo(3, null);
                cardList.add(smallBottomCardInfo);
            }
        } else if (HistoryCardUtils.is8003214(showInfo)) {
            // Mirrors the is8003206 branch: types 16/13/14 with history, 11/13/14 when isHiLogin
            // is true without history, and 12/14 otherwise.
            if (tileShowBeans != null && !tileShowBeans.isEmpty()) {
                HistoryCardInfo historyCardInfo = new HistoryCardInfo(16, tileShowBeans.get(0));
                cardList.add(historyCardInfo);
                HistoryCardInfo redDotCardInfo = new HistoryCardInfo(13, null);
                cardList.add(redDotCardInfo);
                HistoryCardInfo arrowCardInfo = new HistoryCardInfo(14, null);
                cardList.add(arrowCardInfo);
            } else {
                if (MemberApiImp.isHiLogin()) {
                    HistoryCardInfo ptVipCardInfo = new HistoryCardInfo(11, null);
                    cardList.add(ptVipCardInfo);
                    HistoryCardInfo redDotCardInfo = new HistoryCardInfo(13, null);
                    cardList.add(redDotCardInfo);
                    HistoryCardInfo arrowCardInfo = new HistoryCardInfo(14, null);
                    cardList.add(arrowCardInfo);
                } else {
                    HistoryCardInfo loginCardInfo = new HistoryCardInfo(12, null);
                    cardList.add(loginCardInfo);
                    HistoryCardInfo bottomCardInfo = new HistoryCardInfo(14, null);
                    cardList.add(bottomCardInfo);
                }
            }
        } else if (HistoryCardUtils.is8003219(showInfo)) {
            // Like is8003218, login is not consulted: [17(first tile), 19] with history and [18,
            // 19] without.
            if (tileShowBeans != null && !tileShowBeans.isEmpty()) {
                HistoryCardInfo smallHistoryCardInfo = new HistoryCardInfo(17, tileShowBeans.get(0));
                cardList.add(smallHistoryCardInfo);
                HistoryCardInfo smallBottomCardInfo = new HistoryCardInfo(19, null);
                cardList.add(smallBottomCardInfo);
            } else {
                HistoryCardInfo loginCardInfo = new HistoryCardInfo(18, null);
                cardList.add(loginCardInfo);
                HistoryCardInfo bottomCardInfo = new HistoryCardInfo(19, null);
                cardList.add(bottomCardInfo);
            }
        }
        // The result is never null and its card list is never null, only possibly empty.
        listInfo.cardList = cardList;
        listInfo.showInfo = showInfo;
        return listInfo;
    }

    @Override
    public void registerHistoryChangeListener(OnHistoryChangeListener listener) {
        mListener = listener;
        IUserDataApi userDataApi = (IUserDataApi) MemberApiImp.getComponent("UserData");
        if (userDataApi != null && userDataApi.history() != null) {
            userDataApi.history().register(mHistoryDataChangeListener);
        }
    }

    @Override
    public void unregisterHistoryChangeListener(OnHistoryChangeListener listener) {
        // Detaching the internal relay from UserData stops change events from reaching the stored
        // listener.
        mListener = listener;
        IUserDataApi userDataApi = (IUserDataApi) MemberApiImp.getComponent("UserData");
        if (userDataApi != null && userDataApi.history() != null) {
            userDataApi.history().unregister(mHistoryDataChangeListener);
        }
    }
}
