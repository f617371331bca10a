/*
 * Binds episode posters for a series row in the detail page, filling in a title, an optional
 * corner mark image, a score or date label and the poster image. Item data, the playing index and
 * the listeners come from the base adapter. The data manager set on this class only supplies the
 * background URL for the exposure log tag. That tag is filled in on each bind, before it is
 * attached to the item view. Holders pass clicks, focus changes and the left and right D-pad keys
 * to the base adapter's listeners.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.VodIconView;

public class SerialPosterAdapter
        extends VideoSeriesBaseAdapter<VideoItemModel, SerialPosterAdapter.Holder> {

    private static final String TAG = "SerialPosterAdapter";

    /**
     * Adapter position of the last item that reported a right key. It keeps a repeated right press
     * on the same item from notifying the listener again.
     */
    private int mLastFocusPosition = -1;

    /**
     * This class's own data manager field, assigned by setDataManager and read only by
     * setExposureLogInfo.
     */
    private VideoDetailDataManager mDataManager;

    public SerialPosterAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_imp_view_detail_serial_poster_selector_item;
    }

    @Override
    protected Holder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final VideoItemModel data = getItemData(position);
        // A null item restores the default poster, hides the corner and clears the text, then
        // returns early. Empty rows therefore skip the title selection update.
        if (data == null) {
            holder.itemView.setTag(null);
            holder.mTitleText.setText(null);
            holder.mPoster.setImageResource(R.drawable.vod_imp_bg_video_poster);
            holder.mCorner.setVisibility(View.GONE);
            holder.mDateText.setText(null);
            holder.mDateText.setBackground(null);
            return;
        }
        // Fills in the exposure tag before it is copied onto the item view below, so the view
        // carries the completed fields.
        setExposureLogInfo(data);
        holder.itemView.setTag(data.getTag());
        holder.mTitleText.setText(data.getTitle());

        if (!TextUtils.isEmpty(data.getCornerUrl())) {
            // No placeholder resource is passed, which is given as -1. A null drawable is logged
            // and ignored, so the corner keeps whatever image it had.
            GlideUtils.loadImageWithTarget(mContext, data.getCornerUrl(), -1, new SimpleTestTarget<Drawable>(holder.mCorner) {
                @Override
                public void onResourceReady(Drawable cornerBitmap, GlideAnimation<? super Drawable> glideAnimation) {
                    if (cornerBitmap == null) {
                        LogUtil.e(TAG, "onResourceReady: resource is null");
                        return;
                    }
                    if (holder.mCorner != null) {
                        holder.mCorner.setImageDrawable(cornerBitmap);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            // The corner is clipped and shown as soon as the load starts, without waiting for the
            // image to arrive.
            CornerManager.clipCorner(holder.mCorner, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_12));
            holder.mCorner.setVisibility(View.VISIBLE);
        } else {
            holder.mCorner.setVisibility(View.GONE);
        }

        // A row is selected when its position equals the base adapter's playing index.
        if (mPlayingIndex == position) {
            holder.mTitleText.setSelected(true);
        } else {
            holder.mTitleText.setSelected(false);
        }
        // A valid score takes precedence and is shown in the 3CE2FF color. Otherwise a non-empty
        // date is shown in 99FFFFFF. If there is neither, the background and the text are
        // cleared.
        if (!ContentDetailUtils.isInvalidScore(data.getScore())) {
            holder.mDateText.setBackgroundResource(DefaultDrawable.canClipCorner() ?
                    R.drawable.vod_imp_varity_video_duration_background :
                    R.drawable.vod_imp_varity_video_duration_background_no_corner);
            holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.vod_imp_color_3CE2FF));
            holder.mDateText.setText(data.getScore());
        } else {
            if (!TextUtils.isEmpty(data.getDate())) {
                holder.mDateText.setBackgroundResource(DefaultDrawable.canClipCorner() ?
                        R.drawable.vod_imp_varity_video_duration_background :
                        R.drawable.vod_imp_varity_video_duration_background_no_corner);
                holder.mDateText.setTextColor(mContext.getResources().getColor(R.color.vod_imp_color_99FFFFFF));
                holder.mDateText.setText(data.getDate());
            } else {
                holder.mDateText.setBackground(null);
                holder.mDateText.setText(null);
            }
        }

        // The poster is requested at the 310 by 174 size cached in the holder. The default video
        // poster serves as both the placeholder and the error image, and the callbacks push each
        // drawable into the poster view.
        GlideUtils.loadImageWithTarget(mContext, data.getPoster(), R.drawable.vod_imp_bg_video_poster,
                R.drawable.vod_imp_bg_video_poster, holder.mDimen_310, holder.mDimen_174,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource,
                                                GlideAnimation<? super Drawable> glideAnimation) {
                        if (holder.mPoster != null) {
                            holder.mPoster.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        holder.mPoster.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        holder.mPoster.setImageDrawable(errorDrawable);
                    }
                }, new FitXYTransformation(mContext));
        // Only the left corners of the poster are rounded, using the 12 dimension.
        CornerManager.clipCorner(holder.mPoster, GlideUtils.CornerType.LEFT, ResourceUtils.getDimen(R.dimen.dimen_12));
    }

    /**
     * Marks the item as a play-page element with id "serial_ele". The page type and show timestamp
     * are added only when mShowSource is 1. Nothing changes unless the tag is a CardExposureLog
     * and a data manager is set.
     */
    private void setExposureLogInfo(VideoItemModel data) {
        if (data.getTag() instanceof CardExposureLog) {
            CardExposureLog tag = (CardExposureLog) data.getTag();
            if (tag != null && mDataManager != null) {
                tag.elementtype = "PLAY_PAGE";
                tag.elementid = "serial_ele";
                tag.backgroundurl = mDataManager.getBackgroundUrl();
                // 首次渲染数据，就设置曝光
                if (mShowSource == 1) {
                    tag.curpagetype = "98108";
                    tag.showts = String.valueOf(mExposureCreateTime);
                    data.setTag(tag);
                }
            }
        }
    }

    /**
     * Must be called before binding for the exposure tags to get their element and background
     * fields.
     */
    public void setDataManager(VideoDetailDataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * Holds the child views and the poster's pixel size for one item, and handles that item's
     * click, focus and key events.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        ImageView mPoster;
        VodIconView mCorner;
        TextView mDateText;
        TextView mTitleText;
        int mDimen_310, mDimen_174;

        Holder(View view) {
            super(view);
            mPoster = (ImageView) view.findViewById(R.id.iv_video_poster);
            mCorner = (VodIconView) view.findViewById(R.id.iv_variety_corner_mark);
            // The corner mark is given a hardware layer only if it does not already have one. Its
            // image height is set from the 35 dimension.
            if (mCorner.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCorner.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mCorner.setImageHeight(mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_35));
            mDateText = (TextView) view.findViewById(R.id.tv_variety_date);
            mTitleText = (TextView) view.findViewById(R.id.tv_variety_title);

            mDimen_310 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_310);
            mDimen_174 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_174);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);

            // Only ACTION_DOWN events are handled. Both branches return false for the right key,
            // so the default focus move still happens. Left returns the listener's result, or
            // false when no listener is set.
            view.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right reports the next position only when it was not already reported
                        // from this item. For example, at position 3 the first right press reports
                        // 4, and later presses at 3 report nothing until right is pressed on
                        // another item.
                        if (mKeyItemListener != null && mLastFocusPosition != getAdapterPosition()) {
                            mLastFocusPosition = getAdapterPosition();
                            mKeyItemListener.onKeyRight(getAdapterPosition() + 1);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (mKeyItemListener != null) {
                            return mKeyItemListener.onKeyLeft(getAdapterPosition());
                        }
                    }
                }
                return false;
            });
            if (view instanceof IVodFocusContainer) {
                IVodFocusContainer container = (IVodFocusContainer) view;
                VodFocusAnimationFactory.setDetailRecommendPosterConfig(view.getContext(), container.getAnimationHelper());
            }
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                // The listener is told whether this is a first-render list, meaning mShowSource is
                // 1.
                boolean showCount = mShowSource == 1;
                mClickListener.onClickItem(v, getLayoutPosition(), showCount);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.clearAnimation();
            // The title is selected only when the item loses focus while it is the playing one.
            // For example, with playing index 3, item 3 is selected on blur and unselected on
            // focus, and every other item is unselected either way.
            mTitleText.setSelected(!hasFocus && getAdapterPosition() == mPlayingIndex);

            // On Lollipop and above, the focused item gets an elevation of 1 and drops back to 0
            // on blur. On older versions a layout pass is requested when the item gains focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float elevation = hasFocus ? 1f : 0f;
                ViewCompat.setElevation(v, elevation);
            } else {
                if (hasFocus) {
                    v.requestLayout();
                }
            }
        }
    }

}
