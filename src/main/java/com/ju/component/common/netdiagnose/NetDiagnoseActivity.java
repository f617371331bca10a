/*
 * Runs a step-by-step network check and shows each step's result: local connectivity first, then a
 * ping to a fixed host, then a server status request. The connectivity check runs on the calling
 * thread. The ping and server check run on a pool thread and report back through
 * NetDiagnoseHandler messages, so refreshIntent and refreshServer update the views on the
 * handler's thread. mStatus tracks the run (0 not started, 1 running, 2 done) and decides what the
 * single button does. Each success brightens the next device icon and label and shows a success
 * mark; a failure stops the chain and offers a restart.
 */
package com.ju.component.common.netdiagnose;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.VodBaseActivity;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.ref.WeakReference;

/**
 * 诊断界面
 */
public class NetDiagnoseActivity extends VodBaseActivity {

    private static final String TAG = NetDiagnoseActivity.class.getSimpleName();
    /**
     * Message codes sent by the worker thread: TIP_INTERNET carries the ping result and TIP_SERVER
     * the server check result, each as a Boolean in obj.
     */
    private static final int TIP_INTERNET = 0x01;
    private static final int TIP_SERVER = 0x02;
    //默认的Ping的服务器
    private static final String INTERNET_URL = "www.qq.com";

    private NetDiagnoseHandler mHandler;

    //展示界面元素
    private ImageView mDeviceImg;
    private TextView mDeviceTv;
    private ImageView mRouterImg;
    private TextView mRouterTv;
    private ImageView mInternetImg;
    private TextView mInternetTv;
    private ImageView mServerImg;
    private TextView mServerTv;
    private ImageView mTipRouterImg;
    private ImageView mTipInternetImg;
    private ImageView mTipServerImg;
    private Button mDiagnoseBtn;
    private TextView mInfoTv;
    private DotShapeView mDotRouter;
    private DotShapeView mDotInternet;
    private DotShapeView mDotServer;


