/*
 * Two calls, showDialog and dismissDialog, control one dialog.
 */
package com.ju.component.publicbusiness.detail.service;

/**
 * 低清晰度提示界面
 */
public interface ILowerClarityDialogService {
    void showDialog();

    void dismissDialog();
}
