/*
 * Base for detail screens that show a vertical grid of recommendation rows. onCreateView inflates
 * the layout once and hands back the same root on later calls. On that first inflation it wires a
 * presenter selector, an ArrayObjectAdapter of rows and a bridge adapter into the grid, and runs
 * init() only when the fragment arguments parse to a tile. updateRecommendData appends each column
 * whose id has not been seen before, and a full-window loading view is added to and removed from
 * the activity's decor view. saveFocusView and focusOnLastView let the host activity restore focus
 * when it shows this fragment again.
 */
package com.ju.vod.main.detail.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.DetailRecommendData;
import com.ju.vod.main.detail.business.JuDetailPresenterSelector;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Subclasses supply the layout, findViews, init and loadWidgetList. findViews must assign
 * mVerticalView, because initUI calls setAdapter on it straight afterwards.
 */
public abstract class JuBaseDetailFragment<T extends IBasePresenter> extends BaseFragment<T>
        implements KeyDispatcher, IJuDetailContract.IJuDetailView {

    private static final String TAG = "JuBaseDetailFragment";

    protected IDrawableService mIDrawableService;

    protected View mRoot;

    protected ArrayObjectAdapter mRowsAdapter;

    protected JuDetailPresenterSelector mPresenterSelector;

    protected ItemBridgeAdapter mItemBridgeAdapter;

    /**
     * Ids of columns already turned into rows, so a later updateRecommendData call that repeats an
     * id adds no duplicate row.
     */
    protected CopyOnWriteArraySet<String> mRelatedColumnId = new CopyOnWriteArraySet<>();

    protected ReporterVerticalGridView mVerticalView;

    private UnifiedLoadingView mLoadingView;

    /**
     * Main-looper handler, so dismissLoadingView removes the view on the UI thread whatever thread
     * calls it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected TileShowBean mDataTile;

    /**
     * View that held focus when saveFocusView ran; it is cleared once focusOnLastView has used it.
     */
    protected View mLastFocusView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On later calls the cached root is detached from its old parent before being returned,
        // since adding a view that still has a parent throws IllegalStateException.
        if (mRoot != null) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mRoot = inflater.inflate(getLayoutResource(), container, false);
            findViews(mRoot);
            initUI();
        }
        return mRoot;
    }

    private void initUI() {
        mIDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        TemplateKeyDispatcher dispatcher = new TemplateKeyDispatcher();
        dispatcher.setFragment(this);
        mPresenterSelector = new JuDetailPresenterSelector(getActivity(), dispatcher);

        mPresenterSelector.setWrapLineListener(mWrapLineListener);
        mRowsAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mLoadingView = new UnifiedLoadingView(getContext(),
                UnifiedLoadingView.Style.CircularLoading, UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
        ExposureManager.stopTrace(getActivity(), mVerticalView);
        mVerticalView.setAdapter(mItemBridgeAdapter);
        // init() runs only when the arguments hold a tile, so subclasses can rely on mDataTile
        // being non-null inside it.
        mDataTile = JumpUtil.getInstance().parseDataTile(getArguments());
        if (null != mDataTile) {
            init();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the grid and adapters already exist when subclasses load
        // their widgets.
        loadWidgetList();
    }

    public abstract int getLayoutResource();

    public abstract void loadWidgetList();

    public abstract void init();

    public abstract void findViews(View root);

    @Override
    public void showLoadingView(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingView == null) {
            return;
        }
        // The loading view goes on the decor view so it covers the whole window rather than only
        // this fragment's container.
        ViewGroup ac = (ViewGroup) getActivity().getWindow().getDecorView();
        // The attach check stops repeated calls from adding the same view twice.
        if (!ViewCompat.isAttachedToWindow(mLoadingView)) {
            if (null != mIDrawableService) {
                mLoadingView.setBackground(VodUtils.getSubPageBg(mIDrawableService));
            }
            mLoadingView.setVisibility(View.VISIBLE);
            ac.addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mHandler != null) {
            // Posted, so by the time it runs the activity may be gone; that is why it checks the
            // activity again inside.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    if (mLoadingView != null && !getActivity().isFinishing()) {
                        mLoadingView.setVisibility(View.GONE);
                        ViewGroup vieContent = (ViewGroup) getActivity().getWindow().getDecorView();
                        vieContent.removeView(mLoadingView);
                    }
                }
            });
        }
    }

    public void saveFocusView() {
        if (null != getActivity()) {
            // getCurrentFocus may return null, and then there is nothing to restore later.
            mLastFocusView = getActivity().getCurrentFocus();
            LogUtil.i(TAG, "saveFocusView() lastFocusView = ", mLastFocusView);
        } else {
            mLastFocusView = null;
        }
    }

    public void focusOnLastView() {
        LogUtil.i(TAG, "focusOnLastView() focusOnLastView = ", mLastFocusView);
        if (null != mLastFocusView) {
            mLastFocusView.requestFocus();
            // Cleared so that a second call does not move focus back to a stale view.
            mLastFocusView = null;
        }
    }

    @Override
    public void updateRecommendData(List<ColumnShowBean> datas, List<TemplateData> templateDtas) {
        if (mVerticalView != null) {
            // Posted to the grid so the adapter is changed on the UI thread.
            mVerticalView.post(() -> {
                if (datas != null && datas.size() > 0) {
                    if (mRelatedColumnId != null) {
                        // index is the position in datas, not the count of rows added, so
                        // templates pair with columns by position. For example, datas [A,B,C] with
                        // B already present and two templates: A gets template 0, B is skipped,
                        // and C at index 2 gets null. templateDtas must be non-null whenever a new
                        // column appears, because its size is read.
                        int index = 0;
                        for (ColumnShowBean bean : datas) {
                            if (bean != null && !TextUtils.isEmpty(bean.getColumnId()) && !mRelatedColumnId.contains(bean.getColumnId())) {
                                LogUtil.d(TAG, "has ColumnId--", bean.getColumnId());
                                mRelatedColumnId.add(bean.getColumnId());
                                if(templateDtas.size() > 0 && index < templateDtas.size()) {
                                    addColumn(bean, templateDtas.get(index));
                                } else {
                                    addColumn(bean, null);
                                }
                            } else {
                                LogUtil.d(TAG, "has ColumnId--", bean == null ? "" : bean.getColumnId());
                            }
                            index++;
                        }
                    }
                }
            });
        }
    }

    private void addColumn(ColumnShowBean bean, TemplateData templateData) {
        if(bean == null || mRowsAdapter == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Only a column with at least one tile or sub-column becomes a row. An empty one is
        // dropped, yet its id is already recorded, so it is not added later either.
        if ((bean.getTiles() != null && bean.getTiles().length > 0) || (bean.getSubColumns() != null && bean.getSubColumns().length > 0)) {
            mRowsAdapter.add(new DetailRecommendData(bean, templateData));
        }
    }


    /**
     * Given to the presenter selector. onWrapLine moves selection to the next row, or shakes the
     * focused view on the last row. For example, with 3 rows and row 2 selected, 2 < 2 fails and
     * the view shakes.
     */
    IWrapLineListener mWrapLineListener = new IWrapLineListener() {
        @Override
        public void onWrapLine() {
            if (mVerticalView != null && mRowsAdapter != null) {
                if (mVerticalView.getSelectedPosition() < (mRowsAdapter.size() - 1)) {
                    mVerticalView.setSelectedPosition(mVerticalView.getSelectedPosition() + 1);
                } else {
                    UnifiedViewTool.shakeAnimation(View.FOCUS_RIGHT, mVerticalView.findFocus());
                }
            }
        }

        @Override
        public boolean isSeriesViewShow() {
            return true;
        }

        @Override
        public boolean showFirstTitle() {
            return true;
        }

        @Override
        public boolean onUpKeyEvent(View cpmponet, int position, int index) {
            return false;
        }

        @Override
        public boolean onDownKeyEvent(View component) {
            return false;
        }
    };

    /**
     * Keys reaching this dispatcher are ignored here.
     */
    @Override
    public void deliverKeyEvent(View v, int keyCode, KeyDispatcher dispatcher, KeyEvent event) {

    }

    /**
     * The host activity calls this from its own resumeForDialog, but only when the fragment
     * reports needCollectKeyWord.
     */
    public abstract void resumeForDialog();
}
