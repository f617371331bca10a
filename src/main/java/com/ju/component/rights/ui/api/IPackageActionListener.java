/*
 * Callbacks that package UI code uses to report button clicks and to ask its host for
 * poll-timeout, error and loading states. The timeout and error calls pass retry and cancel click
 * listeners for the host to wire up. Click reports carry button index, type, id, position, coupon
 * id and an extra string map.
 */
package com.ju.component.rights.ui.api;

import android.view.View;

import java.util.Map;

public interface IPackageActionListener {
    void reportButtonClick(String packageName, View view, String btnIndex, String btnType, String btnId, String position, String couponId, Map<String, String> extra);

    void showPollMaxTime(String title, String secondTitle, View.OnClickListener retryListener, View.OnClickListener cancelListener, String packageName);

    void showErrorView(String errMessage, View.OnClickListener retryListener, View.OnClickListener cancelListener, String packageName);

    void showLoadingDialog(boolean isShow);
}
