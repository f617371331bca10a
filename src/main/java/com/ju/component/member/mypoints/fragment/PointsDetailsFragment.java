/*
 * Shows either points details or exchange records in a single-column focusable list, chosen by the
 * "pageType" argument. The fragment creates the matching presenter, asks it for the first page on
 * every resume, and asks for further pages through nextRequest, the listener it hands to the
 * adapter. Results come back through updateList or showNoPointsDetails. Both post their UI work to
 * the main looper and report a page-show event with the time since mCreateTime. Scroll listeners
 * switch clip-children on the container so that children may draw past their bounds only while the
 * list rests at its top. In touch mode they also keep the shared hover scrolling flag up to date.
 */
package com.ju.component.member.mypoints.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.base.view.AppFocusGridLayoutManager;
import com.ju.component.member.base.view.AutoFocusRelativeLayout;
import com.ju.component.member.myexperience.fragment.ExpItemDecoration;
import com.ju.component.member.mypoints.adapter.PointsDetailsAdapter;
import com.ju.component.member.mypoints.entity.CommonExpReply;
import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.ui.FocusRecyclerView;

import java.util.List;

public class PointsDetailsFragment extends BaseMainFragment<IPointsDetailsContract.IPointsDetailsPresenter>
        implements IPointsDetailsContract.IPointsDetailsView, INextPageRequestListener {
    public static final String TAG = "PointsDetailsFragmentTAG";
    /**
     * Values of the "pageType" argument; any other value gets the exchange-record presenter but no
     * page id.
     */
    private static final int TYPE_POINT_DETAIL = 1;
    private static final int TYPE_EXCHANGE_RECORED = 2;
    /**
     * Main-looper handler that both view callbacks use for their UI updates.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    /**
     * Read from the arguments in onCreateView; until then it holds 0, which createPresenter treats
     * as the exchange-record type.
     */
    public int mPageType;
    /**
     * Created lazily on the first touch-mode scroll event.
     */
    private JuPointHoverControl mJuPointHoverControl;
    private String mCurPageId; //曝光上报pageid

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    private View mRootView;
    private FocusRecyclerView mList;
    private PointsDetailsAdapter mPointsDetailsAdapter;
    private AppFocusGridLayoutManager mLayoutManager;
    private TextView mNoPointsInfo;
    private AutoFocusRelativeLayout mPointDetailLayout;
    private RecyclerView.OnScrollListener mTouchScrollListener;
    /**
     * Page type sent with every page-show report from this fragment.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006051";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.member_fragment_points_details, container, false);
        // The arguments must be set, or getArguments() returns null and this throws; a missing key
        // reads as 0.
        mPageType = getArguments().getInt("pageType");
        LogUtil.i(TAG, "onCreateView，pageType =", mPageType);
        if (getContext() != null) {
            // The page id sent in reports is the localized title string for the chosen type; it
            // stays null for any other type or when there is no context.
            if (mPageType == TYPE_POINT_DETAIL) {
                mCurPageId = getContext().getString(R.string.member_points_details);
            } else if (mPageType == TYPE_EXCHANGE_RECORED) {
                mCurPageId = getContext().getString(R.string.member_exchange_record);
            }
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mList = mRootView.findViewById(R.id.points_details_list);
        mNoPointsInfo = mRootView.findViewById(R.id.no_points_info);
        mPointDetailLayout = mRootView.findViewById(R.id.point_detail);
        // The listener is added only on devices that support pointer control.
        if (MemberUtils.supportPointControl()) {
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Outside touch mode, coming to rest clears the shared scrolling flag. In
                    // touch mode, dragging or settling sets it and marks the list's temporary
                    // focus state, and idle clears it again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                    }
                }
            });
        }
        ExpItemDecoration decoration = new ExpItemDecoration();
        mList.addItemDecoration(decoration);
        mList.setHasFixedSize(true);
        // Uses one span, vertical and not reversed, so the grid works as a plain list.
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), 1, AppFocusGridLayoutManager.VERTICAL, false);
        mList.setLayoutManager(mLayoutManager);
        // Passes this fragment to the adapter as the next-page listener, along with the page type
        // and layout manager.
        mPointsDetailsAdapter = new PointsDetailsAdapter(getContext(), this, mPageType, mLayoutManager);
        mList.setAdapter(mPointsDetailsAdapter);
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        if (MemberUtils.supportTouch()) {
            // Each resume removes the previous touch listener before adding a new one, so only one
            // is attached however often the fragment resumes.
            if (mTouchScrollListener != null) {
                mList.removeOnScrollListener(mTouchScrollListener);
            }
            mTouchScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LogUtil.i(TAG, "newState = ", newState);
                    // Clipping is switched on while the list moves. At rest it is switched off
                    // only if item 0 is completely visible; otherwise it stays on.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        mPointDetailLayout.setClipChildren(true);
                    } else {
                        int firstVisibleIndex = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstVisibleIndex == 0) {
                            mPointDetailLayout.setClipChildren(false);
                        }
                    }
                }
            };
            mList.addOnScrollListener(mTouchScrollListener);
        }
        // Every resume reloads from the first page; that is page 1 for exchange records and page 0
        // for points details.
        if (getPresenter() != null) {
            getPresenter().queryPointsList(true);
        }

    }

    @Override
    public void updateList(List<CommonExpReply> mDataList, boolean hasMore, boolean isLastPage) {
        LogUtil.i(TAG, "showPointsDetails(List<MyMedalInfo> mDataList = " + mDataList + ")");
        // Posting keeps the view changes on the main looper whatever thread the presenter calls
        // from, while the report below runs at once on the calling thread.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Tells the host the data is ready before the empty-state text is hidden and the
                // adapter receives the rows.
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                mNoPointsInfo.setVisibility(View.GONE);
                mPointsDetailsAdapter.updateView(mDataList, hasMore, isLastPage);
            }
        });
        // The duration is measured in elapsedRealtime milliseconds since mCreateTime; for example,
        // 12500 minus 10000 gives 2500. It is reported on every page, so later pages report longer
        // times.
        long finalTime = SystemClock.elapsedRealtime();
        long showDuration = finalTime - mCreateTime;
        // Event result "1" marks data shown; showNoPointsDetails sends "0" instead.
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(mCurPageId)
                .showduration(showDuration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .build());
        // The same page-show event also goes to the middleware reporter with the same type, id,
        // duration and result.
        com.ju.middleware.helper.logreport.LogReportManager.getInstance().report_200002(
                Product.SUPERAPP, 
                CUR_PAGE_TYPE,
                mCurPageId, 
                showDuration,
                "1"
        );
    }

    @Override
    public void showNoPointsDetails(String code) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Passes false to notifyDataReady, unlike the one-argument call made when rows
                // arrive.
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
                mNoPointsInfo.setVisibility(View.VISIBLE);
                // Despite its name, code carries the message text from the presenter, which is
                // shown as is.
                mNoPointsInfo.setText(code);
            }
        });
        long finalTime = SystemClock.elapsedRealtime();
        long showDuration = finalTime - mCreateTime;
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(mCurPageId)
                .showduration(showDuration)
                .eventresult("0")
                .productcode("8")
                .timeticks("-1")
                .build());

        com.ju.middleware.helper.logreport.LogReportManager.getInstance().report_200002(
                Product.SUPERAPP,
                CUR_PAGE_TYPE,
                mCurPageId,
                showDuration ,
                "0");
    }

    @Override
    protected IPointsDetailsContract.IPointsDetailsPresenter createPresenter(Context context) {
        LogUtil.i(TAG, "createPresenter()", "pageType--", mPageType);
        if (mPageType == TYPE_POINT_DETAIL) {
            return new PointsDetailsPresenter(context, this);
        } else {
            return new ExchangeRecordPresenter(context, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        // The presenter is destroyed with the view, and only if one was created.
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }

    @Override
    public void nextRequest() {
        LogUtil.i(TAG, "next page request");
        if (getPresenter() != null) {
            // Asks the presenter for the page after the last one it loaded; the presenter keeps
            // the page counter.
            getPresenter().queryPointsList(false);
        }
    }

    @Override
    public void setClipChildren(boolean hasFocus, int position) {
        LogUtil.i(TAG, "hasFocus is ", hasFocus, "position is ", position);
        // Children may draw past their bounds only when the focused item is at position 0. For
        // example, focus at position 0 switches clipping off, while focus at 3, or any loss of
        // focus, switches it on.
        if (hasFocus && position == 0) {
            mPointDetailLayout.setClipChildren(false);
        } else {
            mPointDetailLayout.setClipChildren(true);
        }
    }
}
