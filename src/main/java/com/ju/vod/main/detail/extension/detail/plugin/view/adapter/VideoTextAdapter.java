/*
 * Binds episode entries as text tiles (title, date and corner mark) in a RecyclerView. Each item
 * and the item count come from mItemListener; the adapter keeps no list of its own.
 * onBindViewHolder fills the item's exposure log when its tag is a CardExposureLog, shows the
 * date, refreshes the series corner, draws the VIP mark, and sets the playing state and focus
 * animation config. mDataManager, set through setDetailDataManager, supplies source items, pay
 * state and the bought flag; until it is set, those steps are skipped and the detail counts as not
 * bought. Each Holder is its own click, focus and key listener and forwards events with its layout
 * position.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.view.round.CornerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.view.VodIconView;

public class VideoTextAdapter extends VideoSeriesBaseAdapter<VideoItemModel, VideoTextAdapter.Holder> {
    public static final String TAG = "VideoTextAdapter";

    public VideoTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected Holder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_imp_view_detail_video_text_selector_item;
    }

    /**
     * Title used by the play animation on focus change. It is an empty string when the position
     * has no item, for example when no listener is set.
     */
    private String getItemTitle(int position) {
        VideoItemModel videoItemModel = getItemData(position);
        return videoItemModel != null ? videoItemModel.getTitle() : "";
    }

    @Override
    protected VideoItemModel getItemData(int position) {
        // Returns null when no listener is set; onBindViewHolder then only clears the holder.
        return mItemListener != null ? mItemListener.getItemData(position) : null;
    }

    @Override
    public int getItemCount() {
        // With no listener the list reports zero items, so no holders are bound.
        return mItemListener != null ? mItemListener.getItemCount() : 0;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItemModel itemModel = getItemData(position);
        // A recycled holder still shows its last item, so a missing item clears both texts and the
        // tag and hides the corner mark before returning.
        if (itemModel == null) {
            holder.itemView.setTag(null);
            holder.mVarietyTitle.setText(null);
            holder.mVarietyDate.setText(null);
            holder.mCornerImg.setVisibility(View.GONE);
            return;
        }
        if (itemModel.getTag() instanceof CardExposureLog) {
            CardExposureLog scaleExposeLog = (CardExposureLog) itemModel.getTag();
            if (scaleExposeLog != null) {
                if (mDataManager != null) {
                    VodContentDetailResp.VideoSourceItem videoSourceItem = mDataManager.getVideoSourceItem(position);
                    // A source item that needs payment is logged as "VIP", any other as "BUTTON".
                    // The lookup uses the same adapter position as the item.
                    scaleExposeLog.elementtype = mDataManager.isNeedForPay(videoSourceItem) ? "VIP" : "BUTTON";
                    scaleExposeLog.elementid = "episode_single_ele";
                    scaleExposeLog.backgroundurl = mDataManager.getBackgroundUrl();
                    // The page type and show timestamp are stamped only when mShowSource is 1; for
                    // other sources the log keeps whatever values it already had.
                    if (mShowSource == 1) {
                        scaleExposeLog.curpagetype = "98108";
                        scaleExposeLog.showts = String.valueOf(mExposureCreateTime);
                        itemModel.setTag(scaleExposeLog);
                    }
                }
            }
        }
        // The view's tag becomes the item's tag: the filled exposure log when there is one,
        // otherwise whatever object or null the item carries.
        holder.itemView.setTag(itemModel.getTag());
        holder.mVarietyDate.setText(itemModel.getDate());

        // sourceItem stays null without a data manager, and it is still passed to
        // refreshSeriesCorner.
        VodContentDetailResp.VideoSourceItem sourceItem = null;
        if (mDataManager != null) {
            sourceItem = mDataManager.getVideoSourceItem(position);
        }
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.refreshSeriesCorner(sourceItem, itemModel, position);
        }

        // The bought flag comes from isDetailBought, so without a data manager the mark is drawn
        // as for a detail that has not been bought.
        CornerMarkUtil.setVipMark(mContext, holder.mCornerImg, itemModel, isDetailBought(), 2, VodUtils.getVipId(mVideoSeriesManager));

        // Only the left-top corner of the mark is rounded, with a radius taken from the dimen_12
        // resource.
        CornerManager.clipCorner(holder.mCornerImg, GlideUtils.CornerType.LEFT_TOP, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12));

        // Selection marks the playing episode. onFocusChange clears it while the item is focused
        // and restores it when focus is lost.
        holder.mVarietyTitle.setSelected(mPlayingIndex == position);

        // Focus is read at bind time, so a focused item that is rebound gets the matching
        // animation state.
        showPlayAnim(mPlayingIndex == position, holder.itemView.hasFocus(), holder.mVarietyTitle, itemModel.getTitle());

        // Only item views that implement IVodFocusContainer receive the poster focus animation
        // config.
        if (holder.itemView != null && holder.itemView instanceof IVodFocusContainer) {
            AnimationDrawHelper animationHelper = ((IVodFocusContainer) holder.itemView).getAnimationHelper();
            VodFocusAnimationFactory.setDetailRecommendPosterConfig(holder.itemView.getContext(), animationHelper);
        }
    }

    private boolean isDetailBought() {
        return mDataManager != null && mDataManager.isDetailBuyed();
    }

    public void setDetailDataManager(VideoDetailDataManager dataManager) {
        this.mDataManager = dataManager;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

        TextView mVarietyDate;
        TextView mVarietyTitle;
        VodIconView mCornerImg;
        LinearLayout mVarietyDateLayout;

        Holder(View itemView) {
            super(itemView);
            mVarietyDate = (TextView) itemView.findViewById(R.id.tv_variety_date);
            mVarietyTitle = (TextView) itemView.findViewById(R.id.tv_variety_title);

            mCornerImg = (VodIconView) itemView.findViewById(R.id.iv_variety_corner_mark);
            // The corner mark, and below it the date layout, are moved to a hardware layer once,
            // when the holder is created; views already on one are left as they are.
            if (mCornerImg.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCornerImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mCornerImg.setImageHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_35));

            mVarietyDateLayout = (LinearLayout) itemView.findViewById(R.id.tv_variety_date_layout);
            if (mVarietyDateLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mVarietyDateLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);

            // On API levels above 23 the title is drawn on a software layer, except on the one
            // device type checked here.
            if (Build.VERSION.SDK_INT > 23 && !DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                mVarietyTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                // isSend is true only when mShowSource is 1, the same case in which
                // onBindViewHolder stamps the exposure page type and show time.
                boolean isSend = mShowSource == 1;
                mClickListener.onClickItem(v, getLayoutPosition(), isSend);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Reruns the play animation with the new focus state, getting the title through
            // getItemTitle because the holder keeps no item reference. clearAnimation then stops
            // any animation running on the item view.
            showPlayAnim(mPlayingIndex == getLayoutPosition(), hasFocus, mVarietyTitle, getItemTitle(getLayoutPosition()));
            v.clearAnimation();

            // A focused item drops its selected state. On focus loss, selection returns only for
            // the playing index: with mPlayingIndex 3, item 3 leaving focus is set back to
            // selected. Only focus gains reach mFocusListener.
            if (hasFocus) {
                mVarietyTitle.setSelected(false);
                if (mFocusListener != null) {
                    mFocusListener.onItemFocus(v, getLayoutPosition());
                }
            } else {
                mVarietyTitle.setSelected(mPlayingIndex == getLayoutPosition());
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; up events return false, so they are not consumed
            // here.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (mKeyItemListener == null) {
                return false;
            }
            // Up and down are forwarded, and the listener's result decides whether the event is
            // consumed; every other key returns false.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return mKeyItemListener.onKeyUp();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return mKeyItemListener.onKeyDown();
            }
            return false;
        }
    }
}
