/*
 * A process-wide singleton that implements ISocialJump by handing every call to a delegate set
 * through init. Callers use getInstance once and then call methods directly. Each method first
 * checks the delegate. If there is none, it logs an error under the SocialJump tag, and then
 * either does nothing (void methods) or returns null (methods with a result). So calls made before
 * init are dropped rather than queued, and init must run before any jump, broadcast or query is
 * expected to take effect.
 */
package com.ju.middleware.helper.jump.social;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hirpc.HiRPCReturnValue;
import com.ju.lib.utils.log.LogUtil;

public class SocialJump implements ISocialJump {
    private static final String TAG = "SocialJump";
    /**
     * Integer type codes 1 through 13, each distinct; a new code needs an unused value so it can't
     * be mistaken for an existing one.
     */
    public static final int TYPE_ORIGIN = 1;
    public static final int TYPE_COMPANY = 2;
    public static final int TYPE_SING_END = 3;
    public static final int TYPE_FITNESS_START = 4;
    public static final int TYPE_FITNESS_END = 5;
    public static final int TYPE_JUUI_START = 6;
    public static final int TYPE_JUUI_POINT = 7;
    public static final int TYPE_JUUI_WEATHER = 8;
    public static final int TYPE_BOX_MODEL = 9;
    public static final int TYPE_CITY_DATA = 10;
    public static final int TYPE_HISTORY_DATA = 11;
    public static final int TYPE_VIDEO_PROGRESS_DATA = 12;
    public static final int TYPE_SPEED = 13;
    /**
     * 0x10 is decimal 16.
     */
    public static final int VIDEO_CHAT_REQUEST_CODE = 0x10;

    /**
     * Volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile SocialJump sSocialJump;

    /**
     * The delegate behind every method; it stays null until init receives a non-null argument.
     */
    private ISocialJump mImp;

    /**
     * Private so the only instance comes from getInstance.
     */
    private SocialJump (){

    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance; the loser finds it set
     * and returns the same object.
     */
    public static SocialJump getInstance(){
        if (sSocialJump == null){
            synchronized (SocialJump.class){
                if (sSocialJump == null){
                    sSocialJump = new SocialJump();
                }
            }
        }
        return sSocialJump;
    }

    /**
     * A null argument is ignored, so init(null) cannot clear a delegate that is already set. A
     * later non-null call replaces the earlier delegate for all subsequent calls.
     */
    public void init(ISocialJump imp){
        if (imp == null){
            return;
        }
        mImp = imp;
    }

    @Override
    public void sentBroadcast(Context context, Intent intent) {
        // Pattern for every void method here: with no delegate, the call is logged and silently
        // lost, and the caller gets no error back.
        if (mImp == null){
            LogUtil.e(TAG, "sentBroadcast(), mImp is null");
            return;
        }
        mImp.sentBroadcast(context, intent);
    }

    @Override
    public void sendDoubleScreenBroadcast(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "sendDoubleScreenBroadcast(), mImp is null");
            return;
        }
        mImp.sendDoubleScreenBroadcast(context, intent);
    }

    @Override
    public void sendBroadcastRpc(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "sendBroadcastRpc(), mImp is null");
            return;
        }
        mImp.sendBroadcastRpc(context, intent);
    }

    @Override
    public void sentBroadcastBoth(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "sentBroadcastBoth(), mImp is null");
            return;
        }
        mImp.sentBroadcastBoth(context, intent);
    }

    @Override
    public void sentBroadcastRPC(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "sentBroadcastRPC(), mImp is null");
            return;
        }
        mImp.sentBroadcastRPC(context, intent);
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "startActivity(), mImp is null");
            return;
        }
        mImp.startActivity(context, intent);
    }

    @Override
    public Intent packageIntent(Intent intent) {
        // Returns null, not the input intent, when no delegate is set, so callers must null-check
        // before using the result.
        if (mImp == null){
            LogUtil.e(TAG, "packageIntent(), mImp is null");
            return null;
        }
        return mImp.packageIntent(intent);
    }

    @Override
    public String getSystemProp(String name) {
        // Null here means no delegate was registered; an implementation may also return null for a
        // missing property, and the caller cannot tell the two apart.
        if (mImp == null){
            LogUtil.e(TAG, "getSystemProp(), mImp is null");
            return null;
        }
        return mImp.getSystemProp(name);
    }

    @Override
    public String getACardSystemProp(String key) {
        if (mImp == null){
            LogUtil.e(TAG, "getACardSystemProp(), mImp is null");
            return null;
        }
        return mImp.getACardSystemProp(key);
    }

    @Override
    public void startActivityJson(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "startActivityJson(), mImp is null");
            return;
        }
        mImp.startActivityJson(context, intent);
    }

    @Override
    public String getSettingProviderData(Context context, int type, String keyName, String defValue) {
        // With no delegate this returns null, not defValue, so a caller relying on the default
        // must handle null itself.
        if (mImp == null){
            LogUtil.e(TAG, "getSettingProviderData(), mImp is null");
            return null;
        }
        return mImp.getSettingProviderData(context, type, keyName, defValue);
    }

    @Override
    public void jumpToPersonalDetail(Context context, long uid, String nickName, String sex, int cpid, boolean same, String key, String value) {
        if (mImp == null){
            LogUtil.e(TAG, "jumpToPersonalDetail(), mImp is null");
            return;
        }
        mImp.jumpToPersonalDetail(context, uid, nickName, sex, cpid, same, key, value);
    }

    /**
     * Overload without the same flag; it forwards to the delegate's matching overload, not to the
     * eight-argument one.
     */
    @Override
    public void jumpToPersonalDetail(Context context, long uid, String nickName, String sex, int cpid, String key, String value) {
        if (mImp == null){
            LogUtil.e(TAG, "jumpToPersonalDetail(), mImp is null");
            return;
        }
        mImp.jumpToPersonalDetail(context, uid, nickName, sex, cpid, key, value);
    }

    @Override
    public void sendSmallScreenBroadcast(Context context, int type, String pkgName) {
        if (mImp == null){
            LogUtil.e(TAG, "sendSmallScreenBroadcast(), mImp is null");
            return;
        }
        mImp.sendSmallScreenBroadcast(context, type, pkgName);
    }

    @Override
    public void sendSmallScreenBroadcast(Context context, int type) {
        if (mImp == null){
            LogUtil.e(TAG, "sendSmallScreenBroadcast(), mImp is null");
            return;
        }
        mImp.sendSmallScreenBroadcast(context, type);
    }

    @Override
    public void sendSmallScreenBackToPage(Context context, Intent intent) {
        if (mImp == null){
            LogUtil.e(TAG, "sendSmallScreenBackToPage(), mImp is null");
            return;
        }
        mImp.sendSmallScreenBackToPage(context, intent);
    }

    @Override
    public HiRPCReturnValue queryA311Content(String uri, String projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null result covers both a missing delegate and whatever null the delegate itself
        // returns.
        if (mImp == null){
            LogUtil.e(TAG, "queryA311Content(), mImp is null");
            return null;
        }
        return mImp.queryA311Content(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public HiRPCReturnValue queryNToA311Content(String uri, String projection, String selection, String[] selectionArgs, String sortOrder) {
        if (mImp == null){
            LogUtil.e(TAG, "queryNToA311Content(), mImp is null");
            return null;
        }
        return mImp.queryNToA311Content(uri, projection, selection, selectionArgs, sortOrder);
    }

}
