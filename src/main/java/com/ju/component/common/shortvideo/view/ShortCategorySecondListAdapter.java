/*
 * Feeds a RecyclerView list of short-video tiles for the selected category, reading items from the
 * presenter's position-keyed map on every call, so the list shows whatever the presenter holds at
 * bind time. Binding picks a layout by type code, fills title, poster, corner marks and product
 * labels, and sets a rounded background per position. It also asks the fragment to show or hide
 * the play animation for the item matching the presenter's playing category and video index. The
 * view holder handles focus (select and scale), clicks (passed on to the presenter), D-pad left
 * and right keys, and hover.
 */
package com.ju.component.common.shortvideo.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;

import java.util.Map;

public class ShortCategorySecondListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ShortCategorySecondListAdapter";
    private ShortCategoryDetailFragment mFragment;
    private ICollectShortCategoryDetailPresenter mPresenter;
    /**
     * Placeholder value; the constructor replaces it with the dimen_5 pixel offset, used as the
     * first label's left margin in knowledge-point mode.
     */
    private int mDimen_5 = 5;
    private String mShowTs;
    private String mTypeCode;

    ShortCategorySecondListAdapter(ShortCategoryDetailFragment fragment,
                                   ICollectShortCategoryDetailPresenter presenter,
                                   String typeCode) {
        mFragment = fragment;
        mPresenter = presenter;
        mTypeCode = typeCode;
        // Requires the fragment to be attached, since getContext() is dereferenced directly.
        mDimen_5 = fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_5);
    }

    public void setShowTs(String showTs) {
        mShowTs = showTs;
    }

    /**
     * Looks the item up by map key rather than by index, so a position with no entry, a null map
     * or a null presenter yields null, which the bind path shows as a placeholder.
     */
    public TileShowBean getItem(int position) {
        LogUtil.i(TAG, "getItem|position=", position, "--mPresenter", mPresenter);
        if (mPresenter != null) {
            Map<Integer, TileShowBean> sourceItemMap = mPresenter.getCurrentContentSourceItemMap();
            LogUtil.i(TAG, "getItem|sourceItemMap=", sourceItemMap);
            return sourceItemMap != null ? sourceItemMap.get(position) : null;
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder");
        if (mPresenter == null) {
            return null;
        }
        // Edu business and edu knowledge-point type codes use the edu layout and all other type
        // codes use the old layout; both layouts must contain the ids that ImageViewHolder looks
        // up.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) ? R.layout.common_edu_short_haspic_selector_adapter : R.layout.common_old_short_haspic_selector_adapter, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        LogUtil.d(TAG, "getItemCount");
        // The count is the map's size; with keys 0..n-1 every bound position finds an entry, while
        // other keys leave some positions null.
        if (mPresenter != null) {
            Map<Integer, TileShowBean> itemMap = mPresenter.getCurrentContentSourceItemMap();
            if (itemMap != null) {
                LogUtil.d(TAG, "getItemCount|itemMap.size()=", itemMap.size());
                return itemMap.size();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mPresenter == null) {
            return;
        }

        TileShowBean item = getItem(position);

        // With a category list, an item counts as playing only if the first list's current
        // position is the playing category and this position is the playing video index; without
        // one, only the video index is compared. E.g. playing category 2, video 4: position 4 is
        // marked only while the first list sits on 2.
        boolean playing = mPresenter.isHasCategoryList() ?
                mFragment.getFirstListViewPosition() == mPresenter.getPlayingCategoryIndex()
                        && position == mPresenter.getPlayingVideoIndex()
                : position == mPresenter.getPlayingVideoIndex();

        if (holder instanceof ImageViewHolder) {
            handleOnBindImageViewHolder((ImageViewHolder) holder, item, playing);
        }

        // 背景位置类型：0 首项，1 末项，2 中间项，3 仅有一项
        int positionType = 0;
        // Example with 4 items: position 0 gives 0, positions 1 and 2 give 2, position 3 gives 1;
        // a single item gets 3 instead of 0.
        if (getItemCount() == 1) {
            positionType = 3;
        } else if (position != 0) {
            positionType = position == getItemCount() - 1 ? 1 : 2;
        }
        holder.itemView.setBackground(CommonStyleHelper.getInstance().getShortCategorySecondListSelector(
                mFragment.getContext(),
                mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8),
                positionType));
        // Both item view types receive the same show timestamp; other view classes are left as
        // they are.
        if (holder.itemView instanceof SecondListEduItemView) {
            ((SecondListEduItemView) holder.itemView).setShowTs(mShowTs);
        } else if (holder.itemView instanceof SecondListOldItemView) {
            ((SecondListOldItemView) holder.itemView).setShowTs(mShowTs);
        }
        // Overwrites fields of the item's log info on every bind, so the same bean carries these
        // values wherever else it is read.
        if (item != null && item.getLogInfo() != null) {
            item.getLogInfo().content_params = "-1";
            item.getLogInfo().elementType = "PLAY_PAGE";
            item.getLogInfo().elementid = "highlight_list_ele";
        }
        // Attaches the bound item, possibly null, under the data tag key, separate from the holder
        // stored by setTag(Object).
        holder.itemView.setTag(IdHelp.getViewDataTag(), item);
    }

    private void handleOnBindImageViewHolder(@NonNull ImageViewHolder holder, TileShowBean item, boolean playing) {
        // Returning here skips all view updates, so a recycled holder keeps its previous content.
        if (mFragment == null || mFragment.isDetached()) {
            return;
        }

        LogUtil.i(TAG, "handleOnBindImageViewHolder  item=", item);
        // A null item shows the fixed resource string with no padding and an invisible picture,
        // and clears the holder's item so a later focus change uses an empty title; the caller
        // still sets the background and tags.
        if (item == null) {
            holder.titleView.setPadding(0, 0, 0, 0);
            holder.titleView.setText(mFragment.getResources().getString(R.string.common_live_cannot_open_fee));
            holder.picImage.setVisibility(View.INVISIBLE);
            holder.setContentSourceItem(null);
            return;
        } else {
            holder.setContentSourceItem(item);
        }
        // Restores the visibility that an earlier null-item bind of this recycled holder may have
        // hidden.
        holder.picImage.setVisibility(View.VISIBLE);

        String shotVideoTitle = "";
        // Same title rule as getItemTitle: edu business uses the title, others prefer a non-empty
        // video title and fall back to the title. Without show info the title stays empty and no
        // poster or corner mark is loaded.
        if (item.getShowInfo() != null) {
            // 短视频主标题
            shotVideoTitle = CommonShortVideoUtil.isEduBusiness(mTypeCode) ? item.getShowInfo().getTitle() : TextUtils.isEmpty(item.getShowInfo().getVideoTitle()) ? item.getShowInfo().getTitle() : item.getShowInfo().getVideoTitle();
            // 加载前景图
            loadPoster(holder, item.getShowInfo().getFrontPic());

            CommonShortVideoUtil.setCornerMark(mFragment.getContext(), item, holder.picLeftImage, holder.duration);
        }

        showEduBusinessMark(holder, item);

        // Here playing compares only indices; onFocusChange also compares video ids before showing
        // the animation.
        mFragment.showPlayAnim(playing, holder.itemView.hasFocus(), holder.titleView, shotVideoTitle);
    }

    private void showEduBusinessMark(@NonNull ImageViewHolder holder, TileShowBean item) {
        // Labels appear only for an edu business product code with edu info; otherwise the count
        // text is cleared and both labels are hidden.
        if (CommonShortVideoUtil.isEduBusinessMedia(item.getProductCode())
                && item.getEduInfo() != null) {
            LogUtil.d(TAG, "showEduBusinessMark");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.labelImageOne.getLayoutParams();
            // The count suffix depends on whether the product code is "31"; every other code gets
            // the other suffix.
            holder.genresView.setText("共" + item.getEduInfo().getTotal() + (isFitnessMedia(item) ? "节" : "课"));
            // First label precedence: limit-free flag 1, then fee flag 0 or a knowledge-point fee,
            // then product code "36" gets the single-pay label, else hidden. Widths are written
            // into the existing layout params object and take effect on the next layout pass.
            if (item.getEduInfo().getIsLimitFree() == 1) {
                layoutParams.width = mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_89);
                holder.labelImageOne.setVisibility(View.VISIBLE);
                holder.labelImageOne.setImageResource(R.drawable.common_label_limitfree);
            } else if (item.getEduInfo().getIsFee() == 0 || isKnowledgePointFee(item)) {
                layoutParams.width = mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_76);
                holder.labelImageOne.setVisibility(View.VISIBLE);
                holder.labelImageOne.setImageResource(R.drawable.common_label_free);
            } else {
                if (isKnowledgeMedia(item)) {
                    layoutParams.width = mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_76);
                    holder.labelImageOne.setVisibility(View.VISIBLE);
                    holder.labelImageOne.setImageResource(R.drawable.common_label_singlepay);
                } else {
                    holder.labelImageOne.setVisibility(View.GONE);
                }
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.labelImageTwo.getLayoutParams();
            // Second label: product "2" with exercise flag 1, else product "31" with fitness flag
            // 1 on a device reporting fitness support, else hidden.
            if (isEduMedia(item)
                    && item.getEduInfo().getIsExercise() == 1) {
                params.width = mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_109);
                holder.labelImageTwo.setImageResource(R.drawable.common_label_exercise);
                holder.labelImageTwo.setVisibility(View.VISIBLE);
            } else if (isFitnessMedia(item)
                    && item.getEduInfo().getIsFitness() == 1
                    && LinkTvAbility.supportFitnessTrain()) {
                params.width = mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_76);
                holder.labelImageTwo.setImageResource(R.drawable.common_label_fitness);
                holder.labelImageTwo.setVisibility(View.VISIBLE);
            } else {
                holder.labelImageTwo.setVisibility(View.GONE);
            }

            // Runs last so knowledge-point mode can override what was just set.
            showEduKnowledgePointBusinessMark(holder);
        } else {
            holder.genresView.setText("");
            holder.labelImageOne.setVisibility(View.GONE);
            holder.labelImageTwo.setVisibility(View.GONE);
        }
    }

    private void showEduKnowledgePointBusinessMark(@NonNull ImageViewHolder holder) {
        // In knowledge-point mode the count text and the second label are hidden, and a visible
        // first label is moved to the dimen_5 left margin.
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            holder.genresView.setVisibility(View.GONE);
            holder.labelImageTwo.setVisibility(View.GONE);
            if (holder.labelImageOne.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.labelImageOne.getLayoutParams();
                layoutParams.leftMargin = mDimen_5;
            }
        }
    }

    private boolean isKnowledgePointFee(TileShowBean tileShowBean) {
        // True only when there is at least one play way, the type code is knowledge point, and the
        // first play way's fee seconds equal -1; the null and length checks guard the [0] access.
        return tileShowBean.getEduInfo().getPlayWays() != null && tileShowBean.getEduInfo().getPlayWays().length >= 1 && CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && (tileShowBean.getEduInfo().getPlayWays())[0].mFeeSeconds == -1;
    }

    private static boolean isEduMedia(TileShowBean item) {
        return TextUtils.equals("2", item.getProductCode());
    }

    private static boolean isFitnessMedia(TileShowBean item) {
        return TextUtils.equals("31", item.getProductCode());
    }

    private static boolean isKnowledgeMedia(TileShowBean item) {
        return TextUtils.equals("36", item.getProductCode());
    }

    private void loadPoster(@NonNull ImageViewHolder holder, String pic) {
        if (mFragment == null) {
            return;
        }

        // Rounds all corners of the container with the dimen_12 radius before the image loads.
        CornerManager.clipCorner(holder.imgContainer, GlideUtils.CornerType.ALL,
                mFragment.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));

        //加载
        GlideUtils.loadImageView(mFragment, pic, DefaultDrawable.getDrawable(JuApplication.sContext), holder.picImage);
    }

    /**
     * Animates both axes to the given scale; 20 ms in touch mode makes the change near instant,
     * 250 ms otherwise.
     */
    private void scaleAni(@NonNull View view, float scaleSize) {
        if (view != null) {
            ViewCompat.animate(view)
                    .scaleX(scaleSize)
                    .scaleY(scaleSize)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(JuHoverHelper.sTouchMode ? 20 : 250)
                    .start();
        }
    }

    /**
     * The position argument is not read; the holder stored as the view's tag supplies the current
     * layout position, and nothing happens unless the fragment reports the play list as shown.
     */
    private void onItemViewClick(View v, int position) {
        LogUtil.i(TAG, "onItemViewClick");
        if (mFragment != null) {
            v.requestFocusFromTouch();
            //获取数据
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            if (viewHolder != null && mFragment.getPlayListShowStatus()) {
                int currentPosition = viewHolder.getLayoutPosition();
                TileShowBean shortVideoItem = getItem(currentPosition);

                //从一级分类列表点击进来的，position从0开始，如果没有一级列表，则position为0
                int categoryPosition = mFragment.mFirstListView == null ? 0 : mFragment.getFirstListViewPosition();
                if (mPresenter != null) {
                    mPresenter.onSeriesItemClick(shortVideoItem, categoryPosition, currentPosition);

                    //点击的是当前播放分类下的item，则隐藏所有播放动画
                    if (categoryPosition == mPresenter.getPlayingCategoryIndex()) {
                        mFragment.setAllPlayAnimGone();
                    }
                }
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    //用于封装每一个媒资item的标题、缩略图及角标等控件
    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener,
            View.OnClickListener, View.OnKeyListener, View.OnHoverListener {
        TextView titleView;
        ImageView picImage;
        TextView duration;
        ImageView picLeftImage;
        TextView genresView;
        ImageView labelImageOne;
        ImageView labelImageTwo;

        RelativeLayout imgContainer;

        /**
         * Item from the last bind, null after a null-item bind; used for the focus title and the
         * video id match.
         */
        TileShowBean contentSourceItem;

        ImageViewHolder(View view) {
            super(view);
            //封装每一个每个媒资路径item的titleView
            titleView = view.findViewById(R.id.movie_title);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            //封装每一个每个媒资路径item的下部分的thumbnailView
            picImage = view.findViewById(R.id.movie_image);
            duration = view.findViewById(R.id.movie_duration);
            //左上角角标
            picLeftImage = view.findViewById(R.id.movie_image_left);
            genresView = view.findViewById(R.id.movie_lable);
            labelImageOne = view.findViewById(R.id.label_image_one);
            labelImageTwo = view.findViewById(R.id.label_image_two);
            imgContainer = view.findViewById(R.id.img_container);

            // Stores the holder as the view's tag so onItemViewClick can read it back from the
            // clicked view.
            view.setTag(this);

            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            JuHoverHelper.bindHoverEventOnView(view.getContext(), view);
        }

        public void setContentSourceItem(TileShowBean contentSourceItem) {
            this.contentSourceItem = contentSourceItem;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mFragment != null && mPresenter != null) {
                int categoryPosition = mFragment.mFirstListView == null ? 0 : mFragment.getFirstListViewPosition();
                // Both indices must match, and then the presenter's playing item must share a
                // video id with this holder's item, so a matching index alone does not show the
                // animation.
                boolean playing = categoryPosition == mPresenter.getPlayingCategoryIndex()
                        && getLayoutPosition() == mPresenter.getPlayingVideoIndex();
                String title = getItemTitle();

                TileShowBean item = playing ? mPresenter.getPlayingContentSourceItem() : null;
                mFragment.showPlayAnim(playing && item != null && contentSourceItem != null && item.getVideoId() == contentSourceItem.getVideoId(), hasFocus, titleView, title);

                //聚焦时选中并放大，失焦时取消选中并还原
                if (hasFocus) {
                    // Checking the selected state first stops repeated focus events from
                    // restarting the scale animation.
                    if (!itemView.isSelected()) {
                        itemView.setSelected(true);
                        scaleAni(itemView, 1.05f);
                    }
                } else {
                    if (itemView.isSelected()) {
                        itemView.setSelected(false);
                        scaleAni(itemView, 1.0f);
                    }
                }
            }
        }

        private String getItemTitle() {
            return contentSourceItem != null && contentSourceItem.getShowInfo() != null ? CommonShortVideoUtil.isEduBusiness(mTypeCode) ? contentSourceItem.getShowInfo().getTitle() : TextUtils.isEmpty(contentSourceItem.getShowInfo().getVideoTitle()) ? contentSourceItem.getShowInfo().getTitle() : contentSourceItem.getShowInfo().getVideoTitle() : "";
        }

        @Override
        public void onClick(View v) {
            onItemViewClick(v, getLayoutPosition());
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // D-pad right key-down is consumed, so focus cannot leave the list to the right; right
            // key-up falls through to return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mFragment.mFirstListView != null
                            && mFragment.mFirstListView.getVisibility() == View.VISIBLE) {
                        mFragment.mFirstListView.requestFocus();
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onHover(View v, MotionEvent event) {
            // Hover enter makes the view focusable in touch mode and requests focus, which runs
            // onFocusChange; returning false lets other hover handling continue.
            if (event != null && event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                v.setFocusableInTouchMode(true);
                v.requestFocus();
            }
            return false;
        }
    }
}
