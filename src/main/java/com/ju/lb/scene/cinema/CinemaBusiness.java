/*
 * Scene view for the cinema tile: it extends the shared business view, moves the loading and
 * network-disconnect views down by fixed dimensions, and drives a CinemaContentFocus child. Data
 * comes in through setLBData, which lets the base class store it, then pushes the stored
 * CinemaData into the child and shows or hides the child. Focus changes on the stub are forwarded
 * to the child's selected state. The child is only looked up in onFinishInflate, so both of these
 * paths need inflation to have finished first.
 */
package com.ju.lb.scene.cinema;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lb.R;
import com.ju.lb.model.LBData;
import com.ju.lb.view.LBBusinessView;
import com.ju.videoview.VideoViewResManager;

/**
 * 直播剧场
 * 放映厅
 */
public class CinemaBusiness extends LBBusinessView {

    private final String TAG = "CinemaBusiness";

    private CinemaContentFocus mCinemaContentFocus;

    public CinemaBusiness(Context context) {
        super(context);
    }

    public CinemaBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CinemaBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CinemaBusiness(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getScene() {
        // Scene value handed to the base class; CinemaData passes the same value to its own super
        // constructor.
        return 14;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (null != mLoadingView) {
            // Padding is only applied when the base init created a loading view, so a missing view
            // is skipped.
            mLoadingView.setSizeMode(1);
            Resources resources = VideoViewResManager.getResources(getContext());
            int topSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_64);
            mLoadingView.setPadding(0, topSpacing, 0, 0);
        }
    }

    @Override
    protected void initNetDisconnectView() {
        super.initNetDisconnectView();
        // The margin is only changed when the base set up a view whose params are RelativeLayout
        // ones, since topMargin exists only on those.
        if (mNetDisconnectView != null && mNetDisconnectView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNetDisconnectView.getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_79);
            mNetDisconnectView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCinemaContentFocus = (CinemaContentFocus) findViewById(R.id.lib_lb_business_cinema_stub_content_focus);
    }

    @Override
    protected void onStubViewFocusChanged(boolean hasFocus) {
        super.onStubViewFocusChanged(hasFocus);
        mCinemaContentFocus.setMySelected(hasFocus);
    }

    @Override
    protected boolean setLBData(LBData data) {
        // The base call runs first so that mLBData already holds the new data when resetData reads
        // it; the base result is returned unchanged.
        boolean result = super.setLBData(data);
        resetData();
        return result;
    }

    private void resetData() {
        // Data that is not CinemaData, including null, fails the instanceof check and leaves the
        // focus content as it was.
        if (!(mLBData instanceof CinemaData)) {
            return;
        }
        CinemaData data = (CinemaData) mLBData;
        mCinemaContentFocus.setCinemaData(data);
        // 图片时，隐藏选中时显示的状态
        if (data == null || data.isImage()) {
            // INVISIBLE rather than GONE keeps the child's layout space while hiding it.
            mCinemaContentFocus.setVisibility(View.INVISIBLE);
        } else {
            mCinemaContentFocus.setVisibility(View.VISIBLE);
        }
    }
}
