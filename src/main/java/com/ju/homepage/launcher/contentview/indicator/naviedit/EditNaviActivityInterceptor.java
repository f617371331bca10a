/*
 * Route interceptor that passes a request on only in standard mode; in any other mode it shows a
 * long toast and completes the callback with 200 instead of calling onNext. A null request or
 * callback returns without calling either.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.widget.Toast;

import com.ju.feedback.toast.JuToast;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;

public class EditNaviActivityInterceptor extends JuUriInterceptor {
    @Override
    public void intecept(JuUriRequest juUriRequest, JuUriCallback juUriCallback) {
        if (juUriCallback == null || juUriRequest == null) return;

        if (!ModeServerHelper.isStandMode()) {
            JuToast.showToast(juUriRequest.getContext(), "当前模式下无法进入，请切换至标准模式操作", Toast.LENGTH_LONG);
            juUriCallback.onComplete(200);
            return;
        }

        juUriCallback.onNext();
    }
}
