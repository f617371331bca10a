/*
 * Shows the experience rule text, or a message in its place. onViewCreated looks up the views, and
 * each resume with a presenter asks it for the rule. The presenter answers through showExpRule or
 * showNoData. Both post their work to the main thread, where they signal the fragment host before
 * changing the views.
 */
package com.ju.component.member.myexperience.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;

public class ExpRuleFragment extends BaseMainFragment<IExpRuleContract.IExpRulePresenter>
        implements IExpRuleContract.IExpRuleView {
    public static final String TAG = ExpRuleFragment.class.getSimpleName() + "TAG";
    private View mRootView;
    private TextView mContent;
    private TextView mNoData;
    /**
     * Main-looper handler that moves presenter replies onto the UI thread.
     */
    private Handler mHander = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(final Bundle icicle) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.member_fragment_exp_rule, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mContent = mRootView.findViewById(R.id.exp_content);
        mNoData = mRootView.findViewById(R.id.no_data);
        // Lets the rule text scroll inside its own view when it is longer than the view.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        if (null != getPresenter()) {
            // The rule is requested again on every resume, so returning to the page refreshes it.
            getPresenter().queryExpRule();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (null != getPresenter()) {
            getPresenter().destroy();
        }
    }

    @Override
    protected IExpRuleContract.IExpRulePresenter createPresenter(Context context) {
        LogUtil.i(TAG, "createPresenter()");
        return new ExpRulePresenter(context, this);
    }

    @Override
    public void showExpRule(final String expRule) {
        LogUtil.i(TAG, expRule);
        // Shows the content view and clears any earlier message, so a rule arriving after a
        // failure replaces the error text.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(
                        getMainFragmentAdapter());
                mContent.setVisibility(View.VISIBLE);
                mNoData.setText("");
                mContent.setText(expRule);
            }
        });

    }

    @Override
    public void showNoData(final String msg) {
        LogUtil.i(TAG, msg);
        mHander.post(new Runnable() {
            @Override
            public void run() {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(
                        getMainFragmentAdapter(), false);
                // The content view is hidden rather than emptied, so an earlier rule's text stays
                // set until showExpRule replaces it.
                mContent.setVisibility(View.GONE);
                mNoData.setText(msg);
            }
        });
    }
}
