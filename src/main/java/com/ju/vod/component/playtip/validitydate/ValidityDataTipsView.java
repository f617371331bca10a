/*
 * Draws the expiry tip as white text pinned to the bottom-right corner of this RelativeLayout,
 * which is itself the view handed to the view manager. The text is replaced only when a non-empty
 * date arrives.
 */
package com.ju.vod.component.playtip.validitydate;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

/**
 * 分集的权益有效期页面
 */
public class ValidityDataTipsView extends RelativeLayout implements IValidityDataTipsView {

    private static final String TAG = "ValidityDataTipsView";
    private TextView mTipView;

    public ValidityDataTipsView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        mTipView = new TextView(getContext());
        mTipView.setTextColor(getResources().getColor(R.color.vod_imp_color_ffffff));
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_24));
        mTipView.setGravity(Gravity.RIGHT);
        // Wrap-content label aligned to the parent's bottom and right edges and offset by the
        // dimension-resource margins.
        LayoutParams tipsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipsParams.addRule(ALIGN_PARENT_BOTTOM);
        tipsParams.addRule(ALIGN_PARENT_RIGHT);
        tipsParams.bottomMargin = ResourceUtils.getDimen(R.dimen.dimen_36);
        tipsParams.rightMargin = ResourceUtils.getDimen(R.dimen.dimen_96);
        addView(mTipView, tipsParams);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public int getViewType() {
        return 21;
    }

    @Override
    public void showSingleValidityDate(String mValidityDate) {
        LogUtil.d(TAG, "showSingleValidityDate mValidityDate=", mValidityDate);
        if (TextUtils.isEmpty(mValidityDate)) {
            return;
        }
        // The newline puts the date on a second line under the label. An empty date returns above
        // and leaves the previous text showing.
        mTipView.setText(String.format("本视频权益有效期至\n %s", mValidityDate));
    }
}
