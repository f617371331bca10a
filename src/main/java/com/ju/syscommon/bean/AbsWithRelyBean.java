/*
 * Bean that, during onCreate, creates its dependency beans from createRelyBean with the same
 * Context, and destroys them in onDestroy.
 */
package com.ju.syscommon.bean;

import android.content.Context;

import com.ju.syscommon.base.JuSysException;

import java.util.List;

public abstract class AbsWithRelyBean extends AbsBean {

    private List<IBean> mRelyBeans;

    @Override
    public void onCreate(Context context) throws JuSysException {
        super.onCreate(context);
        List<IBean> beans = createRelyBean();
        for (IBean bean : beans) {
            if (bean == null) {
                throw new JuSysException(JuSysException.Code.ParamInvalid, " bean is null");
            }
            bean.onCreate(context);
        }
        // Stored only after every dependency has been created, so if one is null or throws,
        // onDestroy skips all of them.
        mRelyBeans = beans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRelyBeans != null) {
            for (IBean bean : mRelyBeans) {
                bean.onDestroy();
            }
        }
    }

    protected abstract List<IBean> createRelyBean() throws JuSysException;
}
