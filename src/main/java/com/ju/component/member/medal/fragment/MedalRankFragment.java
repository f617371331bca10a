/*
 * Shows the medal leaderboard. It has a focusable "my medal" card with the user's count and rank,
 * a vertical list of ranked rows, and a text shown in place of the list when there are no rows. As
 * the view half of IMedalRankContract, it creates a MedalRankPresenter. It asks that presenter for
 * the first page on every resume and for the following page in nextRequest. Each presenter
 * callback posts its UI work to the main thread and first tells the host that data is ready. A
 * focus-search listener on the root layout steers remote-control focus between the card and the
 * list.
 */
package com.ju.component.member.medal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.INextPageRequestListener;
import com.ju.component.member.base.view.AppFocusGridLayoutManager;
import com.ju.component.member.base.view.AutoFocusRelativeLayoutV2;
import com.ju.component.member.base.view.OnFocusSearchListener;
import com.ju.component.member.medal.adapter.MedalRankAdapter;
import com.ju.component.member.medal.entity.MedalRankReplyInfo;
import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.recommend.ui.FocusRecyclerView;

import java.util.List;

public class MedalRankFragment extends BaseMainFragment<IMedalRankContract.IMedalRankPresenter> implements IMedalRankContract.IMedalRankView, INextPageRequestListener {
    
    public static final String TAG = "MedalRankFragmentTAG";
    
    private View mRootView;

    private RelativeLayout mMyMedal;

    private TextView mMedalTitle;

    private TextView mMedalCount;

    private TextView mMedalCountRank;

    private ImageView mRightPic;

    private TextView mNoMedalRankInfo;

    private FocusRecyclerView mList;

    private MedalRankAdapter mMedalRankAdapter;
    
    private AppFocusGridLayoutManager mLayoutManager;

    private AutoFocusRelativeLayoutV2 mRootLayout;

