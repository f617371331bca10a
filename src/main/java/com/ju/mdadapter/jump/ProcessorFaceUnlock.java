/*
 * Passes the unlock command from a jump entry to the Child component's API. Matching needs a
 * non-empty unlock value and an existing Child component; support additionally needs face-unlock
 * support, but proc never asks for it because _needCheckSupportBeforeProc returns false.
 */
package com.ju.mdadapter.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IChildApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;

public class ProcessorFaceUnlock extends BaseJumpStringProcessor {
    private static final String TAG = "ProcessorFaceUnlock";

    @Override
    protected boolean _isMatch(Context context, ThirdPartnerEntry jumpEntry) {
        return jumpEntry != null &&
                !TextUtils.isEmpty(jumpEntry.getUnlock()) &&
                Tools.isComponentExist("Child");
    }

    @Override
    protected int _isSupport(ThirdPartnerEntry jumpEntry) {
        // Never called from proc here, since the support check is switched off; it is reached only
        // through a direct isSupport call.
        if (Tools.isComponentExist("Child") && Tools.isFaceUnlockSupported()) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void _proc(Context context, String jumpString, int flags, Bundle extra, ThirdPartnerEntry jumpEntry) {
        // proc calls _proc without a prior match or support check, so the null and empty checks
        // are repeated here.
        if (jumpEntry == null) {
            LogUtil.w(TAG, "_proc: entry is null");
            return;
        }

        final String voiceCmd = jumpEntry.getUnlock();
        if (TextUtils.isEmpty(voiceCmd)) {
            LogUtil.w(TAG, "_proc: return voiceCmd=", voiceCmd);
            return;
        }

        // Both the component lookup and getImp may give null; either case ends the call with only
        // a log line.
        final BaseComponent component = ComponentRepository.getComponent("Child");
        final IChildApi childApi;
        if (component == null) {
            LogUtil.e(TAG, "_proc component is null");
            childApi = null;
        } else {
            childApi = (IChildApi) component.getImp();
        }
        if (childApi == null) {
            LogUtil.w(TAG, "_proc: api is null");
            return;
        }
        LogUtil.i(TAG, "_proc: voiceCmd=", voiceCmd);
        childApi.handleFaceUnlockVoice(voiceCmd);
    }

    @Override
    protected boolean _needCheckSupportBeforeProc() {
        return false;
    }
}
