/*
 * Screen that shows a label page as a header fragment above a content fragment, filled with data
 * by JuLabelPresenter. On create it picks the background from the launch tile and starts a
 * separate play-auth config request, whose result is kept for getStaticPlayAuthConfigFv. The first
 * window focus change creates and adds both fragments, then asks the presenter to load data. The
 * presenter's onLabelHeaderDataReady and onLabelContentDataReady calls forward the results to the
 * fragments. For guess-you-like pages the presenter turns on EventBus registration, so a history
 * refresh event reloads the data; the registration ends in onCustomDestroy.
 */
package com.ju.component.common.julabel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.julabel.JuLabelContract;
import com.ju.component.common.julabel.bean.LabelContentInfo;
import com.ju.component.common.julabel.bean.LabelHeaderInfo;
import com.ju.component.common.julabel.presenter.JuLabelPresenter;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.PlayAuthConfigBean;
import com.ju.sysonline.scene.entity.PlayAuthConfigH5Resp;
import com.ju.sysonline.scene.entity.request.PlayAuthConfigParam;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JuLabelActivity extends MVPBaseActivity<JuLabelContract.IJuLabelPresenter> implements JuLabelContract.IJuLabelView {
    private final static String TAG = "JuLabelActivity";
    /**
     * Must match the presenter's album-top topic type: the same test picks the picked background
     * here and selects request 1003 there.
     */
    public final static int TOPIC_TYPE_ALBUM_TOP = 17;
    private ConstraintLayout mRootContainer;

    private JuLabelHeaderFragment mHeaderFragment;
    private JuLabelContentFragment mContentFragment;
    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current callback
     * returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the one-time fragment setup and first data load; it is reset only in onCustomDestroy.
     */
    private boolean mViewInit = false;

    private PlayAuthConfigH5Resp.StaticPlayAuthConfigFv mStaticPlayAuthConfigFv;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        setContentView(R.layout.common_imp_activity_ju_label);
        mRootContainer = findViewById(R.id.root_container);
        setRootBackGround();
        // The config result arrives asynchronously and is only stored, so the page does not wait
        // for it.
        requestConfig();
        JuPointControlHoverListener.isScrolling = false;
    }

    private void setRootBackGround(){
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent());
        // Album-top topics (type 17) get the fixed picked background; every other tile, including
        // a null one, gets the dark theme and the theme's sub-page background.
        if(tileShowBean != null && tileShowBean.getTopicInfo() != null && tileShowBean.getTopicInfo().getType() == TOPIC_TYPE_ALBUM_TOP){
            mRootContainer.setBackgroundResource(R.drawable.common_imp_picked_bg);
        }else {
            CommonUtil.setDarkTheme(this);
            Drawable drawable = JuThemeInitHelper.getThemeDrawable(this, R.drawable.style_page_bg_sub);
            mRootContainer.setBackground(drawable);
        }
    }

    @Override
    public synchronized void onWindowFocusChanged(boolean hasFocus) {
        // Reports the focus change to Matrix method tracing before the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged() hasFocus = ", hasFocus);
        // Focus can change many times, and the flag makes setup and loading happen once. Posting
        // defers both until this callback returns. Fragments are created before loadLabelData, so
        // the data callbacks find them non-null.
        if(!mViewInit){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    configFragmentFromIntent(getIntent());
                    // load label data
                    if (JuLabelActivity.this.getPresenter() != null) {
                        JuLabelActivity.this.getPresenter().loadLabelData(getIntent());
                    }

                }
            });
            mViewInit = true;
        }
    }


    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        mViewInit = false;
        // Registration happens only in setNeedRefreshOnEventBus, so the check avoids unregistering
        // a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    //这个方法中的操作不要做太多时间耗时的操作
    //放到 onWindowFocusChanged 里去
    private void configFragmentFromIntent(Intent intent) {
        // Each fragment is created once with the launch intent's extras as arguments; later calls
        // reuse it.
        if(mHeaderFragment == null) {
            mHeaderFragment = new JuLabelHeaderFragment();
            mHeaderFragment.setArguments(intent.getExtras());
        }

        if(mContentFragment == null) {
            mContentFragment = new JuLabelContentFragment();
            mContentFragment.setArguments(intent.getExtras());
        }

        // Both fragments are added in one transaction, and only when neither is attached yet.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved. A failure is logged and leaves the screen without fragments.
        if (!mHeaderFragment.isAdded() && !mContentFragment.isAdded()){
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fl_label_header, mHeaderFragment);
                transaction.add(R.id.fl_label_content, mContentFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                LogUtil.e(TAG, "configFragmentFromIntent: " , e.getMessage());
            }
        }
    }


    @Override
    protected JuLabelContract.IJuLabelPresenter createPresenter(Context context) {
        return new JuLabelPresenter(context, this);
    }

    @Override
    public void onLabelHeaderDataReady(LabelHeaderInfo headerInfo) {
        if (headerInfo == null) {
            LogUtil.w(TAG, "onLabelHeaderDataReady(), headerInfo is empty!");
            return;
        }

        // A null fragment means configFragmentFromIntent has not run yet, and the header data is
        // then dropped.
        if (mHeaderFragment != null) {
            mHeaderFragment.updateHeaderView(headerInfo);
        }
    }

    @Override
    public void onLabelContentDataReady(LabelContentInfo contentInfo) {
        // An info object without a list is treated the same as no data.
        if (contentInfo == null || contentInfo.getContentListData() == null) {
            LogUtil.w(TAG, "onLabelContentDataReady(), data is empty!");
            return;
        }

        LogUtil.i(TAG, "onLabelContentDataReady(), data.size(): ", contentInfo.getContentListData().size());
        if (mContentFragment != null) {
            mContentFragment.updateContentView(contentInfo);
        }
    }

    @Override
    public void setNeedRefreshOnEventBus(boolean needNeedRefreshOnEventBus) {
        // Only true is acted on; false leaves an existing registration in place until
        // onCustomDestroy. The isRegistered check stops repeated reloads from registering twice,
        // which EventBus rejects with an exception.
        if (needNeedRefreshOnEventBus){
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    /**
     * Runs on the main thread for any String posted to the default EventBus while registered; only
     * "refresh_data_video_history" reloads, by passing the launch intent to the presenter again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabelData(String type) {
        LogUtil.i(TAG, "refreshFragmentData type=", type);
        if ("refresh_data_video_history".equals(type) && getPresenter() != null) {
            getPresenter().loadLabelData(getIntent());
        }
    }

    /**
     * Exceptions from building or sending the request are caught and logged, so a config failure
     * does not stop the screen from opening.
     */
    private void requestConfig(){
        LogUtil.i(TAG, "requestConfig: ");
        try {
            PlayAuthConfigBean mBean = new PlayAuthConfigBean();
            mBean.onCreate(JuLabelActivity.this);
            mBean.request2(new PlayAuthConfigParam(), new AbsRequestBean.ICallback<PlayAuthConfigH5Resp>() {
                @Override
                public void onSuccess(PlayAuthConfigH5Resp playAuthConfig) {
                    LogUtil.i(TAG, "requestConfig: onSuccess ");
                    // The nested config is stored only when every level is present; otherwise the
                    // previous value stays, which is null at first.
                    if (playAuthConfig != null && playAuthConfig.pageParamsFV != null && playAuthConfig.pageParamsFV.staticPlayAuthConfigFv != null) {
                        mStaticPlayAuthConfigFv = playAuthConfig.pageParamsFV.staticPlayAuthConfigFv;
                        LogUtil.d(TAG, "requestConfig: onSuccess mStaticPlayAuthConfigFv=", mStaticPlayAuthConfigFv);
                    }
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    LogUtil.e(TAG, "requestConfig: onFailure ", e.getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "requestConfig: failed ", e.getMessage());
        }
    }

    /**
     * Returns null until requestConfig has succeeded, and stays null if it failed, so callers must
     * handle null.
     */
    public PlayAuthConfigH5Resp.StaticPlayAuthConfigFv getStaticPlayAuthConfigFv() {
        return mStaticPlayAuthConfigFv;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reports the key event to the Matrix trace interceptor before normal dispatch; the
        // framework's result is returned unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        //not to do anything.
    }


}
