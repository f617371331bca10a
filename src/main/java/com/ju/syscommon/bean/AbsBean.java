/*
 * Base for beans that keep the Context passed to onCreate; onCreate rejects null with a
 * ParamInvalid JuSysException, and onDestroy does nothing.
 */
package com.ju.syscommon.bean;

import android.content.Context;

import com.ju.syscommon.base.JuSysException;

public abstract class AbsBean implements IBean {

    protected Context mContext;

    @Override
    public void onCreate(Context context) throws JuSysException {
        if (context == null) {
            throw new JuSysException(JuSysException.Code.ParamInvalid, "context is null");
        }
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
    }
}
