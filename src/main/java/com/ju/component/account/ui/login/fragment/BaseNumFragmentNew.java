/*
 * Base for number-entry screens driven by an on-screen KeyboardGridView. callBack turns key
 * positions into edits of mEditNumStr, mirrored into text_edit and capped by type. onKeyBack moves
 * D-pad focus out of the grid's top and bottom rows into the views registered with setFocusView.
 * Subclasses must bind keyboard_grid and text_edit, set type and override getLayoutId, which
 * returns 0 here.
 */
package com.ju.component.account.ui.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.account.ui.login.adapter.KeyBoardAdapterNew;
import com.ju.component.account.ui.login.api.CommonFragmentInterface;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.view.KeyboardGridView;
import com.ju.component.account.ui.login.view.SimpleEditTextNew;
import com.ju.uibase.base.IBasePresenter;

/**
 * 输入数字的基类，添加了键盘上下边缘的焦点切换
 */
public class BaseNumFragmentNew extends AccountBaseFragment implements KeyBoardAdapterNew.NumCallBackListener{

    /**
     * The digits entered so far. Each key press rewrites text_edit from this string, except
     * backspace, which first re-reads it from text_edit.
     */
    protected String mEditNumStr = "";
    protected KeyboardGridView keyboard_grid;
    protected SimpleEditTextNew text_edit;

    private View mUpView;
    private View mDownView;

    protected int type;

    /**
     * Position 7 clears the input, position 3 deletes the last character, and any other position
     * appends keyboard_grid.getKeyValue(position). Nothing happens until both views are bound.
     */
    @Override
    public void callBack(int position) {
        if (text_edit == null || keyboard_grid == null){
            return;
        }
        //如果点击"清空"键，则数据清空
        if (position == 7) {
            mEditNumStr = "";
            text_edit.setText("");
            return;
        }
        //如果点击"返回"键，则字符串动态删除并显示到EditText框
        if (position == 3) {
            // Re-reading from the field makes backspace trim whatever text_edit actually shows,
            // including text set there directly.
            mEditNumStr = text_edit.getText();
            if(TextUtils.isEmpty(mEditNumStr)){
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
            return;
        }


        // The length cap comes from type: 1 allows 11 characters, 2 allows 6, and anything else
        // allows 4. For example, with type 1 and eleven digits entered, further digit keys are
        // ignored until clear or backspace is pressed.
        int maxLength;
        if (type == 1) {
            maxLength = 11;  //最大位数
        } else if (type == 2) {
            maxLength = 6;   //最大位数
        } else {
            maxLength = 4;   //默认最大位数
        }

        if (mEditNumStr.length() >= maxLength) {
            return;
        }

        mEditNumStr += keyboard_grid.getKeyValue(position);
        text_edit.setText(mEditNumStr);
    }


    /**
     * Handles key-down only. Up from positions 0–3 moves to mUpView and down from positions 8–11
     * moves to mDownView, returning true to consume the key. It returns false in every other case,
     * including a null target, so normal focus search applies.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event, int position, String value) {

        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                if (position == 0 || position == 1 || position == 2 || position == 3){
                    if (mUpView != null){
                        mUpView.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                if (position == 8 || position == 9 || position == 10 || position == 11){
                    if (mDownView != null){
                        mDownView.requestFocus();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Navigation works only when mContext is a host implementing CommonFragmentInterface;
     * otherwise the call does nothing.
     */
    protected void redirectTo(AccountTools.FragmentType fragment, Bundle bundle){
        if (mContext != null && mContext instanceof CommonFragmentInterface){
            ((CommonFragmentInterface) mContext).showFragment(fragment, bundle);
        }
    }


    /**
     * Either view may be null, in which case that direction falls back to normal focus search.
     */
    protected void setFocusView(View upView, View downView){
        mUpView = upView;
        mDownView = downView;
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
