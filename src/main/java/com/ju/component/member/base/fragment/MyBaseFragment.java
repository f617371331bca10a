/*
 * A base fragment that sets the order of view and data setup. onAttach stores the activity, and
 * onCreate records the creation time, reads the arguments, derives a page id and type, and calls
 * initBundle. The first onCreateView inflates getLayoutId into a cached root and runs
 * onBindViewBefore, onRestartInstance (only with saved state), initWidget and initData. Later
 * calls only detach the cached root from its old parent and return it. onActivityCreated then runs
 * initPresenterData. Loading-dialog and text helpers are shared by subclasses.
 */
package com.ju.component.member.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.component.member.base.dialog.CommonProgressDialog;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowFragment;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.JuLoadingDialog;

import java.io.Serializable;

public abstract class MyBaseFragment<T extends IBasePresenter> extends IPageShowFragment<T> implements View.OnClickListener {
    /**
     * Set in onAttach, so it is null before attachment, which showLoading guards against.
     */
    protected Activity mContext;
    /**
     * Taken from the elapsed-realtime clock, so it measures time since boot and is unaffected by
     * wall-clock changes.
     */
    protected long mCreateTime;
    protected JuLoadingDialog mLoadingProgressDialog;
    protected CommonProgressDialog mProgressDialog;
    protected Bundle mBundle;
    protected String mCurpageid = "";
    protected String mCurpagetype = "";
    protected int pageSize = 20;
    protected LayoutInflater mInflater;
    protected View mRoot;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateTime = SystemClock.elapsedRealtime();
        mBundle = getArguments();

        parseBaseParams();
        initBundle(mBundle);
    }

    /**
     * Example: id 12 with subtype "12" gives page id "-1". With type "A", an empty or "0" subtype
     * gives page type "A", and subtype "3" gives "A_3". With no arguments, or no tile parsed from
     * them, both values stay empty.
     */
    private void parseBaseParams() {
        if (mBundle != null) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(mBundle);
            if (tileShowBean != null) {
                String curpageType = tileShowBean.getTypeCode();
                String curpageSubType = tileShowBean.getSubTypeCode();

                mCurpageid = String.valueOf(tileShowBean.getId());
                if (!TextUtils.isEmpty(mCurpageid) && mCurpageid.equals(curpageSubType)) {
                    mCurpageid = "-1";
                }

                if (TextUtils.isEmpty(curpageSubType) || "0".equals(curpageSubType)) {
                    mCurpagetype = curpageType;
                } else {
                    mCurpagetype = curpageType + "_" + curpageSubType;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view cannot have two parents, so the cached root is removed from its old container
        // before being returned again; the setup hooks are not rerun.
        if (mRoot != null) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        } else {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            mInflater = inflater;
            onBindViewBefore(mRoot);
            if (savedInstanceState != null) {
                onRestartInstance(savedInstanceState);
            }
            initWidget(mRoot);
            initData();
        }
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenterData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBundle = null;
        // Any open loading dialog is closed when the fragment is destroyed.
        dismissLoading();
    }


    private void intProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new CommonProgressDialog(mContext);
        }
    }

    protected void showLoading() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // The first call creates and shows the dialog through JuLoadingDialog.show; later calls
        // reuse it, make it cancelable again and show it only if it is hidden.
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = JuLoadingDialog.show(mContext);
        } else {
            mLoadingProgressDialog.setCancelable(true);
            if (!mLoadingProgressDialog.isShowing()) {
                mLoadingProgressDialog.show();
            }
        }
    }

    protected void showLoading_noBack() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (mLoadingProgressDialog == null) {
            // This is the same as showLoading except the dialog cannot be cancelled.
            mLoadingProgressDialog = JuLoadingDialog.show(mContext, "", false);
        } else {
            mLoadingProgressDialog.setCancelable(false);
            mLoadingProgressDialog.show();
        }
    }

    protected void dismissLoading() {
        try {
            // If the fragment has no context or activity, nothing is dismissed.
            if (getContext() == null || getActivity() == null) {
                return;
            }
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mLoadingProgressDialog != null) {
                mLoadingProgressDialog.dismiss();
                // The loading dialog is dropped after dismissal so the next showLoading builds a
                // new one; the progress dialog is kept and reused.
                mLoadingProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void successLoading(String txt) {
        if (getActivity().isFinishing()) {
            return;
        }
        // The progress dialog is created on first use and shown if hidden, and then its success
        // text is set; failedLoading follows the same steps.
        if (mProgressDialog == null) {
            intProgressDialog();
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.successLoading(txt);
    }

    protected void failedLoading(String txt) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            intProgressDialog();
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.failedLoading(txt);
    }

    protected abstract int getLayoutId();

    protected void onBindViewBefore(View root) {
    }

    protected void onRestartInstance(Bundle savedInstanceState) {
    }

    protected <T extends View> T findView(int id) {
        // The cast is unchecked and needs mRoot to be inflated; a wrong expected type fails at the
        // caller.
        return (T) mRoot.findViewById(id);
    }

    protected <T extends Serializable> T getBundleSerializable(String name) {
        // Returns null when there were no arguments, and also after onDestroy, which clears
        // mBundle.
        return mBundle == null ? null : (T) mBundle.getSerializable(name);
    }

    protected void setText(int id, String text) {
        TextView tv = findView(id);
        // Empty text leaves the view's current text unchanged.
        if (TextUtils.isEmpty(text)) return;
        tv.setText(text);
    }

    protected void setText(int id, String text, String def) {
        TextView tv = findView(id);
        if (TextUtils.isEmpty(text)) {
            tv.setText(def);
        } else {
            tv.setText(text);
        }
    }

    protected void setTextEmptyGone(int id, String text) {
        TextView tv = findView(id);
        // Empty text hides the view, but non-empty text only sets it and does not make a hidden
        // view visible again.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setText(text);
    }

    protected void setGone(int id) {
        findView(id).setVisibility(View.GONE);
    }

    protected void setVisibility(int id) {
        findView(id).setVisibility(View.VISIBLE);
    }

    protected void setInVisibility(int id) {
        findView(id).setVisibility(View.INVISIBLE);
    }

    protected void initBundle(Bundle bundle) {

    }

    /**
     * 初始化UI
     */
    protected void initWidget(View root) {
    }

    @Override
    protected abstract T createPresenter(Context context);

    protected void initPresenterData() {
    }

    /**
     * 初始化数据对象
     */
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
    }
}
