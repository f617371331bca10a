/*
 * Bottom-aligned white text view, offset by left and bottom margins inside a FrameLayout, that
 * displays the tip string the component passes through setNextVideoTip; it returns itself as its
 * view and reports view type 7.
 */
package com.ju.vod.component.nexttip;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;

/**
 * 功能描述:播放下一个视频的提示
 */
public class PlayerNextVideoTipView extends AppCompatTextView implements IPlayerNextVideoTipView {
    public static final String TAG = "PlayerNextVideoTipView";
    private Context mContext;


    public PlayerNextVideoTipView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        flp.gravity = Gravity.BOTTOM;
        // The dimension is already in pixels, so the size is applied as raw pixels to avoid
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_36));
        flp.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_110), 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_50));
        setTextColor(mContext.getResources().getColor(R.color.vod_imp_color_FFFFFF));
        setLayoutParams(flp);
    }

    @Override
    public void setNextVideoTip(String nextVideoTip) {
        LogUtil.d(TAG, "setNextVideoTip tip:", nextVideoTip);
        setText(nextVideoTip);
    }

    @Override
    public void attachView(View parent) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 7;
    }
}
