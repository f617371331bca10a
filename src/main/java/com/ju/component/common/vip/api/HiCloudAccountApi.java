/*
 * Retrofit interface with one GET call that polls an SSO service using a device id and a QR query
 * code, and emits the parsed PollingReply through an RxJava Observable.
 */
package com.ju.component.common.vip.api;

import com.ju.component.common.vip.entity.PollingReply;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HiCloudAccountApi {

    /**
     * 公版轮询
     * @param deviceId
     * @param qrQueryCode
     * @return
     */
    @GET("http://sso-auth.example/ssoservice/get")
    @Headers("Body-Type: application/xml")
    Observable<PollingReply> pollingSSo(@Query("dev") String deviceId, @Query("qrQueryCode") String qrQueryCode);
}
