/*
 * Binds poster-style episode cards for a series selector list. Item data and the item count are
 * fetched on demand from the inherited item listener; the adapter holds no list of its own.
 * onCreateViewHolder inflates a card and wraps it in the inner Holder, which wires its click,
 * focus and key callbacks once. onBindViewHolder then fills the badge, VIP corner mark, poster and
 * playing highlight for each position. The inherited playing index and listeners are shared by
 * binding and the Holder callbacks, so both decide the title's selected state by comparing that
 * index with the position.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.IVodFocusContainer;
import com.ju.component.publicbusiness.detail.base.PBFocusAnimationFactory;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.SeriesDataUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.view.JuIconView;
import com.ju.view.round.CornerManager;

public class DetailVideoPosterAdapter extends DetailSeriesBaseAdapter<VideoItemModel, RecyclerView.ViewHolder> {

    /**
     * Source of the detail data manager, which is queried on every bind for the subscription state
     * and the VIP id; it is dereferenced without a check, so it must be non-null before binding.
     */
    private IDetailPlayingContext mPlayingContext;

    /**
     * Receives item clicks and DPAD-up presses from each Holder; it is optional, because both call
     * sites check it for null.
     */
    private OnDetailClickItemListener mDetailClickItemListener;

    /**
     * Returns this adapter so the setter can be chained after the constructor.
     */
    public DetailVideoPosterAdapter setDetailClickItemListener(OnDetailClickItemListener listener) {
        mDetailClickItemListener = listener;
        return this;
    }

    public DetailVideoPosterAdapter(Context context, IDetailPlayingContext playingContext) {
        super(context);
        mPlayingContext = playingContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // The layoutId argument, which is the view type, is not used; every card inflates the
        // single layout from getLayoutId.
        View view = PublicBusinessResManager.inflate(mContext, getLayoutId(), parent, false);
        JuHoverHelper.bindHoverEventOnLayoutInflater(mContext, view, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of another type, or a position whose lookup returns null, leaves the view
        // untouched, so a recycled holder keeps what it last showed.
        if(!(holder instanceof Holder)){
            return;
        }
        Holder h = (Holder) holder;
        VideoItemModel item = getItemData(position);
        if(item == null){
            return;
        }
        // Stores the exposure log for this item and position as the item view's tag; with no
        // listener, a recycled view keeps its previous tag.
        if (mItemListener!= null){
            h.itemView.setTag(mItemListener.buildCardExposureLog(item, position));
        }

        Resources res = PublicBusinessResManager.getResources(mContext);

        //date or score
        if(!SeriesDataUtils.isInvalidScore(item.getScore())){
            // A valid score takes priority over the date: the badge shows the score in the
            // highlight colour, and the date branch below runs only when the score is invalid.
            h.mDateText.setBackground(res.getDrawable(R.drawable.pub_imp_varity_video_duration_background));
            h.mDateText.setTextColor(res.getColor(R.color.pub_imp_color_3CE2FF));
            h.mDateText.setText(item.getScore());
        }else{
            // An empty date, or an item flagged not to show it, clears both text and background so
            // a recycled badge drops the previous item's value.
            if(TextUtils.isEmpty(item.getDate()) || !item.isShowDate()) {
                h.mDateText.setText(null);
                h.mDateText.setBackground(null);
            }else {
                h.mDateText.setBackground(res.getDrawable(R.drawable.pub_imp_varity_video_duration_background));
                h.mDateText.setTextColor(res.getColor(R.color.pub_imp_color_99_FFFFFF));
                h.mDateText.setText(item.getDate());
            }
        }

        //vip
        boolean isSubs = mPlayingContext.getVideoDetailDataManager().isBuyedResource();
        // The corner mark depends on the item, on whether the resource has been bought, and on the
        // current VIP id.
        CornerMarkUtil.setVipMark(mContext, h.mCorner, item, isSubs, 2, mPlayingContext.getVideoDetailDataManager().getVipId());
        GlideUtils.CornerType cornerType;
        cornerType = GlideUtils.CornerType.LEFT_TOP;
        // Only the top-left corner of the mark is rounded, with the same 12-dimension radius used
        // for the poster's left corners.
        CornerManager.clipCorner(h.mCorner, cornerType, res.getDimensionPixelOffset(R.dimen.dimen_12));

        //current episode
        if(mPlayingIndex == position){
            // Both branches set the selected flag, so a recycled holder never carries the playing
            // highlight over to another episode.
            h.mTitleText.setSelected(true);
        }else{
            h.mTitleText.setSelected(false);
        }

        //poster
        GlideUtils.loadImageView(mContext, item.getPoster(),
                res.getDrawable(R.drawable.pub_imp_bg_video_poster), h.mPoster, GlideUtils.CornerType.LEFT,
                res.getDimensionPixelOffset(R.dimen.dimen_12) ,
                new ITransformation[]{});
        // Passes the playing and current-focus flags with the title; onFocusChange repeats this
        // call with the new focus value, so the treatment follows focus changes as well as
        // rebinds.
        showPlayAnim(mPlayingIndex == position, h.itemView.hasFocus(), h.mTitleText, item.getTitle());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pub_imp_view_video_poster_selector_item;
    }

    @Override
    protected VideoItemModel getItemData(int position) {
        // With no listener every position yields null, which makes onBindViewHolder return early.
        return mItemListener != null ? mItemListener.getItemData(position) : null;
    }

    @Override
    public int getItemCount() {
        // With no listener the count is 0, so no rows are bound.
        return mItemListener != null ? mItemListener.getItemCount() : 0;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View v) {
        // Holders are built in onCreateViewHolder above, so this returns null.
        return null;
    }

    /**
     * Returns an empty title when the position has no data, so focus handling always passes a
     * non-null string.
     */
    private String getItemTitle(int position) {
        if (getItemData(position) != null) {
            return getItemData(position).getTitle();
        }
        return "";
    }

    /**
     * Caches the card's child views and handles the card's own click, focus and key events. It
     * reads the adapter's playing index and listeners when each event fires, not at bind time.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
        ImageView mPoster;
        JuIconView mCorner;
        TextView mDateText;
        TextView mTitleText;
        RelativeLayout mContentLayout;
        Holder(View view) {
            super(view);
            mPoster = view.findViewById(R.id.iv_video_poster);
            mCorner = view.findViewById(R.id.iv_variety_corner_mark);
            mDateText = view.findViewById(R.id.tv_variety_date);
            mTitleText = view.findViewById(R.id.tv_variety_title);
            mContentLayout = view.findViewById(R.id.layout_content);
            // Puts the corner mark and the content layout on hardware layers once per holder; the
            // check skips views whose layer type is already hardware.
            if (mCorner.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCorner.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            if (mContentLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mContentLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            // Fixes the corner-mark image height to the 35 dimension before any bind sets its
            // content.
            mCorner.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_35));
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            // Only cards whose root implements IVodFocusContainer receive the detail recommend
            // poster focus configuration.
            if (view instanceof IVodFocusContainer) {
                AnimationDrawHelper helper = ((IVodFocusContainer) view).getAnimationHelper();
                PBFocusAnimationFactory.setDetailRecommendPosterConfig(view.getContext(), helper);
            }
        }

        @Override
        public void onClick(View v) {
            if (mDetailClickItemListener != null) {
                // getLayoutPosition gives the position as currently laid out, which can lag behind
                // adapter changes that have not been laid out yet.
                mDetailClickItemListener.onClickItem(v, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Recomputes the play animation with the new focus flag, looking the title up by
            // layout position.
            DetailVideoPosterAdapter.this.showPlayAnim(
                    mPlayingIndex == getLayoutPosition(),
                    hasFocus, mTitleText, getItemTitle(getLayoutPosition()));
            // A focused card never shows the selected title; when focus leaves, the title is
            // selected again only if this card is the playing episode.
            if(hasFocus) {
                mTitleText.setSelected(false);
            }else if(mPlayingIndex == getLayoutPosition()){
                mTitleText.setSelected(true);
            }else{
                mTitleText.setSelected(false);
            }
            // On API 21 and above, an elevation of 1 lifts the focused card above its neighbours;
            // older versions only request a layout when focus arrives.
            if(Build.VERSION.SDK_INT >= 21){
                ViewCompat.setElevation(v, hasFocus ? 1.0f : 0f);
            }else if(hasFocus) {
                v.requestLayout();
            }
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            boolean flag = false;
            // Only key-down DPAD up and down are handled: up goes to the click listener and down
            // to the inherited key listener. Each returns true only if that listener exists and
            // consumes the key; every other key is reported as unhandled.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    flag = (mDetailClickItemListener != null && mDetailClickItemListener.onKeyUp(view, keyCode));
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    flag = (mKeyListener != null && mKeyListener.onDownKeyEvent());
                }
            }
            return flag;
        }
    }


}
