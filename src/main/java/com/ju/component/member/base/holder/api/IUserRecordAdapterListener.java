/*
 * Extends the base holder callbacks with button and key handling, login, delete mode, sidebar and
 * banner checks, the loading view, two further event hooks and the page type. Several methods
 * return a boolean or int, so implementers answer the caller's queries instead of only receiving
 * events.
 */
package com.ju.component.member.base.holder.api;

import android.view.View;

import com.ju.component.member.entity.MemberCardInfo;

public interface IUserRecordAdapterListener extends IHolderBaseListener {

    boolean btnRequest(boolean left);

    void onLoginCard(boolean isDown, float cellY);

    void onBind();

    void onLogin(View view);

    void onDeleteMode(MemberCardInfo memberCardInfo, int type, String contentList, String typeCode);

    boolean showSidebar();

    boolean isShowHistoryBanner();

    void showLoadingView(boolean noNetShow);

    void onHiSingAdd();

    void onHisingFav(int type, int state);

    int getPageType();

    boolean onKey(View view);
}
