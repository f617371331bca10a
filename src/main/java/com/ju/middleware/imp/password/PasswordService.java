/*
 * Answers password questions from values in the host's "ju" shared preferences, and keeps a
 * face-unlock listener and verified callbacks in memory. The preferences are looked up through the
 * middleware shared-preference service on every call. A password counts as set when the stored
 * password string is non-empty. Verification is tracked per mid under a key that ends with that
 * id. Verified callbacks are queued first in, first out: each set adds one, each get removes the
 * oldest, and the pending queue is handed out as the live instance.
 */
package com.ju.middleware.imp.password;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.password.IPasswordService;
import com.ju.middleware.imp.MiddlewareApiImp;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PasswordService implements IPasswordService {

    private static final String TAG = "PasswordService";

    private ConcurrentLinkedQueue<IPasswordService.IVerifiedCallback> mVerifiedCallbackQueue = new ConcurrentLinkedQueue<>();
    private View.OnClickListener mOnClickListener;

    @Override
    public boolean requirePassword(int mid) {
        // True when no password is stored or this mid is not marked verified, so the caller is
        // asked for a password in both cases; with a stored password and no flag for mid 5, the
        // result is true.
        boolean ret = !hasPassword() || !isPasswordVerified(mid);
        return ret;
    }

    @Override
    public boolean hasPassword() {
        String s = "";
        try {
            s = getHostSp("ju", 0).getString("middleware_key_kids_pwd", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean ret = !TextUtils.isEmpty(s);
        return ret;
    }

    @Override
    public boolean isPasswordVerified(int mid) {
        boolean ret = false;
        try {
            // The key is the prefix plus the decimal mid, so mid 3 reads
            // "middleware_key_password_verified_3"; an absent key or a failed read gives false.
            ret = getHostSp("ju", 0).getBoolean("middleware_key_password_verified_" + mid, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void setFaceUnlockButtonClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View.OnClickListener getFaceUnlockButtonClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setPasswordVerifiedCallback(IPasswordService.IVerifiedCallback verifiedCallback) {
        // Nulls are rejected here because ConcurrentLinkedQueue does not accept null elements.
        if (verifiedCallback == null) {
            LogUtil.w(TAG, "setPasswordVerifiedCallback: callback is null, return");
            return;
        }
        boolean ret = mVerifiedCallbackQueue.offer(verifiedCallback);
        LogUtil.d(TAG, "setPasswordVerifiedCallback: ret=", ret);
    }

    @Override
    public IPasswordService.IVerifiedCallback getPasswordVerifiedCallback() {
        // An empty queue gives null; otherwise the head is removed, so each callback is handed to
        // one getter only.
        if (mVerifiedCallbackQueue.isEmpty()) {
            return null;
        }
        return mVerifiedCallbackQueue.poll();
    }

    @Override
    public ConcurrentLinkedQueue<IPasswordService.IVerifiedCallback> getPendingCallbackQueue() {
        // This is the same queue that set and get use, so a caller that changes it changes what
        // later gets return.
        return mVerifiedCallbackQueue;
    }

    private static SharedPreferences getHostSp(String name, int mode) {
        ISharedPreferenceService sharePrefService = MiddlewareApiImp.getServiceInternalUse(
                ISharedPreferenceService.class);
        return sharePrefService.getHostSp(name, mode);
    }
}
