/*
 * Forwards every HTTP request unchanged and inspects only the response. When the token result
 * header holds the invalid-token code, it fetches the event distribution service from the
 * component context and posts a RefreshTokenEvent. The response is always returned exactly as
 * received, so the refresh happens only through the event and never alters this call's result.
 */
package com.ju.middleware.app.init;

import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.RefreshTokenEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Watches the token result code header of responses and posts a {@link RefreshTokenEvent} when the token is
 * reported as invalid.
 */
class TokenStateInterceptor extends AbsInterceptor {

    private static final String TAG = "TokenStateInterceptor";

    /**
     * Response header checked after each call; a missing or empty value skips the token check.
     */
    protected static final String HEADER_TOKEN_RESULT_CODE = "X-JHK-SAC-Result-Code";

    /**
     * Compared with equals against the header text, so only this exact string triggers a refresh.
     */
    protected static final String RESULT_CODE_TOKEN_INVALID = "27";

    /**
     * Queried for the event service on each invalid-token response rather than once at
     * construction.
     */
    private IComponentContext mComponentContext;

    public TokenStateInterceptor(IComponentContext componentContext) {
        mComponentContext = componentContext;
    }

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request goes on first, because the header exists only on the response it produces.
        // IOExceptions from the chain reach the caller untouched.
        Response response = chain.proceed(request);
        String tokenResultCode = response.header(HEADER_TOKEN_RESULT_CODE);
        if (!TextUtils.isEmpty(tokenResultCode)) {
            if (RESULT_CODE_TOKEN_INVALID.equals(tokenResultCode)) {
                // request a token refresh
                IEventDistributionService
                        eventDistributionService = mComponentContext.getService(IEventDistributionService.class);
                // A fresh event is posted for each matching response, so several failing calls
                // each post their own.
                eventDistributionService.postEvent(new RefreshTokenEvent());
                LogUtil.d(TAG, "postEvent: RefreshTokenEvent");
            }
        }
        return response;
    }

}
