/*
 * Shows a dialog with an OK button and a go-edit button, and sends analytics for it. The
 * constructor runs init, which inflates the layout, sets up focus scaling and hover, attaches the
 * content and records a timestamp. The container's first global layout then sends a page-show
 * report and starts exposure tracing. The go-edit button carries a log tag built from a fixed
 * LogInfo, the product code and that timestamp. setLogInfos must run before the dialog is laid out
 * for the code to reach the page-show report. A go-edit click sends a click report before the
 * caller's listener runs.
 */
package com.ju.component.rights.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureJuButton;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;

public class AddNavigationDialog extends AbstractVoiceDialog {
    private static final String TAG = "AddNavigationDialog";
    private TextView mSubtitle;
    private View mContent;
    private JuButton mPositiveButton;
    private RightsExposureJuButton mGoEditButton;
    private RightsExposureContainerRelativeLayout mContentContainer;
    private String mProductCode;
    private LogInfo mLogInfo;

    /**
     * Set once in init, so it holds the construction time rather than the display time. Both
     * setViewLogTag calls pass it, so the exposure tag keeps one value.
     */
    private String mShowTs;

    protected void init(Context mContext) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mContentContainer = (RightsExposureContainerRelativeLayout) mContent.findViewById(R.id.add_navigation_container);
        mPositiveButton = (JuButton) mContent.findViewById(R.id.btn_ok);
        mGoEditButton = (RightsExposureJuButton) mContent.findViewById(R.id.btn_go_edit);
        mSubtitle = (TextView) mContent.findViewById(R.id.subtitle_top);


        // Focused buttons grow to 1.1 times their size, e.g. a 200 px wide button draws 220 px
        // wide.
        mPositiveButton.setScaleWhenFocusSize(1.1f);
        mGoEditButton.setScaleWhenFocusSize(1.1f);

        JuHoverHelper.bindHoverEventOnView(getContext(), mPositiveButton);
        JuHoverHelper.bindHoverEventOnView(getContext(), mGoEditButton);

        super.setContentView(mContent);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());

        // The listener fires on the first layout pass after the dialog appears, when the container
        // has a real size. It unregisters itself before reporting, so the page-show report and the
        // exposure start happen once per dialog instance instead of on every relayout.
        mContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mContentContainer onGlobalLayout");
                mContentContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                report200002();
                exposureTrace(true);

            }
        });

        // mProductCode is still null at this point, so the tag only gets a product code when
        // setLogInfos runs.
        mLogInfo = buildBtnLogInfo();
        RightsExposureHelper.setViewLogTag(mGoEditButton, mLogInfo, mProductCode, mShowTs);
    }

    /**
     * Fixed identifiers for the go-edit element. The page type is the same one the page-show
     * report uses, so click, exposure and page records share it.
     */
    private LogInfo buildBtnLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("989738");
        logInfo.setCurpageid("-1");
        logInfo.setObjecttype("8003_8003231");
        logInfo.setObjectid("8003231");
        logInfo.elementid = "jrzdydh_ele";
        logInfo.elementType = "SECOND_PAGE";
        return logInfo;
    }

    /**
     * Exposure tracing needs the hosting Activity. A themed dialog's getContext is a
     * ContextThemeWrapper, so its base context is unwrapped. If either check fails, only a debug
     * line is logged and tracing is skipped.
     */
    private void exposureTrace(boolean enable) {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) context;
            if (contextThemeWrapper.getBaseContext() instanceof Activity) {
                RightsExposureHelper.exposureTrace((Activity) contextThemeWrapper.getBaseContext(),
                        mContentContainer, enable);
            } else {
                LogUtil.d(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.d(TAG, "safeShow, context is null.");
        }
    }

    public AddNavigationDialog(Context context) {
        super(context, R.style.rights_style_rights_dialog);
        init(context);
    }

    /**
     * init calls this from the constructor, so an override runs before the subclass's own fields
     * are initialised.
     */
    protected int getLayoutId() {
        return R.layout.rights_dialog_for_rights_add_navigation;
    }

    public void setSubTitle(String subTitle) {
        mSubtitle.setText(subTitle);
    }

    /**
     * A null listener is ignored, and any listener set earlier stays in place.
     */
    public void setPositiveButtonListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            mPositiveButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * The wrapper sends the click report first and then calls the caller's listener. With a null
     * listener the click is still reported. Hover is bound again after the listener is replaced.
     */
    public void setGoEditButtonListener(final View.OnClickListener clickListener) {
        mGoEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report202000(v);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mGoEditButton);
    }

    /**
     * This stores the code and refreshes the go-edit button's exposure tag. Reports built before
     * this call do not carry it.
     */
    public void setLogInfos(String productCode) {
        mProductCode = productCode;
        RightsExposureHelper.setViewLogTag(mGoEditButton, mLogInfo, mProductCode, mShowTs);

    }

    /**
     * Runs at first layout and reads mProductCode at that moment, both as a field and under
     * "productcode" in the page-view map. The window's decor view serves as the page view.
     */
    private void report200002() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("productcode", mProductCode);
        PageShowLogInfo build = new PageShowLogInfo.Builder()
                .curpagetype("989738")
                .curpageid("-1")
                .parenttype("-1")
                .parentid("-1")
                .showduration(0L)
                .eventresult("1")
                .qrcodeid("-1")
                .common_params("-1")
                .productcode(mProductCode)
                .timeticks("0")
                .pageView(getWindow().getDecorView(), "RightsAddNavgationDialog", map)
                .build();
        LogReporter.getInstance().report(build);
    }

    /**
     * Copies the page and object ids from mLogInfo and fills every other field with "-1" or -1.
     * Returns without reporting when mLogInfo is null.
     */
    private void report202000(View exposureView) {
        if (mLogInfo == null) {
            return;
        }
        SecondPageClickLogInfo build = new SecondPageClickLogInfo.Builder()
                .curpagetype(mLogInfo.getCurpagetype())
                .curpageid(mLogInfo.getCurpageid())
                .objecttype(mLogInfo.getObjecttype())
                .objectid(mLogInfo.getObjectid())
                .parenttype("-1")
                .parentid("-1")
                .productcode(mProductCode)
                .common_params("-1")
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extra("-1")
                .extracode("-1")
                .original("-1")
                .posindex(-1)
                .rowindex(-1)
                .elementtype(mLogInfo.elementType)
                .elementView(exposureView, mLogInfo.elementid, null)
                .build();
        LogReporter.getInstance().report(build);
    }
}
