/*
 * Base for full-screen bottom-panel content views that pair with a presenter. Each constructor
 * inflates a shared root layout containing a ViewStub and points that stub at the layout chosen by
 * the subclass. The stub is inflated at once when no presenter exists; otherwise it waits for a
 * later inflateView call.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.view.BaseRelativeLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.contract.IScreenFullCommonContentContract;

/**
 * Screen全屏底部产品详情显示 View
 */
public abstract class ScreenFullCommonContentView<T extends IScreenFullCommonContentContract.IContentBasePresenter> extends BaseRelativeLayout<T>
        implements IScreenFullCommonContentContract.IContentBasePresenterView<T> {
    private static final String TAG = "ScreenFullCommonContentView";
    /**
     * 根布局
     */
    protected RelativeLayout mRootView;
    /**
     * 内容 ViewStub
     */
    private ViewStub mContentViewStub;

    public ScreenFullCommonContentView(Context context) {
        super(context);
        init(context);
    }

    public ScreenFullCommonContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenFullCommonContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected T createPresenter(Context context) {
        // Lets subclasses supply the presenter through createContentPresenter.
        return createContentPresenter();
    }

    /**
     * 创建 Presenter
     * @return Presenter
     */
    protected abstract T createContentPresenter();

    /**
     * 内容布局
     *
     * @return 内容布局 id
     */
    protected abstract int getContentViewId();

    protected void inflateView() {
        LogUtil.d(TAG, "inflateView()");
        // A ViewStub leaves its parent once inflated, so the parent check makes repeated calls do
        // nothing.
        if (mContentViewStub != null && mContentViewStub.getParent() != null) {
            mContentViewStub.inflate();
        }
    }

    private void init(Context context) {
        super.onCreated();
        LogUtil.d(TAG, "init()");
        mRootView = (RelativeLayout) MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_screen_full_common_content_view,this,
                true);
        mContentViewStub = (ViewStub) mRootView.findViewById(R.id.vs_content_view_stub);
        // getContentViewId runs from the constructor, before subclass fields are initialized, so
        // it must not rely on them.
        mContentViewStub.setLayoutResource(getContentViewId());
        if (getPresenter() == null) {
            LogUtil.d(TAG, "getPresenter() is null");
            inflateView();
        }
    }
}
