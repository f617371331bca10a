/*
 * Overlay on the video cover that shows either a loading spinner with a description or an error
 * tip with a title and text, chosen by the state held in mState. Callers push plugin progress or
 * error info, and the NetSpeedMonitor callback pushes measured download speed. Each of these goes
 * through updateState and then show, which decides what is visible for the current state. Becoming
 * visible or hidden resets the state to STATE_PREPARE and starts or stops the speed monitor. The
 * child views are found in onFinishInflate, and null checks skip any that the layout does not
 * supply.
 */
package com.ju.middleware.ui.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.util.NetSpeedMonitor;
import com.ju.view.loading.UnifiedLoadingView;

import java.text.DecimalFormat;

/**
 * 播放器封面的LoadingView，负责比如“插件下载中...”、“播放失败”等提示
 */
public class VideoCoverLoadingView extends RelativeLayout implements NetSpeedMonitor.Callback {
    private static final String TAG = "VideoCoverLoadingView";

    /**
     * 准备阶段，不显示任何提示
     */
    public static final int STATE_PREPARE = 0;

    /**
     * 播放失败状态，显示错误码提示
     */
    public static final int STATE_ERROR = 1;

    /**
     * 加载插件阶段，显示插件下载或安装进度
     */
    public static final int STATE_LOADING_PLUGIN = 2;

    /**
     * 网络加载阶段，显示网速
     */
    public static final int STATE_LOADING_SPEED = 3;

    private UnifiedLoadingView mVideoLoadingView;

    /**
     * Reused for every speed update; onResult switches its pattern each time.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat();  //格式化小数

    /**
     * 小屏信息提示区域的文本与标题
     */
    private TextView mMiniScreenInfoTipText;
    private TextView mMiniScreenInfoTipTitle;
    private NetSpeedMonitor mNetSpeedMonitor;
    /**
     * Holds one of the STATE_ constants. It changes only through updateState, which reset also
     * uses, or directly in stopShowPluginProgress.
     */
    private int mState = STATE_PREPARE;

    public VideoCoverLoadingView(Context context) {
        this(context, null);
    }

