/*
 * Shows a paged, single-column list of experience entries, or a message when there are none.
 * onViewCreated looks up the views and builds the list. Each resume, and each nextRequest call,
 * asks the presenter for a page. The presenter answers through updateExpDetailsList or
 * showNoExpDetails, which post their view work to the main thread. On devices with point control
 * or touch, scroll listeners keep the shared hover flag and the container's child clipping in step
 * with scrolling. onViewCreated has to run before onResume, because both the scroll and query
 * steps use the views it sets up.
 */
package com.ju.component.member.myexperience.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.base.view.AppFocusGridLayoutManager;
import com.ju.component.member.base.view.AutoFocusRelativeLayout;
import com.ju.component.member.myexperience.adapter.ExpDetailsAdapter;
import com.ju.component.member.myexperience.entity.ExpDetailsListReply;
import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.ui.FocusRecyclerView;

import java.util.List;

public class ExpDetailsFragment extends BaseMainFragment<IExpDetailsContract.IExpDetailsPresenter>
        implements IExpDetailsContract.IExpDetailsView, INextPageRequestListener {
    public static final String TAG = ExpDetailsFragment.class.getSimpleName() + "TAG";
    private FocusRecyclerView mList;
    private JuPointHoverControl mJuPointHoverControl;
    private View mRootView;
    private ExpDetailsAdapter mExpDetailsAdapter;
    /**
     * Bound to the main looper, so posted runnables change views on the UI thread whichever thread
     * the presenter calls back from.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    private TextView mNoExpInfo;
    private AutoFocusRelativeLayout mExpDetailLayout;
    private AppFocusGridLayoutManager mLayoutManager;
    /**
     * Kept so that the next onResume can remove it before adding a fresh one; otherwise every
     * resume would stack another clipping listener on the list.
     */
    private RecyclerView.OnScrollListener mClipScrollListener;

    @Override
    public void onCreate(final Bundle icicle) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.member_fragment_exp_details, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mList = mRootView.findViewById(R.id.exp_details_list);
        mNoExpInfo = mRootView.findViewById(R.id.no_exp_info);
        mExpDetailLayout = mRootView.findViewById(R.id.exp_detail);
        // Point-control devices get a listener that drives the shared
        // JuPointControlHoverListener.isScrolling flag from the list's scroll state.
        if (MemberUtils.supportPointControl()) {
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Outside touch mode, only the idle state matters, and it clears the shared
                    // scrolling flag.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        // Created on the first touch-mode scroll event and reused for later ones.
                        if (null == mJuPointHoverControl) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        // In touch mode, dragging or settling marks scrolling as started and sets
                        // the temporary focus state on the list; idle clears the flag; any other
                        // state is ignored.
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                JuPointControlHoverListener.isScrolling = true;
                                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                                break;
                            case RecyclerView.SCROLL_STATE_IDLE:
                                JuPointControlHoverListener.isScrolling = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
        mList.addItemDecoration(new ExpItemDecoration());
        mList.setHasFixedSize(true);
        // 表格布局管理器
        mLayoutManager = new AppFocusGridLayoutManager(getContext(),
                1, GridLayoutManager.VERTICAL, false);
        // Span count 1 with vertical orientation makes the grid a single column; the same manager
        // is handed to the adapter below and read by the clipping listener.
        mList.setLayoutManager(mLayoutManager);
        // The adapter receives this fragment as its next-page listener.
        mExpDetailsAdapter = new ExpDetailsAdapter(getContext(), this, mLayoutManager);
        mList.setAdapter(mExpDetailsAdapter);
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        // On touch devices the previous clipping listener is swapped for a new one, so exactly one
        // is attached after each resume.
        if(MemberUtils.supportTouch()) {
            mList.removeOnScrollListener(mClipScrollListener);
            mClipScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LogUtil.i(TAG, "newState = ", newState);
                    // Any motion turns clipping on. At rest it is turned off only when item 0 is
                    // fully visible. For example, coming to rest with position 3 as the first
                    // fully visible item leaves clipping on.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        mExpDetailLayout.setClipChildren(true);
                    } else {
                        int firstPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstPos == 0) {
                            mExpDetailLayout.setClipChildren(false);
                        }
                    }
                }
            };
            mList.addOnScrollListener(mClipScrollListener);
        }
        // The query uses the presenter's current page counter, which advances only on non-empty
        // replies, so it is not necessarily page 1.
        if (null != getPresenter()) {
            getPresenter().queryExpDetailsList();
        }
    }

    @Override
    public void updateExpDetailsList(final List<ExpDetailsListReply.ExpDetails> mDataList, final boolean hasMore) {
        LogUtil.i(TAG, "showExpDetails(List<MyMedalInfo> mDataList = " + mDataList + ")");

        // The host is told the data is ready before the adapter receives the page and the
        // more-pages flag.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(
                        getMainFragmentAdapter());
                mExpDetailsAdapter.updateView(mDataList, hasMore);
            }
        });

    }

    @Override
    public void showNoExpDetails(final String msg) {
        LogUtil.i(TAG, "no data");
        // Signals the host with the extra false argument, then shows the message text in the
        // empty-state view.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(
                        getMainFragmentAdapter(), false);
                mNoExpInfo.setVisibility(View.VISIBLE);
                mNoExpInfo.setText(msg);
            }
        });

    }

    @Override
    protected IExpDetailsContract.IExpDetailsPresenter createPresenter(Context context) {
        LogUtil.i(TAG, "createPresenter()");
        return new ExpDetailsPresenter(context, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (null != getPresenter()) {
            getPresenter().destroy();
        }
    }

    /**
     * Requests whatever page the presenter's counter points at; after an empty or failed reply
     * this is the same page number again.
     */
    @Override
    public void nextRequest() {
        LogUtil.i(TAG, "next page request");
        if (null != getPresenter()) {
            getPresenter().queryExpDetailsList();
        }
    }


    @Override
    public void setClipChildren(boolean hasFocus, int position) {
        LogUtil.i(TAG, "hasFocus is ", hasFocus, "position is ", position);
        // Clipping is off only for focus on position 0; losing focus there, or focus on position
        // 2, turns it on.
        if (hasFocus && position == 0) {
            mExpDetailLayout.setClipChildren(false);
        } else {
            mExpDetailLayout.setClipChildren(true);
        }
    }
}
