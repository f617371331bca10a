package com.ju.component.member.accountmanager.fragment.graderights;

import com.ju.component.member.accountmanager.fragment.entity.VipActivityInfo;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * Pairs the grade-rights presenter with its view. The presenter methods start the grade and rights
 * loads, and the view methods receive loading state, results and failures from them.
 */
public class IGradeRightsContract {

    public interface IGradeRightsPresenter extends
            IBasePresenter<IGradeRightsView> {

        /**
         * When reGet is false, a cached non-empty list for the level is shown without a request.
         */
        void getLevelRightsDescList(final int level, boolean reGet, final boolean needShow, int reuquestMode);

        /**
         * Loads the user's grade, then the rights for that grade.
         */
        void getCurentGradleInfo(final boolean reGet, final boolean showLoading, int reuquestMode);

    }

    public interface IGradeRightsView extends IBasePresenterView<IGradeRightsPresenter> {

        void showLoading(boolean show);

        void onShowCurrentGradleInfo(BaseInfoReply data);

        void onShowUI();


        void onShowRightsDescData(int level, List<VipActivityInfo> data, int reuquestMode);

        void getRightsDescFail();

        void onFailureGradleInfo();
    }


}
