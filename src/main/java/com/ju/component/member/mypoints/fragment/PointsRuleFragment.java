/*
 * Shows the points rules text in a scrollable TextView, or a message when there is nothing to
 * show. The fragment creates a PointsRulePresenter through createPresenter and asks it for the
 * rules in every onResume. The presenter answers through showPointsRule or showNoData. Both
 * answers post their view changes to a main-looper Handler. When a context is attached, both also
 * report a page-show event with the time since mCreateTime and a result of "1" for rules or "0"
 * for no data.
 */
package com.ju.component.member.mypoints.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;

public class PointsRuleFragment extends BaseMainFragment<IPointsRuleContract.IExpRulePresenter> implements IPointsRuleContract.IExpRuleView {
    public static final String TAG = "PointsRuleFragmentTAG";
    /**
     * Page type sent with both report calls in showPointsRule and showNoData.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006051";
    /**
     * Main-looper handler, so the presenter's answers change views on the UI thread whatever
     * thread calls them.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());
    private TextView mContent;
    private TextView mNoData;
    private View mRootView;

    public PointsRuleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.member_fragment_points_rule, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // mRootView is set in onCreateView, which runs before this method, so these lookups find
        // the inflated layout; both answers from the presenter need these two views.
        mContent = mRootView.findViewById(R.id.points_content);
        mNoData = mRootView.findViewById(R.id.no_data);
        //TextView开启滚动
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    /**
     * Runs on every resume, so coming back to the page asks for the rules again.
     */
    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        getPresenter().queryPointsRule();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }

    @Nullable
    @Override
    protected IPointsRuleContract.IExpRulePresenter createPresenter(@NonNull Context context) {
        LogUtil.i(TAG, "createPresenter()");
        PointsRulePresenter mainPresenter = new PointsRulePresenter(context, this);
        return mainPresenter;
    }

    @Override
    public void showPointsRule(final String expRule) {
        LogUtil.i(TAG, expRule);
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Views are changed inside the posted Runnable; the no-data text is cleared so a
                // message left by an earlier showNoData does not stay beside the rules.
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                mContent.setText(expRule);
                mContent.setVisibility(View.VISIBLE);
                mNoData.setText("");
            }
        });
        // The report runs at once, not in the posted Runnable, and needs a context for getString;
        // showDuration is the elapsed time since the inherited mCreateTime, e.g. 5200 minus 4000
        // gives 1200.
        if (getContext() != null) {
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype(CUR_PAGE_TYPE).curpageid("积分说明").showduration(showDuration).eventresult("1").productcode("8").timeticks("-1").build());
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, getContext().getString(R.string.member_points_introduce), showDuration, "1");
        }
    }

    @Override
    public void showNoData(final String msg) {
        LogUtil.i(TAG, msg);
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the success path, notifyDataReady gets an extra false argument here, and
                // the rules view is hidden so only the message is seen.
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
                mContent.setVisibility(View.GONE);
                mNoData.setText(msg);
            }
        });

        // Same two reports as in showPointsRule, but with result "0".
        if (getContext() != null) {
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype(CUR_PAGE_TYPE).curpageid("积分说明").showduration(showDuration).eventresult("0").productcode("8").timeticks("-1").build());
            LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, getContext().getString(R.string.member_points_introduce), showDuration, "0");
        }

    }
}
