/*
 * Holds the privacy service's reply: resultCode 0 means success, errorCode and errorDesc describe
 * a failure, and info lists privacy codes, where 2 marks location privacy.
 */
package com.ju.component.common.cinema;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPrivacyResponse implements Serializable {

    public int resultCode;

    public int errorCode;

    public String errorDesc;

    public ArrayList<Integer> info;

    @Override
    public String toString() {
        return "UserPrivacyResponse{" +
                "resultCode=" + resultCode +
                ", errorCode=" + errorCode +
                ", errorDesc='" + errorDesc + '\'' +
                ", info=" + info +
                '}';
    }
}
