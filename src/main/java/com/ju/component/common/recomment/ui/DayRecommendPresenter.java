/*
 * Connects the recommend screen to the business logic class named in BUSINESS_LOGIC. A request
 * first puts the view in its loading state, then sends a BusinessRequest with this presenter as
 * callback. Results come back through ICallback and are forwarded to showSuccess or showFailed.
 * The lifecycle hooks have empty bodies.
 */
package com.ju.component.common.recomment.ui;

import android.content.Context;

import com.ju.component.common.recomment.logic.RecommendResponseBean;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.bean.RequestBean;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;

public class DayRecommendPresenter extends BasePresenter<IDayRecommendContact.IDayRecommendView> implements IDayRecommendContact.IDayRecommendPresenter, ICallback {
    /**
     * Fully qualified class name of the logic handler, passed to BasePresenter.
     */
    private static final String BUSINESS_LOGIC = "com.ju.component.common.recomment.logic.RecommentLogic";

    private IDayRecommendContact.IDayRecommendView mRecommendView;
    private final String TAG = "DayRecommendPresenter11TAG";
    private Context mContext;

    public DayRecommendPresenter(DayRecommendActivity widget) {
        super(widget, widget, BUSINESS_LOGIC);
        mRecommendView = widget;
        mContext = widget;
    }

    @Override
    public void onCreate(){}

    @Override
    public void initialize(){}

    @Override
    public void destroy(){}

    @Override
    protected void onDestroy(){}

    @Override
    public void requstRecommend(RequestBean requestBean) {
        try {
            if(mRecommendView != null){
                mRecommendView.showProgress();
            }
            // Request id 0 carries the activity's RequestBean; results are delivered through the
            // presenter's handler to this callback.
            IUiRequest request = new BusinessRequest(0, requestBean, null, getmHandler(), this);
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // A logic setup error is routed through the normal failure path with code -1, so the
            // screen shows its error view.
            onFailure(-1, e.getMessage(), null);
        }
    }

    @Override
    public void onProgress(Object result, IRequest request) {
    }

    @Override
    public void onSuccess(Object result, IRequest request) {
        // Any other result type is only logged, so the view stays in its loading state.
        if (result instanceof RecommendResponseBean.Columns) {
            LogUtil.i(TAG, "onSuccess data = ",result);
            RecommendResponseBean.Columns data = (RecommendResponseBean.Columns) result;
            if(mRecommendView != null) {
                mRecommendView.showSuccess(data);
            }
        } else {
            LogUtil.i(TAG,"data instanceof CustomCourseInfo  is failed");
        }
     }

    @Override
    public void onFailure(int ret, String errorMsg, IRequest request) {
        if(mRecommendView != null) {
            mRecommendView.showFailed(ret);
        }
    }
}
