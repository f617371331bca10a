/*
 * Shows the account's VIP level, experience bar and avatar in a fixed-height header, loading the
 * data itself from the constructor. A pool thread reads the login status: with status 1 it
 * requests VipLevelExpReply from MemberManage, with this view as the callback, and loads the
 * avatar on another pool thread. With status -1 it registers a one-shot login listener on the main
 * thread, and that listener later runs the same update. onSuccess feeds setProgressFigure, which
 * fills the labels and bar and places the floating marker mInfoDetail over the progress point.
 * onLayout then re-anchors the marker on every layout pass.
 */
package com.ju.component.common.album.template.sevenvip;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.MemberManage;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.middlewareLogic.comnon.util.CommonUIHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysmember.entity.VipLevelExpReply;

/**
 * [合集内容页顶部区域]
 */
public class VipContentLayout extends RelativeLayout implements ICallback<VipLevelExpReply> {

    private final static String TAG = "VipContentLayout";
    private final static String INIT_LOGIC_NAME = "JuInitBusinessLogic";
    /**
     * VIP会员等级
     **/
    private TextView presentVipLevel;
    /**
     * VIP下一会员等级
     **/
    private TextView nextVipLevel;
    /**
     * VIP 经验值
     **/
    private TextView vipFigure;
    /**
     * VIP 进度条
     **/
    private ProgressBar progressBar;
    /**
     * VIP 大图标
     **/
    private ImageView mIconImage;
    private RelativeLayout mInfoDetail;
    /**
     * Reads the account entity on a pool thread and then switches to the main looper for the image
     * load; it logs and stops if there is no entity or the header URL is empty.
     */
    Runnable getIconMessage;

    private int mTotalVipFigure;
    /**
     * Share of the bar that is filled, from 0 to 1 for normal input; onLayout multiplies it by the
     * bar width to place the marker.
     */
    private float mDegreePercent;
    int refreshIconTime;
    int retryCountCustomeInfos = 0;
    int retryCount = 0;
    private boolean isLogin = false;
    private Context mContext;
    private View hidenView;
    private IUserLoginStatusChangeListener mLoginStatusChangeListener;
    /**
     * True only while mLoginStatusChangeListener is registered with AccountManager; it stops a
     * second registration and a double unregister.
     */
    private boolean mHasRegisted = false;
    private boolean mDetached = false;
    /**
     * Set when registration was requested while detached, so onAttachedToWindow can register once
     * the view is attached again.
     */
    private boolean mRegisterPending = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Marker centre x in this view's coordinates, recomputed in setProgressFigure and in each
     * onLayout.
     */
    int left = 0;
    /**
     * Vertical offset added to the top value passed to the superclass in onLayout.
     */
    int height = getResources().getDimensionPixelOffset(R.dimen.dimen_15);

    public VipContentLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VipContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VipContentLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void showView() {
        // Toggles between VISIBLE and INVISIBLE, so the block keeps its space in the layout while
        // hidden.
        hidenView.setVisibility(VISIBLE);
    }


