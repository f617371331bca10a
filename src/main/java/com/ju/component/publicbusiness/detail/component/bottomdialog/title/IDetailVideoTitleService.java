/*
 * Lets other components show or hide the player title overlay.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.title;

public interface IDetailVideoTitleService {
    void showTitle();
    void hideTitle();
}
