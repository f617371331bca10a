/*
 * Declares a contract for gating access behind a stored password. Callers can ask whether a
 * password exists, whether one is required for a prior state, and whether a tab has been verified.
 * They can also register work to run after verification, including a thread-safe queue of pending
 * callbacks. The constants give a file name, two storage keys and four extra keys shared with
 * implementations.
 */
package com.ju.middleware.api.service.password;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

public interface IPasswordService {

    String SP_FILE_NAME = "ju";
    //    密码
    String KEY_PASSWORD = "middleware_key_kids_pwd";

    //    密码是否验证通过
    String KEY_PASSWORD_VERIFIED = "middleware_key_password_verified";

    String EXTRA_MODIFY_PWD = "EXTRA_MODIFY_PWD";


    String EXTRA_MODE_CHANGE = "EXTRA_MODE_CHANGE";
    /**
     * 进入亲子模式之前是否要进行人脸解锁
     */
    String EXTRA_USE_FACE_UNLOCK = "EXTRA_USE_FACE_UNLOCK";
    /**
     * 是否进行刷脸操作
     */
    String EXTRA_KIDS_FACE = "EXTRA_KIDS_FACE";

    //是否需要验证密码
    boolean requirePassword(int preEnterState);

    //是否验证了密码
    boolean isPasswordVerified(int tabId);

    //是否设置了密码
    boolean hasPassword();

    //人脸解锁点击回调
    void setFaceUnlockButtonClickListener(View.OnClickListener listener);

    //人脸解锁点击回调
    View.OnClickListener getFaceUnlockButtonClickListener();

    // 密码验证通过后的回调
    void setPasswordVerifiedCallback(IVerifiedCallback callback);

    //验证后，需要继续执行的操作
    IVerifiedCallback getPasswordVerifiedCallback();

    //记录挂在队列里面的待执行操作
    ConcurrentLinkedQueue<IVerifiedCallback> getPendingCallbackQueue();


    /**
     * Implemented by work that should run once verification succeeds, and handed a Context to act
     * with.
     */
    interface IVerifiedCallback {
        void onVerified(Context context);
    }
}
