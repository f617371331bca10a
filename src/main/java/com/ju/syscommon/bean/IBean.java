/*
 * Bean lifecycle: onCreate takes a Context and may throw JuSysException, and onDestroy follows it.
 */
package com.ju.syscommon.bean;

import android.content.Context;

import com.ju.syscommon.base.JuSysException;

public interface IBean {
    void onCreate(Context context) throws JuSysException;
    void onDestroy();
}
