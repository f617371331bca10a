/*
 * Input for the voice-shortcut request. It adds a paramforsign string to BaseGetParam and is valid
 * only when that string is non-empty and the base checks pass.
 */
package com.ju.sysonline.misc.voiceshortcut.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class VoiceShortcutInfoParam extends BaseGetParam {

    private static final String TAG = "VoiceShortcutInfoParam";

    public String paramforsign;

    /**
     * The base is given the current time in seconds from SystemTimeBean when the object is built
     * this way.
     */
    public VoiceShortcutInfoParam(String paramforsign) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.paramforsign = paramforsign;
    }

    /**
     * Used by the JSON mapper, which builds an empty object and sets the fields afterwards.
     */
    public VoiceShortcutInfoParam() {
        super();
    }

    @Override
    public boolean isValid() {
        // A null or empty paramforsign fails at once and is recorded as the invalid field, and the
        // base validation is not run.
        if (TextUtils.isEmpty(paramforsign)) {
            setInvalidMsg("paramforsign");
            return false;
        }
        return super.isValid();
    }

}
