/*
 * Callback that delivers a new title and subtitle to a user-rights header.
 */
package com.ju.component.member.history.api;

public interface IUserRightsInfoHeaderListener {
    //更新title
    void onHeaderUpdate(String title, String subTitle);
}