    //只针对指点设备
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Every view callback posts through this handler, so its UI work runs on the main thread
     * whatever thread calls it.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.member_fragment_medal_rank, container, false);
        return mRootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mRootLayout = view.findViewById(R.id.root_layout);
        mMyMedal = mRootView.findViewById(R.id.my_medal);
        mMedalTitle = mRootView.findViewById(R.id.medal_title);
        mList = mRootView.findViewById(R.id.medal_rank_list);
        mMedalCount = mRootView.findViewById(R.id.medal_count);
        mMedalCountRank = mRootView.findViewById(R.id.medal_count_rank);
        mNoMedalRankInfo = mRootView.findViewById(R.id.no_medal_rank_info);
        mRightPic = mRootView.findViewById(R.id.image_right_pic);
        // One column laid out vertically, so the grid manager acts as a plain list.
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        mList.setLayoutManager(mLayoutManager);
        // Declares that item changes do not change the RecyclerView's own size.
        mList.setHasFixedSize(true);
        mMedalRankAdapter = new MedalRankAdapter(getContext(), this);
        mList.setAdapter(mMedalRankAdapter);
        // Only with pointer control does the list keep the shared
        // JuPointControlHoverListener.isScrolling flag in step with its scroll state.
        if (MemberUtils.supportPointControl()) {
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Outside touch mode, only an idle list clears the flag.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    // In touch mode, dragging or settling sets the flag and marks the list's focus
                    // state through the hover control, which is created on first use; going idle
                    // clears the flag.
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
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
        JuHoverHelper.bindHoverEventOnView(getContext(), mMyMedal);
        mMyMedal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The focused card scales up to 1.05 times its size; losing focus restores it.
                    UnifiedViewTool.scaleView(view, true, 1.05f);
                } else {
                    UnifiedViewTool.scaleView(view, false);
                }
            }
        });
        mRootLayout.setOnFocusSearchListener(mOnFocusSearchListener);
    }
    
    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        if (getPresenter() != null) {
            // true restarts from the first page, so the ranking is reloaded every time the page
            // comes back.
            getPresenter().queryMedalRankList(true);
        }
    }
    
    @Override
    public void updateRankList(List<MedalRankReplyInfo.RankInfo.MedalRankInfo> mDataList, boolean hasMore, boolean isLastPage) {
        LogUtil.i(TAG, "showMedal(List<MyMedalInfo> mDataList = " + mDataList + ")");
        // Shows the list and the right-hand picture, hides the no-data text, and hands the rows
        // and both paging flags to the adapter.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                mList.setVisibility(View.VISIBLE);
                mNoMedalRankInfo.setVisibility(View.GONE);
                mRightPic.setVisibility(View.VISIBLE);
                mMedalRankAdapter.updateView(mDataList, hasMore, isLastPage);
            }
        });
    }
    
    /**
     * 显示我的勋章数量和排名数据
     *
     * @param medalCount
     * @param rank
     */
    @Override
    public void showCurrentRankInfo(String medalCount, String rank) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                mMyMedal.setVisibility(View.VISIBLE);
                mMedalTitle.setVisibility(View.VISIBLE);
                // The count is shown as given with the 枚 suffix, so "12" shows as 12枚.
                mMedalCount.setText(medalCount + "枚");
                // isEmpty is checked first because isDigitsOnly accepts an empty string, which
                // parseInt would reject. Examples: "25" shows 第25名; "0" and anything above 100000
                // both show 100000+; non-digit text such as "-3" shows "-".
                if (!TextUtils.isEmpty(rank) && TextUtils.isDigitsOnly(rank)) {
                    int finalRank = Integer.parseInt(rank);
                    LogUtil.i(TAG, "finalRank = ", finalRank);
                    if (finalRank == 0) {
                        mMedalCountRank.setText("100000+");
                    } else if (finalRank > 100000) {
                        mMedalCountRank.setText("100000+");
                    } else {
                        mMedalCountRank.setText("第" + finalRank + "名");
                    }
                } else {
                    mMedalCountRank.setText("-");
                }
            }
        });
    }
    
    /**
     * 显示无勋章数据的文案
     *
     * @param info
     */
    @Override
    public void showNoRankInfo(String info) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                // updateRankList makes the list visible again when rows arrive.
                mList.setVisibility(View.GONE);
                mNoMedalRankInfo.setVisibility(View.VISIBLE);
                mNoMedalRankInfo.setText(info);
            }
        });
    }
    
    @Override
    protected IMedalRankContract.IMedalRankPresenter createPresenter(Context context) {
        LogUtil.i(TAG, "createPresenter()");
        // The presenter gets this fragment as its view, so its results come back through
        // updateRankList, showCurrentRankInfo and showNoRankInfo.
        return new MedalRankPresenter(context, this);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (getPresenter() != null) {
            // The presenter is destroyed together with the view.
            getPresenter().destroy();
        }
    }
    
    @Override
    public void nextRequest() {
        if (getPresenter() != null) {
            // false continues with the page after the last one loaded, rather than starting again.
            getPresenter().queryMedalRankList(false);
        }
    }
    
    @Override
    public void setClipChildren(boolean state, int from) {
    }

    /**
     * Returning the focused view keeps focus where it is, returning another view moves focus
     * there, and null leaves the choice to the default search.
     */
    private final OnFocusSearchListener mOnFocusSearchListener = new OnFocusSearchListener() {

        @Override
        public View onFocusSearch(View focused, int direction) {
            LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
            // Right presses never move focus away from the card, or out of the list while any row
            // holds focus.
            if (direction == View.FOCUS_RIGHT) {
                if (focused == mMyMedal) {
                    return focused;
                } else if (mList.hasFocus()) {
                    return focused;
                }
            } else if (direction == View.FOCUS_DOWN) {
                if (focused == mMyMedal) {
                    // Down from the card returns the list view itself as the target.
                    return mList;
                }
            } else if (direction == View.FOCUS_UP) {
                // When focus is anywhere inside the list, up returns the card.
                if (mList.hasFocus()) {
                    return mMyMedal;
                }
            }
            return null;
        }
    };
}
