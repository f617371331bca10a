/*
 * A vertical, horizontally centered error panel inflated from a layout. It switches between a
 * search-failure state with no button and a network-error state whose button opens the system
 * network settings. mSearchFail records which of the two was shown last, and the button scales as
 * its focus changes.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.middleware.helper.jump.out.JumpSystemPage;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

/**
 * 搜索结果页，网络错误页view
 */
public class ResultErrorTipView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private ImageView mImageView;
    private TextView mTextView;
    private TextView mButton;
    /**
     * Starts false and changes only when one of the two show methods runs.
     */
    private boolean mSearchFail = false;

    public ResultErrorTipView(Context context) {
        super(context);
        init();
    }

    public ResultErrorTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultErrorTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_network_error, this);
        setClipChildren(false);
        mImageView = findViewById(R.id.load_failed_image);
        mTextView = findViewById(R.id.tip_view);
        mButton = findViewById(R.id.set_button);
        mButton.setBackground(FocusUtils.getButtonBackgroundSelector(getContext()));
        mButton.setOnClickListener(this);
        mButton.setFocusable(true);
        mButton.setOnFocusChangeListener(this);
    }

    /**
     * 显示搜索失败
     */
    public void showSearchFailedTip() {
        mImageView.setImageResource(R.drawable.search_cmp_search_failed);
        mTextView.setText(R.string.search_cmp_search_result_failed);
        mButton.setVisibility(GONE);
        // Callers can tell this state apart from the network state through isSearchFail.
        mSearchFail = true;
    }

    /**
     * 显示网络错误
     */
    public void showNetworkErrorTip() {
        mImageView.setImageResource(R.drawable.search_cmp_network_failed_image);
        mTextView.setText(R.string.search_cmp_unified_search_tip_network);
        mButton.setVisibility(VISIBLE);
        mSearchFail = false;
    }

    /**
     * Returns false both before any show call and after showNetworkErrorTip.
     */
    public boolean isSearchFail() {
        return mSearchFail;
    }

    /**
     * Only mButton is given this listener, so every click here comes from the button.
     */
    @Override
    public void onClick(View v) {
        //网络设置入口
        JumpSystemPage.getInstance().openNetSettings(getContext(), false);
    }

    /**
     * Also registered only on mButton, which scales up on focus gain and back on focus loss.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewUtils.beginScaleAnimate(v, hasFocus);
    }
}
