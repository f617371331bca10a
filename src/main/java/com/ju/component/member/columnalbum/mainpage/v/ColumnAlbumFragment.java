/*
 * Shows a page of column-album rows in a vertical grid with an optional header container above it,
 * and asks a presenter for the content and for more rows as focus nears the end of the list.
 * findViews builds the grid and the header container, and init adds both to the root hidden.
 * onActivityCreated then either shows a login prompt or asks the presenter for the widget list.
 * The presenter calls back into onItemLoaded to add rows or header views, then into onShowUI to
 * reveal them or showErrorUI to hide everything. Scroll and selection listeners report header
 * movement and trigger next-page loads, and a successful login removes the prompt and loads the
 * page again.
 */
package com.ju.component.member.columnalbum.mainpage.v;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.activityresult.ActivityResultHelper;
import com.ju.component.member.base.activityresult.interfaces.IFragmentProxy;
import com.ju.component.member.columnalbum.mainpage.IColumnAlbumContract;
import com.ju.component.member.columnalbum.mainpage.p.ColumnAlbumFragmentPresenter;
import com.ju.component.member.columnalbum.mainpage.v.view.ColumnVerticalGridView;
import com.ju.component.member.columnalbum.utils.MemberUiHelp;
import com.ju.component.member.page.sdk.utils.AndroidUtil;
import com.ju.component.member.ui.base.R;
import com.ju.control.button.JuButton;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.adapt.MdToolsAdapt;

import java.util.List;

public class ColumnAlbumFragment extends ColumnAlbumBaseFragment<IColumnAlbumContract.IJuDetailPresenter> implements View.OnClickListener {

    /**
     * Used for the login request built in onClick, for startActivity, and again in the result
     * callback to recognise the login result.
     */
    public static final int REQUEST_CODE_LOGIN = 101;
    private static final String TAG = "ColumnAlbumFragment";

    /**
     * VIEW 信息
     **/
    private RelativeLayout mLayoutRoot;
    private LinearLayout mErrorLayout;                 // 异常页面
    private RelativeLayout mViewLayout;             // 用来存放contentView
    /**
     * Set by setVerticalGridViewTopMargin; checkScroll treats a header whose top equals this value
     * as being at rest.
     */
    private int mTopDimen;                           // recycleView 顶部高度
    /**
     * Kept so the previously selected row can be deselected when a different holder or
     * sub-position gets focus.
     */
    private ItemBridgeAdapter.ViewHolder mSelectedViewHolder; // RecycleView选中的Item View
    /**
     * Last selected position other than -1; loadMoreIfNeeded measures the remaining rows from it.
     */
    private int mCurrentPosition;                    //记录当前滚动到的位置
    private int mSubPosition;
    /**
     * Flipped only in checkScroll, so presenter onScroll fires once per transition rather than on
     * every scroll callback.
     */
    private boolean mHaveNotice = false;            // 头部是否已离开初始位置
    private ImageView mBackground;                        // 背景图
    private ImageView mMaskView;                        // 遮罩

    /**
     * Assigned only when the prompt is actually added, so removeNeedLoginView does nothing if no
     * prompt was ever shown.
     */
    private View mNeedLoginView;

    // 是不是外部调用处理 Focus 逻辑
    private boolean handleFocus = false;

    private static final String LOG_SHOW_ERROR = "0";
    private static final String LOG_SHOW_SUCCESS = "1";
    private static final String LOG_SHOW_NEED_LOGIN = "2";

    /**
     * Sentinel code that makes showErrorUI show the login prompt instead of the generic error
     * layout.
     */
    private static final int ERROR_NO_LOGIN = 99999999;

