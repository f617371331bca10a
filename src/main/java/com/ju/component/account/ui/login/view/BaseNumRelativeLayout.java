/*
 * Base layout for an on-screen numeric keypad that edits a phone number or verification code shown
 * in a SimpleEditTextNew. The keypad grid reports presses through callBack, which rewrites
 * mEditNumStr and pushes it into the edit text. It reports key events through onKeyBack, which
 * hands D-pad focus to the views registered with setFocusView. Subclasses must assign mEditText,
 * mKeyboardGrid and inputType before presses arrive, because callBack does nothing while either
 * view is null. showLoadingDialog keeps the loading dialog it opens in mLoadingView.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.account.ui.login.adapter.KeyBoardAdapterNew;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.loading.JuLoadingDialog;

/**
 * @ClassName BaseNumRelativeLayout
 * @Description 显示数字键盘的view
 */
public class BaseNumRelativeLayout extends RelativeLayout implements
        KeyBoardAdapterNew.NumCallBackListener {
    /**
     * Copy of the typed text: number keys append to it, while delete first reloads it from
     * mEditText.
     */
    protected String mEditNumStr = "";
    /**
     * Focus targets for D-pad up from positions 0 to 3 and D-pad down from positions 8 to 11; when
     * the target is null, onKeyBack returns false for that key.
     */
    protected View mUpView;
    protected View mDownView;
    protected SimpleEditTextNew mEditText;
    /**
     * 数字键盘
     */
    protected KeyboardGridView mKeyboardGrid;

    /**
     * 初始化的时候设置，手机号或者验证码
     */
    protected int inputType;

    /**
     * Holds the last dialog opened by showLoadingDialog so that a later hide call can dismiss it.
     */
    protected JuLoadingDialog mLoadingView;

    public BaseNumRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseNumRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNumRelativeLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void callBack(final int pos) {
        if (mEditText != null && mKeyboardGrid != null) {
            LogUtil.i("jdoe pos = ", pos);
            int maxLength = 0;

            // Positions 3 and 7 are the delete and clear keys; any other position is taken as a
            // digit whose text comes from mKeyboardGrid.getKeyValue.
            switch (pos) {
                case 3:// delete button
                    // Delete re-reads the field so the removed character is the last one currently
                    // shown, e.g. "1385" becomes "138"; an empty field is left as it is.
                    mEditNumStr = mEditText.getText();

                    if (TextUtils.isEmpty(mEditNumStr)) {
                        mEditNumStr = "";
                        break;
                    }

                    if (mEditNumStr.length() == 1) {
                        mEditNumStr = "";
                        mEditText.setText(mEditNumStr);
                        break;
                    }

                    mEditNumStr = mEditNumStr.substring(0, mEditNumStr.length() - 1);
                    mEditText.setText(mEditNumStr);
                    break;

                case 7:// clear button
                    mEditNumStr = "";
                    mEditText.setText(mEditNumStr);
                    break;

                default:// number button
                    // inputType 1 caps input at 6 characters and any other value caps it at 11.
                    // For example, with inputType 1 and "12345" a sixth digit is added, but at
                    // "123456" the press returns without changing anything.
                    if (inputType == 1) {// 验证码输入
                        maxLength = 6;
                    } else {// 手机号输入
                        maxLength = 11;
                    }
                    LogUtil.i("jdoe maxlength = ", mEditNumStr.length(), inputType, maxLength);
                    if (mEditNumStr.length() >= maxLength) {
                        return;
                    }

                    mEditNumStr += mKeyboardGrid.getKeyValue(pos);
                    mEditText.setText(mEditNumStr);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent keyEvent,
                             int keyPosition, String KeyStr) {
        // Only key-down events move focus, and the method returns true only when a non-null target
        // received the focus request.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (keyPosition == 0 || keyPosition == 1 || keyPosition == 2
                        || keyPosition == 3) {
                    if (mUpView != null) {
                        mUpView.requestFocus();
                        return true;
                    }

                }
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (keyPosition == 8 || keyPosition == 9 || keyPosition == 10
                        || keyPosition == 11) {
                    if (mDownView != null) {
                        mDownView.requestFocus();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void setFocusView(View upView, View downView) {
        mUpView = upView;
        mDownView = downView;
    }

    /**
     * True opens a new dialog and stores it, with isCanBack deciding whether it can be cancelled.
     * False dismisses the stored dialog only if it is showing and then clears the reference. Any
     * exception is printed and swallowed.
     */
    protected void showLoadingDialog(boolean isShow, boolean isCanBack) {
        try {
            if (isShow) {
                mLoadingView = JuLoadingDialog.show(getContext());
                mLoadingView.setCancelable(isCanBack);
            } else {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                    mLoadingView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
