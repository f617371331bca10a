/*
 * Card view for a growth task, drawn by OptGrowTaskDrawManager from an OptGrowTaskCardViewInfo.
 * init creates both and sets the poster corner radius. updateView copies the task name, finish
 * count, frequency, external source and receive-status text from a GrowTaskViewInfo into that info
 * before the base update runs.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptGrowTaskCardViewInfo;
import com.ju.middleware.ui.card.draw.OptGrowTaskDrawManager;
import com.ju.middleware.ui.uitemplate.bean.GrowTaskViewInfo;

public class GrowTaskView extends OptBaseCardView {
    private static final String TAG = "GrowTaskView";

    private OptGrowTaskCardViewInfo mCardViewInfo;

    private OptGrowTaskDrawManager mDrawManager;

    public GrowTaskView(Context context) {
        super(context);
    }

    public GrowTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrowTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG,"init");
        mCardViewInfo = new OptGrowTaskCardViewInfo();
        float dimension = MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        // The dimension is truncated to whole pixels for the poster corner radius.
        mCardViewInfo.setPosterRadio((int) dimension);
        mDrawManager = new OptGrowTaskDrawManager(this, context, mPaint);
    }


    @Override
    public void updateView(IShowInfo info) {
        LogUtil.d(TAG,"updateView");
        // Other info types leave the card fields unchanged and go straight to the base update.
        if (info instanceof GrowTaskViewInfo){
            GrowTaskViewInfo growTaskViewInfo = (GrowTaskViewInfo) info;
            // An empty poster URL keeps the previous poster.
            if (!TextUtils.isEmpty(growTaskViewInfo.getPosterUrl())) {
                mCardViewInfo.setPosterUrl(growTaskViewInfo.getPosterUrl());
            }
            // These fields are copied on every matching update, null values included, so values
            // from a previous task do not remain.
            mCardViewInfo.taskName = growTaskViewInfo.taskName;
            mCardViewInfo.finishCount = growTaskViewInfo.finishCount;
            mCardViewInfo.frequency = growTaskViewInfo.frequency;
            mCardViewInfo.externalSource = growTaskViewInfo.externalSource;
            mCardViewInfo.receiveStatusDesc = growTaskViewInfo.receiveStatusDesc;
        }
        // Runs after the fields are filled, so the base class sees the new task.
        super.updateView(info);
    }

    @Override
    public void updateView(IShowInfo info, View view) {
        // The extra view argument is ignored.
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

    @Override
    public void releaseRes() {
        super.releaseRes();
    }
}
