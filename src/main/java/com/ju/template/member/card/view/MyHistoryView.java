package com.ju.template.member.card.view;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.template.member.card.bean.HistoryShowInfo;
import com.ju.template.member.card.bean.OptHistoryCardViewInfo;
import com.ju.template.member.card.draw.OptHistoryDrawManager;

/**
 * 我的历史卡片: draws the user's last watched records through OptHistoryDrawManager.
 */
public class MyHistoryView extends OptBaseCardView {
    private static final String TAG = "MyHistoryView";
    private OptHistoryDrawManager mDrawManager;
    private OptHistoryCardViewInfo mCardViewInfo;

    public MyHistoryView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        mContext = context;
        mCardViewInfo = new OptHistoryCardViewInfo();
        mCardViewInfo.setPosterRadio((int) MdUiResourceManager.getResources(context).getDimension(R.dimen.dimen_12));
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(context), DefaultDrawable.getResources());
        mDrawManager = new OptHistoryDrawManager(this, context, mPaint);
    }

    /**
     * Only a HistoryShowInfo is drawn; any other info leaves the card as it was.
     */
    @Override
    public void updateView(IShowInfo showInfo) {
        if (!(showInfo instanceof HistoryShowInfo)) {
            LogUtil.i(TAG, "showInfo is error");
            return;
        }
        HistoryShowInfo historyShowInfo = (HistoryShowInfo) showInfo;
        mCardViewInfo.setPosterUrl(historyShowInfo.getPosterUrl());
        mCardViewInfo.setHistoryInfos(historyShowInfo.getHistoryInfos());
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo info, View parent) {
        updateView(info);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }
}
