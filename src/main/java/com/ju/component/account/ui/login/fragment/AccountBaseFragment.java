/*
 * Base fragment for the account screens that fixes the order in which subclass hooks run. onCreate
 * reads the arguments and licence code and then calls initBundle. onCreateView inflates
 * getLayoutId() into mRoot and then calls initWidget. onActivityCreated stamps mCreateTime and
 * then calls initData. So initBundle runs before any view exists, while initWidget and initData
 * can use mRoot. A main-looper Handler is shared with subclasses and cleared when the view is
 * destroyed, and one loading dialog is shown or dismissed through showLoadingDialog.
 */
package com.ju.component.account.ui.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.env.EnvHelper;
import com.ju.component.account.ui.login.view.UserLoginHeaderView;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.JuLoadingDialog;

public abstract class AccountBaseFragment<T extends IBasePresenter> extends BaseFragment<T> implements View.OnClickListener,IPageShow<PageShowLogInfo> {
    private static final String TAG="AccountBaseFragment";
    protected Bundle mBundle;
    protected View mRoot;
    protected Context mContext;
    protected UserLoginHeaderView mUserLoginHeaderView;
    protected String mLicenseCode;
    protected JuLoadingDialog mLoadingView;
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
     * Every pending post is dropped in onDestroyView.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    //数据中心打点属性
    protected PageShowLogInfo mPageShowLogInfo;
    /**
     * Elapsed-realtime stamp in milliseconds, taken in onActivityCreated. Subclasses subtract it
     * from the current elapsedRealtime to get how long the page has shown.
     */
    protected long mCreateTime;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG,"onCreate");
        mBundle=getArguments();
        // Read before initBundle so subclass hooks can already use mLicenseCode.
        mLicenseCode = EnvHelper.getINSTANCE().getLicenceCode();
        initBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG,"onCreateView");
        mRoot = inflater.inflate(getLayoutId(), container, false);
        initWidget();
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG,"onActivityCreated");
        mCreateTime= SystemClock.elapsedRealtime();
        initData();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every queued callback and message, so no posted work touches views
        // that are being torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        LogUtil.d(TAG,"onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG,"onDestroy");
        // Dismisses a dialog that is still showing so it does not outlive the fragment. Does
        // nothing when none is showing.
        showLoadingDialog(false,false);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 条件 true ： 显示
     * false : 不显示
     * @param cancelable 设置能否在显示时取消
     */
    protected void showLoadingDialog(boolean isShow,boolean cancelable) {
        LogUtil.d(TAG,"showLoadingDialog  isShow is ",isShow);
        // Any exception from showing or dismissing is caught and printed rather than thrown to the
        // caller.
        try {
            if (isShow) {
                // Each call with true creates a new dialog and overwrites mLoadingView, so a later
                // false call only dismisses the dialog held last.
                mLoadingView =  JuLoadingDialog.show(getActivity());
                mLoadingView.setCancelable(cancelable);
            } else {
                  if (mLoadingView != null &&  mLoadingView.isShowing()) {
                      mLoadingView.safeDismiss();
                      // Cleared only when the dialog was showing; a held but hidden dialog stays
                      // referenced.
                      mLoadingView = null;
                  }
            }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
    protected abstract int getLayoutId();

    protected void initBundle(){}
    protected void initData(){}
    protected void initWidget(){}

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public boolean isFirstResumeReport() {
        return  false;
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }
}
