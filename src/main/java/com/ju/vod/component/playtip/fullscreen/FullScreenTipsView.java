/*
 * A horizontal, rounded-background tip strip for the video detail player, built entirely in code.
 * The constructor sets its layout parameters, background, padding and orientation, and then
 * inflates its content. Through the player view interface it returns itself as its view.
 */
package com.ju.vod.component.playtip.fullscreen;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;

public class FullScreenTipsView extends LinearLayout implements IFullScreenTipsView {

    public FullScreenTipsView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The parameters are the FrameLayout kind, so the gravity and margins take effect only
        // when a FrameLayout parent hosts the strip; they pin it to the bottom-start corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        int margin = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_16);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.bottomMargin = margin;
        setLayoutParams(lp);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(VodResManager.getResources(getContext()).getDrawable(R.drawable.vod_imp_short_full_text_bg));
        // The side margin is reused as the horizontal padding. Vertical padding is zero, so the
        // content's own height decides the strip's height.
        setPadding(margin, 0, margin, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot set to true, the layout's children are added straight into this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_view_video_detail_full_screen_tips, this, true);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 20;
    }
}
