/*
 * Provides the shared view side of column-album pages: subclasses give the layout, findViews, init
 * and loadWidgetList, and this class wires them together. onCreateView inflates the root only once
 * and caches it; the first time it calls findViews, then initUI, which builds the adapter chain on
 * mVerticalView and calls init only if a "Parameter" tile was passed in the arguments. It also
 * implements the view calls for a full-screen loading overlay, posted through a main-thread
 * handler so that a dismiss can cancel a show that has not run yet. A progress dialog and a
 * one-shot save and restore of focus are provided as well.
 */
package com.ju.component.member.columnalbum.mainpage.v;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ju.component.member.columnalbum.mainpage.IColumnAlbumContract;
import com.ju.component.member.columnalbum.mainpage.v.rows.ColumnAlbumPresenterSelector;
import com.ju.component.member.columnalbum.mainpage.v.view.ColumnVerticalGridView;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.base.R;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uilib.loading.LoadingDialog;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.List;

/**
 * <功能描述> ：栏目专辑的BaseFragment
 */
public abstract class ColumnAlbumBaseFragment<T extends IBasePresenter> extends BaseMainFragment<T>
        implements KeyDispatcher, IColumnAlbumContract.IJuDetailView {
    private static final String TAG = "ColumnAlbumBaseFragment";
    /**
     * Set by saveFocusView and cleared by focusOnLastView, so a saved focus is restored at most
     * once.
     */
    protected View mLastFocusView;//保存的上次焦点view
    //是否需要登录
    protected boolean mNeedLogin;
    //栏目专辑数据Bean类
    protected TileShowBean mDataTile;
    //全屏loading view
    private UnifiedLoadingView mLoadingView;
    protected View mRoot;
    protected ColumnVerticalGridView mVerticalView;
    //for leanback
    protected ColumnAlbumPresenterSelector mPresenterSelector;
    protected ArrayObjectAdapter mRowsAdapter;
    protected ItemBridgeAdapter mItemBridgeAdapter;
    protected List<BaseJuCommonWidget> mWidgetList;

    /**
     * Main-looper handler that posts mLoadingRunnable and removes it again.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 布局资源id，由具体的Fragment提供
     */
    public abstract int getLayoutResource();

    /**
     * 各个component fragment实现这个接口,完成控件findviews
     */
    public abstract void findViews(View root);

    /**
     * 各个业务需要做的初始化逻辑各不相同
     */
    public abstract void init();

    /**
     * 初始化list也各不相同
     */
    protected void initList() {
        // Relies on findViews having set mVerticalView, since the last step calls setAdapter on
        // it; onCreateView calls findViews before initUI for this reason.
        if (getContext() == null) {
            return;
        }
        TemplateKeyDispatcher recyclerTemplateKeyDispatcher = new TemplateKeyDispatcher();
        recyclerTemplateKeyDispatcher.setFragment(this);
        // The left bar is enabled only when the "leftBarState" argument equals 1; with no
        // arguments, or no such key, getInt returns 0 and it stays off.
        boolean leftBarEnable = false;
        if (getArguments() != null) {
            int leftBarState = getArguments().getInt("leftBarState");
            if (leftBarState == 1) {
                leftBarEnable = true;
            }
        }
        LogUtil.i(TAG, "leftBarEnable:", leftBarEnable);
        int widthOffSet = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1752);
        int heightOffSet = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36);
        mPresenterSelector = getPresenterSelector(getActivity(),
                recyclerTemplateKeyDispatcher,
                leftBarEnable,
                widthOffSet,
                heightOffSet);
        // Chain: the selector picks row presenters, ArrayObjectAdapter holds the rows, and
        // ItemBridgeAdapter exposes them to the grid, so rows added to mRowsAdapter appear in
        // mVerticalView.
        mRowsAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mVerticalView.setAdapter(mItemBridgeAdapter);
    }

    /**
     * 各个fragment需要创建自己对应的selector
     */
    protected ColumnAlbumPresenterSelector getPresenterSelector(FragmentActivity activity,
                                                                TemplateKeyDispatcher recyclerTemplateKeyDispatcher,
                                                                boolean leftBarEnable,
                                                                int widthOffSet,
                                                                int heightOffSet) {
        // Subclasses override this to supply their own selector; the default builds a
        // ColumnAlbumPresenterSelector from the given dispatcher, flag and offsets.
        return new ColumnAlbumPresenterSelector(getActivity(), recyclerTemplateKeyDispatcher,
                leftBarEnable,
                widthOffSet,
                heightOffSet);
    }

    public abstract void loadWidgetList();

    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }
            // A loading view still attached to a parent means an overlay is already showing, so
            // repeated show calls do not stack overlays.
            if (mLoadingView != null && mLoadingView.getParent() != null) {
                return;
            }
            mLoadingView = new UnifiedLoadingView(getActivity(), UnifiedLoadingView.Style.CircularLoading,
                    UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            // The overlay is added to the window's decor view at full size, so it covers the whole
            // window rather than only this fragment.
            decorView.addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    };
    /**
     * <功能描述>
     * showLoading对话框
     *
     * @param msg msg
     */
    @Override
    public void showLoadingView(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Posted instead of added directly; dismissLoadingView removes the pending runnable, so a
        // dismiss that comes first keeps the overlay from ever appearing.
        mHandler.post(mLoadingRunnable);
    }

    /**
     * <功能描述>
     * dismiss loading view
     */
    @Override
    public void dismissLoadingView() {
        if (mHandler != null) {
            // Cancels any show still queued, before the checks below that may return early.
            mHandler.removeCallbacks(mLoadingRunnable);
        }
        if (getActivity() == null || mLoadingView == null || getActivity().isFinishing()) {
            return;
        }
        // After removal the view has no parent, so the next run of mLoadingRunnable creates a new
        // overlay.
        mLoadingView.setVisibility(View.GONE);
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mLoadingView);
        }
    }

    private LoadingDialog mProgressDialog;

    /**
     * <功能描述>
     * 展示进度对话框
     *
     * @param txt 对话框上方的说明文字
     */
    @Override
    public void showProgressDialog(String txt) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // A dialog that is already showing is dismissed first, so a new call replaces it;
                // any exception is printed instead of thrown.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = LoadingDialog.show(getActivity(), txt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <功能描述>
     * 关闭进度对话框
     */
    @Override
    public void dismissProgressDialog() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // The reference is cleared only when the dialog was showing when this was called.
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deliverKeyEvent(View view, int direction, KeyDispatcher keyDispatcher,
                                KeyEvent keyEvent) {
        // Key events passed here are only logged.
        LogUtil.e(TAG, "deliverKeyEvent");
    }

    /**
     * 保存当前界面焦点,以方便下次恢复
     */
    public void saveFocusView() {
        if (getActivity() != null) {
            mLastFocusView = getActivity().getCurrentFocus();
            LogUtil.i(TAG, "saveFocusView() lastFocusView = ", mLastFocusView);
        } else {
            mLastFocusView = null;
        }

    }

    /**
     * Requests focus on the saved view and then forgets it, so a second call does nothing until
     * saveFocusView runs again.
     */
    public void focusOnLastView() {
        LogUtil.i(TAG, "focusOnLastView() focusOnLastView = ", mLastFocusView);
        if (mLastFocusView != null) {
            mLastFocusView.requestFocus();
            mLastFocusView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The cached root is reused across view recreation; it is detached from its old parent
        // first, because an Android View can have only one parent and adding a view that already
        // has one throws.
        if (null != mRoot) {
            if (null != mRoot.getParent()) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
        } else {
            mRoot = inflater.inflate(getLayoutResource(), container, false);
            findViews(mRoot);
            initUI();
        }
        return mRoot;
    }

    private void initUI() {
        // Without a context, neither the list nor the data tile is set up.
        if (getContext() == null) {
            return;
        }
        initList();
        Bundle arguments = getArguments();
        // The page data comes from the serializable "Parameter" argument; with no arguments or no
        // tile, init is skipped and mDataTile stays null.
        mDataTile = arguments != null ? (TileShowBean) arguments.getSerializable("Parameter") : null;
        if (mDataTile != null) {
            init();
        }
    }

    public boolean isNeedLogin() {
        return mNeedLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.mNeedLogin = needLogin;
    }
}