    public VideoCoverLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCoverLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Created on every constructor path, so the monitor exists even when the layout's child
        // views do not; it reports back to this view's onResult.
        mNetSpeedMonitor = new NetSpeedMonitor(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMiniScreenInfoTipText = (TextView) findViewById(R.id.tv_small_screen_info_tip_text);
        mMiniScreenInfoTipTitle = (TextView) findViewById(R.id.tv_small_screen_info_tip_title);
        mVideoLoadingView = (UnifiedLoadingView) findViewById(R.id.cover_video_loading);
        setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MINI_SCREEN);  //设置大小样式
    }

    /**
     * 设置Progressbar style
     *
     * @param mode
     */
    private void setProgressBarStyle(UnifiedLoadingView.SizeMode mode) {
        if (null != mVideoLoadingView) {
            mVideoLoadingView.setSizeMode(mode);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        LogUtil.d(TAG, "setVisibility", (visibility == VISIBLE), " title=", getTag());
        super.setVisibility(visibility);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.d(TAG, "onVisibilityChanged", (visibility == VISIBLE), " changedView is ", changedView.getClass().getSimpleName(), " title=", getTag());
        //只监听自己的可见性变化
        if (changedView == VideoCoverLoadingView.this) {
            // Reset runs on both show and hide, so stale error or loading text is cleared before
            // new content arrives.
            reset();

            //可见时开始测速，不可见时停止
            if (null != mNetSpeedMonitor) {
                if (visibility == VISIBLE) {
                    mNetSpeedMonitor.begin();
                } else {
                    mNetSpeedMonitor.end();
                }
            }
        }
    }

    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {
        LogUtil.d(TAG, "showPluginProgress, state :" + info.state);
        // Progress is dropped while an error is shown or speed loading is active, because
        // updateState lets states above ERROR in only from PREPARE.
        if (!updateState(STATE_LOADING_PLUGIN)) {
            return;
        }
        String title = "";
        String text = "";
        StringBuilder builder = new StringBuilder();
        switch (info.state) {
            case PREPARE:
            case SPACE_CHECK:
            case DOWNLOAD:
                builder.append("播放插件下载中：");
                break;
            case INSTALL:
                builder.append("播放插件安装中：");
                break;
            // Unrecognised states are logged and then shown with the install wording.
            default:
                LogUtil.e(TAG, "showPluginProgress, invalid state :" + info.state);
                builder.append("播放插件安装中：");
                break;
        }
        // For example, DOWNLOAD at 42 percent gives 播放插件下载中：42%. The title stays empty because the
        // loading states use only the text.
        text = builder.append(info.percent).append("%").toString();
        show(title, text);
    }

    public void stopShowPluginProgress() {
        // Sets the state directly, bypassing updateState, so later speed results go to the spinner
        // description. Nothing on screen changes until the next show call.
        mState = STATE_LOADING_SPEED;
        LogUtil.d(TAG, "stopShowPluginProgress");
    }

    /**
     * 播放失败相关状态的提示
     *
     * @param info
     */
    public void showErrorInfo(ErrorInfo info) {
        // The result is not checked, because ERROR is always accepted: 1 <= STATE_ERROR.
        updateState(STATE_ERROR);
        // Both branches prefer a non-empty errorTip from the ErrorInfo. They differ only in the
        // flag passed when building the fallback text.
        if ("NATIVE_PLAYER_BLOCKED".equals(info.what)) {
            String title = getContext().getString(R.string.mdex_ui_play_error_title);
            String name = PlayerExtensionUtils.configurationPlayErrorText(getContext(), info, true);
            show(title, !TextUtils.isEmpty(info.errorTip) ? info.errorTip : name);
        } else {
            String title = getContext().getString(R.string.mdex_ui_play_error_title);
            String info_text = PlayerExtensionUtils.configurationPlayErrorText(getContext(), info, false);
            show(title, !TextUtils.isEmpty(info.errorTip) ? info.errorTip : info_text);
        }
    }

    /**
     * Fills the title and text views and hides each one whose string is empty. show calls it only
     * in the ERROR state.
     */
    private void showErrorInfo(String title, String text) {
        LogUtil.d(TAG, "showSmallScreenInfoTip title:", title, " text=", text);
        //title
        if (null != mMiniScreenInfoTipTitle) {
            if (!TextUtils.isEmpty(title)) {
                mMiniScreenInfoTipTitle.setText(title);
                mMiniScreenInfoTipTitle.setVisibility(View.VISIBLE);
            } else {
                mMiniScreenInfoTipTitle.setVisibility(View.GONE);
            }
        }
        //text
        if (null != mMiniScreenInfoTipText) {
            if (!TextUtils.isEmpty(text)) {
                mMiniScreenInfoTipText.setText(text);
                mMiniScreenInfoTipText.setVisibility(View.VISIBLE);
            } else {
                mMiniScreenInfoTipText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResult(long speed, long delta) {
        //1000KB/s及以上显示MB/s，否则显示KB/s
        String mSpeedKbp = "";
        // Example: a speed of 2097152 gives kbSpeed 2048, which is at least 1000, so the label is
        // followed by 2.0MB/s. A speed of 512000 gives 500, shown as 500KB/s, with any fraction
        // cut off by the int cast.
        float kbSpeed = (float) speed / 1024;

        if (kbSpeed >= 1000) {

            mDecimalFormat.applyPattern("0.0");
            mSpeedKbp = getResources().getString(R.string.mdex_ui_download_speed) + " " + mDecimalFormat.format(kbSpeed / 1024) + "MB/s";

        } else if (kbSpeed > 0) {

            mDecimalFormat.applyPattern("0");
            mSpeedKbp = getResources().getString(R.string.mdex_ui_download_speed) + " " + (int) kbSpeed + "KB/s";

        } else {

            mSpeedKbp = getResources().getString(R.string.mdex_ui_download_speed) + " 0KB/s";

        }

        LogUtil.d(TAG, "onResult kbSpeed=", kbSpeed);
        // What appears depends on mState. In the loading states the text becomes the spinner
        // description, and in PREPARE both areas are hidden.
        show("", mSpeedKbp);
    }

    /**
     * 可见性变化时重置状态，并隐藏所有提示信息
     */
    private void reset() {
        // PREPARE is always accepted, so the show call that follows hides both the spinner and the
        // error tip.
        updateState(STATE_PREPARE);
        show("", "");
    }

    public int getPlayState() {
        return mState;
    }

    /**
     * Accepts the change when the state is the same, when moving to PREPARE or ERROR, or when
     * leaving PREPARE; any other change is refused and returns false. For example, from ERROR a
     * request for STATE_LOADING_PLUGIN returns false and ERROR stays.
     */
    private boolean updateState(int type) {
        if (type == mState) {
            return true;
        }
        if (type <= STATE_ERROR || mState == STATE_PREPARE) {
            mState = type;
            return true;
        }
        return false;
    }

    /**
     * Hides the spinner and stops the monitor, then reset clears the state and the tips. The
     * monitor starts again only when the view's own visibility next changes to VISIBLE.
     */
    public void releaseRes() {
        if (null != mVideoLoadingView) {
            mVideoLoadingView.setVisibility(GONE);
        }
        if (null != mNetSpeedMonitor) {
            mNetSpeedMonitor.end();
        }
        reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the speed monitor when the view leaves the window, in the same way as when it is
        // hidden.
        if (null != mNetSpeedMonitor) {
            mNetSpeedMonitor.end();
        }
    }

    /**
     * 显示小屏信息提示区域提示信息
     *
     * @param topInfo   提示区域的标题信息，如果为空，则不显示此提示区域的titleTextView
     * @param bottomTip 提示区域的文本信息，如果为空，则不显示此提示区域的textView
     */
    private void show(String topInfo, String bottomTip) {
        LogUtil.d(TAG, "mState=", mState, "title=", topInfo, "text=", bottomTip);
        // The areas shown depend on mState, not on the arguments, and topInfo is ignored in the
        // loading states.
        switch (mState) {
            case STATE_PREPARE:
                dismissLoadingInfo();
                dismissErrorInfo();
                break;
            case STATE_ERROR:
                showErrorInfo(topInfo, bottomTip);
                dismissLoadingInfo();
                break;
            case STATE_LOADING_PLUGIN:
            case STATE_LOADING_SPEED:
                // If the spinner view is missing, the error tip is also left as it is.
                if (mVideoLoadingView != null) {
                    mVideoLoadingView.setDescription(bottomTip);
                    mVideoLoadingView.setVisibility(VISIBLE);
                    dismissErrorInfo();
                }
                break;
            default:
                break;
        }
    }

    private void dismissErrorInfo() {
        if (mMiniScreenInfoTipTitle != null) {
            mMiniScreenInfoTipTitle.setVisibility(GONE);
        }
        if (mMiniScreenInfoTipText != null) {
            mMiniScreenInfoTipText.setVisibility(GONE);
        }
    }

    private void dismissLoadingInfo() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }
}
