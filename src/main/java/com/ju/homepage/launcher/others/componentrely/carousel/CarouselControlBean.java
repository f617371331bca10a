/*
 * Mutable holder of carousel state flags: visibility toggles, the current tab id, activity
 * lifecycle status, focus, and login and payment steps. It has only getters, setters and toString,
 * and no synchronization, so any code sharing one instance sees plain field writes.
 */
package com.ju.homepage.launcher.others.componentrely.carousel;

public class CarouselControlBean {
    /**
     * The status field starts null, not None, until setActivityStatus is first called.
     */
    public enum ActivityStatus {
        None,
        OnPaus,
        OnResume,
    }
    public enum PositionStatus {
        None,
        In,
        Out,
    }
    /**
     * Turn-gone and turn-visible are separate flags, so both may be true or both false at once.
     */
    private boolean mTurnGone;
    private boolean mTurnVisible;
    private int mTabId;
    private boolean mCenterFocus;
    private ActivityStatus mActivityStatus;
    private boolean mSiloResume;
    private boolean mSiloStop;

    private boolean mLoginInStatus;
    // 支付成功标识
    private boolean mPayStatus;
    /**
     * Stored as given; no range is checked here.
     */
    private int mPayType;
    // 需要调起登录页面标识
    private boolean mNeedCallLoginPage;
    // 需要调起支付页面标识
    private boolean mNeedCallPayPage;
    // 轮播图数据刷新标识
    private boolean mUpdateCarsouelData;

    /**
     * -1 marks that no tab id has been set yet; the other fields keep Java defaults of false, 0
     * and null.
     */
    public CarouselControlBean() {
        mTabId = -1;
    }

    public boolean isSiloResume() {
        return mSiloResume;
    }

    public void setSiloResume(boolean status) {
        this.mSiloResume = status;
    }

    public boolean isSiloStop() {
        return mSiloStop;
    }

    public void setSiloStop(boolean status) {
        this.mSiloStop = status;
    }

    public ActivityStatus getActivityStatus() {
        return mActivityStatus;
    }

    public void setActivityStatus(ActivityStatus status) {
        this.mActivityStatus = status;
    }

    public void setCenterFocus(boolean status) {
        this.mCenterFocus = status;
    }

    public boolean getCenterFocus() {
        return mCenterFocus;
    }

    public boolean isLoginInStatus() {
        return mLoginInStatus;
    }

    public void setLoginInStatus(boolean loginStatus) {
        this.mLoginInStatus = loginStatus;
    }

    public boolean isPayStatus() {
        return mPayStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.mPayStatus = payStatus;
    }

    public int getPayType() {
        return mPayType;
    }

    public void setPayType(int type) {
        this.mPayType = type;
    }

    public boolean isNeedCallLoginPage() {
        return mNeedCallLoginPage;
    }

    public void setNeedCallLoginPage(boolean status) {
        this.mNeedCallLoginPage = status;
    }

    public boolean isNeedCallPayPage() {
        return mNeedCallPayPage;
    }

    public void setNeedCallPayPage(boolean status) {
        this.mNeedCallPayPage = status;
    }

    public boolean isUpdateCarsouelData() {
        return mUpdateCarsouelData;
    }

    public void setUpdateCarsouelData(boolean status) {
        this.mUpdateCarsouelData = status;
    }

    public boolean isTurnGone() {
        return mTurnGone;
    }

    /**
     * The argument, though named visible, is written to mTurnGone.
     */
    public void setTurnGone(boolean visible) {
        this.mTurnGone = visible;
    }

    public boolean isTurnVisible() {
        return mTurnVisible;
    }

    public void setTurnVisible(boolean visible) {
        this.mTurnVisible = visible;
    }

    public void setTabId(int tabId) {
        this.mTabId = tabId;
    }

    public int getTabId() {
        return mTabId;
    }

    /**
     * Only the visibility, tab, focus, activity and silo fields are printed; the login, pay,
     * page-call and data-refresh flags are left out.
     */
    @Override
    public String toString() {
        return "CarouselControlBean{" +
                "mTurnGone=" + mTurnGone +
                ", mTurnVisible=" + mTurnVisible +
                ", mTabId=" + mTabId +
                ", mCenterFocus=" + mCenterFocus +
                ", mActivityStatus=" + mActivityStatus +
                ", mSiloResume=" + mSiloResume +
                ", mSiloStop=" + mSiloStop +
                '}';
    }
}
