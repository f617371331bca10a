/*
 * Shows an offline panel with two focusable buttons and, while it is visible, listens for
 * connectivity broadcasts. When a broadcast reports a connected active network, it tells the
 * listener and hides itself. Visibility drives the receiver: showing the panel registers it and
 * hiding it unregisters it. A detach releases the receiver and flags mReregisterOnAttach, so the
 * next attach restores it if the view is still visible. Button clicks go to the
 * IOfflineViewActionListener set through setOfflineViewListener, and nothing happens when no
 * listener is set.
 */
package com.ju.component.member.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.member.ui.base.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.button.FocusButton;

public class NetworkOfflineView extends RelativeLayout {

    private static final String TAG = "NetworkOfflineView";

    private FocusButton mLeftBtn;
    private FocusButton mRightBtn;

    private Context mContext;
    private IOfflineViewActionListener mListener;
    /**
     * True only between a register and its unregister, so unregisterReceiver is never called for a
     * receiver that is not registered; Android throws IllegalArgumentException in that case.
     */
    private boolean mReceiverRegistered;
    /** Set when a detach released the receiver, so the next attach registers it again. */
    private boolean mReregisterOnAttach;

    public NetworkOfflineView(Context context) {
        super(context);
        init(context);
    }

    public NetworkOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetworkOfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.member_network_offline_layout, this);
        setClipChildren(false);
        setClipToPadding(false);
        mLeftBtn = (FocusButton) findViewById(R.id.member_offline_left_btn);
        mRightBtn = (FocusButton) findViewById(R.id.member_offline_right_btn);
        mLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftBtnClick(v);
                }
            }
        });

        mRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onRightBtnClick(v);
                }
            }
        });

        JuHoverHelper.bindHoverEventOnView(getContext(), mLeftBtn);
        JuHoverHelper.bindHoverEventOnView(getContext(), mRightBtn);
    }

    @Override
    public void setVisibility(int visibility) {

        // A repeated value returns early, except a repeated VISIBLE while no receiver is
        // registered. For example, a freshly built view is already VISIBLE with no receiver, so
        // setVisibility(VISIBLE) falls through and registers instead of returning.
        if(getVisibility() == visibility && (visibility != VISIBLE || mReceiverRegistered)) {
            LogUtil.d(TAG, "setVisibility is same");
            return;
        }

        if (visibility == VISIBLE) {
            registerBroadCastReceiver();
        } else {
            // Any non-visible value, INVISIBLE or GONE, releases the receiver, so broadcasts are
            // only handled while the panel is shown.
            if (mContext != null && mReceiverRegistered) {
                mContext.unregisterReceiver(mReceiver);
                mReceiverRegistered = false;
            }
        }
        // The receiver state is updated before the real visibility change, and the early return
        // above depends on both staying in step.
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only when the last detach actually released the receiver and the view is
        // still visible. The flag is then cleared so a later attach without a preceding release
        // does nothing.
        if (mReregisterOnAttach && getVisibility() == VISIBLE && !mReceiverRegistered) {
            registerBroadCastReceiver();
        }
        mReregisterOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mContext != null && mReceiverRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
            // Remembers that the detach, not a visibility change, released the receiver, so it can
            // be restored on attach.
            mReregisterOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    private void registerBroadCastReceiver() {
        if(mContext == null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mReceiver, intentFilter);
        // The flag lets the visibility, detach and attach paths know an unregister is now
        // required.
        mReceiverRegistered = true;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "onReceive: intent：", intent.getAction());
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The connectivity broadcast arrives for both loss and recovery; only a connected
            // active network acts, and loss or a null NetworkInfo is ignored.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                LogUtil.i(TAG, "network is ready");
                if (mListener != null) {
                    mListener.onNetwokNormal();
                }
                // Hiding through setVisibility also unregisters this receiver, so one recovery
                // produces one onNetwokNormal call per showing of the panel.
                setVisibility(View.GONE);
            }
        }
    };

    public void setOfflineViewListener(IOfflineViewActionListener listener) {
        mListener = listener;
    }

    public interface IOfflineViewActionListener {
        void onNetwokNormal();
        void onLeftBtnClick(View v);
        void onRightBtnClick(View v);
    }
}
