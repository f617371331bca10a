/*
 * Shows a gift dialog in one of two layouts: a received-success layout with a confirm button, or a
 * not-received layout with top and bottom buttons. The dialog type picks the layout, and the views
 * are looked up in the constructor. Callers fill text through the setters and can attach exposure
 * data to the buttons and to the exposure container. When reporting is enabled through
 * setExposureEnable, safeShow reports the container as shown at its next layout and safeDismiss
 * reports it as hidden.
 */
package com.ju.component.rights.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureTextView;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.Map;

public class GiftReceiveDialog extends AbstractVoiceDialog {
    private static final String TAG = "GiftReceiveDialog";
    private View mContent;
    private TextView mReceivedTitle;
    private TextView mReceivedSubTitle;
    private TextView mReceivedConfirmBtn;
    private TextView mUnReceivedTitle;
    private TextView mUnReceivedSubTitle;
    private RightsExposureTextView mPositiveButton;
    private RightsExposureTextView mNegativeButton;
    private RightsExposureContainerRelativeLayout mExposureLayout;
    /**
     * Must be set before init runs, because getLayoutId reads it to choose the layout.
     */
    private DialogType mType;
    /**
     * Gates both the show and the hide exposure; it stays false unless setExposureEnable(true) is
     * called before the dialog is shown or dismissed.
     */
    private boolean reportEnable = false;

    /**
     * A separate type from GiftGetCommonDialog.DialogType with the same constants; the two are not
     * interchangeable.
     */
    public enum DialogType {
        GIFT_STAY_DIALOG,
        AFTER_GIFT_GET_DIALOG
    }

    public GiftReceiveDialog(Context context, DialogType dialogType) {
        super(context, R.style.rights_style_rights_dialog);
        mType = dialogType;
        init(context);
    }

