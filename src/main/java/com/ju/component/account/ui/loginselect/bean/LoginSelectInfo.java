/*
 * Holds what the login-choice view shows: the list of login options, the scene response, and a
 * flag for whether the history differs from the latest history.
 */
package com.ju.component.account.ui.loginselect.bean;

import com.ju.component.account.netresponse.LoginSelectSceneResp;

import java.io.Serializable;
import java.util.List;

public class LoginSelectInfo implements Serializable {
    public List<LoginSelectItemInfo> loginTypeList;
    public LoginSelectSceneResp sceneResp;
    public boolean historyChanged;//判断history和最新历史是否一样

    @Override
    public String toString() {
        return "LoginSelectInfo" +
                "{loginTypeList=" + loginTypeList +
                ", sceneResp=" + sceneResp +
                ", historyChanged=" + historyChanged +
                '}';
    }
}
