/*
 * Base for one section of a detail page. It holds the context, the tile data, the host listener
 * and position flags, and owns a single presenter. The constructor stores the fields, creates the
 * presenter through createPresenter, calls its initialize(), and only then runs this widget's
 * initialize() hook. Because of that order, subclasses can use getPresenter() inside initialize().
 * Lifecycle, scroll and key callbacks are empty defaults. onActivityResult and onDestroy forward
 * to the presenter, or log an error when it is null.
 */
package com.ju.vod.main.detail.widget;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

public abstract class BaseJuDetailWidget<T extends IWidgetPresenter> {
    private static final String TAG="BaseJuDetailWidget";

    protected Context mContext;
    protected TileShowBean mDataTile;
    protected boolean isMainWidget;
    protected boolean isPip;
    protected boolean isFirstWidget;
    protected boolean isLastWidget;
    protected boolean isShowTitle;//本widget下是否显示模块标题
    protected IJuDetailListener mFragmentPresenterListener;
    /**
     * Private; subclasses reach the presenter only through getPresenter(), which returns null if
     * createPresenter returned null.
     */
    private T mPresenter;

    public void setFirstWidget(boolean isFirstWidget) {
        this.isFirstWidget = isFirstWidget;
    }

    public void setLastWidget(boolean lastWidget) {
        isLastWidget = lastWidget;
    }

    public void setIsShowTitle(boolean showTitle) {
        this.isShowTitle = showTitle;
    }

    public BaseJuDetailWidget(Context context,TileShowBean dataTile,IJuDetailListener juDetailListener,boolean isMainWidget){
        mContext = context;
        mDataTile = dataTile;
        this.mFragmentPresenterListener = juDetailListener;
        this.isMainWidget = isMainWidget;
        // Runs inside the base constructor, before subclass field initializers and subclass
        // constructor bodies. Implementations must not rely on subclass fields set there.
        mPresenter = createPresenter(context);
        if (mPresenter != null) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG,"onCreate(), mPresenter is null");
        }
        // Called after the presenter's initialize(), on every construction, whether or not a
        // presenter exists.
        initialize();
    }

    protected abstract T createPresenter(Context context);

    protected void initialize(){}

    public abstract void loadWidgetView(TileShowBean dataTile);

    public abstract void loadNextPage();
    public abstract void loadMoreRecommend();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        } else {
            LogUtil.e(TAG,"onActivityResult(), mPresenter is null");
        }
    }
    public T getPresenter() {
        return mPresenter;
    }

    public void onStart() {
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void onStop() {
    }
    /**
     * Forwards to the presenter's destroy(). There is no guard against being called more than
     * once.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG,"onDestroy(), mPresenter is null");
        }
    }
    /**
     * Default returns false for every event. Subclasses override this to report their own
     * handling.
     */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }
    public void onScroll(boolean reverse) {
    }

    public void onScrollStateChange(int newState) {
    }

    public void onScrolled(VerticalGridView parent, boolean canRefresh, int dx, int dy) {
    }
    public void onHiddenChanged(boolean hidden){}
    public void onWindowFocusChanged(boolean hasFocus){}
    public void hideBottomView(){}
    public void onLoginSuccess(Intent intent){}
    public void onLoginCancel(){}
    public void resumeForDialog(){}
}
