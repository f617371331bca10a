/*
 * Turns the inherited onMidADAdvanceDownCount callback into a tip view. A positive millisecond
 * count is rounded to whole seconds, written to the view and shown; zero or less dismisses the
 * view. The view is looked up once through the inherited mViewManager and cached in mTipView.
 */
package com.ju.component.publicbusiness.detail.component.ad.midad;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.lib.utils.log.LogUtil;

/**
 * <pre>
 *     desc   : 广告贴片组件
 * </pre>
 */
public class DetailMidAdTipComponent extends DetailBaseComponent {

    private static final String TAG = "DetailMidAdTipComponent";

    private IDetailMidAdTipView mTipView;

    @Override
    public void onMidADAdvanceDownCount(int downTime) {
        super.onMidADAdvanceDownCount(downTime);
        if (downTime > 0) {
            // 毫秒四舍五入为秒，最少显示1秒
            int downTimeS = (downTime + 500) / 1000;
            // For example, 1499 ms gives 1999/1000 = 1 and 1500 ms gives 2, while 200 ms gives 0
            // and is raised to 1 here.
            if (downTimeS <= 0) {
                downTimeS = 1;
            }
            IDetailMidAdTipView view = getTipsView();
            if (view != null) {
                view.updateComingMidAdDownCount(downTimeS);
                showView(view);
            }
        } else {
            hideView();
        }
    }

    /**
     * Returns null while mViewManager is null, and tries the lookup again on the next call because
     * nothing was cached.
     */
    private IDetailMidAdTipView getTipsView() {
        if (mTipView == null && mViewManager != null) {
            mTipView = mViewManager.getView(this, IDetailMidAdTipView.class);
        }
        return mTipView;
    }

    private void showView() {
        IDetailMidAdTipView view = getTipsView();
        if (view != null) {
            showView(view);
        }
    }

    private void showView(IDetailMidAdTipView view) {
        if (mViewManager == null) {
            LogUtil.e(TAG, "showView fail mViewManager is null");
            return;
        }

        if (view != null) {
            boolean showSuccess = mViewManager.showView(this, IDetailMidAdTipView.class, view);
            LogUtil.i(TAG, "showView showSuccess", showSuccess);
        }
    }

    public void hideView() {
        LogUtil.d(TAG, "hideView");
        if (mViewManager != null) {
            mViewManager.dismissView(this, IDetailMidAdTipView.class);
        }
    }
}
