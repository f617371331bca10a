/*
 * Builds a panel of three toggle buttons for a child safety section: time management, finishing
 * the current episode before rest, and picture eye protection. The constructors inflate the layout
 * and look up the buttons, and setClickListener passes one child-menu listener to all three.
 * setData gives each button its label, on/off state and an exposure-log tag, hides the eye button
 * when the eye shield service reports no support, and then installs D-pad key handlers. While the
 * view is attached, voice events are received and routed by keyword to the matching button, and
 * button state changes return through mDefaultUpdateMenuStatusListener.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.mode.IEyeShieldService;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.event.VoiceOpenEvent;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IChildBottomMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class ChildSafetyProtectionView extends RelativeLayout implements IExposureViewGroup {
    /**
     * Index constants passed to setContent as each button's type, so a button can tell which of
     * the three settings it controls.
     */
    public static final int TIME_MANAGE = 0;
    public static final int FINISH_EPISODE = 1;
    public static final int EYE_PROTECT = 2;
    /**
     * Section name written into every exposure log built by buildCardExposureLog.
     */
    public static final String CHILD_SAFETY_PROTECTION = "安全保护";
    private static final String TAG = "ChildSafetyProtectionView";
    /**
     * Set once in initView to the creation time in milliseconds, and shared by every exposure log
     * this view builds.
     */
    private String mCreateTime;

    private ChildSafetyToggleButton mTimeManageView;
    private ChildSafetyToggleButton mFinishEpisodeView;
    private ChildSafetyToggleButton mEyeProtectView;
    private IChildBottomMenuListener mClickListener;
    private BottomKeyListener mKeyListener;

    public ChildSafetyProtectionView(Context context) {
        this(context, null);
    }

    public ChildSafetyProtectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildSafetyProtectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChildSafetyProtectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * The subscription lasts exactly as long as the window attachment, so voice events only reach
     * a view that is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEvent();
    }

    /**
     * 初始化View
     *
     */
    public void initView(Context context) {
        // Attaching to this layout makes the inflated buttons children of this view, which the
        // findViewById lookups below depend on.
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_child_safety_protection, this, true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);//当容器节点需要获取焦点时，通知子节点处理
        setClipToPadding(false);//子控件绘制不受容器padding区域限制
        setClipChildren(false);//不允许子控件剪切。这样父容器将能够在子控件的布局边界之外进行绘图
        mCreateTime = String.valueOf(System.currentTimeMillis());
    	mFinishEpisodeView = (ChildSafetyToggleButton) findViewById(R.id.tb_finish_episode_before_rest);
        mEyeProtectView = (ChildSafetyToggleButton) findViewById(R.id.tb_eye_protect);
        mTimeManageView = (ChildSafetyToggleButton) findViewById(R.id.tb_time_manage);
    }

    /**
     * Only the time management and eye protection buttons get custom key handling; the
     * finish-episode button keeps default focus behaviour.
     */
    private void setSelfOnKeyListener() {
        setTimeManageOnKeyListener();
        setEyeProtectOnKeyListener();
    }

    private void setEyeProtectOnKeyListener() {
        // 设置键值监听变化
        if (mEyeProtectView != null) {
            // UP and RIGHT are consumed so focus cannot leave the eye button that way, and a shake
            // shows the edge; DOWN is handed to the outer key listener.
            mEyeProtectView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Repeat counts 0, 10, 20 and so on shake, so a first press shakes
                                // and a held key shakes on every tenth repeat.
                                if (event.getRepeatCount() % 10 == 0) {//长按的时候,10下响应一次
                                    UnifiedViewTool.shakeAnimation(v, keyCode);
                                }
                            }
                            // Returning true for both ACTION_DOWN and ACTION_UP keeps the focus
                            // system from ever moving on these keys.
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Only the press is forwarded; when no listener is set, or on release,
                            // false lets normal focus search handle DOWN.
                            if (event.getAction() == KeyEvent.ACTION_DOWN && mKeyListener != null) {
                                return mKeyListener.onDownKeyEvent();
                            }
                            return false;
                        default:
                            return false;
                    }
                }
            });
        }
    }

    private void setTimeManageOnKeyListener() {
        if (mTimeManageView != null) {
            // Mirrors the eye button's handler, but blocks LEFT instead of RIGHT.
            mTimeManageView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (event.getRepeatCount() % 10 == 0) {//长按的时候,10下响应一次
                                    UnifiedViewTool.shakeAnimation(v, keyCode);
                                }
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (event.getAction() == KeyEvent.ACTION_DOWN && mKeyListener != null) {
                                return mKeyListener.onDownKeyEvent();
                            }
                            return false;
                        default:
                            return false;
                    }
                }
            });
        }
    }

    /**
     * Consulted on each DOWN press from either handled button, and may be null.
     */
    public void setKeyListener(BottomKeyListener keyListener) {
        mKeyListener = keyListener;
    }

    /**
     * 请求子view获取焦点
     */
    public void requestChildFocus() {
        // Initial focus for the panel goes to the time management button.
        if (mTimeManageView != null) {
            mTimeManageView.requestFocus();
        }
    }

    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    public void setClickListener(IPlayerMenuListener clickListener) {
        // A null or non-child listener fails this check, is logged, and leaves any earlier
        // listener in place.
        if (clickListener instanceof IChildBottomMenuListener) {
            mClickListener = (IChildBottomMenuListener) clickListener;
        } else {
            LogUtil.i(TAG, "setClickListener clickListener error ", clickListener);
            return;
        }

        mTimeManageView.setClickListener(mClickListener);
        mFinishEpisodeView.setClickListener(mClickListener);
        mEyeProtectView.setClickListener(mClickListener);
    }

    public void setData(ScreenFullBottomDataInfo dataInfo) {
        if (dataInfo != null) {
        	// Stored before the logs are built, because buildCardExposureLog reads it and returns
        	// null while it is unset.
        	mScreenFullBottomDataInfo = dataInfo;
            if (mTimeManageView != null) {
                mTimeManageView.setContent("时间管理", dataInfo.isTimeManageOpen, dataInfo.timeManageTip, TIME_MANAGE, mDefaultUpdateMenuStatusListener);
                mTimeManageView.setTag(IdHelp.getViewDataTag(), buildCardExposureLog("time_manager_ele", mTimeManageView, "时间管理"));
            }
            if (mFinishEpisodeView != null) {
                // This button is given an empty tip instead of a value from the data.
                mFinishEpisodeView.setContent("休息前看完本集", dataInfo.isFinishBeforeRestOpen, "", FINISH_EPISODE, mDefaultUpdateMenuStatusListener);
                mFinishEpisodeView.setTag(IdHelp.getViewDataTag(), buildCardExposureLog("child_parent_watch_episode_before_break_ele", mFinishEpisodeView, "休息前看完本集"));
            }
            if (mEyeProtectView != null) {
                // Support is queried on every setData call. Once hidden, the button is not made
                // visible again here, but it stays in findExposeViewList and still receives a key
                // listener.
                if (supportEyeShield()){
                    mEyeProtectView.setContent("画质护眼", dataInfo.isEyeProtectionOpen, "", EYE_PROTECT, mDefaultUpdateMenuStatusListener);
                    mEyeProtectView.setTag(IdHelp.getViewDataTag(), buildCardExposureLog("pic_eye_ele", mEyeProtectView, "画质护眼"));
                }else{
                    mEyeProtectView.setVisibility(GONE);
                }
            }
        } else {
            LogUtil.i(TAG, "setData ScreenFullBottomDataInfo is null");
        }
        // Runs even for null data, and each call sets new key listeners that replace the earlier
        // ones.
        setSelfOnKeyListener();
    }

    /**
     * Returns false when the eye shield service cannot be obtained, which hides the eye button.
     */
    private boolean supportEyeShield() {
        IEyeShieldService eyeShieldService = MiddlewareApiImp.getService(IEyeShieldService.class);
        if (eyeShieldService != null){
            boolean result = eyeShieldService.supportEyeShield();
            LogUtil.i(TAG,"supportEyeShield|result=",result);
            return result;
        }else{
            LogUtil.e(TAG,"supportEyeShield|The eyeShieldService is null!");
        }
        return false;
    }

    /**
     * Given to every button through setContent; each callback only updates the matching button's
     * toggle and has no other effect.
     */
    private final onUpdateMenuStatusListener mDefaultUpdateMenuStatusListener = new onUpdateMenuStatusListener() {
        @Override
        public void onUpdateTimeManageStatus(boolean isTimeManageOpen) {
            LogUtil.i(TAG, "onUpdateStatus|isTimeMangeOpen=", isTimeManageOpen);
            if (mTimeManageView != null) {
                mTimeManageView.setToggle(isTimeManageOpen);
            }
        }

        @Override
        public void onUpdateFinishEpisodeStatus(boolean isFinishEpisodeOpen) {
            LogUtil.i(TAG, "isFinishEpisodeOpen=", isFinishEpisodeOpen);
            if (mFinishEpisodeView != null) {
                mFinishEpisodeView.setToggle(isFinishEpisodeOpen);
            }
        }

        @Override
        public void onUpdateEyeProtectOpen(boolean isEyeProtectOpen) {
            LogUtil.i(TAG, "isFinishEpisodeOpen=", isEyeProtectOpen);
            if (mEyeProtectView != null) {
                mEyeProtectView.setToggle(isEyeProtectOpen);
            }
        }

    };

    /**
     * Callbacks a button uses to push a new on/off state back into this panel.
     */
    public interface onUpdateMenuStatusListener {
        void onUpdateTimeManageStatus(boolean isTimeManageOpen);

        void onUpdateFinishEpisodeStatus(boolean isFinishEpisodeOpen);

        void onUpdateEyeProtectOpen(boolean isEyeProtectOpen);
    }

    /**
     * Registered on attach and unregistered on detach with this same instance, so the unregister
     * call matches the earlier register.
     */
    private final ISubscriber<VoiceOpenEvent> mVoiceOpenEventSubscriber = new ISubscriber<VoiceOpenEvent>() {
        @Override
        public void onEvent(final VoiceOpenEvent event) {
            if (event != null) {
                LogUtil.i(TAG, "mVoiceOpenEventSubscriber-onEvent: ", event);
                // The work is posted to this view's message queue so the buttons are touched on
                // its thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Action and keyword are joined, so the button receives the full spoken
                        // command rather than only the keyword.
                        String action = event.voiceAction + event.voiceKeyWord;
                        // TextUtils.equals handles a null keyword, and the keyword must equal a
                        // button's label exactly; anything else is logged as unknown.
                        if (TextUtils.equals(event.voiceKeyWord, "时间管理") && mTimeManageView != null) {
                            mTimeManageView.handleVoiceEvent(action);
                        } else if (TextUtils.equals(event.voiceKeyWord, "休息前看完本集") && mFinishEpisodeView != null) {
                            mFinishEpisodeView.handleVoiceEvent(action);
                        } else if (TextUtils.equals(event.voiceKeyWord, "画质护眼") && mEyeProtectView != null) {
                            mEyeProtectView.handleVoiceEvent(action);
                        } else {
                            LogUtil.e(TAG, "mVoiceOpenEventSubscriber|unknown event!");
                        }
                    }
                });
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // No callback handler is supplied; the post call above is what moves the work onto the
            // view's thread.
            return null;
        }
    };

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // A new list is built on each call, in the order time, finish episode, eye, and it
        // includes the eye button even when it is hidden.
        ArrayList<IExposureView> exposureViewList = new ArrayList<IExposureView>();
        if (mTimeManageView != null) {
            exposureViewList.add(mTimeManageView);
        }
        if (mFinishEpisodeView != null) {
            exposureViewList.add(mFinishEpisodeView);
        }
        if (mEyeProtectView != null) {
            exposureViewList.add(mEyeProtectView);
        }
        return exposureViewList;
    }

    /**
     * Returns null when the button or the stored data is missing, or when any Throwable is caught,
     * and that null is what setData stores as the tag.
     */
    private CardExposureLog buildCardExposureLog(String elementid, ChildSafetyToggleButton childSafetyToggleButton, String elename) {
        try {
            if (childSafetyToggleButton != null && mScreenFullBottomDataInfo != null) {
                // The element parameter records the button's switch state at the moment the log is
                // built, as either "开启" or "关闭".
                String elementParam = childSafetyToggleButton.getSwitchStatus() ? "开启" : "关闭";
                // Page and parent fields come from the last data given to setData, and mCreateTime
                // ties all three logs to the same view instance.
                CardExposureLog log = new CardExposureLog("", "", "", mScreenFullBottomDataInfo.curPageType,
                        mScreenFullBottomDataInfo.curPageId, mCreateTime, mScreenFullBottomDataInfo.parentType,
                        mScreenFullBottomDataInfo.parentId, "", "-1", CHILD_SAFETY_PROTECTION, "-1",
                        "21", "9900", elename, "-1", "-1", "-1", "", "", elementParam, true, "");
                // Element id, type and product code are set after construction, overwriting
                // whatever the constructor gave them.
                log.elementid = elementid;
                log.elementtype = "BUTTON";
                log.curpageproductcode = "21";
                LogUtil.i(TAG, "buildCardExposureLog|mkey = ", log.getKey());
                return log;
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, "buildCardExposureLog|exception", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Called from onAttachedToWindow; a missing service or an exception only skips registration,
     * and the failure is logged.
     */
    private void registerEvent() {
        try {
            IEventDistributionService eventDistributionService = MiddlewareApiImp.getService(IEventDistributionService.class);
            if (eventDistributionService != null) {
                eventDistributionService.register(mVoiceOpenEventSubscriber);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "registerEvent: ", e);
        }

    }

    /**
     * Called from onDetachedFromWindow and handles failures the same way as registerEvent.
     */
    private void unregisterEvent() {
        try {
            IEventDistributionService eventDistributionService = MiddlewareApiImp.getService(IEventDistributionService.class);
            if (eventDistributionService != null) {
                eventDistributionService.unregister(mVoiceOpenEventSubscriber);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "unregisterEvent: ", e);
        }
    }
}
