/*
 * Loading dialog that puts text on the given message view and runs the given progress bar only
 * while the dialog is shown.
 */
package com.ju.middleware.app.env.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.lib.adhelper.view.MyProgressBar;

/**
 * @desc 自定义对话框
 */
public class VodProgressDialog extends BaseDialog {
    private TextView mMsgTv;
    private MyProgressBar mProgressBar;

    public VodProgressDialog(Context context, int themeId, TextView messageTextView, MyProgressBar progressBar) {
        super(context, themeId);
        mMsgTv = messageTextView;
        mProgressBar = progressBar;
    }

    public void setMessage(String message){
        if(mMsgTv != null ){
            mMsgTv.setText(message);
        }
    }

    /**
     * Stops the bar before the window closes; a null bar is skipped.
     */
    @Override
    public void dismiss(){
        if(mProgressBar != null){
            mProgressBar.dismiss();
        }
        super.dismiss();
    }

    /**
     * The bar starts only after the window is shown.
     */
    @Override
    public void show(){
        super.show();
        if(mProgressBar != null){
            mProgressBar.show();
        }
    }
}
