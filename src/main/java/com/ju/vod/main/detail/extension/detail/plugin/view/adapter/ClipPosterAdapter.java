/*
 * Binds a horizontal row of short video posters, either clips or tidbits, to a RecyclerView. Item
 * data and the item count come from the listener held by the base adapter, and the detail data
 * manager supplies pay status and the background URL, which are written into each item's exposure
 * log tag when the item is bound. The index of the playing item lives in this adapter: clicks
 * update it, and both binding and focus changes read it to choose the title's selected state and
 * play animation. Each holder reports D-pad and focus events back through listener fields of the
 * base adapter.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.VodIconView;

public class ClipPosterAdapter
        extends VideoSeriesBaseAdapter<VideoItemModel, ClipPosterAdapter.Holder> {

    private static final String TAG = "ClipPosterAdapter";
    /**
     * Set through setClipItemListener. While it is null, clicking an item neither notifies anyone
     * nor changes the playing index.
     */
    private OnClickClipItemListener mClipItemListener;
    public static final String ADAPTER_CLIP = "clip";
    public static final String ADAPTER_TIDBITS = "tidbits";
    /**
     * Adapter position of the item treated as playing. The value -1 matches no position, so no
     * title is marked selected.
     */
    private int mCurrentPlayingIndex = -1;
    /**
     * Must equal ADAPTER_CLIP or ADAPTER_TIDBITS for onBindViewHolder to fill in the exposure tag.
     * Any other value leaves the tag unchanged and passes a null source item on.
     */
    private String adapterType = ADAPTER_CLIP;

    public ClipPosterAdapter(Context context) {
        super(context);
    }

    public void setCurrentPlayingIndex(int currentPlayingIndex) {
        this.mCurrentPlayingIndex = currentPlayingIndex;
    }

    @Override
    protected Holder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_imp_view_clip_video_poster_selector_item;
    }

    /**
     * Delegates to the item listener. With no listener, every position yields null and is bound as
     * an empty row.
     */
    @Override
    protected VideoItemModel getItemData(int position) {
        if (mItemListener != null) {
            return mItemListener.getItemData(position);
        }
        return null;
    }

    /**
     * Returns 0 without an item listener, so the list stays empty until one is set.
     */
    @Override
    public int getItemCount() {
        if (mItemListener != null) {
            return mItemListener.getItemCount();
        }

        return 0;
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        VideoItemModel data = getItemData(position);
        VodContentDetailResp.VideoSourceItem sourceItem = null;
        // An empty row clears every view, so a recycled holder does not keep the text or images of
        // its previous item.
        if (data == null) {
            holder.itemView.setTag("");
            holder.mDurationText.setText("");
            holder.mCorner.setImageDrawable(null);
            holder.mPoster.setImageDrawable(null);
            holder.mTitleText.setText("");
        } else {
            // The source item is looked up only on this path. If the tag is not a CardExposureLog
            // or no data manager is set, a null source item reaches the pre-purchase corner
            // refresh below.
            if (data.getTag() instanceof CardExposureLog) {
                CardExposureLog tag = (CardExposureLog) data.getTag();
                if (tag != null && mDataManager != null) {
                    tag.backgroundurl = mDataManager.getBackgroundUrl();
                    // Clip items also get the first-render page type and timestamp when
                    // mShowSource is 1. Tidbits items get only the element id and type. For both,
                    // elementtype is "VIP" when the data manager says the source item needs
                    // payment and "BUTTON" otherwise.
                    if (getAdapterType().equals(ADAPTER_CLIP)) {
                        sourceItem = mDataManager.getClipSourceItem(position);
                        tag.elementid = "clips_ele";
                        tag.elementtype = mDataManager.isNeedForPay(sourceItem) ? "VIP" : "BUTTON";
                        //首次渲染数据，就设置曝光
                        if (mShowSource == 1) {
                            tag.curpagetype = "98108";
                            tag.showts = String.valueOf(mExposureCreateTime);
                            data.setTag(tag);
                        }
                    } else if (getAdapterType().equals(ADAPTER_TIDBITS)) {
                        sourceItem = mDataManager.getTidbitsSourceItem(position);
                        tag.elementtype = mDataManager.isNeedForPay(sourceItem) ? "VIP" : "BUTTON";
                        tag.elementid = "tidbits_content_ele";
                        data.setTag(tag);
                    }
                }
            }
            // The item view carries the exposure tag, so later log reads from the view see the
            // fields filled in above.
            holder.itemView.setTag(data.getTag());
            holder.mDurationText.setText(data.getDate());
            //刷新付费信息
            if (mVideoSeriesManager != null) {
                // Runs before setVipMark so that the mark drawn next reflects the refreshed
                // pre-purchase state of the item.
                mVideoSeriesManager.refreshPrePurchaseVideoItemCorner(sourceItem, data);
            }
            CornerMarkUtil.setVipMark(mContext, holder.mCorner, data);
            CornerManager.clipCorner(holder.mCorner, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_8));

            // The poster is requested at the 210 by 118 size cached in the holder and stretched
            // with FitXYTransformation. The clip background drawable serves as both the
            // placeholder and the error image, and each is pushed into the poster through the
            // target callbacks.
            GlideUtils.loadImageWithTarget(mContext, data.getPoster(), R.drawable.vod_imp_bg_clip_poster,
                    R.drawable.vod_imp_bg_clip_poster, holder.mDimen_210, holder.mDimen_118,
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
            CornerManager.clipCorner(holder.mPoster, GlideUtils.CornerType.ALL, mContext.getResources().
                    getDimensionPixelSize(R.dimen.dimen_8));

            // Passes whether this position is the playing one and whether the item view currently
            // holds focus, so a rebind keeps the play animation consistent with the focus state.
            showPlayAnim((mCurrentPlayingIndex == position),
                    holder.itemView.hasFocus(), holder.mTitleText, data.getTitle());
        }
        // Runs for empty rows as well. For example, with mCurrentPlayingIndex 2, only the row
        // bound at position 2 gets a selected title.
        if (mCurrentPlayingIndex == position) {
            holder.mTitleText.setSelected(true);
        } else {
            holder.mTitleText.setSelected(false);
        }
    }

    /**
     * Returns an empty string when the position has no data, so the focus handler never receives a
     * null title.
     */
    private String getItemTitle(int position) {
        if (getItemData(position) != null) {
            return getItemData(position).getTitle();
        }
        return "";
    }

    public String getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }

    public void setDataManager(VideoDetailDataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * Caches the child views and two pixel sizes once per holder. It also acts as the click, focus
     * and key handler of its item view.
     */
    public class Holder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnFocusChangeListener {
        ImageView mPoster;
        VodIconView mCorner;
        TextView mDurationText;
        TextView mTitleText;
        View bgBottom;
        int mDimen_210, mDimen_118;

        public Holder(View view) {
            super(view);
            mPoster = (ImageView) view.findViewById(R.id.iv_video_poster);
            mCorner = (VodIconView) view.findViewById(R.id.iv_variety_corner_mark);
            // The corner mark is given a hardware layer only if it does not already have one.
            if (mCorner.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mCorner.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mCorner.setImageHeight(mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_24));
            mDurationText = (TextView) view.findViewById(R.id.tv_video_duration);
            mTitleText = (TextView) view.findViewById(R.id.tv_variety_title);
            bgBottom = view.findViewById(R.id.bg_bottom);
            // Uses the rounded background only when DefaultDrawable reports that corners can be
            // clipped, and the square variant otherwise.
            bgBottom.setBackgroundResource(DefaultDrawable.canClipCorner() ?
                    R.drawable.vod_imp_varity_clip_duration_background :
                    R.drawable.vod_imp_varity_video_duration_background_no_corner);

            // Pixel sizes are resolved once here, so every bind can pass them to the image request
            // without going back to resources.
            mDimen_210 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_210);
            mDimen_118 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_118);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);

            // Only ACTION_DOWN events reach the key listener, and only when it is set. Right
            // reports the next position, so pressing right on position 4 reports 5. It returns
            // false, so the default focus move still happens. Up, down and left return the
            // listener's result, so the listener decides whether those keys are consumed.
            view.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN && mKeyItemListener != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        mKeyItemListener.onKeyRight(getAdapterPosition() + 1);
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return mKeyItemListener.onKeyUp();
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return mKeyItemListener.onKeyDown();
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        return mKeyItemListener.onKeyLeft(getAdapterPosition());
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
            if (mClipItemListener != null) {
                // The playing index is taken from the layout position before the listener is
                // called, so the listener already sees the new index. This method itself does not
                // refresh other rows.
                mCurrentPlayingIndex = getLayoutPosition();
                mClipItemListener.onClickItem(v, getLayoutPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The title shown by the animation comes from the current data at the layout position,
            // not from the value the row was bound with.
            showPlayAnim((mCurrentPlayingIndex == getLayoutPosition()), hasFocus, mTitleText,
                    getItemTitle(getLayoutPosition()));
            v.clearAnimation();
            // A focused item never shows a selected title. After losing focus, the title is
            // selected again only if this item is the playing one.
            if (hasFocus) {
                mTitleText.setSelected(false);
                if (mFocusListener != null) {
                    mFocusListener.onItemFocus(v, getLayoutPosition());
                }
            } else {
                if (mCurrentPlayingIndex == getLayoutPosition()) {
                    mTitleText.setSelected(true);
                } else {
                    mTitleText.setSelected(false);
                }
            }

            // On Lollipop and above, the focused item is raised by one unit of elevation. On older
            // versions a layout pass is requested when the item gains focus.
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

    /**
     * Passing null turns off click handling, including the update of the playing index.
     */
    public void setClipItemListener(OnClickClipItemListener itemListener) {
        mClipItemListener = itemListener;
    }

    public interface OnClickClipItemListener {
        void onClickItem(View child, int position);
    }

}