    public void hideView() {
        hidenView.setVisibility(INVISIBLE);

    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.common_imp_view_content_detail, this);
        progressBar = (ProgressBar) findViewById(R.id.vip_content_progress);
        // Inflated without a parent and added last with WRAP_CONTENT, so it draws above the
        // inflated content; it stays GONE until setProgressFigure runs.
        mInfoDetail = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.common_imp_vip_info_detail_mark, null);
        mInfoDetail.setVisibility(GONE);
        presentVipLevel = findViewById(R.id.vip_level_left);
        nextVipLevel = findViewById(R.id.vip_level_right);
        vipFigure = findViewById(R.id.vip_level_content_info);
        mIconImage = findViewById(R.id.vip_content_icon);
        hidenView = findViewById(R.id.block_view);
        hidenView.setVisibility(View.INVISIBLE);
        refreshIconTime = 0;
        retryCountCustomeInfos = 0;
        retryCount = 0;

        getIconMessage = new Runnable() {
            @Override
            public void run() {

                LogUtil.i(TAG,"customerInfos is startDo");
                AccountCustomerInfo customerInfos = AccountManager.getInstance().getAcountEntity();
                if (customerInfos != null) {
                    Log.d(TAG, "run: customerInfos" + customerInfos.getHeaderUrl());
                    if (!TextUtils.isEmpty(customerInfos.getHeaderUrl())) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (!ViewUtils.isActivityDestroyed((Activity) mContext)) {
                                    GlideUtils.loadImageView(mContext,
                                            customerInfos.getHeaderUrl(),
                                            R.drawable.common_imp_ic_not_log_user_default, mIconImage,
                                            new ITransformation[]{new ICropCircleTransformation(mContext)});

                                }

                            }
                        });
                        return;
                    }

                }
                LogUtil.i(TAG,"customerInfos is null");


            }
        };
        // The first fetch starts on a pool thread from the constructor, so data can arrive before
        // the view is attached.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchDataFromMemberCenter();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        LayoutParams layoutPara = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mInfoDetail, layoutPara);

    }

    private void fetchDataFromMemberCenter() throws InterruptedException {
        int loginStatus = AccountManager.getInstance().getLoginStatus();
        LogUtil.i(TAG, "loginStatus = ", loginStatus);
        // Only status 1 and -1 lead anywhere; for any other value the header stays empty until
        // reGetData is called.
        if (loginStatus == 1) {
            updateCustomerInfo();
        } else if (loginStatus == -1) {
            LogUtil.d(TAG, "customerInfos == null");
            // Registration is moved to the main thread so the flags are only touched there; if the
            // view is detached at that moment, it is deferred instead of registering a listener
            // that would never be unregistered.
            mHandler.post(() -> {
                if (mDetached) {
                    mRegisterPending = true;
                } else {
                    registerCustomerStatusChangeListener();
                }
            });
        }
    }

    private void updateCustomerInfo() {
        LogUtil.d(TAG,"user is Logined");
        // Both requests are asynchronous: the level data returns through onSuccess or onFailure,
        // and the avatar loads through getIconMessage on the pool.
        fetchVipLevelData();
        if (null != getIconMessage) {
            try {
                ThreadManager.getPool().execute(getIconMessage);
            } catch (IllegalThreadStateException e) {
                LogUtil.e(TAG, "IllegalThreadStateException in VipContentLayout");
            }
        }
    }

    private void fetchVipLevelData() {
        LogUtil.i(TAG, "fetchVipLevelData: ");
        MemberManage.getInstance().asyncGetData(VipLevelExpReply.class,
                1, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
        if (mRegisterPending) {
            mRegisterPending = false;
            registerCustomerStatusChangeListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mDetached = true;
        // Unregistering on detach keeps AccountManager from holding the listener, and with it this
        // view, after the view leaves the window.
        if (mHasRegisted) {
            mHasRegisted = false;
            AccountManager.getInstance().unregister(mLoginStatusChangeListener);
        }
        super.onDetachedFromWindow();
    }

    private void registerCustomerStatusChangeListener() {
        if (mHasRegisted) {
            return;
        }
        LogUtil.d(TAG, "album header customer info local broadcast receiver registered");
        mLoginStatusChangeListener = new IUserLoginStatusChangeListener() {
            @Override
            public void customerLoginStatusNotifyChange(AccountSecretEntity secretEntity, int loginStatus) {
                if (loginStatus == 1) {
                    LogUtil.d(TAG, "customerLoginStatusNotifyChange: getcustomerInfo");
                    updateCustomerInfo();
                }
                if (mHasRegisted) {
                    mHasRegisted = false;
                    AccountManager.getInstance().unregister(mLoginStatusChangeListener);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                // Supplies mHandler, which is bound to the main looper, as the callback handler
                // for this listener.
                return mHandler;
            }
        };
        AccountManager.getInstance().register(mLoginStatusChangeListener);
        mHasRegisted = true;
    }


    public void setProgressFigure(String presentLevel, String nextLevel, int presentVipFigure, int totalVipFigure) {
        LogUtil.d(TAG, "setProgressFigure: vipLevel = "
                + presentLevel + "nextLevel = " + nextLevel + "|presentVipFigure:" + presentVipFigure + "|totalVipFigure" + totalVipFigure);
        presentVipLevel.setTypeface(CommonUIHelp.getIconfont(mContext));
        presentVipLevel.setText(presentLevel);
        nextVipLevel.setTypeface(CommonUIHelp.getIconfont(mContext));
        nextVipLevel.setText(nextLevel);
        // Text and marker show the real experience value; only the bar below gets a floor.
        vipFigure.setText(String.valueOf(presentVipFigure) + "/" + String.valueOf(totalVipFigure));
        TextView detailMask = (TextView) mInfoDetail.findViewById(R.id.vip_content_detail_mask);
        detailMask.setText(String.valueOf(presentVipFigure));
        // Gives the bar a visible minimum. With total 900 and value 0 the bar gets 60 (900 / 15);
        // with value 50 it gets 100 (900 / 9), so mDegreePercent is about 0.111. Values of at
        // least total / 9 pass through unchanged.
        if (presentVipFigure == 0) {
            presentVipFigure = (totalVipFigure / 15);
        } else if (presentVipFigure < (totalVipFigure / 9)) {
            presentVipFigure = (totalVipFigure / 9);
        }
        mDegreePercent = (float) presentVipFigure / totalVipFigure;
        progressBar.setMax(totalVipFigure);
        progressBar.setProgress(presentVipFigure);
        mInfoDetail.setVisibility(VISIBLE);
        // The bar's left and width may still be from an earlier layout here, so a requestLayout is
        // posted 200 ms later with this view as token, and onLayout recomputes the position from
        // fresh geometry.
        int estimateLeft = (int) (progressBar.getLeft() + progressBar.getWidth() * mDegreePercent);
        left = estimateLeft;
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("start RequestLayout");
                requestLayout();
            }
        }, this, SystemClock.uptimeMillis() + 200);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int layoutHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_87);
        // Forces the height to dimen_87 whatever the parent allows, and measures the children
        // against that exact height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), layoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t + height, r, b);
        if (progressBar != null) {
            // Recomputed after super.onLayout has placed the bar, so the marker follows the bar's
            // current position and width.
            int estimateLeft = (int) (progressBar.getLeft() + progressBar.getWidth() * mDegreePercent);
            left = estimateLeft;
        }

        LogUtil.d(TAG, "onLayout: apply onLayouMethod" + left);
        // Centres the marker on the progress point. With left 300 and marker width 40, it spans
        // 280 to 320.
        mInfoDetail.layout(left - mInfoDetail.getWidth() / 2, 3, left - mInfoDetail.getWidth() / 2 + mInfoDetail.getWidth(),
                3 + mInfoDetail.getBottom());
    }

    public void reGetData() {

        LogUtil.d(TAG, "reGetData");
        // Resets the retry counters and repeats the constructor's fetch on a pool thread.
        retryCountCustomeInfos = 0;
        retryCount = 0;
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchDataFromMemberCenter();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSuccess(VipLevelExpReply vipLevelExpReply) {
        // The callback thread is not assumed; the work is posted to this view so the widgets are
        // only touched on the UI thread.
        post(()->{
            if (vipLevelExpReply != null) {
                // Drops any relayout still pending from an earlier setProgressFigure call, because
                // they share this view as token.
                mHandler.removeCallbacksAndMessages(VipContentLayout.this);
                // The bar total is experience so far plus experience still needed: with expValue
                // 300 and upgradeExp 600 the label reads "300/900".
                setProgressFigure(vipLevelExpReply.getTextIcon(),
                        vipLevelExpReply.getUpLevelTextIcon(), vipLevelExpReply.getExpValue(),
                        vipLevelExpReply.getUpgradeExp() + vipLevelExpReply.getExpValue());
            }else {
                // A null reply is sent to onFailure with code 0, which only logs it.
                onFailure(0,"onFailure");
            }
        });

    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        LogUtil.i(TAG, "onFailure: code = ", errCode, ", des = ", errMsg);
    }
}
