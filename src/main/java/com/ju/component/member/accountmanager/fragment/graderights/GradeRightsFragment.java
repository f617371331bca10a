/*
 * Shows the member grade-and-rights page: a header with the user's level and experience, a
 * horizontal row of level badges, and a horizontal list of the rights for whichever badge has
 * focus. The fragment acts as the view for a presenter; it asks the presenter for the current
 * grade info and for a level's rights list, and the presenter answers through
 * onShowCurrentGradeInfo, onFailureGradleInfo, onShowRightsDescData and getRightsDescFail. The
 * current level's info is cached in the static AccountManagerFragment.mCurrentLevelInfo, so a
 * cached value skips the grade request. Rights results pass through a main-looper Handler, which
 * drops stale or rapid results before they reach the adapter. A custom focus-search listener and a
 * child-focus listener steer D-pad focus between the two buttons and the two lists.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.accountmanager.AccountManagerFragment;
import com.ju.component.member.accountmanager.fragment.entity.VipActivityInfo;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.base.view.AutoFocusRecyclerView;
import com.ju.component.member.base.view.AutoFocusRelativeLayout;
import com.ju.component.member.base.view.OnChildFocusListener;
import com.ju.component.member.base.view.OnFocusSearchListener;
import com.ju.component.member.ui.juui7.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.view.FocusButton;
import com.ju.router.JuUriRequest;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;
import java.util.List;

/**
 * 权益介绍
 */
