/*
 * Turns data tiles into the card list that the single-ticket page shows, for live concert tiles
 * and for ticket tiles with a validity date. buildData parses the tiles and, for each one, calls
 * getSingleInfo, which uses getLiveStatus to work out the expired flag and a date caption;
 * appendLogInfo then stamps report fields onto the tile's LogInfo. hasAddTitle and mDataText are
 * fields shared across these calls, so the steps must run one tile at a time in that order. View
 * calls are posted to the main thread through mHandler.
 */
package com.ju.component.member.singlepage.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.netBean.MemberRecommendBean;
import com.ju.component.member.singlepage.entity.SingleMovieLeftInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.LiveProgramInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter whose initialize, requestSingleData and onDestroy do nothing here. Subclasses
 * must set mLeftInfo before buildData runs, because the title and log code dereference it.
 */
public class SingleMovieBasePresenter extends BasePresenter<ISingleMovieContract.ISingleTicketView> implements ISingleMovieContract.ISingleTicketPresenter {
    protected static final String TAG = "SingleMovieBasePresenter";
    /**
     * Set by addTitle once the expired title card is in. buildData never clears it, so the caller
     * must reset it before building another list, or that list gets no title.
     */
    protected boolean hasAddTitle;
    protected SingleMovieLeftInfo mLeftInfo;
    /**
     * Bound to the main looper, so posted view updates run on the main thread whatever thread
     * posts them.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected MemberRecommendBean mRecommendBean = new MemberRecommendBean();
    protected long mShowTs = SystemTimeBean.Helper.currentTimeMillis();
    /**
     * Caption for the tile being built. getLiveStatus resets it to null and may fill it, then
     * getSingleInfo copies it into the card, so a tile with no time data gets no caption.
     */
    private String mDataText;

