/*
 * Base router interceptor. Subclasses can preprocess a request and decide whether routing
 * continues. When it continues, the interceptor may open the auto-finishing loading page. The
 * final intecept calls preprocess, then canJumpContinue. If canJumpContinue returns false, the
 * callback completes with 200 and routing stops. If it returns true, onNext is called and
 * shouldShowLoading decides whether to route to the loading page. The once-only flag is static, so
 * all subclasses share it.
 */
package com.ju.middleware.router;

import android.content.Context;
import android.widget.Toast;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.PlatInitFinishedEvent;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;

/**
 * @Classname ShowLoadingUriInterceptor
 * @Description 显示Loading的拦截器Base基类，可实现拦截Loading显示
 */
public abstract class ShowLoadingUriInterceptor extends JuUriInterceptor {

    private static final String TAG = "ShowLoadingUriInterceptor";

    /**
     * Set just before the loading page is routed and never reset here. After the first display, no
     * later request shows the loading page while this class stays loaded.
     */
    private static boolean sHasShowLoading;

    /**
     * 预处理（在canJumpContinue方法调用之前）
     *
     * @param juUriRequest
     * @param juUriCallback
     */
    protected void preprocess(JuUriRequest juUriRequest, JuUriCallback juUriCallback) {
        // 具体功能，子类去实现
    }

    /**
     * 是否可继续执行当前拦截器
     * true:不中断当前拦截器，并复位当前拦截器。
     * false:中断当前拦截器，终止路由执行。
     *
     * @return
     */
    protected boolean canJumpContinue() {
        return true;
    }

    /**
     * 返回Loading显示的时间长度
     *
     * @return
     */
    protected int getLoadingShowLength(){
        // LoadingAutoFinishActivity replaces any value other than LENGTH_LONG or LENGTH_SHORT with
        // LENGTH_LONG.
        return Toast.LENGTH_LONG;
    }

    @Override
    public final void intecept(JuUriRequest juUriRequest, JuUriCallback juUriCallback) {
        // 预处理（在canJumpContinue方法调用之前）
        preprocess(juUriRequest, juUriCallback);

        // 判断是否可继续执行拦截器
        if (!canJumpContinue()) {
            LogUtil.i(TAG, "canJumpContinue is false, so complete");
            if (juUriCallback != null) {
                // Stopping is reported as completion with code 200, not as an error.
                juUriCallback.onComplete(200);
            }
            return;
        }

        LogUtil.d(TAG, "jump continue");

        // 继续当前拦截器流程
        if (juUriCallback != null) {
            // onNext runs before the loading page is requested.
            juUriCallback.onNext();
        }

        // 显示Loading页面
        if (shouldShowLoading()) {
            jumpLoadingActivity(juUriRequest.getContext(), getLoadingShowLength());
        }
    }

    /**
     * 是否需要显示Loading
     *
     * @return
     */
    private boolean shouldShowLoading() {
        // 高性能设备或者本身已经显示过loading，不再显示
        if (!sHasShowLoading && DeviceCompatibilityHelper.DevicePerformance.high != DeviceCompatibilityHelper.getsInstance().getDevicePerformance()) {
            // Reached only when loading has not been shown and the device performance is not high.
            // A sticky PlatInitFinishedEvent with howLongFinished equal to 1 suppresses the page.
            // A missing event or any other value shows it.
            PlatInitFinishedEvent event = PlatComponentContextHolder.get().getService(IEventDistributionService.class)
                    .getStickEvent(PlatInitFinishedEvent.class);

            if (event == null || event.howLongFinished != 1) {
                return true;
            }

            LogUtil.d(TAG, "plat init finished over 60s, should not show loading");
            return false;
        }

        return false;
    }

    /**
     * 跳转至Loading页面
     *
     * @param context
     */
    private void jumpLoadingActivity(Context context, int loadingShowLength) {
        LogUtil.d(TAG, "jumpLoadingActivity");

        // 已经显示过Loading就不要再展示了！
        sHasShowLoading = true;

        // The router resolves the group "Middleware" and the path "/loading_auto_finish". The
        // duration is passed under the key that the activity reads.
        JuUriRequest loadingUri = new JuUriRequest(context, "Middleware", "/loading_auto_finish");
        loadingUri.putExtra(LoadingAutoFinishActivity.INTENT_KEY_LOADING_SHOW_LENGTH, loadingShowLength);
        loadingUri.start();
    }
}
