/*
 * Shows a loading panel from one inflated layout that holds a progress bar, success and failure
 * icons, and a message line. Until a result arrives, the layout shows whatever its XML sets.
 * successLoading and failedLoading then switch it to a final state: they hide the bar, show one
 * icon and set the message. Success makes the dialog non-cancelable, while failure makes it
 * cancelable.
 */
package com.ju.component.account.ui.login.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.lib.utils.releaseable.BaseDialog;

public class CommonProgressDialog extends BaseDialog {
    protected View content;
    private ProgressBar mProgressBar;
    private ImageView mSucess;
    private ImageView mFailed;
    private TextView mTextView;

    public CommonProgressDialog(Context context) {
        this(context, R.style.account_upg_mydialog);
    }

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
        this.init(context);
    }

    protected void init(Context context) {
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.content = LayoutInflater.from(context).inflate(this.getLayoutId(), null);
        this.content.setBackgroundDrawable(AccountTools.getBgDrawable(context));
        this.mProgressBar = this.content.findViewById(R.id.progressBar);
        this.mSucess = this.content.findViewById(R.id.imageView_success);
        this.mFailed = this.content.findViewById(R.id.imageView_failed);
        this.mTextView = this.content.findViewById(R.id.textView1);
        // The base version is called directly because this class's setContentView only resizes the
        // window.
        super.setContentView(this.content);
    }

    /**
     * Private, so unlike CommonDialog a subclass cannot supply another layout.
     */
    private int getLayoutId() {
        return R.layout.account_loading_view;
    }

    /**
     * Replaces the base behavior: the view is ignored and only the window is stretched to
     * MATCH_PARENT (-1) both ways.
     */
    public void setContentView(View view) {
        if(null != getWindow()){
            this.getWindow().setLayout(-1, -1);
        }
    }

    public void successLoading(String str) {
        // Not cancelable, so Back cannot close the dialog while the success state shows.
        setCancelable(false);

        // Stretched here because init used the base setContentView, which does not resize the
        // window.
        if(null != getWindow()){
            this.getWindow().setLayout(-1, -1);
        }
        this.mProgressBar.setVisibility(View.INVISIBLE);
        this.mSucess.setVisibility(View.VISIBLE);
        this.mFailed.setVisibility(View.INVISIBLE);
        this.mTextView.setText(str);
        this.mTextView.setVisibility(View.VISIBLE);
    }

    public void failedLoading(String str) {
        // Cancelable again so the user can close the failure message with Back.
        setCancelable(true);

        if(null != getWindow()){
            this.getWindow().setLayout(-1, -1);
        }

        this.mProgressBar.setVisibility(View.INVISIBLE);
        this.mSucess.setVisibility(View.INVISIBLE);
        this.mFailed.setVisibility(View.VISIBLE);
        this.mTextView.setText(str);
        this.mTextView.setVisibility(View.VISIBLE);
    }
}
