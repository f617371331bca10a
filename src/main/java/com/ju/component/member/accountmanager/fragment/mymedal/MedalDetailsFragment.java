/*
 * Shows the user's medals in a five-column grid, with two buttons that open MedalManagerActivity,
 * or shows a text message when there are no medals or loading fails. Each onResume asks the
 * presenter to query. The presenter then calls showMedalList or showNoMedal, which report a
 * page-show event carrying the time since mCreateTime. After that they post to the main thread to
 * notify the host that data is ready and to switch which of the grid and the text is visible. When
 * point control is supported, a scroll listener keeps the shared isScrolling flag in step with the
 * grid's scroll state.
 */
package com.ju.component.member.accountmanager.fragment.mymedal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.accountmanager.fragment.entity.MyMedalContentListReply;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.medal.MedalManagerActivity;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.ui.FocusRecyclerView;

import java.util.List;

public class MedalDetailsFragment extends IPageShowMainFragment<IMedalContract.IMedalPresenter>
        implements IMedalContract.IMedalView {

    public static final String TAG = "MedalDetailsFragmentTAG";
    /**
     * Page type sent with the page-show reports; the click handlers pass the same value as a
     * literal, so a change must be made in both places.
     */
    private static final String CUR_PAGE_TYPE = "989716";
    private View mRootView;
    private TextView mTvNoMedalData;
    private RelativeLayout mBtnRank;
    private RelativeLayout mBtnIntroduce;
    /**
     * Adapter for the medal grid, created anew each time onViewCreated runs.
     */
    private MedalDetailsAdapter mAddressAdapter;
    private FocusRecyclerView mMedalList;
    private GridLayoutManager mLayoutManager;
    /**
     * Bound to the main looper so presenter callbacks, on whatever thread they arrive, update
     * views on the UI thread.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first scroll event seen in touch mode and reused after that.
     */
    private JuPointHoverControl mJuPointHoverControl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // onViewCreated looks up every widget through mRootView, so it relies on this method
        // having run first.
        mRootView = inflater.inflate(R.layout.member_fragment_my_medal, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mTvNoMedalData = mRootView.findViewById(R.id.no_medal_data);
        mBtnRank = mRootView.findViewById(R.id.medal_rank);
        mBtnIntroduce = mRootView.findViewById(R.id.medal_introduce);

        mMedalList = mRootView.findViewById(R.id.medal_list);
        // The listener is only attached when point control is supported; otherwise the shared
        // scrolling flags are never touched from this page.
        if (MemberUtils.supportPointControl()) {
            mMedalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Outside touch mode, only an idle state matters: it clears the shared
                    // isScrolling flag.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        // In touch mode, dragging or settling sets the flag and gives the grid a
                        // temporary focus state, and idle clears the flag again.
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
        // Five cells per row, and each cell gets a top offset from MedalItemDecoration.
        mLayoutManager = new GridLayoutManager(getContext(), 5);
        mMedalList.setLayoutManager(mLayoutManager);
        mMedalList.addItemDecoration(new MedalItemDecoration());
        // Declares that the grid's own size does not depend on its contents, so adapter updates do
        // not force the RecyclerView itself to be measured again.
        mMedalList.setHasFixedSize(true);
        mAddressAdapter = new MedalDetailsAdapter(getContext());
        mMedalList.setAdapter(mAddressAdapter);
        mBtnRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getString needs a context, so the two click reports are skipped when the
                // fragment has none.
                if(getContext() != null) {
                    LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                            .curpagetype("989716")
                            .objecttype("9900")
                            .productcode("8")
                            .objectid(getContext().getString(R.string.member_medal_rank))
                            .build());
                    LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                            "989716",
                            "-1",
                            "9900",
                            getContext().getString(R.string.member_medal_rank),
                            null);
                }
                Intent intent = new Intent(getActivity(), MedalManagerActivity.class);
                // The rank button passes index 0 and the introduce button passes 1, so
                // MedalManagerActivity receives which button opened it.
                intent.putExtra("index",0);
                startActivity(intent);
            }
        });
        mBtnRank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The same focus styling is used for mBtnIntroduce below; keep both in step when
                // changing either one.
                if(hasFocus){
                    v.setBackgroundResource(R.drawable.member_shape_r12_ffffffff_width5);
                    UnifiedViewTool.scaleView(v, true, 1.05f);
                }else{
                    v.setBackgroundResource(R.color.transparent);
                    UnifiedViewTool.scaleView(v,false);
                }
            }
        });
        mBtnIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext() != null) {
                    LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                            .curpagetype("989716")
                            .objecttype("9900")
                            .objectid(getContext().getString(R.string.member_medal_introduce))
                            .productcode("8")
                            .build());
                    // Same report as the rank button except for the object id string.
                    LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP,
                            "989716",
                            "-1",
                            "9900",
                            getContext().getString(R.string.member_medal_introduce),
                            null);
                }
                Intent intent = new Intent(getActivity(), MedalManagerActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
            }
        });
        mBtnIntroduce.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.setBackgroundResource(R.drawable.member_shape_r12_ffffffff_width5);
                    UnifiedViewTool.scaleView(v, true, 1.05f);
                }else{
                    v.setBackgroundResource(R.color.transparent);
                    UnifiedViewTool.scaleView(v,false);
                }
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(),mBtnRank);
        JuHoverHelper.bindHoverEventOnView(getContext(),mBtnIntroduce);
        // In touch mode, a view does not take focus unless it is focusable in touch mode, so
        // without this step the focus listeners above would not react to touch.
        if(JuHoverHelper.sTouchMode) {
            mBtnRank.setFocusableInTouchMode(true);
            mBtnIntroduce.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        if(getPresenter() != null){
            // Querying in onResume rather than in onViewCreated reloads the medals each time the
            // page returns to the foreground, for example after MedalManagerActivity closes.
            getPresenter().queryMedalList();
        }
    }

    @Override
    public void showMedalList(List<MyMedalContentListReply.MedalDetail> mMedalInfo) {
        LogUtil.i(TAG, "showMedal(List<MyMedalInfo> mDataList = " + mMedalInfo + ")");

        // mCreateTime comes from the base class. For example, if it was set at 10000 ms of elapsed
        // time and the reply arrives at 10450 ms, the show duration is 450.
        long cur_time_showduration = SystemClock.elapsedRealtime() - mCreateTime;
        // Success report with eventresult "1" and every other optional field set to "-1". It is
        // stored in the inherited mPageShowLogInfo field.
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(cur_time_showduration)
                .eventresult("1")
                .productcode("9")
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parenttype("-1")
                .parentid("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(
                Product.OTHER,
                CUR_PAGE_TYPE,
                "-1",
                cur_time_showduration,
                "1");


        // Reporting runs on the caller's thread, while the view changes are posted; the host is
        // notified before the grid is filled.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost()
                        .notifyDataReady(getMainFragmentAdapter());
                // Both visibilities are set every time, because an earlier showNoMedal may have
                // hidden the grid.
                mTvNoMedalData.setVisibility(View.GONE);
                mMedalList.setVisibility(View.VISIBLE);
                // updateView ignores empty lists, but the presenter only calls showMedalList with
                // a non-empty one.
                mAddressAdapter.updateView(mMedalInfo);
            }
        });
    }

    @Override
    public void showNoMedal(String describe) {
        LogUtil.i(TAG, "showNoMedal(String describe = " + describe + ")");
        long cur_time_showduration = SystemClock.elapsedRealtime() - mCreateTime;
        // The failure or empty-result report carries eventresult "0" and sets fewer fields than
        // the success report in showMedalList.
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(cur_time_showduration)
                .eventresult("0")
                .productcode("9")
                .timeticks("-1")
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(
                Product.OTHER,
                CUR_PAGE_TYPE,
                "-1",
                cur_time_showduration,
                "0");
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost()
                        .notifyDataReady(getMainFragmentAdapter());
                mMedalList.setVisibility(View.GONE);
                mTvNoMedalData.setVisibility(View.VISIBLE);
                // describe is the message the presenter chose for no network, no medals or a
                // failed request.
                mTvNoMedalData.setText(describe);
            }
        });
    }

    @Override
    public boolean isBackResumeReport() {
        return false;
    }

    @Override
    protected IMedalContract.IMedalPresenter createPresenter(Context context) {
        LogUtil.i(TAG, "createPresenter()");
        return new MedalDetailsPresenter(context,this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG,"onDestroyView");
        if(getPresenter() != null){
            getPresenter().destroy();
        }
    }
}
