/*
 * Shows a full-screen dialog in one of three states: a spinner while loading, a success icon with
 * a message, or a failure icon with a message. Every constructor runs init, which inflates the
 * loading layout, gives it the shared background drawable and keeps references to its four child
 * views, so the state methods can be called any time after construction. Each state method
 * stretches the window to match the parent, switches which views are visible and sets whether the
 * user may cancel.
 */
package com.ju.component.common.vip.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.releaseable.BaseDialog;

public class CommonProgressDialog extends BaseDialog {

    protected View content;
    private ProgressBar mProgressBar;
    private ImageView mSucess;
    private ImageView mFailed;
    private TextView mTextView;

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

    protected void init(Context context) {
        // Must run before any content is added, because Android rejects window feature requests
        // once content exists; that is why it comes first in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        content = inflater.inflate(getLayoutId(), null);

        content.setBackgroundDrawable(CommonStyleHelper.getInstance().getBgDrawable(context));
        mProgressBar = content.findViewById(R.id.progressBar);
        mSucess = content.findViewById(R.id.imageView_success);
        mFailed = content.findViewById(R.id.imageView_failed);
        mTextView = content.findViewById(R.id.textView1);

        // Calls the base class directly because this class's own setContentView only resizes the
        // window and does not install a view.
        super.setContentView(content);
    }

    private int getLayoutId() {
        return R.layout.common_imp_my_loading_view;
    }

    public void showLoading() {
        setCancelable(true);
        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mSucess.setVisibility(View.INVISIBLE);
        mFailed.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when a
        // message appears later.
        mTextView.setVisibility(View.INVISIBLE);
    }

    public void successLoading(String message) {
        // The success state cannot be dismissed by back or outside taps, so the caller has to
        // dismiss it; the loading and failure states stay cancelable.
        setCancelable(false);
        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mProgressBar.setVisibility(View.INVISIBLE);
        mSucess.setVisibility(View.VISIBLE);
        mFailed.setVisibility(View.INVISIBLE);
        mTextView.setText(message);
        mTextView.setVisibility(View.VISIBLE);
    }

    public void failedLoading(String message) {
        setCancelable(true);
        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mProgressBar.setVisibility(View.INVISIBLE);
        mSucess.setVisibility(View.INVISIBLE);
        mFailed.setVisibility(View.VISIBLE);
        mTextView.setText(message);
        mTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(View view) {
        if (null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