public class GradeRightsFragment extends IPageShowMainFragment<IGradeRightsContract.IGradeRightsPresenter>
        implements View.OnClickListener,IGradeRightsContract.IGradeRightsView{

    private static final String TAG = "juui7-GradeRightsFragment";

    /**
     * Page type sent with every click report and page-show report from this page.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006014";

    private View mRootView;

    /**
     * Level codes in grade order; index i here matches IMAGES[i] and adapter position i in the
     * grade list, so getLevelIndex(100003) gives 3.
     */
    private int[] LEVEL_CODE = new int[]{
            100000, 100001, 100002, 100003, 100004,
            100005, 100006, 100007, 100008, 100009, 100010
    };
    /**
     * Badge drawables bound to the grade list in onViewCreated, one per entry of LEVEL_CODE.
     */
    private int[] IMAGES = new int[]{
            R.drawable.member_gradle_level_0,
            R.drawable.member_gradle_level_1,
            R.drawable.member_gradle_level_2,
            R.drawable.member_gradle_level_3,
            R.drawable.member_gradle_level_4,
            R.drawable.member_gradle_level_5,
            R.drawable.member_gradle_level_6,
            R.drawable.member_gradle_level_7,
            R.drawable.member_gradle_level_8,
            R.drawable.member_gradle_level_9,
            R.drawable.member_gradle_level_10
    };

    private TextView tvLevel;
    private TextView tvIntegral;
    private TextView tvCurrentLevel;
    private TextView tvExperience;

    private FocusButton mBtnExper;
    private FocusButton mBtnDaily;

    private AutoFocusRecyclerView mGradleRecyclerView;
    private AutoFocusRecyclerView mRightsRecyclerView;
    private GradleAdapter mGradleAdapter;
    private RightsAdapter mRightsAdapter;
    private GradeLinearLayoutManager mGradeLayoutManager;

    private AutoFocusRelativeLayout mRootLayout;

    private UnifiedLoadingView mLoadingView;
    private LinearLayout mErrorLayout;


    /**
     * Index into LEVEL_CODE of the user's own level, set from each grade reply; it is -1 if the
     * reply's code is not in the table.
     */
    private int mCurrentLevel;
    /**
     * Value mCurrentLevel held before the latest grade reply; isLevelChange compares the two, and
     * both start at 0.
     */
    private int mPreLevel;

    /**
     * Mode values passed as the last argument of getCurentGradleInfo: this one on first show,
     * PAGE_BACK_REQUEST_MODE after returning from the rights page.
     */
    private static final int CUE_PAGE_REQUEST_MODE = 0;
    private static final int PAGE_BACK_REQUEST_MODE = 1;
    /**
     * Request code onActivityResult checks before deciding whether to reload the grade info.
     */
    public static final int REQUEST_CODE_RIGHTS_RECEIVED = 14;

    //Rights descriptions
    private static final int MSG_LOAD_RIGHTS_LIST = 1;
    /**
     * Level code of the badge that last took focus; it stays 0 until the first focus change, and
     * isRightsListFirstLoad treats 0 as the first load.
     */
    private int mLevelCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.member_fragment_grade_rights, container, false);
        LogUtil.i(TAG, "onCreateView");
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRootLayout = view.findViewById(R.id.focus_layout);
        // Content stays hidden until onShowUI, which every success and failure path calls.
        mRootLayout.setVisibility(View.INVISIBLE);
        //loading view
        mLoadingView = (UnifiedLoadingView) view.findViewById(R.id.loading_progress_layout);
        //error view
        mErrorLayout = (LinearLayout)view.findViewById(R.id.layout_error);

        tvLevel = view.findViewById(R.id.tv_level);
        tvIntegral = view.findViewById(R.id.tv_integral);
        tvCurrentLevel = view.findViewById(R.id.tv_current_level);
        mBtnExper = view.findViewById(R.id.bt_experience);
        mBtnDaily = view.findViewById(R.id.bt_daily_active);

        mBtnExper.setOnClickListener(this);
        mBtnDaily.setOnClickListener(this);

        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnExper);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnDaily);

        //In touch mode, let the buttons take focus
        if(JuHoverHelper.sTouchMode) {
            mBtnExper.setFocusableInTouchMode(true);
            mBtnDaily.setFocusableInTouchMode(true);
        }
        tvExperience = view.findViewById(R.id.tv_experience);

        //gradle list
        mGradleRecyclerView = view.findViewById(R.id.recycler_view);

        //rights list
        mRightsRecyclerView = view.findViewById(R.id.top_rights_recycle);
        mRightsAdapter = new RightsAdapter(getContext());
        // The rights list and the grade list each get their own GradeLinearLayoutManager bound to
        // that list; only the grade list's manager is kept, for autoScrollToPosition.
        mRightsRecyclerView.setItemAnimator(null);
        mRightsRecyclerView.setLayoutManager(
                new GradeLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false, mRightsRecyclerView));
        mRightsRecyclerView.setAdapter(mRightsAdapter);

        //gradle list.
        mGradleAdapter = new GradleAdapter(getContext());
        mGradleRecyclerView.setItemAnimator(null);
        mGradeLayoutManager = new GradeLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false, mGradleRecyclerView);
        mGradleRecyclerView.setLayoutManager(mGradeLayoutManager);
        mGradleRecyclerView.setAdapter(mGradleAdapter);
        mGradleRecyclerView.setOnChildFocusListener(mOnChildFocusListener);
        // The grade list is filled with the badge images before any grade info arrives; the
        // highlighted level is set later by refreshData(mCurrentLevel).
        mGradleAdapter.refreshData(IMAGES);

        // Each badge that gains focus requests that level's rights list. Refocusing the same level
        // code sends no new request, and a position with no level code is only logged.
        mGradleAdapter.setOnFocusedChangeListener(position->{
            if(position < LEVEL_CODE.length) {
                final int levelCode = LEVEL_CODE[position];
                if(levelCode != mLevelCode) {
                    mLevelCode = levelCode;
                    getPresenter().getLevelRightsDescList(mLevelCode, false, false, 0);
                }
            } else {
                LogUtil.w(TAG, "onFocused, invalid position:", position);
            }
        });

        mRootLayout.setOnFocusSearchListener(mOnFocusSearchListener);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "mCurrentLevelInfo = ",AccountManagerFragment.mCurrentLevelInfo);
        // With no cached grade info, the presenter is asked for it. Otherwise the cached reply is
        // shown at once and the rights for the user's own level are requested.
        if(AccountManagerFragment.mCurrentLevelInfo == null)
        {
                      if(getPresenter() != null){
                          getPresenter().getCurentGradleInfo(true, true, CUE_PAGE_REQUEST_MODE);
                      }else{
                          LogUtil.i(TAG, "getPresenter() is null ");
                      }
                  }else{
                      onShowCurrentGradleInfo(AccountManagerFragment.mCurrentLevelInfo);
                      if(AccountManagerFragment.mCurrentLevelInfo != null){
                          getPresenter().getLevelRightsDescList(AccountManagerFragment.mCurrentLevelInfo.levelCode, false, true, 0);
                      }
        }
    }

    @Override
    protected IGradeRightsContract.IGradeRightsPresenter createPresenter(Context context) {
        return new GradeRightsPresenter(context, this);
    }

    @Override
    public void onClick(View view) {
        // Both branches need a Context for string lookups in the reports, so a detached fragment
        // ignores the click.
        if (getContext() == null) {
            return;
        }
        // Each button starts its route and then records the click twice, once through LogReporter
        // and once through LogReportManager, under the same page type and label.
        if (view.getId() == R.id.bt_experience){
            final JuUriRequest request = new JuUriRequest(getActivity(), "MemberUI", "/member/myExperience");
            request.start();

            //reporter
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(CUR_PAGE_TYPE)
                    .objecttype("9900")
                    .objectid(getContext().getString(R.string.member_experience_detail))
                    .productcode("8")
                    .build());
            LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE,
                    "-1", "9900", getContext().getString(R.string.member_experience_detail), "");
        }else if (view.getId() == R.id.bt_daily_active){
            // The daily-active page receives a TileShowBean carrying type and subtype codes as its
            // serializable parameter.
            TileShowBean item = new TileShowBean();
            item.setTypeCode("97006");
            item.setSubTypeCode("97006017");
            final JuUriRequest request = new JuUriRequest(getContext(), "MemberUI", "/member/dailyActive");
            request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", item);
            request.start();

            //reporter
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(CUR_PAGE_TYPE)
                    .objecttype("9900")
                    .objectid(getContext().getString(R.string.member_daily_active))
                    .productcode("8")
                    .build());
            LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE,
                    "-1", "9900", getContext().getString(R.string.member_daily_active), "");
        }
    }

    @Override
    public void onShowUI() {
        LogUtil.i(TAG, "onShowUI");

        // Shows the content hidden in onViewCreated, then tells the host fragment that this page's
        // data is ready.
        mRootLayout.setVisibility(View.VISIBLE);

        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the rights page, the grade info is reloaded in page-back mode only when
        // the rights adapter's reGet() says so.
        if(requestCode == REQUEST_CODE_RIGHTS_RECEIVED) {
            if(mRightsAdapter != null && mRightsAdapter.reGet()) {
                getPresenter().getCurentGradleInfo(true, true, PAGE_BACK_REQUEST_MODE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gives fixed D-pad targets. Down from the experience button enters the grade list, down from
     * the grade list goes to the daily button, up from either the rights list or the daily button
     * goes back toward the grade list, and RIGHT inside either list returns that same list. Every
     * other move returns null, so nothing is overridden.
     */
    private final OnFocusSearchListener mOnFocusSearchListener = new OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View focused, int direction) {
            LogUtil.d(TAG, "onFocusSearch, focused:", focused, ", direction:", direction);
            if(focused == mBtnExper && direction == View.FOCUS_DOWN) {
                return mGradleRecyclerView;
            } else if(mGradleRecyclerView.hasFocus() && direction == View.FOCUS_DOWN) {
                return mBtnDaily;
            } else if(mRightsRecyclerView.hasFocus() && direction == View.FOCUS_UP) {
                return mBtnDaily;
            } else if(focused == mBtnDaily && direction == View.FOCUS_UP) {
                return mGradleRecyclerView;
            } else if(mRightsRecyclerView.hasFocus() && direction == View.FOCUS_RIGHT) {
                return mRightsRecyclerView;
            } else if(mGradleRecyclerView.hasFocus() && direction == View.FOCUS_RIGHT) {
                return mGradleRecyclerView;
            }
            return null;
        }
    };

    /**
     * True when the latest grade reply moved the user to a different level index, e.g. 0 before
     * and 4 after.
     */
    private boolean isLevelChange(){
        return mPreLevel != mCurrentLevel;
    }

    @Override
    public void onShowCurrentGradleInfo(BaseInfoReply baseInfoReply) {
        if(baseInfoReply != null){
            // The reply is written to the shared static cache so a later onActivityCreated can
            // reuse it without a request.
            AccountManagerFragment.mCurrentLevelInfo = baseInfoReply;
            LogUtil.i(TAG, "onShowCurrentGradleInfo mCurrentLevel  ",mCurrentLevel,getLevelIndex(baseInfoReply.levelCode));
            mPreLevel = mCurrentLevel;
            mCurrentLevel = getLevelIndex(baseInfoReply.levelCode);
            // When the level index changed (e.g. code 100004 gives index 4 after 0), the host is
            // asked to move focus to its left bar if needed. Code 100000 gives index 0, which
            // counts as no change from the initial 0.
            if(isLevelChange()){
                getMainFragmentAdapter().getFragmentHost().getFragment().leftbarRequestFocusIfNecessary();
            }
            mGradleAdapter.refreshData(mCurrentLevel);
            if (!TextUtils.isEmpty(baseInfoReply.levelName)) {
                // The level name is upper-cased and prefixed with "L"; for example a name "v3"
                // shows as "LV3".
                tvLevel.setText("L" + baseInfoReply.levelName.toUpperCase());
            }
            tvIntegral.setText(String.valueOf(baseInfoReply.expValue));
            // The last table index, 10, means top level: the top-level message is shown and the
            // experience line hidden. Below that, the line shows upgradeExp and the next level
            // name, and is hidden when the next level name equals the current one.
            if (mCurrentLevel >= LEVEL_CODE.length - 1) {
                tvCurrentLevel.setText("当前等级 LV10，恭喜您已成为最高等级会员");
                tvExperience.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(baseInfoReply.levelName)) {
                    tvCurrentLevel.setText("当前等级 L" + baseInfoReply.levelName.toUpperCase());
                } else {
                    tvCurrentLevel.setText("当前等级 LV0");
                }
                StringBuilder sb = new StringBuilder();
                sb.append("还需");
                sb.append(baseInfoReply.upgradeExp);
                sb.append("经验值升级").append("L");
                if (!TextUtils.isEmpty(baseInfoReply.upVipLevelName)) {
                    sb.append(baseInfoReply.upVipLevelName.toUpperCase());
                }
                tvExperience.setText(sb.toString());
                if(TextUtils.equals(baseInfoReply.levelName, baseInfoReply.upVipLevelName)) {
                    tvExperience.setVisibility(View.GONE);
                } else {
                    tvExperience.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs even when the reply is null, so the page is revealed and the host notified in every
        // case.
        onShowUI();

        LogUtil.i(TAG, "onShowCurrentGradleInfo, smoothScrollToPosition  ",mCurrentLevel);
        final int pos = mCurrentLevel;
        // Scrolls the grade list to the user's level. The callback resets the list's focus helper
        // to that item so later focus entry lands on it; if the item has no view holder yet,
        // nothing is reset.
        mGradeLayoutManager.autoScrollToPosition(pos, new Runnable() {
            @Override
            public void run() {
                final RecyclerView.ViewHolder holder = mGradleRecyclerView.findViewHolderForAdapterPosition(pos);
                LogUtil.i(TAG, "onShowCurrentGradleInfo, holder:", holder, ", holder.itemView:", (holder != null ? holder.itemView : null));
                if(holder != null && holder.itemView != null) {
                    mGradleRecyclerView.getFocusHelper().reset(holder.itemView);
                }
            }
        });

        //report
        HashMap<String, String> pageActivityParam = new HashMap<>();
        pageActivityParam.put("subtypecode", "97006014");
        pageActivityParam.put("typecode", "97006");
        // Show duration is the time elapsed since mCreateTime; this success report carries event
        // result "1", and the failure path sends "0".
        final long duration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(duration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(getActivity(), pageActivityParam)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE,
                "-1", duration, "1");
    }


    private int getLevelIndex(int levelCode){
        for (int i = 0; i < LEVEL_CODE.length; i++) {
            if(LEVEL_CODE[i] == levelCode){
                LogUtil.i(TAG, "getLevelIndex Index = ",i);
                return i;
            }
        }
        LogUtil.i(TAG, "getLevelIndex index = -1 ");
        return -1;
    }


    @Override
    public void onFailureGradleInfo() {
        // Reveals the page even though grade info failed, then reports the page show as failed.
        onShowUI();

        //report
        final long duration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(duration)
                .eventresult("0")
                .productcode("8")
                .timeticks("-1")
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE,
                "-1", duration, "0");
        LogUtil.i(TAG, "onFailureBaseInfo");
    }

    /**
     * When focus enters the grade list moving up or down, it goes to the item at mCurrentLevel
     * instead of the last focused one. Returning false when that item has no view, or refuses
     * focus, lets normal focus handling continue.
     */
    private final OnChildFocusListener mOnChildFocusListener = new OnChildFocusListener() {

        @Override
        public void onRequestChildFocus(View child, View target) {

        }

        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            final int position = mCurrentLevel;
            if(direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                final RecyclerView.LayoutManager lm = mGradleRecyclerView.getLayoutManager();
                final View view = lm.findViewByPosition(position);
                LogUtil.i(TAG, "onRequestFocusInDescendants, position:", position, ", view:", view);
                if(view != null) {
                    if(view.requestFocus(direction, previouslyFocusedRect)) {
                        return true;
                    }
                }
            }
            return false;
        }

    };

    /**
     * Runs on the main looper, so adapter and view updates from rights results happen on the UI
     * thread. arg1 is the requested level code, arg2 the refresh type, and obj the item list.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_LOAD_RIGHTS_LIST) {
                final List<VipActivityInfo> data = (List<VipActivityInfo>) msg.obj;
                final int reqLevelCode = msg.arg1;

                final int refreshType = msg.arg2;
                LogUtil.i(TAG, "MSG_LOAD_RIGHTS_LIST:" ,refreshType, "----", mCurrentLevel, "---", mPreLevel, "---", mRightsAdapter.getFocusPos());
                // A null or empty list changes nothing, so the previous list and error state stay
                // on screen.
                if(data != null && data.size() > 0) {
                  mErrorLayout.setVisibility(View.GONE);
                  mRightsRecyclerView.setVisibility(View.VISIBLE);
                  // A refresh of type 1 with no level change keeps the adapter's current focus
                  // position. Any other load resets it to 0 and selects the first item.
                  if(refreshType == 1 && !isLevelChange()) {
                      mRightsAdapter.refreshData(getLevelIndex(reqLevelCode), mCurrentLevel, data, true, mRightsAdapter.getFocusPos());
                  } else {
                      mRightsAdapter.refreshData(getLevelIndex(reqLevelCode), mCurrentLevel, data, false, 0);
                      mRightsRecyclerView.setSelection(0);
                  }
                }
            }
        }
    };

    @Override
    public void onShowRightsDescData(int requestLevel, List<VipActivityInfo> items, int refreshType) {
        LogUtil.i(TAG, "onShowRightsDescData, mLevelCode:", mLevelCode, ", levelCode:", requestLevel, mCurrentLevel);
        final boolean isFirstLoad = isRightsListFirstLoad(mLevelCode);
        // A result is shown only on the first load, for the level that currently has focus, or as
        // a refresh of type 1. A result for a badge that focus has already left is dropped.
        if(isFirstLoad || mLevelCode == requestLevel || refreshType == 1) {
            LogUtil.i(TAG, "onShowRightsDescData, send msg!");
            final Message msg = Message.obtain();
            msg.what = MSG_LOAD_RIGHTS_LIST;
            msg.arg1 = requestLevel;
            msg.obj = items;
            msg.arg2 = refreshType;
            // Only the newest pending result survives. After the first load it waits 300 ms, so
            // moving quickly across badges renders only the level where focus stops.
            mHandler.removeMessages(MSG_LOAD_RIGHTS_LIST);
            mHandler.sendMessageDelayed(msg, isFirstLoad ? 0 : 300);
        } else {
            LogUtil.i(TAG, "onShowRightsDescData, invalid levelCode!");
        }
    }

    @Override
    public void getRightsDescFail() {
        // A failed rights request swaps the list for the error layout, and the page is revealed
        // even if grade info has not arrived yet.
        mErrorLayout.setVisibility(View.VISIBLE);
        mRightsRecyclerView.setVisibility(View.GONE);
        onShowUI();
    }

    @Override
    public void showLoading(boolean bShow) {
        if(bShow) {
            // Turns the loading view on only if it is GONE, so a view already showing is not
            // reset. Hiding it is unconditional.
            if(mLoadingView.getVisibility() == View.GONE) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Works only because mLevelCode starts at 0 and every entry in LEVEL_CODE is non-zero.
     */
    private boolean isRightsListFirstLoad(int levelCode) {
        return (levelCode == 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG, "onDestroyView");
        // Clears all pending rights messages, so the handler cannot touch adapters or views after
        // the view is destroyed.
        mHandler.removeCallbacksAndMessages(null);

        mRootView = null;
    }

}
