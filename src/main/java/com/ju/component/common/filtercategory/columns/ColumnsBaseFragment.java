/*
 * Abstract base for a column page fragment. It builds a vertical grid backed by leanback adapters
 * and leaves the layout, view lookup, initial setup and list loading to subclasses. setArguments
 * turns the arguments Bundle into a TileShowBean. onCreateView inflates the layout once, calls
 * findViews, and wires a TemplateKeyDispatcher, ColumnAlbumPresenterSelector, ArrayObjectAdapter
 * and ItemBridgeAdapter into the grid before calling init. onActivityCreated then triggers
 * loadWidgetList. It also serves as the view side of the column detail contract, showing a
 * progress dialog and a full-screen loading view placed on the window decor view.
 */
package com.ju.component.common.filtercategory.columns;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filtercategory.columns.ui.widget.ColumnsGridView;
import com.ju.component.common.filtercategory.filter.ICategoryFeature;
import com.ju.component.common.vipalbum.business.ColumnAlbumPresenterSelector;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.JuLoadingDialog;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * 说明:栏目页基类
 */
public abstract class ColumnsBaseFragment<T extends IBasePresenter> extends BaseFragment<T> implements KeyDispatcher, IColumnDetailContract.IJuDetailView, ICategoryFeature {
    private static final String TAG = "ColumnsBaseFragment";
    /**
     * Bound to the main looper, so the loading runnable always touches views on the UI thread,
     * whatever thread showLoadingView is called from.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    //数据源
    protected ArrayObjectAdapter mRowsAdapter;
    protected ItemBridgeAdapter mItemBridgeAdapter;
    protected ColumnAlbumPresenterSelector mPresenterSelector;
    protected View mRoot;
    protected ColumnsGridView mVerticalView;
    private JuLoadingDialog mProgressDialog;
    //产品数据实体
    protected TileShowBean mDataTile;
    /**
     * Decimal string of the categoryId argument; a missing key gives "0" because Bundle.getLong
     * defaults to 0.
     */
    protected String mCategoryId;
    protected String mTypeCode;
    /**
     * Copied into the LogData only when setArguments runs, so setDataEduType must be called before
     * it for the value to reach mDataTile.
     */
    private DataEduType mDataEduType;

    /**
     * Read only in initUI, so a subclass has to set it before the first onCreateView for the grid
     * to request focus.
     */
    protected boolean mNeedAutoFocusFirstColumns = false;
    //Loading
    private UnifiedLoadingView mLoadingView;
    //长按加速
    protected boolean mLongPressSpeedUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every onCreateView, but pushed to the grid only in initUI, which runs on
        // the first inflation alone.
        mLongPressSpeedUp = CommonUtil.LONG_PRESS_SPEED_UP;
        // The root is reused when the fragment's view is recreated; it must first be removed from
        // its previous parent, since a view can have only one parent.
        if (mRoot != null) {
            ViewGroup vp = (ViewGroup) mRoot.getParent();
            if (vp != null) {
                vp.removeView(mRoot);
            }
        } else {
            // findViews must assign mVerticalView before initUI runs, because initUI calls
            // straight into it.
            mRoot = inflater.inflate(getLayoutResource(), container, false);
            findViews(mRoot);
            initUI();
        }
        return mRoot;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Each call rebuilds mDataTile from the new arguments.
        initTile();
    }

    private void initTile() {
        // Created before the null check, so mDataTile is non-null after any setArguments call;
        // with a null Bundle its fields are simply left unset.
        mDataTile = new TileShowBean();
        Bundle arg = getArguments();
        if (arg != null) {
            long categoryId = arg.getLong("categoryId");
            mTypeCode = arg.getString("typeCode");
            mCategoryId = String.valueOf(categoryId);

            mDataTile.setProductCode(arg.getString("productCode"));//业务约定字段
            mDataTile.setTypeCode(mTypeCode);//业务约定字段
            mDataTile.setId(categoryId);

            //LogData
            LogData logData = new LogData();
            logData.setDataedutype(mDataEduType);
            mDataTile.setLogData(logData);
        }
    }

    @Override
    public void deliverKeyEvent(View view, int keyCode, KeyDispatcher keyDispatcher, KeyEvent keyEvent) {
    }

    private void initUI() {
        // The selector picks item presenters, the ArrayObjectAdapter holds the rows, and the
        // ItemBridgeAdapter exposes them to the grid, so they are chained in this order.
        TemplateKeyDispatcher l1Dispatcher = new TemplateKeyDispatcher();
        l1Dispatcher.setFragment(this);
        mPresenterSelector = new ColumnAlbumPresenterSelector(getActivity(), l1Dispatcher);
        mRowsAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mVerticalView.setAdapter(mItemBridgeAdapter);
        mVerticalView.setNeedRequestFocus(mNeedAutoFocusFirstColumns);
        mVerticalView.setPresenterSelector(mPresenterSelector);
        mVerticalView.setLongPressSpeedUp(mLongPressSpeedUp);
        // init runs here only if setArguments was called before the view was created.
        if (mDataTile != null) {
            init();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "onActivityCreated: ");
        // Loading starts only after the view and mRowsAdapter exist, so results have somewhere to
        // go.
        loadWidgetList();
    }

    @Override
    public void onEnterFocused() {
        mVerticalView.requestFocus(View.FOCUS_RIGHT);
    }

    @Override
    public void onEnterFocusedFromHeader() {

    }

    public abstract int getLayoutResource();

    public abstract void init();

    public abstract void findViews(View rootView);

    @Override
    public void setDataEduType(DataEduType eduType) {
        mDataEduType = eduType;
    }

    @Override
    public void setFilterHintEnabled(boolean enabled) {
        //不在此实现
    }

    @Override
    public void setBackground() {
        //不在此实现
    }

    @Override
    public void releaseBackground() {
        //不在此实现
    }

    @Override
    public boolean isEmptyContent() {
        // True before the view is built, when there is no adapter yet, as well as when no rows
        // were loaded.
        return mRowsAdapter == null || mRowsAdapter.size() == 0;
    }

    @Override
    public void showProgressDialog(String message) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // A dialog that is still showing is dismissed first, so the dialog this field
                // tracks is replaced rather than stacked.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = JuLoadingDialog.show(getActivity(), message);
            }
        } catch (Exception e) {
            // Failures while showing are only printed, not passed to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgressDialog() {
        try {
            // The reference is cleared only after an actual dismiss; the dialog is dismissed
            // even while the activity is finishing.
            if (getActivity() != null && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoadingView(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Posting instead of adding directly lets dismissLoadingView cancel a show that has
            // not run yet.
            mHandler.post(mLoadingRunnable);
        }

    }

    @Override
    public void dismissLoadingView() {
        if (mHandler != null) {
            // Drops a pending show first; otherwise a show followed quickly by a dismiss would add
            // the view after it had been removed.
            mHandler.removeCallbacks(mLoadingRunnable);
        }
        if (getActivity() != null && mLoadingView != null && !getActivity().isFinishing()) {
            mLoadingView.setVisibility(View.GONE);
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mLoadingView);
            }
        }

    }

    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }
            // Each run removes any earlier view and adds a new one. Only the latest one is held in
            // mLoadingView, so dismiss removes it.
            if (mLoadingView != null) {
                ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mLoadingView);
            }
            mLoadingView = new UnifiedLoadingView(getActivity(), null);
            ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    };

    public abstract void loadWidgetList();

}
