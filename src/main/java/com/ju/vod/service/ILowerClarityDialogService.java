/*
 * Contract for showing and dismissing the lower clarity dialog.
 */
package com.ju.vod.service;

public interface ILowerClarityDialogService {
    void showDialog();
    
    void dismissDialog();
}