    /**
     * 0 before the first run, 1 while checks are pending, 2 once a step has failed or the last
     * step has reported.
     */
    private int mStatus = 0;//标记

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_vod_old_activity_net_diagnose);
        mHandler = new NetDiagnoseHandler(this);
        initView();
    }

    private void initView() {
        //连接设备
        mDeviceImg = (ImageView) this.findViewById(R.id.iv_diagnose_tv);
        mRouterImg = (ImageView) this.findViewById(R.id.iv_diagnose_router);
        mInternetImg = (ImageView) this.findViewById(R.id.iv_diagnose_internet);
        mServerImg = (ImageView) this.findViewById(R.id.iv_diagnose_server);

        mInfoTv = (TextView) this.findViewById(R.id.tv_diagnose_tip);
        mDiagnoseBtn = (Button) this.findViewById(R.id.btn_diagnose);
        Drawable buttonBackgroundSelector = CommonStyleHelper.getInstance().getButtonBackgroundSelector2();
        mDiagnoseBtn.setBackground(buttonBackgroundSelector);

        mDotRouter = (DotShapeView) this.findViewById(R.id.dot_diagnose_router);
        mDotInternet = (DotShapeView) this.findViewById(R.id.dot_diagnose_internet);
        mDotServer = (DotShapeView) this.findViewById(R.id.dot_diagnose_server);
        mDotRouter.setVisibility(View.INVISIBLE);
        mDotInternet.setVisibility(View.INVISIBLE);
        mDotServer.setVisibility(View.INVISIBLE);

        mTipRouterImg = (ImageView) this.findViewById(R.id.iv_net_router);
        mTipInternetImg = (ImageView) this.findViewById(R.id.iv_net_internet);
        mTipServerImg = (ImageView) this.findViewById(R.id.iv_net_server);

        mDeviceTv = (TextView) this.findViewById(R.id.tv_net_tv);
        mRouterTv = (TextView) this.findViewById(R.id.tv_net_router);
        mInternetTv = (TextView) this.findViewById(R.id.tv_net_internet);
        mServerTv = (TextView) this.findViewById(R.id.tv_net_server);

        mInfoTv.setText(R.string.common_imp_netdiagnose_btn_begin);
        mDiagnoseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a run is pending (1) the button closes the screen; after a result (2) it
                // greys out every row and starts over.
                if (mStatus == 0) {
                    handleDiagnose();
                } else if (mStatus == 1) {
                    finish();
                } else if (mStatus == 2) {
                    initStatus();
                    handleDiagnose();
                }
            }
        });
        // Fires the listener while mStatus is still 0, so diagnosis begins as soon as the screen
        // is created.
        mDiagnoseBtn.performClick();
        JuHoverHelper.bindHoverEventOnView(getApplicationContext(),mDiagnoseBtn);
    }

    //Image
    private void setTipImage(ImageView imageView, boolean isSuccess) {
        // A null view is skipped; otherwise the mark is made visible again, since initStatus hides
        // it between runs.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            if (isSuccess) {
                imageView.setImageResource(R.drawable.common_imp_vod_old_link_success);
            } else {
                imageView.setImageResource(R.drawable.common_imp_vod_old_link_error);

            }
        }

    }

    //文本高亮显示
    private void setDeviceStatus(int checkType, boolean success) {
        int defaultColor;
        if (success) {
            defaultColor = getResources().getColor(R.color.color_E6FFFFFF);//E6FFFFFF
        } else {
            defaultColor = getResources().getColor(R.color.color_59ffffff);//59ffffff
        }
        // Type 1 is the device itself, whose row has nothing to change; 2 to 4 are router,
        // internet and server.
        switch (checkType) {
            case 1:
                break;
            case 2:
                if (success) {
                    mRouterImg.setImageResource(R.drawable.common_imp_vod_old_icon_router_hl);
                } else {
                    mRouterImg.setImageResource(R.drawable.common_imp_vod_old_icon_router_grey);
                }
                mRouterTv.setTextColor(defaultColor);
                break;
            case 3:
                if (success) {
                    mInternetImg.setImageResource(R.drawable.common_imp_vod_old_icon_internet_hl);
                } else {
                    mInternetImg.setImageResource(R.drawable.common_imp_vod_old_icon_internet_grey);
                }
                mInternetTv.setTextColor(defaultColor);
                break;
            case 4:
                if (success) {
                    mServerImg.setImageResource(R.drawable.common_imp_vod_old_icon_cdn_hl);
                } else {
                    mServerImg.setImageResource(R.drawable.common_imp_vod_old_icon_cdn_grey);
                }
                mServerTv.setTextColor(defaultColor);
                break;
            default:
                break;
        }
    }

    //重新还原状态
    private void initStatus() {
        // Walks types 1 to 4 so every row returns to its grey icon and dim text before a rerun;
        // the dot views are not touched here.
        for (int i = 1; i <= 4; i++) {
            setDeviceStatus(i, false);
        }

        mTipRouterImg.setVisibility(View.INVISIBLE);
        mTipInternetImg.setVisibility(View.INVISIBLE);
        mTipServerImg.setVisibility(View.INVISIBLE);
        mInfoTv.setText("");
    }

    //开始诊断
    private void handleDiagnose() {
        mStatus = 1;
        setBtnText();
        mDotRouter.show();
        // Runs synchronously on the calling thread; only the ping and server steps are moved off
        // it, since they block.
        final boolean netWorkConnect = NetWorkManager.isNetWorkConnect(this);
        if (netWorkConnect) {
            // Connectivity is known at once, so the router dots are stopped in the same call that
            // started them.
            mDotRouter.disMiss();
            setTipImage(mTipRouterImg, true);
            setDeviceStatus(2, true);
            mInfoTv.setText(R.string.common_imp_netdiagnose_tip_router);
            mDotInternet.show();
            ThreadManager.getPool()
                    .execute(new Runnable() {
                        @Override
                        public void run() {

                            // Blocks this pool thread for up to the ping deadline; the primitive
                            // result is autoboxed into Message.obj as a Boolean for the handler to
                            // unbox.
                            final boolean pingSuccess = NetWorkManager.pingStr(INTERNET_URL);

                            // onCustomDestroy sets mHandler to null, so a result that arrives
                            // after the screen is gone is dropped here instead of being posted.
                            if (mHandler == null) {
                                return;
                            }
                            final Message message1 = Message.obtain();
                            message1.what = TIP_INTERNET;
                            message1.obj = pingSuccess;
                            try {
                                mHandler.sendMessage(message1);
                            } catch (Exception e) {
                                LogUtil.w(TAG, " handleDiagnose: ", e.getMessage());
                            }

                            // The server is checked only after a successful ping; on a failed ping
                            // no TIP_SERVER message is sent, and refreshIntent alone ends the run.
                            if (pingSuccess) {
                                final boolean checkSuccess = NetWorkManager.checkServerStatus();
                                if (mHandler == null) {
                                    return;
                                }
                                final Message message2 = Message.obtain();
                                message2.what = TIP_SERVER;
                                message2.obj = checkSuccess;
                                try {
                                    mHandler.sendMessage(message2);
                                } catch (Exception e) {
                                    LogUtil.w(TAG, " handleDiagnose: ", e.getMessage());
                                }
                            }
                        }
                    });

        } else {
            mDotRouter.disMiss();
            setTipImage(mTipRouterImg, false);
            mInfoTv.setText(R.string.common_imp_netdiagnose_tip_router_fail);
            mStatus = 2;
            setBtnText();
        }
    }

    //刷新网络时的图标
    private void refreshIntent(boolean netStatus) {
        mDotInternet.disMiss();
        if (netStatus) {
            setTipImage(mTipInternetImg, true);
            setDeviceStatus(3, true);
            mInfoTv.setText(R.string.common_imp_netdiagnose_tip_internet);
            // Starts the server dots; the worker begins the server check right after sending this
            // result.
            mDotServer.show();
        } else {
            setTipImage(mTipInternetImg, false);
            mInfoTv.setText(R.string.common_imp_netdiagnose_tip_internet_fail);
            // Ends the run with no server step, matching the worker, which skips the server check
            // when the ping fails.
            mStatus = 2;
            setBtnText();
        }

    }

    //刷新服务器时的图标
    private void refreshServer(boolean serverSuccess) {
        mDotServer.disMiss();
        if (serverSuccess) {
            setTipImage(mTipServerImg, true);
            mInfoTv.setText(R.string.common_imp_netdiagnose_tip_server_success);
            setDeviceStatus(4, true);
        } else {
            setTipImage(mTipServerImg, false);
            mInfoTv.setText(R.string.common_imp_netdiagnose_tip_server_fail);
        }
        // Whether it succeeds or fails, the server step is the last one, so the run always ends
        // here.
        mStatus = 2;
        setBtnText();
    }

    //按钮的展示文案
    private void setBtnText() {
        if (mStatus == 1) {
            mDiagnoseBtn.setText(R.string.common_imp_netdiagnose_tip_btn_doing);
        } else {
            mDiagnoseBtn.setText(R.string.common_imp_netdiagnose_tip_btn_restart);
        }
    }


    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        if (mHandler != null) {
            // Clears queued results so no refresh method runs on the destroyed screen; the null
            // also stops the worker from sending more.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Each dot view's repeating Runnable would otherwise keep posting itself after the screen
        // is gone.
        if (mDotInternet != null) {
            mDotInternet.disMiss();
        }
        if (mDotRouter != null) {
            mDotRouter.disMiss();
        }
        if (mDotServer != null) {
            mDotServer.disMiss();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the activity alive;
     * once the reference is cleared the message is dropped.
     */
    private static class NetDiagnoseHandler extends Handler {

        private WeakReference<NetDiagnoseActivity> mActivity;

        private NetDiagnoseHandler(NetDiagnoseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetDiagnoseActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            final int what = msg.what;
            try {
                // Both message types carry a Boolean; a message without obj is ignored, and a
                // wrong type is caught below and logged.
                if (msg.obj != null) {
                    switch (what) {
                        case TIP_INTERNET:
                            activity.refreshIntent((Boolean) msg.obj);
                            break;
                        case TIP_SERVER:
                            activity.refreshServer((Boolean) msg.obj);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "NetDiagnoseHandler: ", e.getMessage());
            }
        }
    }

}
