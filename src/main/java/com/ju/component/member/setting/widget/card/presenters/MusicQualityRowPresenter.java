/*
 * Row presenter for a vertical list of music setting cards that keeps the row in step with the
 * user's rights. When the row view attaches it registers a rights listener and posts an exposure
 * report; on detach it unregisters and ends the exposure. When rights change on a row whose
 * CardRow type is 7, it either applies a click parked with setPendingFreshCardInfo or reloads the
 * setting from the data source, then redraws every item. setCardListRow must be called before any
 * rights change; setDataSource and setPendingFreshCardInfo supply the other inputs.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.member.columnalbum.mainpage.v.listrow.VerticalListGridView;
import com.ju.component.member.columnalbum.mainpage.v.listrow.VerticalListRowPresenter;
import com.ju.component.member.columnalbum.mainpage.v.rows.CommonVerticalListRowPresenter;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.setting.widget.MusicUtils;
import com.ju.component.member.setting.widget.SettingContract;
import com.ju.component.member.setting.widget.SettingDataSource;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.card.bean.CardRow;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 音乐质量设置的 Row presenter
 */
public class MusicQualityRowPresenter extends CommonVerticalListRowPresenter {

    private static final String TAG = "juui7-" + MusicQualityRowPresenter.class.getSimpleName();
    /**
     * Source for reloading the setting when no click is pending; when null the reload is skipped.
     */
    private SettingDataSource mDataSource;
    /**
     * A card whose selection waits for a rights change; the next updateSettingInfo consumes and
     * clears it whether or not it is applied.
     */
    private Card mClickPendingCard;
    private SettingContract.Presenter mPresenter;
    /**
     * Static, with a weak reference to the presenter, so a registered listener does not keep the
     * presenter alive; once the presenter is collected, onChange only logs.
     */
    private static class IMyRightsChangeListener implements IRightsChangeListener {
        /**
         * Reassigned by registerEvents on each attach, so onChange refreshes the row holder
         * attached most recently.
         */
        public RowPresenter.ViewHolder viewHolder;
        /**
         * Returned to the rights API as the callback handler; it is bound to the main looper.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final WeakReference<MusicQualityRowPresenter> mWeakPresenter;

        public IMyRightsChangeListener(MusicQualityRowPresenter presenter, RowPresenter.ViewHolder viewHolder) {
            mWeakPresenter = new WeakReference<>(presenter);
            this.viewHolder = viewHolder;
        }

        @Override
        public void onChange() {
            MusicQualityRowPresenter presenter = mWeakPresenter.get();
            if (presenter == null) {
                LogUtil.w(TAG, "onChange, presenter is null.");
                return;
            }
            LogUtil.i(TAG, "IMyRightsChangeListener, onChange");
            presenter.onRightChangeInternal(viewHolder);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    }
    /**
     * Supplies the CardRow that onRightChangeInternal and updateSettingInfo read; it must be set
     * before a rights change arrives.
     */
    private CardListRow mCardListRow;
    /**
     * Set in initUIParams and reused for the exposure reports on attach and detach; it keeps only
     * the most recently initialised row's grid view.
     */
    private VerticalListGridView mGridView;
    /**
     * Created once and reused, so repeated attaches register the same instance with its holder
     * updated.
     */
    private MusicQualityRowPresenter.IMyRightsChangeListener mRightsChangeListener;
    /**
     * Sets nothing; every input arrives through the setters.
     */
    public MusicQualityRowPresenter(){

    }

