/*
 * Inflates a failure panel with refresh, network-diagnosis and exit buttons. All three share one
 * button background and send their clicks to a single callback. initData installs that callback,
 * makes the panel visible, switches buttons for the vertical variant and moves focus to the
 * refresh button. Clicks before initData are dropped because no listener is set yet.
 */
package com.ju.component.common.membership.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;

public class FailDialogView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "FailDialogView";
    private TextView mTvRefreshData, mTvNetworkDiagnosis;
    private TextView mExitTextView;
    private String mErrorTip;
    private OnFailedButtonClickListener mListener;

    private View mRootView;

    public FailDialogView(Context context) {
        this(context, null);
    }

    public FailDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FailDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly under this RelativeLayout,
        // so the returned root is this view itself.
        mRootView = layoutInflater.inflate(R.layout.common_imp_fail_dialog_view, this);
        mTvRefreshData = mRootView.findViewById(R.id.detail_data_refresh);
        mTvNetworkDiagnosis = mRootView.findViewById(R.id.detail_network_diagnosis);
        mExitTextView = mRootView.findViewById(R.id.detail_exit);

        mTvRefreshData.setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());
        mTvNetworkDiagnosis.setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());
        mExitTextView.setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());

        // All three buttons share one handler. The receiver tells them apart by the view passed to
        // onButtonClick.
        mTvNetworkDiagnosis.setOnClickListener(this);
        mTvRefreshData.setOnClickListener(this);
        mExitTextView.setOnClickListener(this);
    }

    public void initData(OnFailedButtonClickListener listener, boolean isVertical) {
        LogUtil.i(TAG, "initData() isVertical = ", isVertical);
        mListener = listener;
        mRootView.setVisibility(View.VISIBLE);
        // In the vertical variant the exit button is shown and diagnosis is hidden. Otherwise both
        // keep their layout visibility.
        if (isVertical) {
            mExitTextView.setVisibility(View.VISIBLE);
            mTvNetworkDiagnosis.setVisibility(View.GONE);
        }

        //延时获取焦点
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                // The refresh button receives focus in every variant, after initData has returned.
                if (null != mTvRefreshData) {
                    mTvRefreshData.requestFocus();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Does nothing until initData has supplied a listener.
        if (mListener != null) {
            mListener.onButtonClick(v);
        }
    }

    public interface OnFailedButtonClickListener {
        void onButtonClick(View v);
    }
}
