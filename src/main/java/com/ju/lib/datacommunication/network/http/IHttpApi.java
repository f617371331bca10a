package com.ju.lib.datacommunication.network.http;

import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostMultipartBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.builder.PutBuilder;
import com.ju.lib.datacommunication.network.http.core.HttpStack;

import okhttp3.OkHttpClient;

/**
 * Entry to the HTTP stack (HttpManager.getHttpApi()): builders of requests, and the stack itself.
 */
public interface IHttpApi extends HttpStack {
    GetBuilder get();

    PostFormBuilder postForm();

    PostStringBuilder postString();

    PutBuilder put();

    PostMultipartBuilder postMultipart();

    /**
     * The client requests go through, for other users of the same connections (e.g. images).
     */
    OkHttpClient getOkHttpClient();

    /**
     * The settings domain list of the configuration (HttpConfig.setCustomSettingsDomain).
     */
    String getSystemSettingsHost();
}
