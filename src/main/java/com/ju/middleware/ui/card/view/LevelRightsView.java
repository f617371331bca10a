/*
 * Shows a user's level and experience progress over a background. updateView takes the background
 * from the show info's back URL, or falls back to a bundled drawable, and sets the progress label
 * image. It copies level and experience figures into the card info only when a logged-in customer
 * exists; otherwise it marks the card as logged out. The base update then runs with the same info.
 * Only the single-context constructor exists, so the view is created in code rather than inflated
 * from layout XML.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptLevelRightsCardViewInfo;
import com.ju.middleware.ui.card.draw.OptLevelRightsDrawManager;
import com.ju.middleware.ui.uitemplate.bean.LevelRightsViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 等级权益卡片
 */
public class LevelRightsView extends OptBaseCardView {
    private static final String TAG = "RightsVipView";
    private OptLevelRightsDrawManager mDrawManager;
    private OptLevelRightsCardViewInfo mCardViewInfo;

    public LevelRightsView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context mContext) {
        LogUtil.d(TAG, "init");
        // The parameter shadows the inherited field, so it is copied into it; updateView later
        // uses that field for resources.
        this.mContext = mContext;
        mCardViewInfo = new OptLevelRightsCardViewInfo();
        // The float dimension is truncated to whole pixels by the cast.
        mCardViewInfo.setPosterRadio((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12));
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(mContext), DefaultDrawable.getResources());
        mDrawManager = new OptLevelRightsDrawManager(this, mContext, mPaint);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView");
        if (showInfo == null) {
            return;
        }

        if (!(showInfo instanceof LevelRightsViewInfo)) {
            LogUtil.i(TAG, "showInfo is error");
            return;
        }
        LevelRightsViewInfo info = (LevelRightsViewInfo) showInfo;
        // An empty back URL selects the bundled background bitmap, and the poster URL keeps
        // whatever value it had.
        if (TextUtils.isEmpty(info.getBackUrl())) {
            mCardViewInfo.setBgBitmap(MdUiResourceManager.getResources(mContext), R.drawable.mdex_ui_my_bg_person_info_low_version);
        } else {
            mCardViewInfo.setPosterUrl(info.getBackUrl());
        }
        mCardViewInfo.setCurrenteExpBg(MdUiResourceManager.getResources(mContext), R.drawable.mdex_ui_ic_exp_process_label);

        // A null customer is treated the same as a user who is not logged in.
        CustomerInfo user = CustomerHelper.getCustomerInfo();
        // When logged out only isLogin changes, so level values from an earlier logged-in binding
        // stay in the card info.
        if (user != null && user.isHisenseLogin()) {
            mCardViewInfo.isLogin = true;
            mCardViewInfo.currentLevel = info.getCurrentLevel();
            mCardViewInfo.expValue = info.getExpValue();
            mCardViewInfo.currentExpValue = info.getCurrentLevelExp();
            mCardViewInfo.expDod = info.getExpDod();
            mCardViewInfo.nextLevel = info.getNextLevel();
            mCardViewInfo.nextLevelExp = info.getNextLevelExp();
        } else {
            mCardViewInfo.isLogin = false;
        }
        // The base update runs after all card fields are filled, so it sees this binding's values.
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo showInfo, View view) {
        // The parent view is ignored, so both overloads end in the single-argument path.
        updateView(showInfo);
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
    public void releaseRes() {
        super.releaseRes();
    }
}
