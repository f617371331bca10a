/*
 * Loading dialog that shows one of three states (progress, success or failure) inside a single
 * inflated layout with a background from the platform drawable service. The constructors build the
 * view through init. showLoading, successLoading and failedLoading then switch which icon and text
 * are visible and whether the dialog can be cancelled. setContentView is overridden so it only
 * resizes the window and keeps the inflated layout in place.
 */
package com.ju.component.member.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.base.R;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.middleware.api.service.ui.IDrawableService;

/**
 *自定义CommonProgressDialog去样式
 */
public class CommonProgressDialog extends BaseDialog {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    protected View content;

    private ImageView mSucess;

    private ImageView mFailed;


    public CommonProgressDialog(Context context) {
        this(context, R.style.upg_mydialog);
    }

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected CommonProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    /**
     * Called from the constructors, so an override in a subclass runs before that subclass's own
     * fields are initialised.
     */
    protected void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = LayoutInflater.from(context).inflate(getLayoutId(), null);
        content.setBackgroundDrawable(PlatformContext.getInstance().getPlatService(IDrawableService.class).getUnifiedBgDrawable(context));
        mProgressBar = (ProgressBar) content.findViewById(R.id.progressBar);
        mSucess = (ImageView) content.findViewById(R.id.imageView_success);
        mFailed = (ImageView) content.findViewById(R.id.imageView_failed);
        mTextView = (TextView) content.findViewById(R.id.textView1);
        // Calls the superclass directly because this class's own setContentView does not attach a
        // view.
        super.setContentView(content);

    }

    private int getLayoutId() {
        return R.layout.member_loading_view;
    }

    public void showLoading() {
        // The dialog can be cancelled while loading and after a failure, but not after a success.
        setCancelable(true);
        if (getWindow() != null){
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // The text is hidden, so a notice left from an earlier success or failure call does not
        // show while loading.
        mProgressBar.setVisibility(View.VISIBLE);
        mSucess.setVisibility(View.INVISIBLE);
        mFailed.setVisibility(View.INVISIBLE);
        mTextView.setVisibility(View.INVISIBLE);
    }

    public void successLoading(String notice) {
        setCancelable(false);
        mProgressBar.setVisibility(View.INVISIBLE);
        if (getWindow() != null) {
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        mSucess.setVisibility(View.VISIBLE);
        mFailed.setVisibility(View.INVISIBLE);
        mTextView.setText(notice);
        mTextView.setVisibility(View.VISIBLE);
    }

    public void failedLoading(String notice) {
        setCancelable(true);
        if (getWindow() != null) {
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        mProgressBar.setVisibility(View.INVISIBLE);
        mSucess.setVisibility(View.INVISIBLE);
        mFailed.setVisibility(View.VISIBLE);
        mTextView.setText(notice);
        mTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores the passed view. The dialog keeps the layout from init and only stretches its window
     * to fill the screen when a window exists.
     */
    @Override
    public void setContentView(View view) {
        if (getWindow() != null){
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }
}
