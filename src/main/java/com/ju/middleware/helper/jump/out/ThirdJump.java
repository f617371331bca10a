/*
 * Singleton proxy for IThirdJump that passes each call on unchanged to an implementation supplied
 * through init. With no implementation set, each method logs an error and does nothing, and the
 * two methods that return values return null. Callers can therefore use getInstance before the
 * implementation is registered without a null check, but their calls are lost until init has run.
 */
package com.ju.middleware.helper.jump.out;

import android.content.Context;
import android.os.Bundle;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.helper.jump.in.IThirdJump;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;

import java.util.Map;

public class ThirdJump implements IThirdJump {

    private static final String TAG = "ThirdJump";
    private static volatile ThirdJump sInstance;
    private IThirdJump mImp;

    private ThirdJump() {

    }

    public static ThirdJump getInstance() {
        if (sInstance == null) {
            synchronized (ThirdJump.class) {
                if (sInstance == null) {
                    sInstance = new ThirdJump();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null argument is ignored, so it never clears the delegate; a later non-null call replaces
     * the earlier one.
     */
    public void init(IThirdJump iThirdJump) {
        if (null == iThirdJump) {
            return;
        }
        mImp = iThirdJump;
    }

    @Override
    public void jumpTo(Context context, String codeStr) {
        if (null != mImp) {
            mImp.jumpTo(context, codeStr);
        } else {
            LogUtil.e(TAG, "jumpTo(), mImp is null");
        }
    }

    @Override
    public void jumpTo(Context context, String codeStr, String tile, Bundle extra) {
        if (null != mImp) {
            mImp.jumpTo(context, codeStr, tile, extra);
        } else {
            LogUtil.e(TAG, "jumpTo(), mImp is null");
        }

    }

    @Override
    public void jumpTo(Context context, String codeStr, String script) {
        if (null != mImp) {
            mImp.jumpTo(context, codeStr, script);
        } else {
            LogUtil.e(TAG, "jumpTo(), mImp is null");
        }
    }

    @Override
    public void jumpTo(
        Context context,
        String codeStr,
        String tile,
        int poIndex,
        Bundle extra) {
        if (null != mImp) {
            mImp.jumpTo(context, codeStr, tile, poIndex, extra);
        } else {
            LogUtil.e(TAG, "jumpTo(), mImp is null");
        }
    }

    @Override
    public void jumpTo(Context context, String codeStr, String tile,
                       String script, int poIndex, Bundle extra) {

        if (null != mImp) {
            mImp.jumpTo(context, codeStr, tile, script, poIndex, extra);
        } else {
            LogUtil.e(TAG, "jumpTo(), mImp is null");
        }
    }

    @Override
    public void jumpTo(Context context, String name, int poIndex, Bundle extra,
                       ThirdPartnerEntry entry) {

        if (null != mImp) {
            mImp.jumpTo(context, name, poIndex, extra, entry);
        } else {
            LogUtil.e(TAG, "jumpTo(), mImp is null");
        }

    }

    @Override
    public void gotoLaucher(Context context, ThirdPartnerEntry entry) {
        if (null != mImp) {
            mImp.gotoLaucher(context, entry);
        } else {
            LogUtil.e(TAG, "gotoLaucher(), mImp is null");
        }
    }

    @Override
    public void registerJumpProc(
        CodeInfo code,
        IThirdJumpProc iThirdJumpProc) {

        if (null != mImp) {
            mImp.registerJumpProc(code, iThirdJumpProc);
        } else {
            LogUtil.e(TAG, "registerJumpProc(), mImp is null");
        }
    }

    @Override
    public Map getDumpMessage() {

        if (null != mImp) {
            return mImp.getDumpMessage();
        } else {
            LogUtil.e(TAG, "getDumpMessage(), mImp is null");
            return null;
        }

    }

    @Override
    public int[] isSupport(String[] orgs) {
        if (null != mImp) {
            return mImp.isSupport(orgs);
        } else {
            LogUtil.e(TAG, "isSupport(), mImp is null");
            return null;
        }
    }
}
