/*
 * Action bar variant with a single VIP button on a gradient shadow background, hidden until
 * show(). The button grows when it gains focus or when obtainFocus() runs. Down shrinks it and
 * hands focus to the list, and Left or Right shakes it. Enter or Center opens a membership page:
 * the host FilterPageActivity's H5 address if it has one, otherwise a package selection screen
 * reached through JumpBuilder with a tile built from the package id, followed by two click
 * reports.
 */
package com.ju.component.common.filterpage.actionbar.kidvip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.filterpage.AnimUtils;
import com.ju.component.common.filterpage.actionbar.BaseActionBarFragment;
import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.component.common.imp.R;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.special.GridientButtonView;

public class KidVipActionBarFragment extends BaseActionBarFragment {

    private GridientButtonView mVipButton;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_imp_filterpage_activity_actionbar_kidvip;
    }

    @Override
    public void obtainFocus() {
        // Only a visible button takes focus; the focus listener also enlarges it, and both use the
        // same 1.1 target.
        if (mVipButton != null && mVipButton.getVisibility() == View.VISIBLE) {
            mVipButton.requestFocus();
            AnimUtils.setViewBigger(mVipButton);
        }
    }

    /**
     * The codes are read when the button is clicked, so nothing needs applying here.
     */
    @Override
    protected void init() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setVisibility(View.INVISIBLE);
        mVipButton = view.findViewById(R.id.vip_button);
        // Selector between the VIP start and end colors with a dimen_8 radius in pixels.
        mVipButton.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(
                getContext(),
                IDrawableService.ColorEnum.VIP_START,
                IDrawableService.ColorEnum.VIP_END,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8),
                1));
        mVipButton.setOnKeyListener(this::onVipButtonKey);
        mVipButton.setOnFocusChangeListener((v, hasFocus) -> onVipButtonFocusChange(hasFocus));
    }

    private boolean onVipButtonKey(View v, int keyCode, KeyEvent event) {
        // Key up and other actions are not consumed.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Shrinks before handing off focus, because the focus listener only enlarges and
                // never shrinks.
                AnimUtils.setViewSmaller(mVipButton);
                if (mEvent != null) {
                    mEvent.onHeaderFragmentMissFocus();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                UnifiedViewTool.shakeAnimation(v, keyCode);
                return true;
            // After the jump these keys fall through to return false, so they are not consumed.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                gotoVipPackageActivity();
                break;
        }
        return false;
    }

    /**
     * Only gaining focus grows the button; the Down key handler is the one place it shrinks.
     */
    private void onVipButtonFocusChange(boolean hasFocus) {
        if (hasFocus) {
            AnimUtils.setViewBigger(mVipButton);
        }
    }

    private void gotoVipPackageActivity() {
        // Precondition: the host activity must be a FilterPageActivity, or the cast throws.
        FilterPageActivity activity = (FilterPageActivity) getActivity();
        if (activity == null) {
            return;
        }

        String h5Url = activity.getH5Url();

        // A non-empty H5 address takes priority and skips the native page.
        if (!TextUtils.isEmpty(h5Url)) {
            StartAppUtil.startApp(getContext(), h5Url, false, true);
            return;
        }

        String id = activity.getPackageVipId();
        final TileShowBean tileShowBean = new TileShowBean();
        // The id is set only if it is all digits, e.g. "123" gives 123, while empty or "12a"
        // leaves the tile id unset.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            tileShowBean.setId(Long.parseLong(id));
        }
        tileShowBean.setTypeCode("2005");
        tileShowBean.setSubTypeCode("0");
        tileShowBean.setProductCode("21");
        try {
            // One try block covers the jump and both reports, so a failed jump also skips the
            // reports.
            JumpBuilder builder = new JumpBuilder(getContext(), "com.ju.vod.ui.PackageSelectionActivity");
            //跳转到会员界面
            builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("resourcePackageName", "")
                    .putExtra("To_Vip_Renewals", id)
                    .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean)
                    .putExtra("eventcode", "209012").toJump();

            // 上报埋点
            SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.longToStr(mProductCode), "8026", String.valueOf(mCategoryId),
                    "2005", id, null);
            LogReportManager.getInstance(getContext()).reportButton_202000(
                    Product.KID, "8026", String.valueOf(mCategoryId), "2005",
                    id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
