/*
 * Collects a new phone number, checks its shape locally, then asks the sign-on provider whether it
 * is already bound before handing it to the next page. The checks read the inherited mEditNumStr
 * field. Pressing the get-code button runs checkPhoneUniquness, which on a valid shape calls
 * checkMobileUniqueness. That method needs a network and then calls validatePhone asynchronously.
 * Only an empty result list moves on, via the INextPageListener set through setListener; if no
 * listener is set when the response arrives, the number is dropped. setViewInfo only picks which
 * business tip appears above the field.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.netresponse.ValidateMobileResponse;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.uilib.button.FocusButton;

public class NewPhoneView extends BaseNumRelativeLayout implements View.OnClickListener {
    private static final String TAG = "NewPhoneView";

    private TextView mTopTextMsg;
    private FocusButton mBtnGetAuthCode;

    private Context mContext;
    private INextPageListener mListerer;

    public NewPhoneView(Context context) {
        super(context, null);
        init(context);
    }

    public NewPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewPhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.account_input_new_phone_view, this, true);
        mEditText = (SimpleEditTextNew) view.findViewById(R.id.tel_phone_num_edit);
        mKeyboardGrid = (KeyboardGridView) view.findViewById(R.id.phone_keyboard_grid);
        mTopTextMsg = (TextView) view.findViewById(R.id.bind_phone_message);
        mBtnGetAuthCode = (FocusButton) view.findViewById(R.id.btn_get_auth_code);

        // The field is made non-focusable and its keyboard shielded; the keyboard grid is
        // registered below with this view as its callback instead.
        mEditText.setFocusable(false);
        mEditText.shieldKeyboard();
        mEditText.setTextChangeListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(TAG, "onTextChanged--", count);

                // The input area is highlighted while the field holds any text.
                mEditText.setAreaBg(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.d(TAG, "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d(TAG, "afterTextChanged");
            }
        });
        mKeyboardGrid.setCallBackListenerAndAdapter(this, 0);

        setFocusView(null, mBtnGetAuthCode);
        mBtnGetAuthCode.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnGetAuthCode);
    }

    public void setListener(INextPageListener listener) {
        mListerer = listener;
    }

    /**
     * isBindPhone selects between the tip for an account that already has a bound phone and the
     * tip for one that does not.
     */
    public void setViewInfo(boolean isBindPhone) {
        if (isBindPhone) {
            mTopTextMsg.setText(mContext.getString(R.string.account_ui_modify_bound_phone_number_business_tips));
        } else {
            mTopTextMsg.setText(mContext.getString(R.string.account_ui_modify_unbound_phone_number_business_tips));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no context was kept, since the toasts and requests below need
        // it.
        if (mContext == null) {
            return;
        }

        LogUtil.i(TAG, "onClick");

        if (v.getId() == R.id.btn_get_auth_code) {
            checkPhoneUniquness();
        }
    }

    /**
     * 手机号码校验
     */
    protected void checkPhoneUniquness() {
        LogUtil.d(TAG, "checkPhoneUniquness");

        // Accepted shapes are exactly 11 characters starting with 1 or exactly 10 starting with 0;
        // for example a 4-character entry like 0123 fails both and reaches the wrong-length toast,
        // while an empty string gets its own not-null toast.
        if (mEditNumStr.length() > 0 && ((mEditNumStr.length() == 11 && mEditNumStr.startsWith("1"))
                || (mEditNumStr.length() == 10 && mEditNumStr.startsWith("0")))) {
            LogUtil.d(TAG, "开始校验手机号");

            checkMobileUniqueness();
        } else if (mEditNumStr.length() == 0) {
            JuToast.showToast(mContext, com.ju.component.account.ui.R.string.account_ui_mobile_notnull,
                    3500);
        } else {
            MyLog.d(TAG, "手机号位数不对");
            JuToast.showToast(mContext, com.ju.component.account.ui.R.string.account_ui_account_phonerecharge_phonelimit,
                    3500);
        }
    }

    private void checkMobileUniqueness() {

        // Without a network the request is never sent and the user sees the timeout message
        // instead.
        if (!UnifiedAndroidUtil.isNetworkAvailable(mContext)) {
            // 域网络不可用的提示
            JuToast.showToast(mContext, com.ju.component.account.ui.R.string.account_ui_sockettimeout, 2000);
            return;
        }

        // mEditNumStr is a field, so the number passed to showNextPage in onSuccess is whatever it
        // holds when the response arrives, not a copy taken here.
        SignonProviderHelper.getInstance().validatePhone(mEditNumStr, "2", new ICallback<ValidateMobileResponse>() {

            @Override
            public void onSuccess(ValidateMobileResponse data) {
                LogUtil.d(TAG, "data = ", data);

                if (data != null) {
                    // A non-empty info list means the number is already bound, so the toast is
                    // shown and the flow stops; a null response does nothing at all.
                    if ((data.info != null) && (data.info.size() > 0)) {
                        JuToast.showToast(mContext, com.ju.component.account.ui.R.string.account_ui_cellphone_number_already_bound,
                                3500);
                    } else {
                        if (mListerer != null) {
                            mListerer.showNextPage(mEditNumStr);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d(TAG, "onFailure i = ", i, "s =", s);

                // Every failure, whatever its code, is shown as the same timeout toast.
                if (mContext != null) {
                    JuToast.showToast(mContext, com.ju.component.account.ui.R.string.account_ui_sockettimeout,
                            3500);
                }

            }

        });

    }

}
