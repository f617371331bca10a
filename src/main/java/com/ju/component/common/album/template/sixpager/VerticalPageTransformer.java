package com.ju.component.common.album.template.sixpager;

import android.view.View;

import com.ju.component.common.membership.support.BaseViewPager;

public class VerticalPageTransformer implements BaseViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // position is the page's offset from the current one: 0 is centred, -1 is one page above,
        // 1 is one page below.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen above.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            view.setAlpha(1);

            // Counteract the default slide transition
            view.setTranslationX(view.getWidth() * -position);
            //set Y position to swipe in from top
            float yPosition = position * view.getHeight();
            view.setTranslationY(yPosition);

        } else { // (1,+Infinity]
            // This page is way off-screen below.
            view.setAlpha(0);
        }
    }
}
