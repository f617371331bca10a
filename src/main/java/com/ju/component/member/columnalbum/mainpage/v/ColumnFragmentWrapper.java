/*
 * Extends a column album fragment with focus setup, row listener wiring, entrance-transition
 * handling and page-show reporting for its vertical grid. After the base view is built,
 * onCreateView reads the tab name, runs any transition prepare that was requested before the grid
 * existed, sets focus rules on the grid, and installs an adapter listener. That listener gives
 * each new row the current selected and click listeners and nested focus rules, and sets each
 * attached row's visibility from the entrance-transition flag. onShowUI and showErrorUI both tell
 * the host that data is ready, then build and report a page-show record from the type codes, tab
 * name and time since creation.
 */
package com.ju.component.member.columnalbum.mainpage.v;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.page.sdk.browse.base.OnItemViewSelectedListener;
import com.ju.leanback.opensource.widget.BaseOnItemViewClickedListener;
import com.ju.leanback.opensource.widget.BaseOnItemViewSelectedListener;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;

import java.util.HashMap;

public class ColumnFragmentWrapper extends IPageShowColumnFragment {
    private final static String TAG = "page-juui7-ColumnFragmentWrapper";
    protected static final String TAB_NAME = "tabName";
    /**
     * Starts true, so rows attach visible unless setEntranceTransitionState(false) runs first;
     * setViewHolderViewVisibility reads it for every row it touches.
     */
    private boolean mAfterEntranceTransition = true;
    /**
     * Set when onTransitionPrepare is called while mVerticalView is still null, and consumed once
     * in onCreateView.
     */
    private boolean mPendingTransitionPrepare;
    /**
     * Becomes true on the first row view holder the adapter creates, and is reset in setListeners
     * and onDestroyView; setOnItemViewClickedListener checks it.
     */
    boolean mViewsCreated;
    BaseOnItemViewSelectedListener mOnItemViewSelectedListener;
    BaseOnItemViewClickedListener mOnItemViewClickedListener;
    protected String mTabName;
    /**
     * Defaults used until setCurPageType supplies non-empty values; the two are joined as
     * type_subtype for the reported page type.
     */
    private String mTypeCode = "97006";
    private String mSubtyeCode = "97006048";
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The super call creates mVerticalView, and every step below uses that grid, so it must
        // run first.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);

