/*
 * Binds the episode poster cards of a RecyclerView. Items come from the ItemDataListener, not the
 * base list, and each bind fills a score or date badge, a VIP corner mark, a title with a play
 * indicator at the playing index, and a poster loaded through GlideUtils. A counter kept in each
 * holder lets poster callbacks ignore loads started by an earlier bind of a recycled holder. At
 * bind time the item's CardExposureLog tag is filled in place from the VideoDetailDataManager and
 * VideoSeriesManager; without those managers the log fields and the series corner refresh are
 * skipped. The holder forwards clicks, focus changes and D-pad up/down presses to the listeners
 * stored in the base adapter.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.view.round.CornerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.VodIconView;

public class VideoPosterAdapter extends VideoSeriesBaseAdapter<VideoItemModel, VideoPosterAdapter.Holder> {


    public VideoPosterAdapter(Context context) {
        super(context);
    }

    @Override
    protected Holder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_imp_view_detail_video_poster_selector_item;
    }

    @Override
    protected VideoItemModel getItemData(int position) {
        // With no item listener every position yields null, and onBindViewHolder then only clears
        // the holder.
        return mItemListener != null ? mItemListener.getItemData(position) : null;
    }

    @Override
    public int getItemCount() {
        // The count comes from the listener, so mList in the base class plays no part in this
        // adapter's size.
        return mItemListener != null ? mItemListener.getItemCount() : 0;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VideoItemModel item = getItemData(position);
        // A null item clears the views, so a recycled holder shows nothing of its previous item.
        if (item == null) {
            // Raising the counter makes any poster callbacks still pending from the previous bind
            // fail their id check.
            holder.mPosterLoadId++;
            holder.itemView.setTag(null);
            holder.mTitleText.setText(null);
            holder.mPoster.setImageResource(R.drawable.vod_imp_bg_video_poster);
            holder.mCorner.setVisibility(View.GONE);
            holder.mDateText.setText(null);
            holder.mDateText.setBackground(null);
            return;
        }
        addExposureData(position, item);
        holder.itemView.setTag(item.getTag());
        // Badge priority: a valid score wins and is shown in cyan, then a non-empty date with
        // showDate set is shown in translucent white, and otherwise the badge is cleared. Either
        // shown case picks the rounded or square background from DefaultDrawable.canClipCorner().
        if (!ContentDetailUtils.isInvalidScore(item.getScore())) {
            holder.mDateText.setBackgroundResource(DefaultDrawable.canClipCorner() ? R.drawable.vod_imp_varity_video_duration_background : R.drawable.vod_imp_varity_video_duration_background_no_corner);
            holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.vod_imp_color_3CE2FF));
            holder.mDateText.setText(item.getScore());
        } else if (TextUtils.isEmpty(item.getDate()) || !item.isShowDate()) {
            holder.mDateText.setText(null);
            holder.mDateText.setBackground(null);
        } else {
            holder.mDateText.setBackgroundResource(DefaultDrawable.canClipCorner() ? R.drawable.vod_imp_varity_video_duration_background : R.drawable.vod_imp_varity_video_duration_background_no_corner);
            holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.vod_imp_color_99FFFFFF));
            holder.mDateText.setText(item.getDate());
        }

        // Without a data manager the series corner refresh still runs, but with a null source
        // item.
        VodContentDetailResp.VideoSourceItem sourceItem = null;
        if (mDataManager != null) {
            sourceItem = mDataManager.getVideoSourceItem(position);
        }
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.refreshSeriesCorner(sourceItem, item, position);
        }
        // The VIP mark reflects whether the whole detail is bought and the VIP id taken from the
        // series manager; the literal 2 is passed through unchanged.
        CornerMarkUtil.setVipMark(mContext, holder.mCorner, item, isDetailBought(), 2, VodUtils.getVipId(mVideoSeriesManager));
        CornerManager.clipCorner(holder.mCorner, GlideUtils.CornerType.LEFT_TOP, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12));

        // The selected state marks only the row at mPlayingIndex; onFocusChange overrides it while
        // the row is focused.
        holder.mTitleText.setSelected(mPlayingIndex == position);
        // Placeholder and error use the same poster background and request a 310x174 dimen size.
        // Each callback writes to this holder's poster view only while this is its latest load.
        final int loadId = ++holder.mPosterLoadId;
        GlideUtils.loadImageWithTarget(mContext, item.getPoster()
                , R.drawable.vod_imp_bg_video_poster
                , R.drawable.vod_imp_bg_video_poster, holder.mDimen_310, holder.mDimen_174, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (holder.mPoster != null && holder.mPosterLoadId == loadId) {
                            holder.mPoster.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (holder.mPoster != null && holder.mPosterLoadId == loadId) {
                            holder.mPoster.setImageDrawable(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (holder.mPoster != null && holder.mPosterLoadId == loadId) {
                            holder.mPoster.setImageDrawable(errorDrawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                }, new FitXYTransformation(mContext));
        // The left corners are clipped after the request is issued, whether the image arrives or
        // not.
        CornerManager.clipCorner(holder.mPoster, GlideUtils.CornerType.LEFT, ResourceUtils.getDimen(R.dimen.dimen_12));
        // The current focus state is passed so the play icon and title colour match a row that is
        // already focused when bound.
        showPlayAnim(mPlayingIndex == position, holder.itemView.hasFocus(), holder.mTitleText, item.getTitle());
    }

    /**
     * Writes directly into the item's CardExposureLog, so every bind overwrites its fields. It
     * does nothing unless the tag is a log and both managers are set.
     */
    private void addExposureData(int position, VideoItemModel item) {
        if (item == null || !(item.getTag() instanceof CardExposureLog)) {
            return;
        }
        CardExposureLog exposureLog = (CardExposureLog) item.getTag();
        if (exposureLog == null || mDataManager == null || mVideoSeriesManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoItem = mDataManager.getVideoSourceItem(position);
        // The same pay check decides both the element type here and whether the paid fields below
        // are filled.
        exposureLog.elementtype = mDataManager.isNeedForPay(videoItem) ? "VIP" : "BUTTON";
        exposureLog.elementid = "episode_single_ele";
        exposureLog.backgroundurl = mDataManager.getBackgroundUrl();
        // Only show source 1 adds the page fields, and showts then comes from the time set through
        // setExposureCreateTime.
        if (mShowSource == 1) {
            exposureLog.curpagetype = "98108";
            exposureLog.showts = String.valueOf(mExposureCreateTime);
            exposureLog.parenttype = mDataManager.getTypeCode();
            exposureLog.parentid = mDataManager.getProgramId();
        }

        if (mDataManager.isNeedForPay(videoItem)) {
            exposureLog.extra = "付费剧集";
            exposureLog.common_params = mVideoSeriesManager.getCommonParams(3, mShowSource == 1);
            exposureLog.videoid = videoItem.video_id;

            // These are defaults for a paid episode. A mini short video is checked first and
            // overrides them; otherwise multi-pay or single-pay content switches to the program
            // id.
            exposureLog.objecttype = "1010";
            exposureLog.objectid = mDataManager.getVipId();
            if (mVideoSeriesManager.isMiniShortVideo()) {
                exposureLog.objecttype = "98137";
                exposureLog.objectid = mDataManager.getProgramId();
            } else if (ContentDetailUtils.isMultiPayVideo(videoItem) //多片单点
                    || ContentDetailUtils.isSinglePayMedia(mDataManager.getBuyType())) {//单片单点
                exposureLog.objectid = mDataManager.getProgramId();
                exposureLog.objecttype = "98111";
            }

        }
    }

    private boolean isDetailBought() {
        return mDataManager != null && mDataManager.isDetailBuyed();
    }

    /**
     * An empty string for a missing item makes showPlayAnim return without touching the title.
     */
    private String getItemTitle(int position) {
        VideoItemModel itemData = getItemData(position);
        return itemData != null ? itemData.getTitle() : "";
    }

    public void setDetailDataManager(VideoDetailDataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Each holder is its own click, focus and key listener and reads the adapter's fields through
     * the enclosing instance.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener
            , View.OnFocusChangeListener, View.OnKeyListener {
        ImageView mPoster;
        VodIconView mCorner;
        TextView mDateText;
        TextView mTitleText;
        RelativeLayout mContentLayout;
        /**
         * The poster request size is resolved from dimens once per holder rather than on every
         * bind.
         */
        int mDimen_310;
        int mDimen_174;
        /**
         * Incremented on every bind, including an empty one; poster callbacks compare against it.
         */
        int mPosterLoadId;

        public Holder(View view) {
            super(view);
            mPoster = (ImageView) view.findViewById(R.id.iv_video_poster);
            mCorner = (VodIconView) view.findViewById(R.id.iv_variety_corner_mark);
            mDateText = (TextView) view.findViewById(R.id.tv_variety_date);
            mTitleText = (TextView) view.findViewById(R.id.tv_variety_title);
            mContentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
            // The layer type is only changed when it is not already hardware.
            if (mCorner.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCorner.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            if (mContentLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mContentLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mCorner.setImageHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_35));
            mDimen_310 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_310);
            mDimen_174 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_174);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            // Focus animation settings apply only when the row view is an IVodFocusContainer.
            if (view instanceof IVodFocusContainer) {
                IVodFocusContainer layout = (IVodFocusContainer) view;
                VodFocusAnimationFactory.setDetailRecommendPosterConfig(view.getContext(), layout.getAnimationHelper());
            }
            mContentLayout.setBackgroundResource(DefaultDrawable.canClipCorner() ? R.drawable.vod_imp_variety_series_background_selector : R.drawable.vod_imp_variety_series_background_selector_no_corner);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                // The third argument is true only when show source is 1.
                boolean showSource = mShowSource == 1;
                mClickListener.onClickItem(v, getLayoutPosition(), showSource);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The title is rebuilt from getLayoutPosition so the play icon switches between its
            // focused and unfocused variants.
            showPlayAnim(mPlayingIndex == getLayoutPosition(), hasFocus, mTitleText, getItemTitle(getLayoutPosition()));
            v.clearAnimation();
            // While focused the title is deselected; on blur it is selected again only if this row
            // is the playing one.
            if (hasFocus) {
                mTitleText.setSelected(false);
                if (mFocusListener != null) {
                    mFocusListener.onItemFocus(v, getLayoutPosition());
                }
            } else {
                mTitleText.setSelected(mPlayingIndex == getLayoutPosition());
            }
            // On Lollipop and later focus raises elevation to 1 so the row draws above its
            // neighbours; older versions only request a layout on gaining focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(v, hasFocus ? 1.0f : 0.0f);
            } else if (hasFocus) {
                v.requestLayout();
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events with a listener set are handled. Up and down return the
            // listener's result, and every other key returns false so normal focus handling
            // proceeds.
            if (event.getAction() == KeyEvent.ACTION_DOWN && mKeyItemListener != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    return mKeyItemListener.onKeyUp();
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return mKeyItemListener.onKeyDown();
                }
            }
            return false;
        }
    }
}
