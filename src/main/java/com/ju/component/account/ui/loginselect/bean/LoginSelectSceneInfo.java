/*
 * Pairs a result code with a login-scene response; resultCode defaults to -1 and keeps it when
 * neither the constructor nor the JSON mapper sets a value.
 */
package com.ju.component.account.ui.loginselect.bean;

import com.ju.component.account.netresponse.LoginSelectSceneResp;

import java.io.Serializable;

public class LoginSelectSceneInfo implements Serializable {
    public int resultCode = -1;
    public LoginSelectSceneResp sceneResp;

    public LoginSelectSceneInfo() {
    }

    public LoginSelectSceneInfo(int resultCode, LoginSelectSceneResp sceneResp) {
        this.resultCode = resultCode;
        this.sceneResp = sceneResp;
    }

    @Override
    public String toString() {
        return "LoginSelectSceneInfo" +
                "{resultCode="+ resultCode+
                ", sceneResp=" + sceneResp +
                '}';
    }
}
