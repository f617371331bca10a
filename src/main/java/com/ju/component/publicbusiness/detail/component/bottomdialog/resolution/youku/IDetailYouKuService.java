/*
 * Contract for showing and dismissing a dialog from other components.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.youku;

/**
 * @desc: 用于优酷支持的功能
 */
public interface IDetailYouKuService {
    void showDialog();

    void dismissDialog();
}
