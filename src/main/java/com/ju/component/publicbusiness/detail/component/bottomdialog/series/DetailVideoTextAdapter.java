/*
 * Binds text-style episode rows for the series selector, using the same inherited item listener,
 * playing index and key listener as the poster adapter. Holders come from getViewHolder, and each
 * Holder sets its layer types and click, focus and key callbacks once, at construction.
 * onBindViewHolder fills the date, VIP corner mark and playing selection. It then applies the
 * FocusAnimationFactory configuration to rows whose root supports it. Focus changes redo the play
 * animation and selected state using the layout position.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.detail.base.IVodFocusContainer;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.view.JuIconView;
import com.ju.view.round.CornerManager;

public class DetailVideoTextAdapter extends DetailSeriesBaseAdapter<VideoItemModel, RecyclerView.ViewHolder> {
    public static final String TAG = "DetailVideoTextAdapter";

    /**
     * Supplies the data manager that each bind queries for the subscription state and VIP id; it
     * must be non-null before binding.
     */
    private IDetailPlayingContext mPlayingContext;

    private OnDetailClickItemListener mDetailClickItemListener;

    /**
     * Returns this adapter so the setter can be chained after the constructor.
     */
    public DetailVideoTextAdapter setDetailClickItemListener(OnDetailClickItemListener listener) {
        mDetailClickItemListener = listener;
        return this;
    }

    public DetailVideoTextAdapter(Context context, IDetailPlayingContext playingContext) {
        super(context);
        mPlayingContext = playingContext;
    }

    @Override
    protected Holder getViewHolder(View view) {
        // Wraps the given row view in a Holder, whose constructor wires every listener on it.
        return new Holder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pub_imp_view_video_text_selector_item;
    }

    private String getItemTitle(int position) {
        VideoItemModel model = getItemData(position);
        if (model != null) {
            return model.getTitle();
        }
        return "";
    }

    @Override
    protected VideoItemModel getItemData(int position) {
        // With no listener every position yields null, so binding stops early.
        return mItemListener != null ? mItemListener.getItemData(position) : null;
    }

    @Override
    public int getItemCount() {
        return mItemListener != null ? mItemListener.getItemCount() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or foreign holder, or a position without data, leaves the row unchanged.
        if (holder == null || !(holder instanceof Holder)) {
            return;
        }
        Holder h = (Holder) holder;
        VideoItemModel item = getItemData(position);
        if(item == null){
            return;
        }
        if (mItemListener != null) {
            holder.itemView.setTag(mItemListener.buildCardExposureLog(item, position));
        }

        // The date is always written, unlike the poster adapter's score-or-date badge; a null date
        // leaves the text empty.
        h.mVarietyDate.setText(item.getDate());
        boolean isSubs = mPlayingContext.getVideoDetailDataManager().isBuyedResource();
        CornerMarkUtil.setVipMark(mContext, h.mCornerImg, item, isSubs, 2, mPlayingContext.getVideoDetailDataManager().getVipId());

        // Rounds only the corner mark's top-left corner, taking the radius from ResourceUtils.
        CornerManager.clipCorner(h.mCornerImg, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_12));

        // The selected flag is written on every bind, so recycled rows lose a stale playing
        // highlight.
        h.mVarietyTitle.setSelected(mPlayingIndex == position);

        showPlayAnim(mPlayingIndex == position,
             holder.itemView.hasFocus(), h.mVarietyTitle, item.getTitle());
        // Reapplies the focus configuration on every bind rather than once per holder: config 7,
        // with the focus scale set to 1.08.
        if(holder.itemView instanceof IVodFocusContainer){
            AnimationDrawHelper helper = ((IVodFocusContainer) holder.itemView).getAnimationHelper();
            FocusAnimationFactory.setDetailRecommendPosterConfig(holder.itemView.getContext(), helper);
        }
    }

    /**
     * Stores the manager in the inherited mDataManager field; binding here reads subscription and
     * VIP data through the playing context instead.
     */
    public void setDetailDataManager(VideoDetailDataManager manager) {
        this.mDataManager = manager;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
        TextView mVarietyDate;
        TextView mVarietyTitle;
        JuIconView mCornerImg;
        LinearLayout mVarietyDateLayout;

        Holder(View itemView) {
            super(itemView);
            mVarietyDate = itemView.findViewById(R.id.tv_variety_date);
            mVarietyTitle = itemView.findViewById(R.id.tv_variety_title);
            mCornerImg = itemView.findViewById(R.id.iv_variety_corner_mark);
            if (mCornerImg.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCornerImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mCornerImg.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_35));
            mVarietyDateLayout = itemView.findViewById(R.id.tv_variety_date_layout);
            // The corner image and the date layout both get hardware layers, and the check skips
            // views that already have one.
            if (mVarietyDateLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mVarietyDateLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);
            // On API levels above 23, unless DeviceAbility reports the named device type, the
            // title is drawn on a software layer.
            if (Build.VERSION.SDK_INT > 23 && !DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                mVarietyTitle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Hover handling is bound on the finished view here, whereas the poster adapter binds
            // it at inflation.
            JuHoverHelper.bindHoverEventOnView(mContext, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mDetailClickItemListener != null) {
                mDetailClickItemListener.onClickItem(v, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Unlike the poster holder, this clears any running view animation and leaves
            // elevation alone; the title is selected only while the row is unfocused and playing.
            showPlayAnim(mPlayingIndex == getLayoutPosition(), hasFocus, mVarietyTitle, getItemTitle(getLayoutPosition()));
            v.clearAnimation();
            if(hasFocus) {
                mVarietyTitle.setSelected(false);
            }else{
                mVarietyTitle.setSelected(mPlayingIndex == getLayoutPosition());
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean flag = false;
            // On key-down, DPAD up goes to the click listener and DPAD down to the inherited key
            // listener; any other key, or a missing listener, returns false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    flag = (mDetailClickItemListener != null && mDetailClickItemListener.onKeyUp(v, keyCode));
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    flag = (mKeyListener != null && mKeyListener.onDownKeyEvent());
                }
            }
            return flag;
        }
    }
}
