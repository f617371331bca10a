/*
 * Top-level reply carrying one column and a numeric result code.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import com.ju.lib.utils.log.LogUtil;

public class ResponseBean {


    public Column column;
    public int resultCode;

    private final String TAG = "ResponseBeanAttentions";

    /**
     * Returns true only when resultCode is 0 and column is set; otherwise it logs the code and
     * returns false.
     */
    public boolean isSuccess(){

        if (resultCode != 0 || null == column){
            LogUtil.i(TAG, "resultCode =  ",resultCode,"  column =  null");
            return false;
        }
        return true;
    }


}
