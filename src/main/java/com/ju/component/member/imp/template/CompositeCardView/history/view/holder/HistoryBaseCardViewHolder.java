/*
 * Base holder for history cards in a RecyclerView, with three empty hooks (initViews, updateUi,
 * setVoiceTag) for subclasses to fill in. The constructor calls initViews once. Each bindData runs
 * the parent binding, then updateUi, appendLogInfo, setItemViewTag and setVoiceTag in that order.
 * Binding leaves an ItemBean wrapping the card's TileShowBean on the root view, and onClick later
 * reads it back. A click then either shows the offline dialog or is handed to
 * CardViewOnclickListener.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史卡片基类ViewHolder
 */
public abstract class HistoryBaseCardViewHolder extends BaseHistoryCardViewHolder<HistoryCardInfo> {
    private static final String TAG = "memberImp-" + HistoryBaseCardViewHolder.class.getSimpleName();

    public HistoryBaseCardViewHolder(Context context, View itemView, int viewType, VideoEduViewInfo showInfo) {
        super(context, itemView, showInfo);
        // Runs inside the constructor, before subclass field initializers. Subclass fields
        // assigned in initViews must therefore not have initializers of their own, or those
        // initializers would overwrite the assigned values.
        initViews(context, itemView, viewType, showInfo);
    }

    @Override
    public void bindData(RecyclerView recyclerView, BaseHistoryCardViewHolder<HistoryCardInfo> cardViewHolder,
                         HistoryCardInfo data, int position, List<HistoryCardInfo> albumItems) {
        super.bindData(recyclerView, cardViewHolder, data, position, albumItems);
        LogUtil.i(TAG, "bindData(), data: ", data, ", position:", position);
        // updateUi must run before setVoiceTag, because a subclass may build the voice tag from
        // text that updateUi has just set.
        updateUi(data);
        appendLogInfo(data);
        setItemViewTag(mRootView, data);
        setVoiceTag();
    }

    protected void appendLogInfo(HistoryCardInfo data) {
        if (data != null && data.tileShowBean != null) {
            // The same LogInfo instance is attached to both the root view and the tile bean, so
            // both carry identical report fields.
            LogInfo logInfo = this.buildLogInfo(data.tileShowBean);
            mRootView.setLogInfo(logInfo);
            data.tileShowBean.setLogInfo(logInfo);
        } else {
            LogUtil.e(TAG, "appendLogInfo(), invalid data: ", data);
        }

    }

    @Override
    public void onClick(View view) {
        LogUtil.i(TAG, "onClick, view:", view);
        // The ItemBean is stored here by setItemViewTag during bindData. A view that was never
        // bound with a valid tile has no ItemBean, so the click is only logged.
        Object o = view.getTag(IdHelp.getViewDataTag());
        if (!(o instanceof ItemBean)) {
            LogUtil.e(TAG, "onClick: viewDataTag is empty");
            return;
        }
        TileShowBean tileShowBean = ((ItemBean) o).getTag();
        if (tileShowBean == null) {
            LogUtil.e(TAG, "onClick: tileShowBean is empty");
            return;
        }
        String typeCode = tileShowBean.getTypeCode();
        String subTypeCode = tileShowBean.getSubTypeCode();
        // The event is posted before the offline check, so it is sent whether the dialog or the
        // normal click handler follows.
        EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");
        if (isShowOfflineDialog(view, tileShowBean, typeCode, subTypeCode)) {
            OfflineCounterUtil.showOfflineDialog(view.getContext());
        } else {
            new CardViewOnclickListener().onClick(view);
        }
    }


    /**
     * Build logInfo
     *
     * @param tileShowBean data
     * @return logInfo
     */
    private LogInfo buildLogInfo(TileShowBean tileShowBean) {
        // If clone throws, this blank LogInfo is returned. If a later setter throws, the clone is
        // returned with only the fields set so far.
        LogInfo logInfo = new LogInfo();
        try {
            logInfo = (LogInfo) mShowInfo.getTileShowBean().getLogInfo().clone();
            logInfo.setObjecttype(tileShowBean.getTypeCode());
            logInfo.setObjectid(String.valueOf(tileShowBean.getId()));
            logInfo.setOriginal("3");
            logInfo.setExtra("history");
            logInfo.elementid = "pre_view_record_ele";
            logInfo.elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
            logInfo.content_params = "-1";
        } catch (Exception e) {
            LogUtil.e(TAG, "buildLogInfo, e:", e);
        }

        return logInfo;
    }


    private boolean isShowOfflineDialog(View view, TileShowBean tileShowBean, String currentTypeCode, String currentSubTypeCode) {
        // Returns true only when the network is unavailable, the show type is neither 5 nor 6, and
        // the type/subtype pair is not a launcher, app or "my" special sub page. When any of these
        // fails, the normal click path runs even while offline.
        return !UnifiedAndroidUtil.isNetworkAvailable(view.getContext())
                && tileShowBean.getShowType() != 6
                && tileShowBean.getShowType() != 5
                && !ViewUtils.isLauncherSpecialSubPage(currentTypeCode, currentSubTypeCode)
                && !ViewUtils.isAppSpecialSubPage(currentTypeCode, currentSubTypeCode)
                && !ViewUtils.isMySpecialSubPage(currentTypeCode, currentSubTypeCode);
    }

    private void setItemViewTag(View view, HistoryCardInfo data) {
        if (data != null && data.tileShowBean != null) {
            // The click source is marked on the bean before it is wrapped, so the click handler
            // reads it from the tag. With null data, or a null bean, the tag is not updated at
            // all.
            data.tileShowBean.setClickFrom(1);
            setItemViewTag(view, new ItemBean(data.tileShowBean));
        }
    }

    /**
     * init UI
     *
     * @param context
     * @param itemView
     * @param viewType
     * @param showInfo
     */
    protected void initViews(Context context, View itemView, int viewType, VideoEduViewInfo showInfo) {
    }


    /**
     * Update UI; empty by default
     *
     * @param data
     */
    protected void updateUi(HistoryCardInfo data) {
    }

    /**
     * for Voice command
     */
    protected void setVoiceTag() {
    }
}
