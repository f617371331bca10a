/*
 * Forwards the tag and message unchanged to LogUtil at debug, info or error level, with one static
 * method per level.
 */
package com.ju.component.rights.ui.tools;

import com.ju.lib.utils.log.LogUtil;

public class PayLog {
    public static void d(String tag,String msg){
        LogUtil.d(tag,msg);
    }
    public static void i(String tag,String msg){
        LogUtil.i(tag,msg);
    }
    public static void e(String tag,String msg){
        LogUtil.e(tag,msg);
    }
}
