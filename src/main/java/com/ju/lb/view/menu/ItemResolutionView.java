/*
 * A focusable menu row that shows a title and a description, marks the current choice with an icon
 * and the selected state, and restyles its content area on focus. Its child views are looked up in
 * onFinishInflate, so setData and focus changes only work on an inflated instance. Both setData
 * and onFocusChanged end in setViewState, which picks the scale, background and description colour
 * from focus first and selection second.
 */
package com.ju.lb.view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ItemResolutionView extends LinearLayout {

    private static final String TAG = "ItemResolutionView";

    private TextView mTVTitle;
    private TextView mTVDes;
    private View mViewIcon;

    private ViewGroup mViewContent;

    public ItemResolutionView(Context context) {
        super(context);
        init();
    }

    public ItemResolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemResolutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Blocking descendant focus keeps focus on the row itself, so onFocusChanged fires here rather
     * than on the inner text views. The layout params are RelativeLayout params that center the
     * row in its parent.
     */
    private void init() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(false);
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        this.setClickable(true);
        this.setLongClickable(true);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setLayoutParams(params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTVTitle = (TextView) this.findViewById(R.id.lib_lb_menu_item_resolution_title);
        mTVDes = (TextView) this.findViewById(R.id.lib_lb_menu_item_resolution_tv);

        mViewIcon = this.findViewById(R.id.lib_lb_menu_item_resolution_icon);

        mViewContent = (ViewGroup) this.findViewById(R.id.lib_lb_menu_item_resolution_content);
    }

    public void setData(ItemResolutionData data) {

        // Selection must be set before setViewState below, because the colour of an unfocused row
        // depends on isSelected().
        this.setSelected(data.isCurrent);

        // A null description or title is shown as empty text instead.
        mTVDes.setText(data.des == null ? "" : data.des);

        mViewIcon.setVisibility(data.isCurrent ? View.VISIBLE : View.GONE);

        mTVTitle.setText(data.title != null ? data.title : "");

        // Reapplies styling for the current focus, so a rebound row that already has focus keeps
        // its focused look.
        setViewState(hasFocus());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        LogUtil.d(TAG, "onFocusChanged-gainFocus:", gainFocus);
        setViewState(gainFocus);
    }

    /**
     * Focus wins over selection. A focused row is scaled up and gets the focused background and
     * white description text. An unfocused selected row gets the theme's selected colour, and any
     * other row gets color_ffffff_80.
     */
    private void setViewState(boolean isFocus) {
        int backgroundResId = R.drawable.lib_lb_common_button_background_normal;
        if (isFocus) {
            LBTools.scaleBigger(mViewContent);
            backgroundResId = R.drawable.lib_lb_common_button_background_focused;
        }
        else {
            LBTools.scaleSmaller(mViewContent);
        }

        mViewContent.setBackground(ViewUtils.getThemeDrawable(this.getContext(), backgroundResId));

        if (isFocus) {
            mTVDes.setTextColor(VideoViewResManager.getResources(this.getContext()).getColor(R.color.color_white));
        } else if(isSelected()) {
            mTVDes.setTextColor(VideoViewResManager.getLBResource().getColorSelected());
        } else {
            mTVDes.setTextColor(VideoViewResManager.getResources(this.getContext()).getColor(R.color.color_ffffff_80));
        }
    }
}
