/*
 * A set-type handler for the home-page mode list. Its preProcess ignores both the list and the
 * response and returns null, while isValid accepts any non-null list.
 */
package com.ju.middleware.imp.param;

import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.imp.base.AbsSetParamHandler;
import com.ju.sysonline.homepage.entity.ModeBean;

import java.util.List;

public class ModeParamHandler extends AbsSetParamHandler<List<ModeBean>, ResponseMainPage> {

    @Override
    protected List<ModeBean> preProcess(List<ModeBean> data, ResponseMainPage p) {
        return null;
    }

    @Override
    protected boolean isValid(List<ModeBean> v) {
        return v != null;
    }

}
