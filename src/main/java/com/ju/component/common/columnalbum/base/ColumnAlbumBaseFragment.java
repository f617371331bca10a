/*
 * Abstract fragment base that inflates its layout once and hands back the same root view on later
 * onCreateView calls. It connects a vertical grid to an ArrayObjectAdapter whose rows are rendered
 * by a ColumnAlbumPresenterSelector. Subclasses supply the layout, find their views, initialise
 * once a data tile is parsed from the arguments, and load the widget list when the activity is
 * created. A main-thread handler posts a full-screen loading overlay onto the window's decor view
 * and removes it again. The class can also save the focused view and restore focus to it later,
 * and mIsVisible follows the resume/pause cycle.
 */
package com.ju.component.common.columnalbum.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.columnalbum.IColumnAlbumContract;
import com.ju.component.common.columnalbum.business.ColumnAlbumPresenterSelector;
import com.ju.component.common.membership.view.CommonShakeVerticalGridView;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.UnifiedLoadingView;

public abstract class ColumnAlbumBaseFragment<T extends IBasePresenter> extends BaseFragment<T> implements KeyDispatcher, IColumnAlbumContract.IJuDetailView{
    private static final String TAG = "ColumnAlbumBaseFragment";
    protected TileShowBean mDataTile;
    protected View mRoot;
    public String mShowTs;
    protected CommonShakeVerticalGridView mVerticalView;
    /**
     * Main-looper handler used to post mLoadingRunnable; dismissLoadingView removes pending posts
     * from it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected ArrayObjectAdapter mRowsAdapter;
    protected ColumnAlbumPresenterSelector mPresenterSelector;
    protected ItemBridgeAdapter mItemBridgeAdapter;
    /** last focus view saved by saveFocusView **/
    protected View mLastFocusView;
    private UnifiedLoadingView mLoadingView;
    /**
     * True from onActivityCreated and each onResume until the next onPause.
     */
    protected boolean mIsVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to "0" when the key is absent; when there are no arguments at all it keeps
            // its previous value, initially null.
            mShowTs = bundle.getString("showTs", "0");
        }
        // On a re-created view the cached root is detached from its old parent, because a view can
        // have only one parent and adding it while still attached would throw. findViews and
        // initUI are not repeated.
        if (mRoot != null) {
            ViewGroup viewParent = (ViewGroup) mRoot.getParent();
            if (viewParent != null) {
                viewParent.removeView(mRoot);
            }
        } else {
            mRoot = inflater.inflate(getLayoutResource(), container, false);
            // findViews must assign mVerticalView before initUI runs, since initUI calls
            // setAdapter on it.
            findViews(mRoot);
            initUI();
        }
        return mRoot;
    }

    private void initUI() {
        // The key dispatcher is bound to this fragment and handed to the presenter selector, so
        // row presenters share it.
        TemplateKeyDispatcher keyDispatcher = new TemplateKeyDispatcher();
        keyDispatcher.setFragment(this);
        mPresenterSelector = new ColumnAlbumPresenterSelector(getActivity(), keyDispatcher);
        // The selector picks a presenter per item, ArrayObjectAdapter holds the items, and
        // ItemBridgeAdapter adapts them for the grid.
        mRowsAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mVerticalView.setAdapter(mItemBridgeAdapter);
        mVerticalView.setPresenterSelector(mPresenterSelector);
        mDataTile = JumpUtil.getInstance().parseDataTile(getArguments());
        // init runs only when the arguments parse to a data tile; without one the grid is wired
        // but empty and subclasses get no init call.
        if (null != mDataTile) {
            mDataTile.setShowts(mShowTs);
            init();
        }
    }

    public abstract void findViews(View root);
    public abstract void init();
    public abstract int getLayoutResource();
    public abstract void loadWidgetList(boolean isRefresh, boolean autoJumpFirst);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isRefresh is true exactly when CommonUtil.DATA_PRELOAD is false; this call happens even
        // if init was skipped for a null tile.
        loadWidgetList(!CommonUtil.DATA_PRELOAD, false);
        mIsVisible = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
    }

    @Override
    public void deliverKeyEvent(View view, int key, KeyDispatcher dispatcher, KeyEvent event) {

    }

    private final Runnable mLoadingRunnable = new Runnable() {

        @Override
        public void run() {
            // The post can run after the fragment has detached, so it returns early when no
            // activity is attached.
            if (getActivity() == null) {
                return;
            }
            // Prevents a second overlay when showLoadingView is called again before dismissal.
            if (mLoadingView == null) {
                LogUtil.d(TAG, "real showLoadingView");
                mLoadingView = new UnifiedLoadingView(getActivity(),
                        UnifiedLoadingView.Style.CircularLoading,
                        UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
                ((ViewGroup)getActivity().getWindow().getDecorView()).addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    };

    /**
     * 显示loading view
     *
     * @param msg msg
     */
    @Override
    public void showLoadingView(String msg) {
        LogUtil.d(TAG, "showLoadingView");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The overlay is posted rather than added directly. A dismissLoadingView call that comes
        // before the post runs cancels it, so no view is ever shown.
        mHandler.post(mLoadingRunnable);
    }

    /**
     * 关闭loading view
     */
    @Override
    public void dismissLoadingView() {
        LogUtil.d(TAG, "dismissLoadingView");
        if (mHandler != null) {
            mHandler.removeCallbacks(mLoadingRunnable);
        }
        // If the runnable never ran, mLoadingView is null and nothing is removed.
        if (getActivity() == null || mLoadingView == null || getActivity().isFinishing()) {
            return;
        }
        ((ViewGroup)getActivity().getWindow().getDecorView()).removeView(mLoadingView);
        // Clearing the reference lets the next showLoadingView create a fresh overlay.
        mLoadingView = null;
    }

    /**
     * save current focus view
     */
    public void saveFocusView() {
        if (getActivity() != null) {
            // Records the activity's focused view, which is null when nothing has focus.
            mLastFocusView = getActivity().getCurrentFocus();
            LogUtil.i(TAG, "saveFocusView() lastFocusView = ", mLastFocusView);
        } else {
            mLastFocusView = null;
        }
    }

    /**
     * set focus to the last saved view
     */
    public void focusOnLastView() {
        LogUtil.i(TAG, "focusOnLastView() focusOnLastView = ", mLastFocusView);
        if (mLastFocusView != null) {
            mLastFocusView.requestFocus();
            // The saved view is used once; further calls do nothing until saveFocusView runs
            // again.
            mLastFocusView = null;
        }
    }
}
