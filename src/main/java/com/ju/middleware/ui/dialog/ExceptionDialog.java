/*
 * Builds a yes/no error dialog with voice support, whose style, layout and texts come through
 * plugin resources and which closes itself when its host Activity stops. The main constructor
 * inflates one of two layouts according to showNoBtn. It then registers an application-wide
 * lifecycle listener and wires click and hover handling onto whichever buttons the layout
 * provides. show() displays only when the context is a running Activity. A click runs the subclass
 * hook, then the optional ICallback, then exit(), which unregisters the listener before
 * dismissing; the host-stop path goes through exit() too.
 */
package com.ju.middleware.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.appapi.R;
import com.ju.middleware.ui.MdAppUiResourceManager;
import com.ju.uilib.dialog.IExceptionDialog;

import java.lang.ref.WeakReference;

/**
 * 用来显示错误对话框
 */
abstract class ExceptionDialog extends AbstractVoiceDialog implements IExceptionDialog, View.OnClickListener {
    private static final String TAG = "ExceptionDialog";

    private Button mYesV;
    private Button mNoV;
    private TextView mContentTv;
    private ICallback mCallback;

    /**
     * The constructor context, kept as given: onActivityStopped compares it by identity and
     * isActivityRunning checks that it is an Activity.
     */
    private Context mActivity;
    private Application mApplication;

    private boolean mShowNoBtn = true;
    /**
     * The listener reaches the dialog only through a weak reference, so registering it with the
     * Application does not by itself keep the dialog reachable.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks =
        new MyLifeCycle(this);

    private static class MyLifeCycle implements Application.ActivityLifecycleCallbacks {

        private WeakReference<ExceptionDialog> ref;

        private MyLifeCycle(ExceptionDialog dialog) {
            this.ref = new WeakReference<>(dialog);
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            ExceptionDialog dialog = ref.get();
            // The listener hears every activity in the app, so stops of activities other than the
            // host are ignored.
            if (null != dialog && dialog.mActivity == activity) {
                dialog.exit();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public ExceptionDialog(Context context, boolean showNoBtn){

        // The theme id is looked up by name through MdAppUiResourceManager, which is also given
        // the local R id.
        super(context, MdAppUiResourceManager.fetchIdOfPlugin(context, "dialog_exception", "style", R.style.dialog_exception));

        LogUtil.d(TAG, "R.style.dialog_exception:", R.style.dialog_exception, ",  fetchIdOfPlugin after:", MdAppUiResourceManager.fetchIdOfPlugin(context, "dialog_exception", "style", R.style.dialog_exception));

        mShowNoBtn = showNoBtn;
        // showNoBtn picks the two-button layout or the yes-only one; the yes-only layout may lack
        // R.id.no, which is why every view lookup below is null-checked.
        if (mShowNoBtn) {
            setContentView(MdAppUiResourceManager.inflate(context, R.layout.md_app_default_dialog, null));
        } else {
            setContentView(MdAppUiResourceManager.inflate(context, R.layout.md_app_default_yes_dialog, null));
        }

        mActivity = context;
        mApplication = (Application) mActivity.getApplicationContext();
        mApplication.registerActivityLifecycleCallbacks(mLifecycleCallbacks);

        mContentTv = findViewById(R.id.content);
        if (null == mContentTv) {
            LogUtil.w(TAG, "ExceptionDialog(), mContentTv is null");
        }

        mYesV = findViewById(R.id.yes);
        mNoV = findViewById(R.id.no);

        if (null != mYesV) {
            mYesV.setOnClickListener(this);
            bindHoverEventOnView(context, mYesV);
        } else {
            LogUtil.w(TAG, "ExceptionDialog(), mYesV is null");
        }

        if (null != mNoV) {
            mNoV.setOnClickListener(this);
            bindHoverEventOnView(context, mNoV);
        } else {
            LogUtil.w(TAG, "ExceptionDialog(), mNoV is null");
        }

    }

    /**
     * Yes-only variant: the empty no text is never applied because showNoBtn is false.
     */
    public ExceptionDialog(Context context, String yesBtnText) {
        this(context, yesBtnText, "", false);
    }

    public ExceptionDialog(Context context, String yesBtnText, String noBtnText) {
        this(context, yesBtnText, noBtnText, true);
    }

    /**
     * The delegated constructor inflates the layout first, so the text setters can find the
     * buttons; the no text is applied only when that button is shown.
     */
    public ExceptionDialog(Context context, String yesBtnText, String noBtnText, boolean showNoBtn) {
        this(context, showNoBtn);

        setYesButton(yesBtnText);

        if (showNoBtn) {
            setNoButton(noBtnText);
        }
    }

    public ExceptionDialog(Context context) {
        this(context, true);
    }

    /**
     * Does nothing when the inflated layout has no yes button.
     */
    public void setYesButton(String yesBtnText) {
        if (null == mYesV) {
            return;
        }

        mYesV.setText(yesBtnText);
    }

    public void setNoButton(String noBtnText) {
        if (null == mNoV) {
            return;
        }

        mNoV.setText(noBtnText);
    }

    public void setContentGravity(int gravity){
        if (null == mContentTv) {
            return;
        }

        mContentTv.setGravity(gravity);
    }


    /**
     * The message is set before safeShow so the dialog appears with it; without a content view the
     * dialog still shows with the layout's own text.
     */
    @Override
    public void show(String msg) {

        // 宿主不是 Activity 或已结束时不显示
        if (!isActivityRunning()) {
            LogUtil.w(TAG, "ExceptionDialog(), ", mActivity, " is finished or not activity, can not show dialog");
            return;
        }

        if (null != mContentTv) {
            mContentTv.setText(msg);
        }

        safeShow();
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    /**
     * A click from any other view skips both hooks but still closes the dialog through exit().
     */
    @Override
    public void onClick(View v) {
        if (v == mYesV) {
            onClickYes();

            if (null != mCallback) {
                mCallback.onYes();
            }
        } else if (v == mNoV) {
            onClickNo();

            if (null != mCallback) {
                mCallback.onNo();
            }
        }

        exit();
    }

    protected abstract void onClickYes();
    protected abstract void onClickNo();

    /**
     * Unregisters before dismissing; this runs after every button click and when the host Activity
     * stops.
     */
    private void exit() {
        mApplication.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);

        safeDismiss();
    }

    /**
     * Contexts that are not an Activity, such as an Application, count as not running, so show()
     * never displays for them.
     */
    private boolean isActivityRunning() {
        if (!(mActivity instanceof Activity)) {
            LogUtil.w(TAG, mActivity + " isn't Activity instance, return !");
            return false;
        }

        return !((Activity)mActivity).isFinishing();
    }

    /**
     * On hover enter the hovered view takes focus, so hover and key focus stay together; returning
     * false lets the hover event continue to other handling. Static, so other views can use it
     * too.
     */
    public static void bindHoverEventOnView(Context context, final View bindView){
        if (bindView != null) {
            bindView.setOnHoverListener(null);
            bindView.setOnHoverListener(new View.OnHoverListener() { // 悬浮事件时，获取焦点
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if(event == null){
                        return false;
                    }
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_HOVER_ENTER) {
                        bindView.requestFocusFromTouch();
                    }
                    return false;
                }
            });
        }
    }


}
