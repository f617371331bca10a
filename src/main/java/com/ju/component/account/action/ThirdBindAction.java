/*
 * Declares ACTION_BIND_END, one fully qualified action name for callers to share.
 */
package com.ju.component.account.action;

public class ThirdBindAction {

    public static final String ACTION_BIND_END = "com.ju.component.account.action.THIRD_BIND_END";
}
