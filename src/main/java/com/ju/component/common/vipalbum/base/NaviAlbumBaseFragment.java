/*
 * An abstract fragment base for album pages laid out in a vertical grid. On the first view
 * creation it inflates the subclass layout and lets findViews bind views. It then builds the
 * adapter chain and a tile from the fragment arguments before calling init, and the data load
 * starts later in onActivityCreated through loadPage. It also offers a full-window loading view
 * posted to the main thread, a progress dialog, and saving and restoring of the window's focused
 * view.
 */
package com.ju.component.common.vipalbum.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.vipalbum.business.ColumnAlbumPresenterSelector;
import com.ju.component.common.vipalbum.ui.widget.VipShakeVerticalGridView;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.JuLoadingDialog;
import com.ju.view.loading.UnifiedLoadingView;

public abstract class NaviAlbumBaseFragment<T extends IBasePresenter> extends BaseFragment<T> implements KeyDispatcher {
    private static final String TAG = "NaviAlbumBaseFragment";
    protected VipShakeVerticalGridView mVerticalView;

    protected View mRoot;
    protected String mTypeCode;
    protected String mCategoryId;
    protected TileShowBean mDataTile;
    protected ArrayObjectAdapter mRowsAdapter;
    protected ItemBridgeAdapter mItemBridgeAdapter;
    protected ColumnAlbumPresenterSelector mPresenterSelector;
    /**
     * A main-looper handler, so posted loading runnables always run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 全局焦点 view
     */
    protected View mLastFocusView;

    private UnifiedLoadingView mLoadingView;

    /**
     * 加载dialog进度条
     */
    private JuLoadingDialog mProgressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cached across view re-creation. A reused root is first detached from its old
        // parent, since a view can have only one parent, and findViews and initUI do not run
        // again.
        if (null != mRoot) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (null != parent) {
                parent.removeView(mRoot);
            }
        } else {
            mRoot = inflater.inflate(getLayoutResource(), container, false);
            // findViews must assign mVerticalView here, because initUI sets the adapter on it
            // right after.
            findViews(mRoot);
            initUI();
        }
        return mRoot;
    }
    private void initUI() {
        TemplateKeyDispatcher keyDispatcher = new TemplateKeyDispatcher();
        keyDispatcher.setFragment(this);
        // The chain runs from the selector to the ArrayObjectAdapter to the ItemBridgeAdapter to
        // the grid, so rows added to mRowsAdapter appear in the grid.
        mPresenterSelector = new ColumnAlbumPresenterSelector(getActivity(), keyDispatcher);
        mRowsAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mVerticalView.setAdapter(mItemBridgeAdapter);
        mDataTile = JumpUtil.getInstance().parseDataTile(getArguments());
        mDataTile = new TileShowBean();
        Bundle bundle=getArguments();
        if(null!=bundle){
            ColumnPageCategoryResp.CategoryTopicItem topicItem= (ColumnPageCategoryResp.CategoryTopicItem) bundle.getSerializable("topicItem");
            DataTopicInfo topicInfo=new DataTopicInfo();
            if(null!=topicItem){
                // A typeCode of 8056 gives topic type 8056; any other code, null included, gives
                // 8057.
                if("8056".equals(topicItem.typeCode)){
                    topicInfo.setType(8056);
                }else{
                    topicInfo.setType(8057);
                }
                mDataTile.setId(topicItem.topicId);
                mDataTile.setTopicInfo(topicInfo);
                mDataTile.setProductCode(topicItem.productCode);
                LogUtil.d(TAG,"initUI: mDataTile id="+mDataTile.getId()+", topicType="+mDataTile.getTopicInfo().getType()+", productCode="+mDataTile.getProductCode());
            }
            mTypeCode=bundle.getString("typeCode");
            mCategoryId=bundle.getString("categoryId");
            // Passes the type code, the category id and the showTs argument to the grid for its
            // exposure data.
            mVerticalView.initExposureData(mTypeCode,mCategoryId,bundle.getString("showTs"));
        }
        if (null != mDataTile) {
            init();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so subclasses can rely on the views and adapters built there.
        loadPage();
    }

    public void showLoadingView(String loadingContent) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Because the view is added only when the posted runnable runs, dismissLoadingView can
            // still cancel it if it is called first.
            mHandler.post(mLoadingRunnable);
        }
    }

    private final Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }
            // -1 for both width and height is MATCH_PARENT, so the view covers the whole window.
            // An earlier view is removed first, so dismiss removes the only one.
            if (mLoadingView != null) {
                ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mLoadingView);
            }
            mLoadingView = new UnifiedLoadingView(getActivity(), null);
            ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    };

    public void dismissLoadingView() {
        if (null != mHandler) {
            // Cancels a show that is posted but has not yet run, so a quick show followed by a
            // dismiss leaves no loading view behind.
            mHandler.removeCallbacks(mLoadingRunnable);
        }
        if (getActivity() != null && mLoadingView != null && !getActivity().isFinishing()) {
            mLoadingView.setVisibility(View.GONE);
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(mLoadingView);
            }
        }
    }

    public void showProgressDialog(String loading) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // An earlier dialog is dismissed first, so dismissProgressDialog dismisses the
                // only one.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Exceptions raised while showing are caught and printed, so callers never see
                // them.
                mProgressDialog = JuLoadingDialog.show(getActivity(), loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载动画
     */
    public void dismissProgressDialog() {
        try {
            // The dialog is dismissed even while the activity is finishing.
            if (getActivity() != null) {
                if (null != mProgressDialog  && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存全局焦点
     */
    public void saveFocusView() {
        if (getActivity() != null) { // 防止null
            // Holds whichever view in the activity window has focus, which need not be a view
            // inside this fragment.
            mLastFocusView = getActivity().getCurrentFocus();
            LogUtil.i(TAG, "saveFocusView() lastFocusView = ", mLastFocusView);
        } else mLastFocusView = null;
    }

    /**
     * 恢复全局焦点
     */
    public void focusOnLastView() {
        LogUtil.i(TAG, "focusOnLastView() focusOnLastView = ", mLastFocusView);
        if (null != mLastFocusView) {
            mLastFocusView.requestFocus();
            // Cleared after use, so each saved view is restored at most once.
            mLastFocusView = null;
        }
    }


    //业务逻辑部分
    public abstract void loadPage();//回调loadPage方法

    /**
     * Not called by this class; subclasses decide when to reload.
     */
    public abstract void reloadData(boolean isReload);
    //视图部分
    public abstract int getLayoutResource();//回调getLayoutResource方法得到资源
    /**
     * Called once, after initUI has set up the adapters and mDataTile.
     */
    public abstract void init();//回调init方法进行初始化
    public abstract void findViews(View rootView);//回调findViews方法，找到view，这种形式让逻辑和布局通信更加方便
    /**
     * Key events from the dispatcher are ignored unless a subclass overrides this.
     */
    @Override
    public void deliverKeyEvent(View view, int keyCode, KeyDispatcher dispatcher, KeyEvent event) {

    }
}
