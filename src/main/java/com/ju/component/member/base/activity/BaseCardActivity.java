/*
 * Base activity that shows a vertical grid of rows. initWidget finds the grid, turns off clipping
 * and attaches a pointer-control scroll listener when that is supported. It then wires
 * mRowsAdapter to the grid through an ItemBridgeAdapter, so subclasses only add rows to
 * mRowsAdapter. Key events and window focus changes are reported to the tracing proxies alongside
 * the normal handling.
 */
package com.ju.component.member.base.activity;

import android.net.Uri;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.leanbackpresenter.MainRightsPresenterSelector;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class BaseCardActivity<T extends IPresenter> extends MyBaseActivity<T> {

    protected VerticalGridView vertical_view;
    protected ArrayObjectAdapter mRowsAdapter;
    protected MainRightsPresenterSelector presenterSelector;
    private JuPointHoverControl mJuPointHoverControl;
    // 内容视图
    @Override
    protected int getContentView() {
        return R.layout.member_activity_base_card;
    }

    // 初始化View
    @Override
    protected void initWidget() {
        vertical_view = (VerticalGridView) findViewById(R.id.vertical_view);
        // Clears any views left in the grid before the adapter is attached. With clipping off,
        // children can draw outside the grid's bounds and over its padding.
        vertical_view.removeAllViews();
        vertical_view.setClipToPadding(false);
        vertical_view.setClipChildren(false);

        // Scroll tracking is attached only when point control is supported. Apart from clearing
        // the scrolling flag at idle, it acts only in touch mode.
        if (MemberUtils.supportPointControl()) {
            vertical_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {// 是否是触屏模式
                        // Created on the first scroll event seen in touch mode and reused
                        // afterwards.
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        // While a drag or fling is in progress, the static isScrolling flag shared
                        // with JuPointControlHoverListener is raised.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                    }
                }

            });
        }

        // Rows are rendered by MainRightsPresenterSelector with a new TemplateKeyDispatcher, and
        // the bind listener ignores its callback.
        presenterSelector = new MainRightsPresenterSelector(this, false, new TemplateKeyDispatcher(), new TemplateRowViewPresenter.BindDataListener() {
            @Override
            public void onBindData(boolean b) {

            }
        });
        mRowsAdapter = new ArrayObjectAdapter(presenterSelector);
        // mRowsAdapter holds the row objects and the ItemBridgeAdapter adapts them to the grid, so
        // adding or clearing rows in mRowsAdapter changes what the grid shows.
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mRowsAdapter);
        vertical_view.setAdapter(adapter);
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        return super.checkUriPermission(uri, pid, uid, modeFlags);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key event is passed to the interceptor first, then dispatched normally, and the
        // normal result is returned.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
