/*
 * Holds productCode and sceneCode as plain strings with no validation of its own; toString prints
 * sceneCode before productCode.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.entity.BaseParam;

/** 选择场景弹验窗口
 * */

public class DialogInfoParam extends BaseParam {

    public String productCode;
    public String sceneCode;

    @Override
    public String toString() {
        return "LoginSelectSceneParam{" +
                "sceneCode='" + sceneCode + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }

}
