/*
 * Shows a poster card for shop-type show info. It builds its own card info holder, with a corner
 * radius taken from a dimension resource, and a draw manager, and exposes both to the base class
 * through the two getters. On each update it copies the poster URL from matching show info into
 * that holder.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptJdShopCardViewInfo;
import com.ju.middleware.ui.card.draw.OptJdShopCardViewDraManager;
import com.ju.middleware.ui.uitemplate.bean.JdShopShowInfo;

public class JdShopCardView extends OptBaseCardView {
    private OptJdShopCardViewInfo mCardViewInfo;
    private OptJdShopCardViewDraManager mDrawManager;

    public JdShopCardView(Context context) {
        super(context);
    }

    public JdShopCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JdShopCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        mCardViewInfo = new OptJdShopCardViewInfo();
        // The float dimension is truncated to whole pixels by the cast, so 12.75 would become 12.
        mCardViewInfo.setPosterRadio((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12));
        mDrawManager = new OptJdShopCardViewDraManager(this, context, mPaint);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void updateView(IShowInfo info, View view) {
        // The parent view is ignored, so both overloads end in the single-argument path.
        updateView(info);
    }

    @Override
    public void updateView(IShowInfo info) {
        // The base update runs first, even for null or non-matching info, so its work happens
        // before the type checks below.
        super.updateView(info);
        if (info == null) {
            return;
        }
        if (!(info instanceof JdShopShowInfo)) {
            return;
        }

        JdShopShowInfo jdShopInfo = (JdShopShowInfo) info;
        // A null or empty poster URL leaves the previously stored URL in place, so a recycled card
        // keeps its old poster URL.
        if (!TextUtils.isEmpty(jdShopInfo.getPosterUrl())) {
            mCardViewInfo.setPosterUrl(jdShopInfo.getPosterUrl());
        }
    }
}
