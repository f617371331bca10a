/*
 * Adds the page-level contract of a package screen's host to the basic package action callbacks.
 * It covers tab focus and scrolling, package responses and rotate flags stored per position,
 * coupon and stay displays, headers, dialogs and failure logging. Several methods form write/read
 * pairs: updatePackageRotate with getPackageRotate, updatePackageInfo with getPackageResponse, and
 * setTabChangeTime with getTabChangeTime. In each pair a value written by one call is meant to be
 * read back by the other.
 */
package com.ju.component.rights.ui.api;

import android.view.View;

import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.rights.ui.entity.PackageHeaderInfo;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.sysbos.entity.scene.MusicVipInfoResp;

import java.util.List;

public interface IPackagePageActionListener extends IPackageActionListener {

    void setViewShakeEnable(View view, boolean enable);


    /**
     * tabPos selects which tab the given response belongs to, and getPackageResponse reads it by
     * the same kind of int position.
     */
    void updatePackageInfo(int tabPos, V2PackageResponse packageResponse);

    /**
     * The rotate flag is kept per position, and getPackageRotate returns it for the same position.
     */
    void updatePackageRotate(int position, boolean rotate);

    boolean getPackageRotate(int position);

    V2PackageResponse getPackageResponse(int position);

    void updatePackageBg(String bg, String packageName);

    void removeTimeManager(String couponId, String packageName);

    void showPayStayInfo(String couponId, String stayId, UnifiedPackageStayInfo stayInfo, boolean isShow, View.OnClickListener stayOnClick, View.OnClickListener sureOnClick, String originName);

    void isTopTabFocus();

    boolean headerCanFocus();

    boolean listNeedFocus();

    void tabChange(int position, boolean hasFocus);

    void changeTabPos(int position);

    void focusToTab(int position);

    void scrollToTab(int position, boolean smooth);

    void tabScrollToCenter(int position);

    void nearHolderFocus(int tabPos, boolean needScroll);

    /**
     * The whole tab list travels with one position that marks an entry in it.
     */
    void updateTabInfo(List<V2PackageResponse.PackageTabDetailInfo> tabInfos, int tabPos);

    void clearPackageInfos();

    void reportPackageGetFail(String packageName, String reason);

    void focusHome(boolean focus);

    void showPayError(String reason, View.OnClickListener clickListener, View.OnClickListener confirmListener, String packageName);

    /**
     * Carries the coupon, its package and tab positions, an optional stay coupon and a needShow
     * flag that decides whether it appears.
     */
    void showCouponView(V2PackageResponse.PackageCouponInfo couponInfo, int packagePos, V2PackageResponse.ActivityInfo stayCoupon, boolean needShow, int tabPos, String packageName, String position, int couponTag, String couponShowIcon);

    void startCouponCountDown(String showIcon, String alpha, String bg, long stayId, int countTime, boolean couponTag);

    void updateHeader(int packagePos, PackageHeaderInfo headerInfo);

    void unRegisterLoginListener();

    void resetPackageUi();

    void startSpeechText();

    UnifiedPackageStayInfo getFirstPackageStayInfo();

    void resetLastView(boolean reset);

    void resetListFocusTag(boolean needFocus);

    /**
     * Paired with setTabChangeTime, so callers can compare the stored tab-change time against a
     * later one.
     */
    long getTabChangeTime();

    void setTabChangeTime(long time);

    String getParentResourceId();

    void resetTouchViewStatus(int tabPos);

    void showAccountDialog(HistoryResponse historyResponse, int position);

    void showOfflineBg(String tabId, String packageName, String bg);

    void showStayDialog(StrategyDialogInfo strategyDialogInfo);

    void showMarketCoupon(StrategyDialogInfo strategyDialogInfo);

    void marketCouponError(int packagePos);

    /**
     * Used with package name and position so the dialog can be tied to the package entry that
     * raised it.
     */
    void showMusicVipDialog(MusicVipInfoResp.MusicInfo musicInfo, String packageName, String position);
}
