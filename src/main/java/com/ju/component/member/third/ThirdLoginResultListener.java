/*
 * Callback through which third-party login code reports a MemberUtils.LoginStatus outcome to its
 * caller.
 */
package com.ju.component.member.third;

import com.ju.component.member.utils.MemberUtils;

public interface ThirdLoginResultListener {
    void loginResult(MemberUtils.LoginStatus status);
}
