/*
 * Holds a privacy query result in public fields filled by its JSON mapper: result and error codes,
 * an error description and a list of integers.
 */
package com.ju.component.userdata.main.setting.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPrivacyResponse implements Serializable{
    public int resultCode;
    public int errorCode;
    public String errorDesc;
    public ArrayList<Integer> info;

    @Override
    public String toString() {
        // The info list is not included in this text, so its contents do not appear in logs built
        // from toString.
        final StringBuffer sb = new StringBuffer("UserPrivacyResponse{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorCode='").append(errorCode).append('\'');
        sb.append(", errorDesc='").append(errorDesc).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