    protected void init(Context context) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mReceivedTitle = mContent.findViewById(R.id.gift_received_success_title);
        mReceivedSubTitle = mContent.findViewById(R.id.gift_received_success_subtitle);
        mReceivedConfirmBtn = mContent.findViewById(R.id.btn_confirm_success);
        // Each layout contains only some of the ids looked up here, and findViewById returns null
        // for an id absent from the inflated layout, hence these null checks.
        if (mReceivedConfirmBtn != null) {
            mReceivedConfirmBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
                }
            });
            JuHoverHelper.bindHoverEventOnView(getContext(), mReceivedConfirmBtn);
        }

        mUnReceivedTitle = mContent.findViewById(R.id.gift_unreceive_title);
        mUnReceivedSubTitle = mContent.findViewById(R.id.gift_unreceive_subtitle_top);

        //上报布局
        mExposureLayout = mContent.findViewById(R.id.expo_button_layout);

        //数据可变曝光需要subview tagData
        mPositiveButton = mContent.findViewById(R.id.btn_positiveButton);
        if (mPositiveButton != null) {
            mPositiveButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
                }
            });
            JuHoverHelper.bindHoverEventOnView(getContext(), mPositiveButton);
        }
        //数据可变曝光需要subview tagData
        mNegativeButton = mContent.findViewById(R.id.btn_negativeButton);
        if (mNegativeButton != null) {
            mNegativeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ViewUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
                }
            });
            JuHoverHelper.bindHoverEventOnView(getContext(), mNegativeButton);
        }

        super.setContentView(mContent);
    }

    protected int getLayoutId() {
        // AFTER_GIFT_GET_DIALOG selects the success layout; any other value, including null,
        // selects the not-received layout.
        if (mType == DialogType.AFTER_GIFT_GET_DIALOG) {
            return R.layout.rights_dialog_for_gift_card_receive_success;
        } else {
            return R.layout.rights_dialog_for_gift_unreceive;
        }
    }

    /**
     * The subtitle is shown only when it is non-empty; a null or empty subtitle leaves its current
     * text and visibility untouched.
     */
    public void setReceivedInfo(String title, String subtitle, int visibility) {
        mReceivedTitle.setText(title);
        mReceivedTitle.setVisibility(visibility);
        if (!TextUtils.isEmpty(subtitle)) {
            mReceivedSubTitle.setVisibility(View.VISIBLE);
            mReceivedSubTitle.setText(subtitle);
        }
    }

    /**
     * 设置曝光事件的上报tag及数据
     *
     * @param giftInfo    详情
     * @param logInfo     配置点位
     * @param neLogInfo   配置点位
     * @param productCode 全局点位
     * @param showTs      全局点位
     */
    public void setExposureLogInfo(PackageGiftInfo.GiftInfo giftInfo, LogInfo logInfo, LogInfo neLogInfo, String productCode, String showTs) {

        // A non-null giftInfo takes precedence: its cloned log info, with extra "-1" and a fixed
        // page type, tags the positive button, together with the gift's own product code and show
        // time, and the productCode and showTs parameters are ignored. If giftInfo has no log
        // info, the positive button gets no tag, even when logInfo is given.
        if (giftInfo != null) {
            if (giftInfo.logInfo != null) {
                LogInfo newInfo = new LogInfo();
                // If clone throws, newInfo stays the freshly created empty LogInfo, and that empty
                // object is still set as the tag.
                try {
                    newInfo = (LogInfo) giftInfo.logInfo.clone();

                    newInfo.setExtra("-1");
                    newInfo.setCurpagetype("989722_001");
                } catch (Exception e) {
                    LogUtil.e(TAG, "itemBeanList is null ");
                }
                RightsExposureHelper.setViewLogTag(mPositiveButton, newInfo, giftInfo.productCode, giftInfo.showts);
            }
        } else if (logInfo != null) {
            RightsExposureHelper.setViewLogTag(mPositiveButton, logInfo, productCode, showTs);
        }


        // The negative button's tag is independent of the branch above and always uses the
        // productCode and showTs parameters.
        if (neLogInfo != null) {
            RightsExposureHelper.setViewLogTag(mNegativeButton, neLogInfo, productCode, showTs);
        }
    }

    public void setUnReceivedInfo(String title, String subtitle, int gravity) {
        mUnReceivedTitle.setText(title);
        mUnReceivedSubTitle.setText(subtitle);
        mUnReceivedSubTitle.setGravity(gravity);
    }

    public void setReceivedConfirmBtn(String text, View.OnClickListener listener) {
        mReceivedConfirmBtn.setText(text);
        if (listener != null) {
            mReceivedConfirmBtn.setOnClickListener(listener);
        }
    }

    public void setTopButton(String text, View.OnClickListener listener) {
        setTopButton(null, text, listener);
    }

    /**
     * A non-null bean is stored under the view-data tag as the button's data. The button also
     * takes focus, so it is the starting focus whenever this is called.
     */
    public void setTopButton(ItemBean bean, String text, View.OnClickListener listener) {
        mPositiveButton.setText(text);
        if (bean != null) {
            mPositiveButton.setTag(IdHelp.getViewDataTag(), bean);
        }
        mPositiveButton.requestFocus();
        if (listener != null) {
            mPositiveButton.setOnClickListener(listener);
        }
    }

    public void setBottomButton(String text, View.OnClickListener listener) {
        setBottomButton(null, text, listener);
    }

    public void setBottomButton(ItemBean bean, String text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        if (bean != null) {
            mNegativeButton.setTag(IdHelp.getViewDataTag(), bean);
        }
        if (listener != null) {
            mNegativeButton.setOnClickListener(listener);
        }
    }

    /**
     * Returns the exposure-aware bottom button typed as a plain TextView; it is null when the
     * success layout was inflated.
     */
    public TextView getNegativeButton() {
        return mNegativeButton;
    }

    public void setExposureEnable(boolean enable) {
        LogUtil.d(TAG, "setExposureEnable is ", enable);
        reportEnable = enable;
    }

    public void setProductCode(String productCode) {
        if (mExposureLayout != null) {
            mExposureLayout.setProductCode(productCode);
        }
    }

    public void setExtendMap(Map<String, String> map) {
        if (mExposureLayout != null) {
            mExposureLayout.setExtendMap(map);
        }
    }

    /**
     * The layout listener is added after the superclass shows the dialog and removes itself on its
     * first call, so one show exposure is reported per safeShow call.
     */
    @Override
    public void safeShow() {
        super.safeShow();
        LogUtil.d(TAG, "safeShow");

        if (mExposureLayout != null) {
            mExposureLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.d(TAG, "safeShow, onGlobalLayout");
                    mExposureLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //主动曝光上报
                    exposureTrace(true);
                }
            });
        }
    }

    /**
     * Unlike show, the hide exposure is reported after the superclass has dismissed the dialog.
     */
    @Override
    public void safeDismiss() {
        super.safeDismiss();
        exposureTrace(false);
    }

    /**
     * Does nothing unless reporting is enabled; otherwise it reports only when the dialog's
     * context wraps an Activity, which is handed to the exposure helper together with the
     * container.
     */
    private void exposureTrace(boolean isShow) {
        if (!reportEnable) {
            return;
        }
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper mContext = (ContextThemeWrapper) context;
            if (mContext.getBaseContext() instanceof Activity) {
                RightsExposureHelper.exposureTrace((Activity) mContext.getBaseContext(), mExposureLayout, isShow);
            } else {
                LogUtil.w(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.w(TAG, "safeShow, context is null.");
        }
    }

    /**
     * finishUi receives whether the processing succeeded.
     */
    public interface IFinishListener {
        /**
         * 处理结束
         */
        void finishUi(boolean isSuccess);
    }

}
