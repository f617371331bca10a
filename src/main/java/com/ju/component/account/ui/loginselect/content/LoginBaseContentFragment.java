/*
 * Provides the shared lifecycle skeleton for login content panes. onCreate reads the argument
 * bundle and licence code, then calls initBundle. onCreateView inflates the subclass layout, finds
 * the inline loading view, then calls initWidget and the point-control hover setup.
 * onActivityCreated records the creation time and calls initData. Subclasses override these hooks,
 * which run in that order, so initWidget can rely on mRoot and initData can rely on widgets
 * already bound. Queued main-thread handler work is dropped when the view is destroyed, and a
 * modal loading dialog is closed in onDestroy.
 */
package com.ju.component.account.ui.loginselect.content;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.env.EnvHelper;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.loginselect.base.BaseMainFragment;
import com.ju.component.account.ui.loginselect.bean.LoginSelectItemInfo;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.JuLoadingDialog;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * T is the presenter type passed up to BaseMainFragment; a subclass must supply getLayoutId and
 * may override the empty hooks.
 */
public abstract class LoginBaseContentFragment<T extends IBasePresenter> extends BaseMainFragment<T> {

    private static final String TAG = "account-LoginBaseContentFragment";

    /**
     * Bundle key under which initBundle reads the serializable left-hand item info.
     */
    public static final String ARGS_KEY_PARAMS = "Parameter";

    protected View mRoot;
    /**
     * Elapsed-realtime milliseconds taken in onActivityCreated, so wall-clock changes do not
     * affect it.
     */
    protected long mCreateTime;
    protected Bundle mBundle;
    protected Context mContext;
    protected String mLicenseCode;
    /**
     * Inline loading view found under R.id.loading_view in the inflated layout and toggled by
     * showLoadingView; it is separate from the modal mLoadingView dialog.
     */
    protected UnifiedLoadingView mLoadingDailog;
    protected JuLoadingDialog mLoadingView;
    protected LoginSelectItemInfo mLeftItemInfo;
    /**
     * Bound to the main looper so posted work runs on the UI thread; all its pending work is
     * removed in onDestroyView.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected JuPointControlHoverListener mJuPointControlHoverListener;
    protected JuPointHoverControl mJuPointHoverControl;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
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
        LogUtil.d(TAG, "onCreate");
        mBundle = getArguments();
        mLicenseCode = EnvHelper.getINSTANCE().getLicenceCode();
        // 解析参数，获取左侧item信息
        initBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        mLoadingDailog = mRoot.findViewById(R.id.loading_view);
        // Widgets are bound before the hover setup, so initBtnHover, which is called from there,
        // sees the subclass's views.
        initWidget();
        initHoverListener();
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG, "onActivityCreated");
        mCreateTime = SystemClock.elapsedRealtime();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Dropping queued runnables first keeps posted UI updates from touching views that are
        // being torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        LogUtil.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        // Closes any modal loading dialog still showing when the fragment goes away.
        showLoadingDialog(false, false);
    }

    /**
     * 解析bundle并做相应的设置
     */
    protected void initBundle() {
        if (mBundle != null) {
            // If the key is absent, mLeftItemInfo is left null.
            mLeftItemInfo = (LoginSelectItemInfo) mBundle.getSerializable(ARGS_KEY_PARAMS);
        } else {
            LogUtil.w(TAG, "initBundle, bundle is null.");
        }
    }

    /**
     * 初始化界面
     */
    protected void initWidget() {
        // 子类可以根据需要重写
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // 子类可以根据需要重写
    }

    /**
     * 显示菊花条，子类可以重写此方法
     *
     * @param bShow         是否展示, true-展示，false-关闭
     * @param bOutsideCancel 菊花条是否可取消
     */
    protected void showLoadingDialog(boolean bShow, boolean bOutsideCancel) {

        LogUtil.d(TAG, "showLoadingDialog  isShow is ", bShow);

        try {
            if (bShow) {
                // Each show call replaces mLoadingView with a new dialog. Any exception from
                // showing or dismissing is caught and only logged.
                mLoadingView = JuLoadingDialog.show(getActivity());
                mLoadingView.setCancelable(bOutsideCancel);

            } else {
                // Only a dialog that is still showing is dismissed and cleared; otherwise the
                // reference is kept as is.
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                    mLoadingView = null;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "showLoadingDialog exception");
        }
    }

    /**
     * 显示加载中界面
     *
     * @param show true:显示，false:隐藏
     */
    protected void showLoadingView(final boolean show) {
        // Runs the change on the main thread so callers on background threads can also toggle the
        // view.
        AccountUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    mLoadingDailog.setVisibility(View.VISIBLE);
                } else {
                    mLoadingDailog.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取键盘框焦点、已选中按钮焦点框
     */
    private void initHoverListener() {
        // Hover support is set up only when point control is supported; otherwise
        // mJuPointControlHoverListener stays null.
        if (AccountUtil.supportPointControl()) {
            // The hover control is created once per instance and reused if the view is recreated,
            // while the listener that wraps it is rebuilt each time.
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // On a D-pad key down, focus is handed back to the host's selected view
                        // and the key is consumed. Every other key, and every key-up, passes
                        // through.
                        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            getMainFragmentAdapter().getFragmentHost().notifySelectedViewFocus();
                            return true; // 消费掉上下左右方向键
                        }
                        return false; // 不消费按键事件
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);// 绑点控按钮键盘侦听事件方式
            }
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            initBtnHover();
        }
    }

    /**
     * 设置按钮滑过放大和焦点框效果
     */
    protected void initBtnHover() {

    }
}
