package com.ju.video.sdk;

import android.os.Handler;

import com.ju.video.common.IOPCallback;

import java.util.Map;

/**
 * SDK of one license: parameters, initialise, login, logout and destroy, each answered through an
 * IOPCallback.
 */
public interface ISDK2 {

    String getLicense();

    /**
     * Keys of the init parameters this SDK takes.
     */
    String[] usedInitParams();

    /**
     * Keys of the login parameters this SDK takes.
     */
    String[] usedLoginParams();

    Handler getWorkHandler();

    boolean setInitParams(Map<String, String> params);

    boolean setLoginParams(Map<String, String> params);

    void rebind();

    void initialize(IOPCallback cbk);

    void login(IOPCallback cbk);

    void logout(IOPCallback cbk);

    void destroy(IOPCallback cbk);

    boolean supportDestroy();

    void release();
}