        if (getArguments() != null) {
            mTabName = getArguments().getString(TAB_NAME);
        }
        // Replays a prepare that was deferred because the grid did not exist yet; the flag is
        // cleared first so it runs only once.
        if (mPendingTransitionPrepare) {
            mPendingTransitionPrepare = false;
            onTransitionPrepare();
        }
        // Focus settings are applied before the adapter listener is installed, so rows created
        // later see a configured outer grid.
        setRecyclerViewParams(mVerticalView);
        setListeners(mVerticalView);
        return view;
    }
    /**
     * Null or empty arguments keep the current value, so setCurPageType("", "x") changes only the
     * subtype; call it before onShowUI or showErrorUI, which read both fields at report time.
     */
    public void setCurPageType(String typeCode, String subTypeCode) {
        if (!TextUtils.isEmpty(typeCode)) {
            mTypeCode = typeCode;
        }
        if (!TextUtils.isEmpty(subTypeCode)) {
            mSubtyeCode = subTypeCode;
        }
    }

    private void setRecyclerViewParams(VerticalGridView mVerticalView) {
        if(mVerticalView == null){
            return;
        }
        // The cast assumes the grid uses the leanback GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) mVerticalView.getLayoutManager();
        //焦点可以移出容器
        layoutManager.setFocusOutAllowed(true, false);
        //焦点跳框情况
        layoutManager.setFocusOutSideAllowed(true, false);
        layoutManager.setEnableCheckMaxLine(true);
        // focus scroll strategy 0
        mVerticalView.setFocusScrollStrategy(0);
        mVerticalView.setFocusViewAlignCenterRecyclerView(true);
    }
    protected void setListeners(VerticalGridView mVerticalView) {
        RecyclerView.Adapter adapter = mVerticalView.getAdapter();
        // Only ItemBridgeAdapter accepts an AdapterListener; mViewsCreated is reset so the newly
        // wired adapter starts with no rows counted as created.
        if (adapter instanceof ItemBridgeAdapter) {
            mViewsCreated = false;
            ((ItemBridgeAdapter) adapter).setAdapterListener(mBridgeAdapterListener);
            LogUtil.i(TAG,"setAdapterListener");
        }
        // Installs a logging selected listener by default; it is stored and pushed to rows, so a
        // later setOnItemViewSelectedListener call replaces it.
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder viewHolder, Object o,
                                       RowPresenter.ViewHolder viewHolder1, Row row) {
                LogUtil.i(TAG,"onItemSelected, viewHolder:",viewHolder,",o:",o,",viewHolder1:",
                        viewHolder1, ", row:",row);
            }
        });
    }

    /**
     * Binds the row listeners and focus settings when row views are created and attached.
     * */
    private final ItemBridgeAdapter.AdapterListener mBridgeAdapterListener= new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            // Visibility is applied again on every attach, so rows that are recycled or scrolled
            // in match the current entrance-transition state.
            super.onAttachedToWindow(viewHolder);
            LogUtil.i(TAG, "onAttachedToWindow,setVisibility mAfterEntranceTransition:", mAfterEntranceTransition);
            setViewHolderViewVisibility(viewHolder.getViewHolder());
        }
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onCreate(viewHolder);
            // Marks that rows exist, after which setOnItemViewClickedListener throws; each new row
            // also starts unselected.
            mViewsCreated = true;
            setRowViewSelected(viewHolder, false, true);

            if (viewHolder.getPresenter() instanceof RowPresenter) {
                RowPresenter rowPresenter = (RowPresenter) viewHolder.getPresenter();
                RowPresenter.ViewHolder rowVh = rowPresenter.getRowViewHolder(
                        viewHolder.getViewHolder());
                // Listeners are copied into the row only here, at creation; the selected listener
                // is also pushed into live rows by its setter, but the click listener is not.
                rowVh.setOnItemViewSelectedListener(mOnItemViewSelectedListener);
                rowVh.setOnItemViewClickedListener(mOnItemViewClickedListener);
                if (rowVh instanceof ListRowPresenter.ViewHolder) {
                    ListRowPresenter.ViewHolder listRowVh =
                            (ListRowPresenter.ViewHolder) rowVh;
                    // The row's inner horizontal grid gets the same focus-out rule as the outer
                    // grid, but passes true as the second flag of setFocusOutSideAllowed where the
                    // outer grid passes false.
                    GridLayoutManager gridLayoutManager =
                            (GridLayoutManager) listRowVh.getGridView().getLayoutManager();
                    //焦点可以移出容器
                    gridLayoutManager.setFocusOutAllowed(true, false);
                    //焦点跳框情况
                    gridLayoutManager.setFocusOutSideAllowed(true, true);
                }
            }
        }
    };
    @Override
    public void onShowUI() {
        super.onShowUI();
        LogUtil.i(TAG,"onShowUI");
        // The host is notified before the context check, so it hears about data readiness even
        // when the fragment is detached.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        if(getContext() !=null) {
            // With the defaults this gives "97006_97006048".
            String pageType = mTypeCode + "_" + mSubtyeCode;
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("subtypecode", mSubtyeCode);
            hashMap.put("typecode", mTypeCode);
            // Milliseconds of elapsed realtime since mCreateTime, which is set outside this class.
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            // Only the two subtype codes listed map to the page name MemberSettingActivity; every
            // other subtype sends an empty name.
            String pageName = mSubtyeCode.equals("83020002")
                    || mSubtyeCode.equals("97006048")?
                    "MemberSettingActivity" : "";
            // The record is kept in mPageShowLogInfo so the page-show helper can fetch it again
            // through getPageShowLogInfo on a later resume.
            mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(pageType)
                    .curpageid(mTabName)
                    .productcode("8")
                    .showduration(showDuration)
                    .eventresult("1")
                    .timeticks("-1")
                    .component("-1")
                    .extra("-1")
                    .parentid("-1")
                    .parenttype("-1")
                    .status("-1")
                    .userpkg("-1")
                    .vsessionid("-1")
                    .pageActivity(getActivity(), pageName, hashMap)
                    .build();

            // The same show event goes to two reporters: the record object, and the 200002 event
            // with page type, tab name and duration.
            LogReporter.getInstance().report(mPageShowLogInfo);
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, pageType, mTabName,
                    showDuration, "1");
        }
    }

    @Override
    public void showErrorUI(int errorCode, String msg) {
        super.showErrorUI(errorCode, msg);
        LogUtil.i(TAG,"showErrorUI errorCode:",errorCode,", errorMsg:",msg);
        // Error pages follow the same path as onShowUI: the host is told data is ready, and a
        // page-show record with the same fields is built and reported.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        if(getContext() !=null){
            String pageType = mTypeCode +"_"+ mSubtyeCode;
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("subtypecode",mSubtyeCode);
            hashMap.put("typecode",mTypeCode);
            String pageName =mSubtyeCode.equals("83020002")
                    || mSubtyeCode.equals("97006048")?
                    "MemberSettingActivity" : "";
            mPageShowLogInfo =new PageShowLogInfo.Builder().curpagetype(pageType)
                    .curpageid(mTabName)
                    .productcode("8")
                    .showduration(showDuration)
                    .eventresult("1")
                    .timeticks("-1")
                    .component("-1")
                    .extra("-1")
                    .parentid("-1")
                    .parenttype("-1")
                    .status("-1")
                    .userpkg("-1")
                    .vsessionid("-1")
                    .pageActivity(getActivity(), pageName,hashMap)
                    .build();

            LogReporter.getInstance().report(mPageShowLogInfo);
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, pageType, mTabName,
                    showDuration, "1");
}
    }

    @Override
    public void setAlignment(int i) {

    }


    /**
     * Key code 5 dispatches back navigation to the activity.
     **/
    @Override
    public void getKeyEvent(View view, int keyCode, KeyEvent event) {
        // The base handler runs first; only key code 5 gets extra handling here.
        super.getKeyEvent(view, keyCode, event);
        switch (keyCode) {
            case 5:
                // The activity is null once the fragment is detached, so the event is logged and
                // dropped.
                if (getActivity() == null) {
                    LogUtil.w(TAG, "getKeyEvent, onBackPressed getActivity is null.");
                    break;
                }
                LogUtil.w(TAG, "getKeyEvent, dispatch getActivity().onBackPressed().");
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isScrolling() {
        // Before the view exists there is nothing scrolling, so false is returned.
        if (mVerticalView == null) {
            return false;
        }
        // Both dragging and settling count as scrolling; only SCROLL_STATE_IDLE returns false.
        return mVerticalView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * 设置VerticalView进行入场动画过渡各种状态;
    */
    @Override
    public void setEntranceTransitionState(boolean afterTransition) {
        LogUtil.i(TAG,"setEntranceTransitionState,afterTransition:",afterTransition);
        // Stored so rows that attach later, through onAttachedToWindow, get the same visibility as
        // the rows updated here.
        mAfterEntranceTransition = afterTransition;
        if (mVerticalView != null) {
            final int childCount = mVerticalView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                RecyclerView.ViewHolder viewHolder = mVerticalView.getChildViewHolder(mVerticalView.getChildAt(i));
                // The cast assumes every child of the grid was bound by ItemBridgeAdapter.
                ItemBridgeAdapter.ViewHolder row = (ItemBridgeAdapter.ViewHolder) viewHolder;
                setViewHolderViewVisibility(row.getViewHolder());
            }
        }
    }

    // =============================transition start=========================================
    @Override
    public boolean onTransitionPrepare() {
        // Returns true only when the grid exists and was prepared at once; otherwise the request
        // waits for onCreateView and false is returned.
        boolean becameVisible = false;
        if (mVerticalView != null) {
            // Child layout animation stays off until onTransitionEnd turns it back on.
            mVerticalView.setAnimateChildLayout(false);
            freezeRows(true);
            becameVisible = true;
        } else {
            mPendingTransitionPrepare = true;
        }
        return becameVisible;
    }

    @Override
    public void onTransitionStart(int transitionType, boolean entering) {
        if (mVerticalView != null) {
            // Pruning, layout and focus search are held off for the length of the transition;
            // onTransitionEnd undoes each of these.
            mVerticalView.setPruneChild(false);
            mVerticalView.setLayoutFrozen(true);
            mVerticalView.setFocusSearchDisabled(true);
        }
    }

    @Override
    public void onTransitionEnd(int transitionType, boolean entering) {
        if (mVerticalView != null) {
            // animations are done
            mVerticalView.setLayoutFrozen(false);
            mVerticalView.setAnimateChildLayout(true);
            mVerticalView.setPruneChild(true);
            mVerticalView.setFocusSearchDisabled(false);
            freezeRows(false);
        }
    }
    /**
     * 设置ViewHolder及关联View进行入场动画过度,恢复状态;
     */
    private void setViewHolderViewVisibility(Presenter.ViewHolder viewHolder) {
        // GONE views are left alone, so rows hidden elsewhere stay hidden; the others become
        // INVISIBLE, which keeps their layout space, until the transition flag turns true.
        if (viewHolder != null
                && viewHolder.view.getVisibility() != View.GONE) {
                viewHolder.view.setVisibility(mAfterEntranceTransition ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /**
     * Logs the freeze flag: true from onTransitionPrepare, false from onTransitionEnd.
     */
    private void freezeRows(boolean freeze) {
        LogUtil.i(TAG,"freezeRows, freeze:",freeze);
    }
    // =============================transition end=========================================

    /**
     * 设置item选中后监听回调
     * */
    public void 	setOnItemViewSelectedListener(
            BaseOnItemViewSelectedListener listener) {
        // Stored for rows created later, which read it in the adapter's onCreate, and pushed into
        // every row already laid out.
        mOnItemViewSelectedListener = listener;
        VerticalGridView verticalView =  mVerticalView;
        if (verticalView != null) {
            final int count = verticalView.getChildCount();
            for (int i = 0; i < count; i++) {
                ItemBridgeAdapter.ViewHolder vh =
                        (ItemBridgeAdapter.ViewHolder )
                                verticalView.getChildViewHolder(verticalView.getChildAt(i));
                // Children whose presenter is not a RowPresenter return null and are skipped.
                if(getRowViewHolder(vh) != null){
                    getRowViewHolder(vh).setOnItemViewSelectedListener(mOnItemViewSelectedListener);
                }
            }
        }
    }

    /**
     * 获取行对应的RowPresenter.ViewHolder
     * */
    static RowPresenter.ViewHolder getRowViewHolder(ItemBridgeAdapter.ViewHolder vh) {
        // Returns null for a null holder or a presenter that is not a RowPresenter; otherwise it
        // asks the presenter for the row holder inside this bridge holder.
        if (vh == null) {
            return null;
        } else if (!(vh.getPresenter() instanceof RowPresenter)) {
            return null;
        }
        return ((RowPresenter) vh.getPresenter()).getRowViewHolder(vh.getViewHolder());
    }

    /**
     * 获取item点击监听回调;
     * */
    public BaseOnItemViewClickedListener getOnItemViewClickedListener() {
        return mOnItemViewClickedListener;
    }

    /**
     * 设置item点击监听回调;
     * */
    public void setOnItemViewClickedListener(
            BaseOnItemViewClickedListener listener) {
        // The click listener reaches rows only when they are created, so it has to be set before
        // the adapter creates its first row.
        mOnItemViewClickedListener = listener;
        if (mViewsCreated) {
            throw new IllegalStateException(
                    "Item clicked listener must be set before views are created");
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so a view created again can set the click listener again before its rows exist.
        mViewsCreated = false;
        super.onDestroyView();
    }

}
