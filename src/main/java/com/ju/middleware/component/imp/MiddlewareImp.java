/*
 * Initialization hooks up auto-test support. Text lookups gain the voice keyword tag. Composite
 * card views, when their class is present, report as their text the title of the IShowInfo held in
 * their showInfo field.
 */
package com.ju.middleware.component.imp;

import android.view.View;

import com.ju.lib.autotest.AutoTestAgent;
import com.ju.lib.autotest.IAutoTestAgent;
import com.ju.lib.autotest.IAutoTestConfigure;
import com.ju.lib.autotest.IGetTextHandler;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.lib.voiceinteraction.logic.VoiceConstant;
import com.ju.middleware.component.api.IMiddlewareApi;
import com.ju.middleware.data.extra.template.IShowInfo;

public class MiddlewareImp implements IMiddlewareApi {

    @Override
    public void initialize(Boolean tscEnabled) {
        AutoTestAgent.addAutoTestConfigure(new IAutoTestConfigure() {

            @Override
            public void onConfigure(IAutoTestAgent testAgent) {
                testAgent.getActivityTestAgent().addViewTextTag(VoiceConstant.TAG_KEY_OF_KEY_WORD);
                try {
                    // The card class is looked up by name so configuration still completes when it
                    // is absent; a missing class only logs at info level.
                    Class clsCompositeCardView = Class.forName("com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView");
                    if (clsCompositeCardView != null) {
                        testAgent.getActivityTestAgent().addGetTextHandler(clsCompositeCardView, new IGetTextHandler() {
                            @Override
                            public String getText(View v) {
                                // The field is read reflectively from the view's runtime class; a
                                // null or non-IShowInfo value gives null text.
                                Object showInfo = ReflectUtil.getFieldObject(v.getClass(), "showInfo", v);
                                String title = null;
                                if (showInfo != null && showInfo instanceof IShowInfo) {
                                    title = ((IShowInfo) showInfo).getTitle();
                                }
                                return title;
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    LogUtil.i("AutoTestAgent", "fail to get class CompositeCardView");
                }
            }
        });
    }

    /**
     * Does nothing; all setup happens synchronously in initialize.
     */
    @Override
    public void initializeAsync(Boolean extra) {

    }
}