    @Override
    protected IColumnAlbumContract.IJuDetailPresenter createPresenter(Context context) {
        return new ColumnAlbumFragmentPresenter<>(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.member_fragment_column_album;
    }

    @Override
    public void findViews(View view) {
        mLayoutRoot = view.findViewById(R.id.layout_root);
        mErrorLayout = view.findViewById(R.id.layout_error);
        // The grid and mViewLayout are created in code rather than taken from the layout; init
        // attaches them to the root.
        mVerticalView = new ColumnVerticalGridView(getActivity());
        if (handleFocus) {
            mVerticalView.setNeedHandleFocus();
        }
        mViewLayout = new RelativeLayout(getActivity());
        mBackground = view.findViewById(R.id.iv_background);
        mMaskView = view.findViewById(R.id.iv_mask);

        // common
        mVerticalView.removeAllViews();
        mVerticalView.setClipToPadding(false);
        mVerticalView.setClipChildren(false);
        mVerticalView.setKeyScrollTime(20);
    }

    /**
     * 由外部手动处理 ColumnVerticalGridView 的 Focus 逻辑
     */
    public void setNeedHandleFocus() {
        handleFocus = true;
    }

    @Override
    public void init() {
        LogUtil.i(TAG, "init()");
        // Without a data tile nothing is attached to the root and no selection listener is set, so
        // the grid and header container stay detached.
        if (mDataTile == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mViewLayout.setLayoutParams(params);
        initColumnAlbumUI();
        // The header container is added before the grid, so in this RelativeLayout the grid is
        // drawn above it.
        mLayoutRoot.addView(mViewLayout);
        mLayoutRoot.addView(mVerticalView);
        // init gone
        mViewLayout.setVisibility(View.GONE);
        mVerticalView.setVisibility(View.GONE);
        setOnChildViewHolderSelectedListener();
    }

    @Override
    public void onItemLoaded(Object object, boolean isItemView) {
        // Rows go into the grid adapter; any other object must be a View to be placed in the
        // header container and is otherwise only logged.
        if (isItemView) {
            mRowsAdapter.add(object);
            // Size 1 here is added on top of the adapter size, which already counts the new row;
            // for example size 4 with current position 2 gives 4 + 1 - 2 = 3, which requests the
            // next page.
            loadMoreIfNeeded(1);
        } else {
            if (object instanceof View) {
                mViewLayout.addView((View) object);
            } else {
                LogUtil.e(TAG, "onItemLoaded is RootView bug NOT View");
            }
        }
    }

    @Override
    public void onItemLoaded(List<Object> templates) {
        int templatesSize = 0;
        if (templates != null) {
            templatesSize = templates.size();
        }
        LogUtil.d(TAG, "onItemLoaded: size = ", templatesSize);
        if (templatesSize > 0) {
            mRowsAdapter.addAll(mRowsAdapter.size(), templates);
        }
        // Effectively final copy so the delayed Runnable can read the count.
        final int size = templatesSize;
        // The 500 ms delay lets the new rows be laid out before loadMoreIfNeeded measures the last
        // child; onStop removes this callback if it is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded(size);
            }
        }, 500);

    }

    @Override
    public void loadWidgetList() {
        LogUtil.e(TAG, "arguments---", getArguments());
        getPresenter().loadWidgetList(mDataTile, mWidgetList, getArguments());
    }

    @Override
    public void setParameter(Object parameter) {
        super.setParameter(parameter);
        // Anything other than a List is only logged and leaves mWidgetList unchanged.
        if (parameter instanceof List) {
            this.mWidgetList = (List) parameter;
        } else {
            LogUtil.e(TAG, "invalid parameter, parameter: ", parameter);
        }
    }

    private void addNeedLoginView() {
        View needLoginView = LayoutInflater.from(getContext())
                .inflate(R.layout.member_need_login, mLayoutRoot, false);
        // Inflated with attachToRoot false, so a new view is normally not yet attached and is
        // added to the root full size with this fragment as its click listener.
        if (!ViewCompat.isAttachedToWindow(needLoginView)) {
            mNeedLoginView = needLoginView;
            JuButton loginBtn = needLoginView.findViewById(R.id.btn_account_login);
            loginBtn.setOnClickListener(this);
            mLayoutRoot.addView(needLoginView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LogUtil.i(TAG, "onActivityCreated addView.");
        } else {
            LogUtil.i(TAG, "onActivityCreated, this view(" + needLoginView
                    + ") has attached to window,do not need to addView,do nothing.");
        }
    }

    private void removeNeedLoginView() {
        // Skipped after the activity is destroyed, so no view changes are made on a dead activity.
        if (null != mNeedLoginView && !(AndroidUtil.isActivityDestroyed(getActivity()))) {
            mNeedLoginView.setVisibility(View.GONE);
            mLayoutRoot.removeView(mNeedLoginView);
            LogUtil.i(TAG, "removeNeedLoginView finished.");
        }
    }

    @Override
    public void onShowUI() {
        mViewLayout.setVisibility(View.VISIBLE);
        mVerticalView.setVisibility(View.VISIBLE);
        getPresenter().reportShowLog(LOG_SHOW_SUCCESS);  //该页面真正显示成功
    }

    @Override
    public void showErrorUI(int errorCode, String msg) {
        LogUtil.e(TAG, "showErrorUI() errorCode = ", errorCode, ", errorMsg = ", msg);
        // Hides every direct child of the root, including the grid, the header container and the
        // error layout, before one of them is shown again below.
        int childCount = mLayoutRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mLayoutRoot.getChildAt(i);
            childView.setVisibility(View.GONE);
        }
        // The login case and the generic failure each report a different show-log value to the
        // presenter.
        if (errorCode == ERROR_NO_LOGIN) {
            addNeedLoginView();
            getPresenter().reportShowLog(LOG_SHOW_NEED_LOGIN);  //该页面未登录，显示去登录信息页
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
            getPresenter().reportShowLog(LOG_SHOW_ERROR);   //该页面显示失败
        }
    }

    @Override
    public void showDetailBackground(String url) {
        LogUtil.i(TAG, "showDetailBackground() url = ", url);
        GlideUtils.loadImageViewNoError(getContext(), url, 0, mBackground);
        // Made visible right after the image load is requested rather than when it completes.
        mBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailBackgroundColor(String color) {
        LogUtil.i(TAG, "showDetailBackgroundColor() color = ", color);
        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
            // exception is caught, so the background is left as it was.
            mBackground.setImageDrawable(new ColorDrawable(Color.parseColor(color)));
            mBackground.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getKeyEvent(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events get past here, and they are only logged.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        LogUtil.i(TAG, "getKeyEvent --", keyCode, " keyEvent : ", keyEvent);
    }

    private void initColumnAlbumUI() {
        mVerticalView.setItemViewCacheSize(0);
        // Requires a non-null arguments bundle. A "leftBarState" of 3 means no left offset; any
        // other value, including a missing key read as 0, uses dimen_22.
        int leftMenuState = getArguments().getInt("leftBarState");
        int offsetLeft = 0;
        if (leftMenuState != 3) {
            offsetLeft = getResources().getDimensionPixelOffset(R.dimen.dimen_22);
        }
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
        // The left padding equals the offset later applied as a negative left margin, so the grid
        // reaches further left while its rows keep their place; for an offset of 22 px the grid
        // starts at -22 and its content at 0.
        mVerticalView.setPadding(offsetLeft, 0, 0, paddingBottom);
        mVerticalView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image requests are paused while the grid is dragged or settling and resumed once
                // it is idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    GlideUtils.pauseRequestsRecursive(getActivity());
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideUtils.resumeRequestsRecursive(getActivity());
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step re-checks the header position.
                checkScroll();
            }
        });

        RelativeLayout.LayoutParams mVerticalViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.MATCH_PARENT);
        if (leftMenuState == 3) {
            mVerticalViewLayoutParams.leftMargin = 0;
        } else {
            mVerticalViewLayoutParams.leftMargin = -offsetLeft;
        }
        mVerticalView.setLayoutParams(mVerticalViewLayoutParams);
        mPresenterSelector.setVisible(true);

        String typeCode = mDataTile != null ? mDataTile.getTypeCode() : "";
        LogUtil.d(TAG, "TypeCode = ", typeCode);
        // Only this type code gets a top offset of dimen_270; every other type, including a
        // missing tile, gets 0.
        if ("97006".equals(typeCode)) {
            // 更改recycleview 布局，设置顶部偏移
            int topPadding = getResources().getDimensionPixelOffset(R.dimen.dimen_270);
            setVerticalGridViewTopMargin(topPadding);
        } else {
            setVerticalGridViewTopMargin(0);
        }
    }

    private void checkScroll() {
        RecyclerView.LayoutManager layoutManager = mVerticalView.getLayoutManager();
        // Position 0 is the header row; when it has scrolled out of the layout this returns null,
        // nothing is reported, and mHaveNotice keeps its last value.
        View header = layoutManager.findViewByPosition(0);
        if (header != null) {
            int top = header.getTop();
            LogUtil.d(TAG, "onScrolled header top===>:" + top, ", mHaveNotice = ", mHaveNotice);
            // With mTopDimen 270, a header top of 270 counts as returned and anything else, such
            // as 100, counts as moved.
            if (top == mTopDimen) {
                // header回到了初始
                if (mHaveNotice) {
                    getPresenter().onScroll(true);
                }
                mHaveNotice = false;

            } else {
                // header位置改变
                if (!mHaveNotice) {
                    getPresenter().onScroll(false);
                }
                mHaveNotice = true;
            }
        }
    }

    private void setOnChildViewHolderSelectedListener() {
        mVerticalView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent,
                                                  RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected() position = ", position);

                // Selection is updated when either the holder or its sub-position changes: the old
                // row is deselected first, then the new one is selected.
                if (mSelectedViewHolder != child || mSubPosition != subposition) {
                    LogUtil.i(TAG, "new row selected position "
                            + position + " subposition " + subposition
                            + " view " + (child != null ? child.itemView : null));
                    mSubPosition = subposition;
                    if (mSelectedViewHolder != null) {
                        setRowViewSelected(mSelectedViewHolder, false, false);
                    }
                    mSelectedViewHolder = (ItemBridgeAdapter.ViewHolder) child;
                    if (mSelectedViewHolder != null) {
                        setRowViewSelected(mSelectedViewHolder, true, false);
                    }
                }

                // -1 means nothing is selected; the selection update above still runs, but the
                // position and paging checks are skipped.
                if (position == -1) {
                    return;
                }

                mCurrentPosition = position;
                //如果position是最后3个，开始请求更多数据
                if (mRowsAdapter.size() - position < 3 || ((mRowsAdapter.size() - position == 3) && position != 0)) {
                    LogUtil.i(TAG, "loadNextPage-----mRowArraySize = ", mRowsAdapter.size(), ", position = ", position);
                    getPresenter().loadNextPage();
                }

            }
        });
    }

    protected void setRowViewSelected(ItemBridgeAdapter.ViewHolder holder, boolean selected, boolean immediate) {
        // Only holders whose presenter is a RowPresenter have their row view selection state
        // changed.
        if (holder.getPresenter() instanceof RowPresenter) {
            ((RowPresenter)holder.getPresenter()).setRowViewSelected(holder.getViewHolder(), selected);
        }
    }

    private void loadMoreIfNeeded(int templatesSize) {
        // An empty or missing adapter always asks for the first page.
        if (mRowsAdapter == null || mRowsAdapter.size() == 0) {
            LogUtil.i(TAG, "loadMoreIfNeeded() size is 0, templatesSize = ", templatesSize);
            getPresenter().loadNextPage();
        } else if (mRowsAdapter.size() + templatesSize - mCurrentPosition == 1 ||
                (0 != mCurrentPosition &&
                        mRowsAdapter.size() + templatesSize - mCurrentPosition == 3)) {
            LogUtil.i(TAG, "loadMoreIfNeeded() mRowsAdapter.size() = ",
                    mRowsAdapter.size(), ", templatesSize = ", templatesSize, ", mCurrentPosition = ", mCurrentPosition);
            getPresenter().loadNextPage();
        } else {
            // Otherwise, if the last row ends above the screen height the screen is not yet
            // filled, so another page is requested.
            if (mVerticalView != null && mRowsAdapter != null && mRowsAdapter.size() > 0) {
                int loadViewCount = mRowsAdapter.size();
                int bottom = 0;
                // The index is the adapter size minus one, used as a child index of the layout
                // manager; when fewer children are laid out this returns null and no load happens.
                View view = mVerticalView.getLayoutManager().getChildAt(loadViewCount - 1);
                LogUtil.i(TAG, "loadFragmentMore---loadMoreIfNotFull()---", (view != null ? view.getBottom() : bottom));
                if (view != null && view.getBottom() < UnifiedViewTool.SCREEN_HEIGHT) {
                    getPresenter().loadNextPage();
                }
            }
        }
    }

    /**
     * 设置滚动View的顶部距离
     *
     * @param topMargin 设置顶部距离
     */
    @Override
    public void setVerticalGridViewTopMargin(int topMargin) {
        LogUtil.i(TAG, "setVerticalGridViewTopMargin() topMargin = ", topMargin);
        // checkScroll compares the header top against this value, so it must match the offset the
        // decoration applies.
        mTopDimen = topMargin;
        mVerticalView.addItemDecoration(new UniversalItemDecoration(mTopDimen));
    }

    @Override
    public void refreshMaskView(boolean maskShow) {
        if (maskShow) {
            // VISIBLE when maskShow is true, GONE otherwise.
            mMaskView.setVisibility(View.VISIBLE);
        } else {
            mMaskView.setVisibility(View.GONE);
        }
    }


    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public void setScrollable(boolean flag) {
        if (mVerticalView != null) {
            // The null checks cover calls made before findViews has created the grid.
            mVerticalView.setScrollEnabled(flag);
        }
    }

    @Override
    public void scrollToTop() {
        if (mVerticalView != null) {
            // Smoothly moves selection back to row 0, the header row.
            mVerticalView.setSelectedPositionSmooth(0);
        }
    }

    @Override
    public View getRootView() {
        return mLayoutRoot;
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A login is required only when mNeedLogin is set and the user is not logged in; otherwise
        // the widget list is requested at once.
        if (mNeedLogin && !MdToolsAdapt.isLogin()) {
            showErrorUI(ERROR_NO_LOGIN, "you need login first.");
        } else {
            loadWidgetList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mHandler) {
            // A null token removes every pending callback and message, including delayed
            // loadMoreIfNeeded runs queued by onItemLoaded.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtil.i(TAG, "hidden=", hidden);
    }

    @Override
    public void onClick(View view) {
        // Without a context the login request cannot be built, so the click is ignored.
        if (null == this.getContext()) {
            LogUtil.e(TAG, "showNeedLoginView, getContext() == null.");
            return;
        }

        // The login button in the prompt is the only view given this fragment as its click
        // listener.
        if (view.getId() == R.id.btn_account_login) {
            try {
                ActivityResultHelper.with(this.getContext()).startActivity(MemberUiHelp.buildJuUriRequest(getContext(), REQUEST_CODE_LOGIN), REQUEST_CODE_LOGIN, new IFragmentProxy.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        LogUtil.i(TAG, "showNeedLoginView, onActivityResult, requestCode:", requestCode,
                                ", resultCode:", resultCode, ", data:", data);
                        // Any other request code or result, such as a cancelled login, leaves the
                        // login prompt on screen.
                        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
                            // 登录成功
                            // 方向左键，恢复到左侧菜单，为了去除需要登录页面的同步问题。
                            AndroidUtil.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
                            // KeyEvent消息走了一次消息队列，那么我们也走一次消息队列。解决KeyEvent消息和removeNeedLoginView竞争条件问题。
                            // Post all remove NeedLoginView process to the message queue, in order to solve the sync problem of
                            // simulate key event direction left and removeNeedLoginView.
                            new Handler().post(() -> {
                                // The prompt is removed before the widget list is requested again.
                                removeNeedLoginView();
                                loadWidgetList();
                            });
                        }
                    }
                }
                );
            } catch (JuPlatException e) {
                // On failure the error is only logged and the login prompt stays as it is.
                LogUtil.e(TAG, "showNeedLoginView, startActivity failed, need to show exception tip.", e);
            }
        }

    }
}
