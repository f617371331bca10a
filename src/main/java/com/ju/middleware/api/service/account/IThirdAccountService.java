/*
 * Declares binding and unbinding of third-party account SDKs, with an optional listener that
 * reports failure codes or success data, plus intent action strings shared with other components.
 */
package com.ju.middleware.api.service.account;

/**
 * 三方帐号服务
 */
public interface IThirdAccountService {
  String TENCENT_REPORT_ACTION = "com.ktcp.autoupgrade.ACTION_DEVICE_ID";
  String ACTION_BIND_END = "com.ju.component.account.action.THIRD_BIND_END";

  String ACTION_TOKEN_ERROR = "com.ju.component.account.action.TOKEN_ERROR";

  void bindThirdSdk();
  void bindThirdSDKAll(IResultListener listener);
  void syncAccountInfoToUnifiedSdk();

  void bindThirdSDKAll();
  void unBindThirdSdk();

  interface IResultListener {

    void onFailed(String errorCode, String errorMessage);

    void onSuccess(Object data);
  }

}
