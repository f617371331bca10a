/*
 * Matches only raw jump strings whose target package Tools reports as external; matching by entry
 * always fails. Support is always 1, so proc goes straight on to _proc.
 */
package com.ju.mdadapter.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;

/**
 * 跳转第三方应用
 */

public class ProcessorJumpApp extends BaseJumpStringProcessor {
    /**
     * An empty or unparsable target package returns false before the external check.
     */
    @Override
    protected boolean _isMatch(Context context, String jumpString) {
        String pkgName = Tools.parseTargetPkgName(jumpString);
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        } else {
            return Tools.isFromExternal(pkgName);
        }
    }

    @Override
    protected boolean _isMatch(Context context, ThirdPartnerEntry jumpEntry) {
        return false;
    }

    @Override
    protected int _isSupport(ThirdPartnerEntry jumpEntry) {
        return 1;
    }

    @Override
    protected int _isSupport(String jumpString) {
        return 1;
    }

    @Override
    protected void _proc(Context context, String jumpString, int flags, Bundle extra, ThirdPartnerEntry jumpEntry) {

    }
}