    public void setCardListRow(CardListRow cardListRow) {
        this.mCardListRow = cardListRow;
    }

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        registerEvents(vh);
        if (mGridView != null) {
            // Posted rather than run directly, so the exposure report runs after the current
            // attach handling has finished.
            mGridView.post(new Runnable() {
                @Override
                public void run() {
                    exposureTrace(mGridView, true);
                }
            });
        }
    }
    @Override
    protected void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        unregisterEvents();
    }
    private void registerEvents(RowPresenter.ViewHolder vh) {
        LogUtil.d(TAG, "registerEvents");
        // Without the rights API or its common rights nothing is registered, and the row does not
        // react to rights changes.
        if (PlatformContext.getInstance().getsRightsApi() != null && PlatformContext.getInstance().getsRightsApi().getCommonRights() != null) {
            if (mRightsChangeListener == null) {
                mRightsChangeListener = new MusicQualityRowPresenter.IMyRightsChangeListener(this, vh);
            }
            // Points an existing listener at the holder of the row just attached.
            mRightsChangeListener.viewHolder = vh;
            PlatformContext.getInstance().getsRightsApi().getCommonRights().registerRightsChangeListener(mRightsChangeListener);
        }

    }
    /**
     * 解注册 VIP 变化监听
     */
    public void unregisterEvents() {
        LogUtil.d(TAG, "unregisterEvents");
        if (PlatformContext.getInstance().getsRightsApi() != null && PlatformContext.getInstance().getsRightsApi().getCommonRights() != null) {
            PlatformContext.getInstance().getsRightsApi().getCommonRights().unregisterRightsChangeListener(mRightsChangeListener);
        }
        // Runs even when the rights API is absent, so the row's exposure is always ended on
        // detach.
        exposureTrace(mGridView, false);
    }

    private void onRightChangeInternal(RowPresenter.ViewHolder vh) {
        LogUtil.i(TAG, "onRightChangeInternal");
        CardRow row = mCardListRow.getCardRow();
        // Rows of any other type are left unchanged on a rights change.
        if (row != null && TextUtils.equals("7", row.getType())) {
            // Settings are updated before the redraw so that rebinding reads the new passback
            // values.
            updateSettingInfo(vh);
            updateRecyclerView(vh);
        }
    }

    /**
     * 更新该行卡片的设置信息
     */
    private void updateSettingInfo(RowPresenter.ViewHolder vh) {
        LogUtil.d(TAG, "updateSettingInfo");
        List<Card> list;
        CardRow cardRow = mCardListRow.getCardRow();
        // Both a CardRow and a vertical-list row holder are required; otherwise nothing changes.
        if (cardRow != null && vh instanceof VerticalListRowPresenter.ViewHolder) {
            list = cardRow.getCards();
        } else {
            LogUtil.w(TAG, "updateSettingInfo, invalid param, row:", cardRow, ", rowVh:", vh);
            return;
        }
        // The first card's setting info drives the reload below, so an empty list or a null first
        // card stops here.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            LogUtil.w(TAG, "updateSettingInfo, invalid list:", list);
            return;
        }
        VerticalListRowPresenter.ViewHolder rowVh = (VerticalListRowPresenter.ViewHolder) vh;
        if (rowVh.getGridView() == null || rowVh.getGridView().getContext() == null) {
            LogUtil.w(TAG, "updateSettingInfo, invalid gridView or context, gridView:",rowVh.getGridView());
            return;
        }
        // A pending click wins over a reload. Its option value becomes every card's passback and
        // its setting is saved through the contract presenter, but only when that presenter is set
        // and music rights are held. Example: cards with options A and B, pending card B, rights
        // held: both cards get passback B, so B's card matches and A's does not.
        if (mClickPendingCard != null) {
            if (mPresenter != null && MusicUtils.haveMusicRights()) {
                for (Card card : list) {
                    card.getSettingInfo().setPassback(mClickPendingCard.getOptionValues());
                }
                SettingInfo settingInfo = mClickPendingCard.getSettingInfo();

                mPresenter.setOne(settingInfo);
            }
            // Cleared even when not applied, so a click made without rights is dropped rather than
            // retried on the next change.
            mClickPendingCard = null;
        } else {
            if (mDataSource != null) {
                // The product code, content type, provider and program id for the lookup are read
                // from the first card only.
                SettingInfo set = list.get(0).getSettingInfo();
                // 从数据源重新获取该设置项并刷新到每张卡片
                SettingInfo one = mDataSource.getOneSettingWithDef(set.getProductCode(), set.getContentType(), set.getProvider(), set.getProgramId());
                // Every card gets the same SettingInfo instance, so a later passback change made
                // through one card is seen by all of them.
                for (Card card : list) {
                    card.setSettingInfo(one);
                }
            } else {
                LogUtil.i(TAG, "updateSettingInfo, mDataSource is null.");
            }
        }
    }

    /**
     * 通知 RecyclerView 更新
     */
    private void updateRecyclerView(RowPresenter.ViewHolder rowVh) {
        LogUtil.d(TAG, "updateRecyclerView");
        if (rowVh instanceof VerticalListRowPresenter.ViewHolder) {
            VerticalListRowPresenter.ViewHolder vh = (VerticalListRowPresenter.ViewHolder) rowVh;
            if (vh.getGridView() != null && vh.getGridView().getAdapter() != null) {
                // Marks every item in the adapter as changed, so each card rebinds and recomputes
                // its checked state.
                int count = vh.getGridView().getAdapter().getItemCount();
                vh.getGridView().getAdapter().notifyItemRangeChanged(0, count);
            }
        } else {
            LogUtil.w(TAG, "updateRecyclerView, invalid viewHolder:", rowVh);

        }
    }
    public void setDataSource(SettingDataSource dataSource) {
        this.mDataSource = dataSource;
    }

    /**
     * Must be called before the rights change that should apply the click; a second call before
     * then replaces the earlier card and presenter.
     */
    public void setPendingFreshCardInfo(Card clickPendingCard, SettingContract.Presenter presenter) {
        this.mClickPendingCard = clickPendingCard;
        this.mPresenter = presenter;
    }

    @Override
    protected void initUIParams(RowPresenter.ViewHolder vh) {
        super.initUIParams(vh);
        // 设置该列表UT是否可曝光  曝光utType  也在此设置
        mGridView = getGridView(vh);
        if (mGridView != null) {
            if (mCardListRow != null) {
                // Without a CardListRow the grid view's reporting flag is left as it was.
                mGridView.setReportEnable(mCardListRow.isEnableExposure());
            }
            // 配置曝光
            if (mGridView.getContext() instanceof Activity) {
                Activity activity = (Activity) mGridView.getContext();
                HashMap<String, String> mapExt = new HashMap<>();
                mapExt.put("subtypecode", "83020002");
                mapExt.put("typecode", "83020");
                mGridView.setExpoExInfo(activity, "MemberSettingActivity", mapExt);
            }
        }
    }
    /**
     * 曝光
     */
    private void exposureTrace(VerticalListGridView gridView, boolean isShow) {
        // Does nothing for a null grid view or a context that is not an Activity.
        if (gridView == null || !(gridView.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) gridView.getContext();
        ExposureUtils.exposureTrace(activity, gridView, isShow);
    }

    /**
     * Returns null when the holder is not a vertical-list holder or its grid view is not a
     * VerticalListGridView.
     */
    private VerticalListGridView getGridView(RowPresenter.ViewHolder holder) {
        VerticalListGridView vgv = null;
        if (holder instanceof VerticalListRowPresenter.ViewHolder) {
            VerticalListRowPresenter.ViewHolder vh = (VerticalListRowPresenter.ViewHolder) holder;
            if (vh.getGridView() instanceof VerticalListGridView) {
                vgv = (VerticalListGridView) vh.getGridView();
            }
        } else {
            LogUtil.w(TAG, "getGridView, invalid viewHolder:", holder);
        }

        return vgv;
    }
}
