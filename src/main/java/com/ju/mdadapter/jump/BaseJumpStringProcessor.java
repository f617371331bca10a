/*
 * Template base for jump handlers: public final entry points delegate to underscore hooks that
 * subclasses implement. Matching and support checks take either a raw jump string or a parsed
 * ThirdPartnerEntry; the string forms parse through Tools.parse and fall back to false or 0 if
 * parsing throws. proc dispatches on the support code: 1 runs _proc, 0 reports a failure, and any
 * other code does nothing. A subclass can skip the support check by overriding
 * _needCheckSupportBeforeProc.
 */
package com.ju.mdadapter.jump;

import android.content.Context;
import android.os.Bundle;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.PageJumpFailLogInfo;
import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.logreport.SystemReportManager;

/**
 * 跳转处理器基类
 */
public abstract class BaseJumpStringProcessor {
    private static final String TAG = "BaseJumpStringProcessor";

    public final boolean isMatch(Context context, String jumpString) {
        return _isMatch(context, jumpString);
    }

    public final boolean isMatch(Context context, ThirdPartnerEntry jumpEntry) {
        return _isMatch(context, jumpEntry);
    }

    public final int isSupport(String jumpString) {
       return _isSupport(jumpString);
    }

    public final int isSupport(ThirdPartnerEntry jumpEntry) {
        return _isSupport(jumpEntry);
    }

    /**
     * Support is checked against the entry argument, not jumpString, so a null entry reaches the
     * subclass's _isSupport as null. Example: ProcessorChangeMode returns 2 for an empty mode
     * list, which routes to _procOnPending and the jump does nothing.
     */
    public final void proc(Context context, String jumpString, int flags, Bundle extra, ThirdPartnerEntry entry) {
        if (!_needCheckSupportBeforeProc()) {
            LogUtil.i(TAG, this, ".proc needCheck=", false);
            _proc(context, jumpString, flags, extra, entry);
            return;
        }
        final int isSupportCode = isSupport(entry);
        LogUtil.i(TAG, this, ".proc support=", isSupportCode);
        if (1 == isSupportCode) {
            _proc(context, jumpString, flags, extra, entry);
        } else if (0 == isSupportCode) {
            _procOnNotSupport(context, jumpString, flags, extra, entry);
        } else { // pending
            _procOnPending(context, jumpString, flags, extra, entry);
        }
    }

    /**
     * Returning false makes proc call _proc directly, so _proc must then handle null or
     * unsupported entries itself.
     */
    protected boolean _needCheckSupportBeforeProc() {
        return true;
    }

    /**
     * Private and empty, so subclasses cannot change it; every code other than 0 or 1 ends here
     * with no action.
     */
    private void _procOnPending(Context context, String jumpString, int flags, Bundle extra, ThirdPartnerEntry entry) {
        // hold
    }

    /**
     * The entry is serialized to JSON once and the same text goes to both reporting channels, each
     * tagged with type codes "1".
     */
    protected void _procOnNotSupport(Context context, String jumpString, int flags, Bundle extra, ThirdPartnerEntry entry) {
       // 局方日志
        String jumpJson = JsonUtil.serialize(entry);
        LogReporter.getInstance().report(new PageJumpFailLogInfo.Builder()
                .productcode("8").component("middleware")
                .jumptype("1").failuretype("1").detailmessage(jumpJson)
                .extraObjMethod(new SystemReportManager.DefaultExtraObj())
                .build());
       // 大数据上报
        SystemReportManager.getInstance().reportException_099008("1", "1", jumpJson);
    }

    protected abstract void _proc(Context context, String jumpString,
                                  int flags, Bundle extra, ThirdPartnerEntry jumpEntry);

    protected abstract boolean _isMatch(Context context, ThirdPartnerEntry jumpEntry);

    protected abstract int _isSupport(ThirdPartnerEntry jumpEntry);

    /**
     * A parse exception becomes false, so a malformed string never matches; a subclass overriding
     * this, as ProcessorJumpApp does, bypasses parsing entirely.
     */
    protected boolean _isMatch(Context context, String jumpString) {
        try {
            final ThirdPartnerEntry thirdPartnerEntry = Tools.parse(jumpString);
            return _isMatch(context, thirdPartnerEntry);
        } catch (Exception e) {
            LogUtil.e(TAG, "_isMatch: jumpString=", jumpString);
            return false;
        }
    }

    /**
     * A parse exception maps to 0, which proc treats as not supported.
     */
    protected int _isSupport(String jumpString) {
        try {
            final ThirdPartnerEntry thirdPartnerEntry = Tools.parse(jumpString);
            return _isSupport(thirdPartnerEntry);
        } catch (Exception e) {
            LogUtil.e(TAG, "_isSupport: jumpString=", jumpString);
            return 0;
        }
    }
}
