/*
 * Adapts ILoadingView to one BaseCircularLoadingView centred inside a RelativeLayout. Visibility
 * is forwarded to the inner view so its animation starts and stops with this layout. setSizeMode
 * always applies a 120-dimen square, whatever mode it receives. The title, description and
 * colour-style setters do nothing, and their getters return null.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.loading.ILoadingView;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * 默认实现ILoadingView
 */
public class CircularLoadingViewImpl extends RelativeLayout implements ILoadingView {
    private static final String TAG = "IconProgressBar";

    private BaseCircularLoadingView mLoadingView;

    public CircularLoadingViewImpl(Context context) {
        super(context);
        initView(getContext(), null);
    }

    /**
     * @param context
     * @param custom  定制实现
     */
    public CircularLoadingViewImpl(Context context, BaseCircularLoadingView.IJuLoadingViewCustom custom) {
        super(context);
        initView(getContext(), custom);
    }

    public CircularLoadingViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(getContext(), null);
    }

    public CircularLoadingViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext(), null);
    }

    /**
     * custom may be null, in which case the inner view builds its default implementation with
     * auto-loading on. During construction this view normally has no layout params yet, so a
     * MATCH_PARENT pair is created. Any params it does have are cast to
     * RelativeLayout.LayoutParams and reused for the child.
     */
    protected void initView(Context context, BaseCircularLoadingView.IJuLoadingViewCustom custom) {
        // new 一个loading view
        mLoadingView = new BaseCircularLoadingView(context, custom);
        // 居中显示的布局参数
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLoadingView, lp);
    }

    @Override
    public void setTitle(CharSequence text) {

    }

    @Override
    public void setDescription(CharSequence text) {

    }

    @Override
    public void setSizeMode(UnifiedLoadingView.SizeMode sizeMode) {
        LogUtil.i(TAG,
                "setSizeMode: sizeMode=", sizeMode);
        // 获取当前的布局参数
        LayoutParams lp = (LayoutParams) getLayoutParams();
        // 设置宽高
        int width = ResourceUtil.getDimen(getContext(), "dimen_120", R.dimen.dimen_120);
        int height = width;
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    /**
     * With the default inner implementation the request is only logged and the size stays
     * unchanged.
     */
    protected void setLoadingSize(int width, int height) {
        if (mLoadingView != null) {
            mLoadingView.setProgressBarSize(width, height);
        }
    }

    @Override
    public void setColorStyle(UnifiedLoadingView.ColorStyle colorStyle) {

    }

    @Override
    public UnifiedLoadingView.ColorStyle getColorStyle() {
        return null;
    }

    @Override
    public TextView getTitleTextView() {
        return null;
    }

    @Override
    public TextView getDescriptionTextView() {
        return null;
    }

    @Override
    public void setVisibility(int visibility) {
        // The inner view's setVisibility does the real work here: showing starts its animation,
        // and hiding cancels a pending delayed show and stops the animation.
        super.setVisibility(visibility);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(visibility);
        }
    }
}
