/*
 * Contract to show and dismiss a dialog.
 */
package com.ju.vod.component.resolution;

public interface IZRealDialogService {

    void showDialog();

    void dismissDialog();
}
