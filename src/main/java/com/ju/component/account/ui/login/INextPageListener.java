/*
 * Lets a page ask for a named next page or report a button click.
 */
package com.ju.component.account.ui.login;

public interface INextPageListener {

    void showNextPage(String pageName);

    void onBtnClick();
}
