/*
 * Turns presses on a 12-key on-screen number pad into the digit string shown by a
 * VerifyEditTextNew, and moves D-pad focus out of the pad to the views given to setFocusView. The
 * pad's adapter calls callBack on a click and onKeyBack on a key-down. callBack keeps mEditNumStr
 * and the widget's text in step, caps the length by type, and calls the onInputLengthMax and
 * checkVerifyNum hooks, which do nothing here. Key presses have no effect until both text_edit and
 * keyboard_grid are assigned.
 */
package com.ju.component.account.ui.loginselect.content.verify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.account.ui.login.adapter.KeyBoardAdapterNew;
import com.ju.component.account.ui.login.api.CommonFragmentInterface;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.loginselect.content.LoginBaseContentFragment;
import com.ju.uibase.base.IBasePresenter;

public class BaseNumFragmentNew2 extends LoginBaseContentFragment implements KeyBoardAdapterNew.NumCallBackListener {
    protected static final int PHONE_TYPE = 1; // 手机号登录
    protected static final int VERIFY_TYPE = 2; // 验证码输入确认界面
    protected VerifyEditTextNew text_edit;
    protected KeyboardGridView2 keyboard_grid;
    protected int type; // 1：手机号登录，  2：验证码输入确认界面
    /**
     * Raw digits typed so far, without the display spaces; it starts empty so appending never
     * meets null.
     */
    protected String mEditNumStr = "";
    private View mUpView;
    private View mDownView1;
    private View mDownView2;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected IBasePresenter createPresenter(Context activity) {
        return null;
    }

    protected void redirectTo(AccountTools.FragmentType fragmentType, Bundle bundle) {
        if (mContext != null && mContext instanceof CommonFragmentInterface)
            ((CommonFragmentInterface) mContext).showFragment(fragmentType, bundle);
    }

    protected void onInputLengthMax() {
    }

    protected void checkVerifyNum() {
    }

    @Override
    public void callBack(int position) {
        if (text_edit == null || keyboard_grid == null)
            return;

        // Positions follow the key order in KeyboardGridView2: 9 is clear, 11 is delete, and 10 is
        // the 0 key, which falls into the append branch.
        if (position == 9) {
            mEditNumStr = "";
            text_edit.setText("");
        } else if (position == 11) {
            // Reloads the raw text from the widget before trimming, so the widget's current value
            // is what gets shortened.
            mEditNumStr = text_edit.getText();
            // 删除图标
            if (TextUtils.isEmpty(mEditNumStr)) {
                mEditNumStr = "";
                return;
            }
            if (mEditNumStr.length() == 1) {
                mEditNumStr = "";
                text_edit.setText("");
                return;
            }
            mEditNumStr = mEditNumStr.substring(0, mEditNumStr.length() - 1);

            text_edit.setText(mEditNumStr);
        } else {
            // The limit is 11 for phone entry, 6 for a code and 4 otherwise. It is checked before
            // appending, so with six code digits typed a seventh press only calls
            // onInputLengthMax.
            int inLength = 4;
            if (type == PHONE_TYPE) { // 号码键盘
                inLength = 11;
            } else if (type == VERIFY_TYPE) { //验证码键盘
                inLength = 6;
            }
            if (mEditNumStr.length() >= inLength) {
                onInputLengthMax();
                return;
            }
            mEditNumStr = mEditNumStr + keyboard_grid.getKeyValue(position);
            int inputType = text_edit.getInputType();
            text_edit.setText(mEditNumStr);
            // Tests the widget's own mode, whose code value 2 equals VERIFY_TYPE; e.g. "12345"
            // plus "6" reaches length 6 and triggers checkVerifyNum after the display updates.
            if (inputType == VERIFY_TYPE) { //验证码键盘
                if (mEditNumStr.length() >= 6) {
                    checkVerifyNum();
                }
            }
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event, int position, String keyItem) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // The grid has three columns, so positions 0 to 2 form the top row; returning
                // false elsewhere leaves the key to normal handling.
                if (position == 0 || position == 1 || position == 2) {
                    if (mUpView != null) {
                        mUpView.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // From the clear or 0 key, down goes to mDownView1 when it is focusable, else to
                // mDownView2; the press is consumed whenever mDownView1 is set.
                if (position == 9 || position == 10) {
                    if (mDownView1 != null) {
                        if (mDownView1.isFocusable()) {
                            mDownView1.requestFocus();
                        } else if (mDownView2 != null) {
                            mDownView2.requestFocus();
                        }
                        return true;
                    }
                }
                else if(position == 11){
                    if (mDownView2 != null) {
                        mDownView2.requestFocus();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void setFocusView(View up, View down1, View down2) {
        mUpView = up;
        mDownView1 = down1;
        mDownView2 = down2;
    }
}
