/*
 * Loads recommendation data through a business-logic class named by a string and hands the view a
 * parsed template. initialize requests data with the map given to the constructor, and
 * isKidRelative chooses the request type. The callback accepts two result shapes: a
 * RecommendResultBean, whose first parsed column is shown, or a RecommendResultShowBean, whose
 * tiles are copied into a new column. Every other outcome, including empty data and parse
 * exceptions, reaches the view as onFailure.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.bean.RecommendResultBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the Recommend view.
 *
 */
public class RecommendPresenter extends BasePresenter<IRecommendContract.IView> implements IRecommendContract.IPresenter {

    private static final String TAG = "RecommendPresenter";

    /**
     * BasePresenter receives this class name rather than an instance.
     */
    private static final String BUSINESS_LOGIC = "com.ju.middleware.recommend.logic.RecommendBusinessLogic";

    private Map<String, String> mRequestMap;

    private RecommendDataCallback mCallback = new RecommendDataCallback();

    /**
     * One parser, built on the application context, is reused for every result.
     */
    private Parser mParser = new Parser(MiddlewareEnv.getInstance().getAppContext());

    private boolean isKidRelative;

    public RecommendPresenter(Context context, IRecommendContract.IView iView
            , Map<String, String> requestMap, boolean isKidRelative) {
        // Uses the application context from MiddlewareEnv for the base presenter.
        super(MiddlewareEnv.getInstance().getAppContext(), iView, BUSINESS_LOGIC);
        this.mRequestMap = requestMap;
        this.isKidRelative = isKidRelative;
        LogUtil.i(TAG, "RecommendPresenter() this : ", this, "--isKidRelative--", isKidRelative);
    }

    @Override
    public void initialize() {
        loadRecommendData(mRequestMap);
    }

    @Override
    public void loadRecommendData(Map<String, String> params) {
        LogUtil.i(TAG, "loadRecommendData() this : ", this);
        BusinessRequest request;
        // Request type 2 is used for kid-related loading and 0 otherwise; the parameters, handler
        // and callback are the same either way.
        if (isKidRelative) {
           request = new BusinessRequest(2, params, null,
                    getmHandler(), mCallback);
        } else {
            request = new BusinessRequest(0, params, null,
                    getmHandler(), mCallback);
        }
        try {
            // A BusinessLogicException is printed and reported to the view as a failure.
            logicGet(request);
        } catch (BusinessLogicException e) {
            // A business-logic failure while the request is being issued is reported to the view
            // with the fixed "recommend fail" message.
            e.printStackTrace();
            getPresenterView().onFailure(0, "recommend fail");
        }
    }

    @Override
    protected void onDestroy() {
    }


    private class RecommendDataCallback implements ICallback<Object> {
        @Override
        public void onProgress(Object o, IRequest request) {

        }

        @Override
        public void onSuccess(Object o, IRequest request) {
            try {
                LogUtil.i(TAG, "MasterViewDataCallback  onSuccess() data : ", o);
                // Only the first parsed column is shown: with three columns, only columns[0] is
                // parsed and passed to update.
                if (o instanceof RecommendResultBean) {
                    RecommendResultBean mResultBean = (RecommendResultBean) o;
                    ColumnShowBean beans;
                    if (mResultBean.getColumns() != null && mResultBean.getColumns().size() > 0) {
                        List<ColumnShowBean> showBeans = ColumnShowBean.parse(mResultBean.getColumns());
                        // If parsing yields no columns, onFailure reaches the view.
                        if (showBeans != null && showBeans.size() > 0) {
                            beans = showBeans.get(0);
                            getPresenterView().update(mParser.parse(beans));
                        } else {
                            getPresenterView().onFailure(0, "recommend fail");
                        }
                    } else {
                        getPresenterView().onFailure(0, "recommend fail");
                    }
                } else if (o instanceof RecommendResultShowBean) {
                    // Only the tiles are copied into a new ColumnShowBean; any other fields of the
                    // recommendation info are not carried over.
                    RecommendResultShowBean mResultShowBean = (RecommendResultShowBean) o;
                    ColumnShowBean beans = null;
                    // Only the tiles are copied into a new column. A missing recommendation info
                    // or any other result type is reported to the view as a failure.
                    if (mResultShowBean != null && mResultShowBean.getRecommendationInfo() != null){
                        beans = new ColumnShowBean();
                        beans.setTiles(mResultShowBean.getRecommendationInfo().getTiles());
                        getPresenterView().update(mParser.parse(beans));
                    } else {
                        getPresenterView().onFailure(0, "recommend fail");
                    }
                } else {
                    getPresenterView().onFailure(0, "recommend fail");
                }
            } catch (JuPlatException e) {
                // A JuPlatException thrown while parsing becomes a failure with error code 0 and a
                // fixed message.
                e.printStackTrace();
                getPresenterView().onFailure(0, "MasterViewDataCallback  onSuccess() catch exception");
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, IRequest request) {
            LogUtil.i(TAG, "MasterViewDataCallback  onFailure() errorCode : ", errorCode, ",   errorMsg : ", errorMsg);
            // Passes the error code and message on to the view unchanged.
            getPresenterView().onFailure(errorCode, errorMsg);
        }
    }

}
