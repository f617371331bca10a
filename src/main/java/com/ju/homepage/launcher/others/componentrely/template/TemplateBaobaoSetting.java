/*
 * Holds two process-wide static flags, both false until other code assigns them.
 */
package com.ju.homepage.launcher.others.componentrely.template;

public class TemplateBaobaoSetting {
    public static boolean isAnimationed = false;
    public static boolean isOnStop = false;
}
