/*
 * A centered overlay that shows either a loading spinner or a fixed message for empty results, one
 * at a time. Both children are built in code when the view is constructed, and showLoading or
 * showEmpty switches between them. Until one of those is called, the spinner is visible and the
 * message is gone.
 */
package com.ju.vod.main.detail.widget.actordetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;

public class ActorContentStatusView extends FrameLayout {
    private View mLoadingView;
    private View mEmptyView;
    public ActorContentStatusView(Context context) {
        this(context,null);
    }

    public ActorContentStatusView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ActorContentStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        // The overlay itself never takes focus.
        setFocusable(false);
        // One dimension from resources is used as both width and height, so the spinner is a
        // centered square.
        int loadingViewWH=getResources().getDimensionPixelOffset(R.dimen.dimen_100);
        mLoadingView=new UnifiedLoadingView(getContext(), UnifiedLoadingView.Style.CircularLoading, UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);

        FrameLayout.LayoutParams loadingViewLayoutParams=new FrameLayout.LayoutParams(loadingViewWH,loadingViewWH);
        loadingViewLayoutParams.gravity= Gravity.CENTER;
        mLoadingView.setLayoutParams(loadingViewLayoutParams);


        addView(mLoadingView);

        TextView emptyView=new TextView(getContext());
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity=Gravity.CENTER;
        emptyView.setLayoutParams(layoutParams);
        emptyView.setText("抱歉，没有找到相关内容");
        emptyView.setTextColor(getResources().getColor(R.color.vod_imp_ffffffff));
        // COMPLEX_UNIT_PX takes the resource dimension, which is already in pixels, without
        // scaling it a second time.
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_30));
        mEmptyView=emptyView;
        // The message starts hidden, so a freshly built view shows only the spinner.
        emptyView.setVisibility(GONE);
        addView(mEmptyView);

    }

    /**
     * Each show method makes its own child visible and sets the other to GONE, so the two never
     * overlap.
     */
    public void showLoading()
    {
        mLoadingView.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);
    }

    public void showEmpty()
    {
        mEmptyView.setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
    }
}
