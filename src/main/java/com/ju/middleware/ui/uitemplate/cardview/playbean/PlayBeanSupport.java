/*
 * Static checks of whether a template id or type code may show the playing overlay; any exception
 * from a lookup is logged and answered with false.
 */
package com.ju.middleware.ui.uitemplate.cardview.playbean;

import com.ju.lib.utils.log.LogUtil;

public class PlayBeanSupport {
    static final String TAG = "PlayBeanSupport";

    /**
     * These are shared for the process, so each filter's loaded lists serve all callers.
     */
    private static final TemplateIdFilter templateIdFilter = new TemplateIdFilter();
    private static final TypeCodeFilter typeCodeFilter = new TypeCodeFilter();

    public static boolean isTemplateSupport(int template) {
        try {
            return templateIdFilter.isSupport(template);
        } catch (Exception e) {
            LogUtil.w(TAG, "isTemplateSupport: ", e);
        }
        return false;
    }

    public static boolean isTypeCodeSupport(String typeCode) {
        try {
            return typeCodeFilter.isSupport(typeCode);
        } catch (Exception e) {
            LogUtil.w(TAG,"isTypeCodeSupport: ",  e);
        }
        return false;
    }
}
