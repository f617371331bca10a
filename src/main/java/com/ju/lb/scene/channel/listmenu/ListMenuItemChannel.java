/*
 * Abstract base for channel entries in the list menu: a fixed-size tile that takes focus as a
 * whole and mirrors focus into its selected state. Subclasses paint themselves from an
 * ItemDataChannel in setData.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public abstract class ListMenuItemChannel extends RelativeLayout {

    private final String TAG = ListMenuItemChannel.class.getSimpleName();

    public ListMenuItemChannel(Context context) {
        super(context);

        init();
    }

    public ListMenuItemChannel(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ListMenuItemChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public ListMenuItemChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Children never receive focus, so the tile stays the single focus and click target.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setClickable(true);
        setLongClickable(true);

        // 这里把高度和宽度写死了
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_510),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_130));
        // The tile is sized dimen_510 by dimen_130 and centred in its parent, which makes it wider
        // than the dimen_300 category tile.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);

    }

    /**
     * 每当焦点改变的时候调用此方法
     * @param gainFocus
     * @param direction
     * @param previouslyFocusedRect
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onFocusChanged gainFocus = " + gainFocus);
        // On HIS551, selected stays false regardless of focus. On other devices it follows
        // gainFocus once the super call has updated the focus state.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // HIS551没有该效果
        setSelected(!Configurations.isHIS551() && gainFocus);

    }

    /**
     * Subclasses rebuild all of their visible state from the data passed here.
     */
    public abstract void setData(ItemDataChannel data);

}
