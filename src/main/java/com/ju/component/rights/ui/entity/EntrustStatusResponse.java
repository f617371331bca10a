/*
 * Holds an entrust status reply, an optional error and a cancel status, and exposes it through two
 * checks.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class EntrustStatusResponse  implements Serializable {
    int cancelStatus;       // 是否签约解约   1 -----已经解约   其他为签约状态
    V2PackageResponse.Error error;



    public EntrustStatusResponse() {
    }


    public boolean isSuccess(){
        // Success depends only on error being absent; cancelStatus is not consulted.
        return error == null ;
    }

    public boolean isCancel(){
        // Only 1 counts as cancelled; the default 0 and every other value read as not cancelled.
        return  1 == cancelStatus ;
    }


    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("EntrustStatusResponse{");
        sb.append("cancelStatus=").append(cancelStatus);
        sb.append(", error=").append(error);
        sb.append('}');
        return sb.toString();
    }
}
