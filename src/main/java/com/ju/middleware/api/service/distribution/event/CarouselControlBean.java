/*
 * Mutable event that a sender fills through setters and posts to carousel subscribers, bundling
 * visibility requests, the tab id, focus, login and payment state, page lifecycle status and a
 * forwarded activity result. Each field is set on its own and nothing checks combinations, so a
 * receiver reads only the getters its case needs. Fields never set read false, 0 or null, except
 * the tab id, which reads -1.
 */
package com.ju.middleware.api.service.distribution.event;

import android.content.Intent;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * Carousel control event
 */
public class CarouselControlBean implements ISubscriber.IEvent{
    /**
     * Visibility is two separate flags, so both can be true or both false at once; the receiver
     * decides what each combination means.
     */
    private boolean mTurnGone;
    private boolean mTurnVisible;
    /**
     * Starts at -1, so an event whose setTabId was never called reports -1 rather than tab 0.
     */
    private int     mTabId = -1;
    private boolean mCenterFocus;
    /**
     * Login and payment state as set by the sender; mPayType is a plain int with no range check.
     */
    private boolean mLoginInStatus;
    private boolean mPayStatus;
    private int     mPayType;

    /**
     * Requests to open the pay or login page, kept apart from mLoginInStatus and mPayStatus, so a
     * request can be sent whatever the current status.
     */
    private boolean mNeedCallPayPage;
    private boolean mNeedCallLoginPage;

    /**
     * Resume and stop are separate flags rather than one state, so both may be true in the same
     * event.
     */
    private boolean mSiloResume;
    private boolean mSiloStop;

    /**
     * Activity life cycle status of the carousel page
     */
    private ActivityStatus mActivityStatus;

    /**
     * Activity result data passed on to the carousel
     */

    private Intent mActivityResultData;
    /**
     * Result and request codes travel with mActivityResultData; they stay 0 and null unless the
     * sender sets them.
     */
    private int mResultCode;
    private int mRequestCode;
    private boolean mUpdateCarsouelData;


    public boolean isSiloResume() {
        return mSiloResume;
    }

    public void setSiloResume(boolean siloOnResumeStatus) {
        this.mSiloResume = siloOnResumeStatus;
    }

    public boolean isSiloStop() {
        return mSiloStop;
    }

    public void setSiloStop(boolean siloOnPausStatus) {
        this.mSiloStop = siloOnPausStatus;
    }

    public ActivityStatus getActivityStatus() {
        return mActivityStatus;
    }

    public void setActivityStatus(ActivityStatus activityStatus) {
        this.mActivityStatus = activityStatus;
    }

    public void setCenterFocus(boolean centerFoucus){
        this.mCenterFocus = centerFoucus;
    }

    public boolean getCenterFocus(){
        return mCenterFocus;
    }

    public enum  PositionStatus{
        None,
        In,
        Out,
    }

    /**
     * Values for mActivityStatus; the field itself starts as null, not None, until
     * setActivityStatus is called.
     */
    public enum ActivityStatus{
        None,
        OnPaus,
        OnResume,
    }

    public boolean isLoginInStatus() {
        return mLoginInStatus;
    }

    public void setLoginInStatus(boolean loginInStatus) {
        this.mLoginInStatus = loginInStatus;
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

    public void setPayType(int payType) {
        this.mPayType = payType;
    }

    public boolean isNeedCallLoginPage() {
        return mNeedCallLoginPage;
    }

    public void setNeedCallLoginPage(boolean needCallLoginPage) {
        this.mNeedCallLoginPage = needCallLoginPage;
    }

    public boolean isNeedCallPayPage() {
        return mNeedCallPayPage;
    }

    public void setNeedCallPayPage(boolean needCallPayPage) {
        this.mNeedCallPayPage = needCallPayPage;
    }

    public Intent getActivityResultData() {
        return mActivityResultData;
    }

    public void setActivityResultData(Intent data) {
        this.mActivityResultData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
    }

    public boolean isUpdateCarsouelData() {
        return mUpdateCarsouelData;
    }

    public void setUpdateCarsouelData(boolean updateCarsouelData) {
        this.mUpdateCarsouelData = updateCarsouelData;
    }

    public boolean isTurnGone() {
        return mTurnGone;
    }

    public void setTurnGone(boolean mTurnGone) {
        this.mTurnGone = mTurnGone;
    }

    public boolean isTurnVisible() {
        return mTurnVisible;
    }

    public void setTurnVisible(boolean mTurnVisible) {
        this.mTurnVisible = mTurnVisible;
    }

    public void setTabId(int tabId){
        this.mTabId = tabId;
    }


    public int getTabId(){
        return mTabId;
    }

    /**
     * Prints only the visibility, tab, focus, lifecycle and silo fields; login, pay and
     * activity-result fields do not appear in the text.
     */
    public String toString() {
        return "CarouselControlBean{mTurnGone=" + mTurnGone + ", mTurnVisible=" + mTurnVisible + ", mTabId=" + mTabId + ", mCenterFocus=" + mCenterFocus + ", mActivityStatus=" + mActivityStatus + ", mSiloResume=" + mSiloResume + ", mSiloStop=" + mSiloStop + '}';
    }
}