    public SingleMovieBasePresenter(Context context, ISingleMovieContract.ISingleTicketView presenterView) {
        super(context, presenterView);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void requestSingleData() {

    }

    protected void showErrorUi() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().showErrorView();
            }
        });
    }

    /**
     * Returns null when parsing yields no beans. Live example with now = 200: A ends at 100, B at
     * 500 and C at 50. After A the list is [T, A]; after B it is [B, T, A], since B moves to the
     * front; after C it is [B, T, A, C], because the title is already present.
     */
    protected List<MemberCardInfo> buildData(List<DataTile> tiles, boolean isLiveConcert) {
        List<TileShowBean> showBeans = TileShowBean.parse(tiles);
        if (showBeans == null || showBeans.size() == 0) {
            LogUtil.i(TAG, "tiles is null");
            return null;
        }

        int tileSize = showBeans.size();
        List<MemberCardInfo> ttList = new ArrayList<MemberCardInfo>();
        for (int i = 0; i < tileSize; i++) {
            TileShowBean showBean = showBeans.get(i);
            if(showBean == null) {
                continue;
            }
            long now = SystemTimeBean.Helper.currentTimeSeconds();
            long invilateTs = 0;
            MemberCardInfo single = null;
            if (isLiveConcert) {
                // 直播
                LiveProgramInfo programInfo = showBean.getLiveProgramInfo();
                if (programInfo != null) {
                    invilateTs = programInfo.getEndTime();
                }
                single = getSingleInfo(showBean, true);
                // A live tile with no program info keeps invilateTs 0. It lands here and is
                // appended at the end without adding the title, since addTitle ignores a zero
                // time.
                if (invilateTs <= now) {
                    addTitle(ttList, invilateTs, now);
                    ttList.add(single);
                } else {
                    // not yet finished: put it at the front
                    ttList.add(0, single);
                }
            } else {
                if (showBean.getVipInfo() != null) {
                    invilateTs = showBean.getVipInfo().invalidDateEpoch;
                }
                // Ticket tiles keep server order; the title goes in before the first tile whose
                // validity epoch is non-zero and already past.
                addTitle(ttList, invilateTs, now);
                single = getSingleInfo(showBean, false);
                ttList.add(single);
            }
            // Must follow getSingleInfo, which ensures the tile has a LogInfo and wraps the tile
            // in the card's ItemBean, so the fields stamped here travel with the card.
            appendLogInfo(showBean, single);
        }
        return ttList;
    }

    private void appendLogInfo(TileShowBean showBean, MemberCardInfo info) {
        if (showBean == null || showBean.getLogInfo() == null || info == null) {
            LogUtil.e(TAG, "appendLogInfo, invalid param, showBean:", showBean);
        } else {
            LogInfo logInfo = showBean.getLogInfo();
            logInfo.setCurpageid(mLeftInfo.sceneCode);
            logInfo.setCurpagetype("97006_" + mLeftInfo.subTypeCode);
            logInfo.setOriginal(info.original);
            logInfo.setObjectid(String.valueOf(showBean.getId()));
            logInfo.setObjecttype(showBean.getTypeCode());
            logInfo.setExtraCode("-1");
            logInfo.setParenttype("-1");
            String extra = "-1";
            // On any page other than 97006056, the extra is the fixed single-extra string. On
            // 97006056 it is the expired string for expired cards and stays -1 otherwise.
            if (!TextUtils.equals(mLeftInfo.subTypeCode, "97006056")) {
                extra = getContext().getResources().getString(R.string.member_single_extra);
            } else {
                if (info.isExpired) {
                    extra = getContext().getResources().getString(R.string.member_his_ticket_expired);
                }
            }
            logInfo.setExtra(extra);
            logInfo.elementid = "content_recommand_ele";
            logInfo.elementType = ReportElementTypeHelper.getElementType(showBean.getTypeCode(), showBean.getSubTypeCode(), showBean.getProductCode());
        }
    }

    // Adds the "expired" title card once, before the first expired item
    private void addTitle(List<MemberCardInfo> list, long invalidateTime, long now) {
        // A zero time means no date is known and never counts as expired; a time equal to now does
        // not qualify either.
        if (!hasAddTitle && invalidateTime != 0 && invalidateTime < now) {
            MemberCardInfo title = new MemberCardInfo();
            title.type = 1001;
            title.productCode = mLeftInfo.productCode;
            if (getContext() != null) {
                title.title = getContext().getResources().getString(R.string.member_his_ticket_expired);
            }
            list.add(title);
            hasAddTitle = true;
        }
    }

    /**
     * Returns null without a context and a bare card when showBean is null. getLiveStatus must run
     * before movieDate is read, because it fills mDataText.
     */
    protected MemberCardInfo getSingleInfo(TileShowBean showBean, boolean isLive) {
        if (getContext() == null) {
            return null;
        }
        MemberCardInfo data = new MemberCardInfo();
        if (showBean != null) {
            boolean isExpired = getLiveStatus(isLive, showBean);
            data.isExpired = isExpired;
            data.movieDate = mDataText;
            ItemBean itemBean = new ItemBean();
            if (showBean.getLogInfo() == null) {
                showBean.setLogInfo(new LogInfo());
            }
            // 在itemBean中放data
            itemBean.setTag(showBean);
            data.itemBean = itemBean;
            data.original = "3";
            data.productCode = showBean.getProductCode();
            data.page = 2;
            if (showBean.getShowInfo() != null) {
                data.bgUrl = showBean.getShowInfo().getFrontPic();
                data.title = showBean.getShowInfo().getTitle();
            }
            data.type = 1004;
        }
        return data;
    }

    /**
     * Returns whether the card counts as expired and, as a side effect, sets mDataText to a start,
     * finish, validity or elapsed-time caption.
     */
    private boolean getLiveStatus(boolean isLive, TileShowBean showBean) {
        boolean isExpired = false;
        mDataText = null;
        long now = SystemTimeBean.Helper.currentTimeSeconds();
        if (isLive) {
            LiveProgramInfo programInfo = showBean.getLiveProgramInfo();
            if(programInfo == null){
                return isExpired;
            }
            long startTs = programInfo.getStartTime();
            long endTs = programInfo.getEndTime();
            if (startTs == 0 || endTs == 0) {
                return isExpired;
            }
            // Example with now = 1000: start 900 and end 1200 show the end date; start 1100 shows
            // the start date; end 800 marks the card expired and passes the elapsed 200 to the
            // formatter.
            if (now < endTs){
                if (now >= startTs && now < endTs) {
                    String dataStr = MemberUtils.formatTime2Lineymd(endTs);
                    mDataText = getContext().getResources().getString(R.string.member_single_date_finish_time, dataStr);
                } else {
                    if(now > 0 && now < startTs) {
                        String dataStr = MemberUtils.formatTime2Lineymd(startTs);
                        mDataText = getContext().getResources().getString(R.string.member_single_date_start_time, dataStr);
                    }
                }
            } else {
                isExpired = true;
                String dateStr = MemberUtils.formatTimeMs2Day(now - endTs);
                mDataText = getContext().getResources().getString(R.string.member_single_date_finish, dateStr);
            }
        } else {
            if (showBean.getVipInfo() == null) {
                return isExpired;
            }
            long invilateTs = showBean.getVipInfo().invalidDateEpoch;
            // A zero epoch also takes this branch and is formatted as a date, so that ticket is
            // treated as still valid.
            if (invilateTs == 0 || invilateTs >= now) {
                String dataStr = MemberUtils.formatTime2Lineymd(invilateTs);
                mDataText = getContext().getResources().getString(R.string.member_single_date_tip, dataStr);
            } else {
                // Example: now = 1000 and epoch 400 pass 600 to the formatter for the elapsed
                // caption.
                String timeStr = MemberUtils.formatTimeMs2Day(now - invilateTs);
                mDataText = getContext().getResources().getString(R.string.member_single_date_remaid, timeStr);
                // only the 97006055 page marks expired tickets as expired
                if (!TextUtils.equals(mLeftInfo.subTypeCode, "97006055")) {
                    isExpired = false;
                } else {
                    isExpired = true;
                }
            }
        }
        LogUtil.i(TAG, "isExpired = ", isExpired, "mDataText = ", mDataText);
        return isExpired;
    }
}
