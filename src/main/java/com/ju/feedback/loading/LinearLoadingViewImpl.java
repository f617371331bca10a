/*
 * Shows a loading layout with a title, a linear progress bar and a description line. The layout is
 * inflated into this RelativeLayout. setSizeMode reshapes it into one of three layouts by
 * rewriting heights, scales, text sizes and margins. setColorStyle switches text colours and the
 * bar's VIP look. Visibility changes are forwarded to the bar so it follows this container.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.loading.ILoadingView;
import com.ju.view.loading.UnifiedLoadingView;

public class LinearLoadingViewImpl extends RelativeLayout implements ILoadingView {
    public static final String TAG = "VideoLoadingProgressView";
    private RelativeLayout mLayoutContent;
    private TextView mTVTitle;
    private TextView mTVProgress;
    /**
     * Starts as Normal after init and changes only when setColorStyle gets a non-null value.
     */
    private UnifiedLoadingView.ColorStyle mColorStyle;
    /**
     * Must be a BaseLinearLoadingView in the inflated layout, or the cast in init throws.
     */
    private BaseLinearLoadingView mLoadingView;

    public LinearLoadingViewImpl(Context context) {
        super(context);
        init(context);
    }

    public LinearLoadingViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearLoadingViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates straight into this view, so the findViewById lookups that follow search the new
        // children.
        ResourceUtil.inflate(context, R.layout.common_widget_loading_video_progress_bar, this);
        mLayoutContent = (RelativeLayout) findViewById(R.id.common_widget_layout_content);
        mTVTitle = (TextView) findViewById(R.id.common_widget_video_main_title);
        mTVProgress = (TextView) findViewById(R.id.common_widget_center_progress_text);
        // Sets the description's starting colour directly; setColorStyle is not called here, so
        // the bar's VIP look is untouched until it is.
        mTVProgress.setTextColor(ResourceUtil.getColor(context, "color_FFFFFFFF", R.color.color_FFFFFFFF));
        mLoadingView = (BaseLinearLoadingView) findViewById(R.id.common_widget_loading_video_view);
        mColorStyle = UnifiedLoadingView.ColorStyle.Normal;
    }

    @Override
    public void setSizeMode(UnifiedLoadingView.SizeMode sizeMode) {
        LogUtil.i(TAG, "setSizeMode", sizeMode);
        // Only MODE_MINI_SCREEN and MODE_FULLSCREEN have their own layouts; every other mode, such
        // as MODE_MEDIUM_SCREEN, falls through to setCenterMode.
        switch (sizeMode) {
            case MODE_MINI_SCREEN:
                setMiniMode();
                break;
            case MODE_FULLSCREEN:
                setFullMode();
                break;
            default:
                setCenterMode();
                break;
        }
    }

    private void setFullMode() {
        // Returns without changes if any of the three required views was not found, while the
        // content wrapper is optional and only skipped.
        if (mTVTitle == null || mLoadingView == null || mTVProgress == null) {
            return;
        }
        // Full mode gives the tallest content area, dimen_220, and keeps it centred in this view.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(getContext(), "dimen_220", R.dimen.dimen_220));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        if (mLayoutContent != null) {
            mLayoutContent.setLayoutParams(params);
        }
        // Full mode is the only one that shows the title and draws the bar at its unscaled size.
        mLoadingView.setScale(1.0f, 1.0f);
        mTVTitle.setVisibility(View.VISIBLE);
        mTVProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(getContext(), "dimen_30", R.dimen.dimen_30));

        // The bar's height is rewritten on every mode switch, so the three modes never keep each
        // other's height.
        MarginLayoutParams lparams = (MarginLayoutParams) mLoadingView.getLayoutParams();
        if (lparams != null) {
            lparams.height = ResourceUtil.getDimen(getContext(), "dimen_30", R.dimen.dimen_30);
            mLoadingView.setLayoutParams(lparams);
        }

        MarginLayoutParams lParams = (MarginLayoutParams) mTVProgress.getLayoutParams();
        if (lParams != null) {
            lParams.bottomMargin = ResourceUtil.getDimen(getContext(), "dimen_30", R.dimen.dimen_30);
            // The top margin is set only here; the other two modes reset it to 0, so leaving full
            // mode does not leave a dimen_70 gap above the text.
            lParams.topMargin = ResourceUtil.getDimen(getContext(), "dimen_70", R.dimen.dimen_70);
            mTVProgress.setLayoutParams(lParams);
        }
    }

    private void setCenterMode() {
        if (mTVTitle == null || mLoadingView == null || mTVProgress == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(getContext(), "dimen_100", R.dimen.dimen_100));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        if (mLayoutContent != null) {
            mLayoutContent.setLayoutParams(params);
        }
        mLoadingView.setScale(0.7f, 0.7f);
        mTVTitle.setVisibility(View.GONE);
        mTVProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(getContext(), "dimen_24", R.dimen.dimen_24));

        MarginLayoutParams lparams = (MarginLayoutParams) mLoadingView.getLayoutParams();
        if (lparams != null) {
            lparams.height = ResourceUtil.getDimen(getContext(), "dimen_21", R.dimen.dimen_21);
            mLoadingView.setLayoutParams(lparams);
        }

        MarginLayoutParams lParams = (MarginLayoutParams) mTVProgress.getLayoutParams();
        if (lParams != null) {
            lParams.bottomMargin = ResourceUtil.getDimen(getContext(), "dimen_18", R.dimen.dimen_18);
            // Cleared explicitly, as the previous mode may have been full mode with its larger top
            // margin.
            lParams.topMargin = 0;
            mTVProgress.setLayoutParams(lParams);
        }
    }

    private void setMiniMode() {
        if (mTVTitle == null || mLoadingView == null || mTVProgress == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(getContext(), "dimen_80", R.dimen.dimen_80));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        if (mLayoutContent != null) {
            mLayoutContent.setLayoutParams(params);
        }
        // Mini mode squeezes the bar unevenly, to 0.4 horizontally and 0.6 vertically, in a
        // dimen_80 tall content area.
        mLoadingView.setScale(0.4f, 0.6f);
        mTVTitle.setVisibility(View.GONE);
        mTVProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(getContext(), "dimen_24", R.dimen.dimen_24));

        MarginLayoutParams lparams = (MarginLayoutParams) mLoadingView.getLayoutParams();
        if (lparams != null) {
            lparams.height = ResourceUtil.getDimen(getContext(), "dimen_12", R.dimen.dimen_12);
            mLoadingView.setLayoutParams(lparams);
        }

        MarginLayoutParams lParams = (MarginLayoutParams) mTVProgress.getLayoutParams();
        if (lParams != null) {
            lParams.bottomMargin = ResourceUtil.getDimen(getContext(), "dimen_16", R.dimen.dimen_16);
            lParams.topMargin = 0;
            mTVProgress.setLayoutParams(lParams);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTVTitle != null) {
            mTVTitle.setText(title);
        }
    }

    @Override
    public void setDescription(CharSequence description) {
        if (mTVProgress != null) {
            mTVProgress.setText(description);
        }
    }

    @Override
    public void setColorStyle(UnifiedLoadingView.ColorStyle colorStyle) {
        // A null style is ignored and keeps the current one.
        if (colorStyle != null) {
            mColorStyle = colorStyle;
            // Normal means white text with the standard bar, and VIP means the resource VIP text
            // colour with the bar's VIP style. A value matched by neither case is still stored but
            // changes no colours.
            switch (colorStyle) {
                case Normal:
                    mTVTitle.setTextColor(Color.WHITE);
                    mTVProgress.setTextColor(Color.WHITE);
                    mLoadingView.setVipStyle(false);
                    break;
                case VIP:
                    mTVTitle.setTextColor(ResourceUtil.getColor(getContext(), "loading_text_vip_color", R.color.loading_text_vip_color));
                    mTVProgress.setTextColor(ResourceUtil.getColor(getContext(), "loading_text_vip_color", R.color.loading_text_vip_color));
                    mLoadingView.setVipStyle(true);
                    break;
            }
        }
    }

    @Override
    public UnifiedLoadingView.ColorStyle getColorStyle() {
        return mColorStyle;
    }

    @Override
    public TextView getTitleTextView() {
        return mTVTitle;
    }

    @Override
    public TextView getDescriptionTextView() {
        return mTVProgress;
    }

    @Override
    public void setVisibility(int visibility) {
        // Forwarded so the bar follows this container. The null check covers the window before
        // init assigns the field.
        super.setVisibility(visibility);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(visibility);
        }
    }
}
