/*
 * Channel tile for a recycler list. It shows an optional "number name" title and a bought or
 * charge badge, with a title background behind the picture area when a mark or the title is
 * visible. On focus the title scrolls as a marquee, except on HIS551 devices. The title width is
 * recomputed on every focus or activation change, from mMaxWidth or fixed dimensions, depending on
 * whether the mark is shown.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lb.scene.comm.CommonItemView;
import com.ju.lb.view.CommonHelper;
import com.ju.lb.view.comm.ControllableMarqueeTV;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ChannelItemView extends CommonItemView<Channel, Item<Channel>> {
    private final static String TAG = "ChannelItemView";

    private ControllableMarqueeTV mTitleTextView;
    protected AppCompatImageView mBoughtFlag;
    /**
     * Pixel widths loaded once in init: 209 for the title without a mark, 167 with one. 42 is
     * taken off mMaxWidth when the mark is shown.
     */
    private int mDimen209;
    private int mDimen167;
    private int mDimen42;

    public ChannelItemView(Context context) {
        super(context);
        init();
    }

    public ChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelItemView(Context context, AttributeSet attrs, int subStyle) {
        super(context, attrs, subStyle);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTextView = findViewById(R.id.lib_lb_list_item_view_child_text);
        mBoughtFlag = findViewById(R.id.lib_lb_icon_bought);
    }

    private void init() {
        mDimen209 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_209);
        mDimen167 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_167);
        mDimen42 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_42);
    }

    @Override
    protected void bindHoverEvent() {
        CommonHelper.bindHoverEventToVideoView(getContext(), this);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mTitleTextView != null && !Configurations.isHIS551()) {
            if (gainFocus) {
                mTitleTextView.startMarqueeIfNeed();
            } else {
                mTitleTextView.stopMarquee();
            }
        }
        refreshTitleTVWidth();
    }

    @Override
    protected void onBindData(Channel data) {
        super.onBindData(data);

        if (data.showInfo) {
            String channel = "";
            // The number is shown only when positive. Example: 5 and "News" → "5 News"; with 0 the
            // text is a space followed by the name.
            if (data.channelNum > 0) {
                channel = String.valueOf(data.channelNum);
            }
            mTitleTextView.setText(String.format("%s %s", channel, data.channelName));
            mTitleTextView.setVisibility(View.VISIBLE);
        } else {
            mTitleTextView.setText("");
            mTitleTextView.setVisibility(View.GONE);
        }

        // A bought channel shows the bought icon even if paid. An unbought paid channel shows the
        // charge icon. Free and unbought hides the badge.
        if (data.isBought()) {
            mBoughtFlag.setVisibility(View.VISIBLE);
            mBoughtFlag.setBackground(VideoViewResManager.getResources(getContext())
                    .getDrawable(R.drawable.lib_lb_icon_bought));
        } else if (!data.isFree()) {
            mBoughtFlag.setVisibility(View.VISIBLE);
            mBoughtFlag.setBackground(VideoViewResManager.getResources(getContext())
                    .getDrawable(R.drawable.lib_lb_icon_charge));
        } else {
            mBoughtFlag.setVisibility(View.GONE);
        }

        if (mPicContainer != null && mMark != null) {
            // Depends on the title visibility set above, so it must run after the title is bound.
            if (mMark.getVisibility() == View.VISIBLE || mTitleTextView.getVisibility() == View.VISIBLE) {
                mPicContainer.setBackground(VideoViewResManager.getResources(getContext())
                        .getDrawable(R.drawable.lib_lb_item_view_title_bg));
            } else {
                mPicContainer.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void setActivated(boolean selected) {
        super.setActivated(selected);

        if (mTitleTextView != null && !Configurations.isHIS551()) {
            // Stopping before starting restarts the marquee from the beginning when a focused
            // item's activation changes.
            if (hasFocus()) {
                mTitleTextView.stopMarquee();
                mTitleTextView.startMarqueeIfNeed();
            } else {
                mTitleTextView.stopMarquee();
            }
        }
        refreshTitleTVWidth();
    }

    private void refreshTitleTVWidth() {
        if (mTitleTextView == null || mTitleTextView.getLayoutParams() == null) {
            return;
        }
        boolean isMarkVisible = mMark != null && mMark.getVisibility() == View.VISIBLE;
        int tvWidth;
        // Example: mMaxWidth 300 with the mark visible → 300 − mDimen42. Without a max width the
        // fixed 167 or 209 widths apply.
        if (mMaxWidth > 0) {
            tvWidth = isMarkVisible ? (mMaxWidth - (mDimen42)) : mMaxWidth;
        } else {
            tvWidth = isMarkVisible ? mDimen167 : mDimen209;
        }
        ViewGroup.LayoutParams layoutParams = mTitleTextView.getLayoutParams();
        LogUtil.d(TAG, "refreshTitleTVWidth-tvWidth:" + tvWidth + ",lpWidth:" + layoutParams.width);
        // Returning when the width is unchanged skips a needless layout request on every focus
        // change.
        if (layoutParams.width == tvWidth) {
            return;
        }
        layoutParams.width = tvWidth;
        mTitleTextView.setLayoutParams(layoutParams);
    }
}
