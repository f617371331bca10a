/*
 * Business logic for the label page. It binds a LabelPageModule in onCreate, unbinds it in
 * onDestroy and sends asynchronous get requests to it by request code. Only get does work: set and
 * the listener methods are empty, and both sync methods return null. A failed bind is printed and
 * leaves the module null, after which get logs an error and drops every request.
 */
package com.ju.component.common.labelpage;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuLabelPageLogic extends BusinessLogicImp {
    private static final String TAG = JuLabelPageLogic.class.getSimpleName();

    /**
     * Request codes read by get. GET_ALBUM_LIST goes to fetchTopicDetail rather than to a method
     * named for albums.
     */
    public static final int GET_LABEL_DATA = 11041;
    public static final int GET_CATEGORY_DATA = 11042;
    public static final int GET_ALBUM_LIST = 11043;
    private LabelPageModule mLabelPageModule;

    public JuLabelPageLogic() {
    }

    public void onCreate(Context context) {
        super.onCreate(context);

        try {
            // The bound module is kept so that onDestroy can unbind the same instance.
            this.mLabelPageModule = (LabelPageModule)this.bindModule(LabelPageModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }

    public void onDestroy() {
        try {
            this.unBindModule(this.mLabelPageModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }

    public void get(IRequest request) throws BusinessLogicException {
        if (this.mLabelPageModule == null) {
            LogUtil.e(TAG, "mLabelPageModule is null!");
        } else {
            switch(request.getRequestCode()) {
                case GET_LABEL_DATA:
                    this.mLabelPageModule.getLabelData(request);
                    break;
                case GET_CATEGORY_DATA:
                    this.mLabelPageModule.getCategoryData(request);
                    break;
                case GET_ALBUM_LIST:
                    this.mLabelPageModule.fetchTopicDetail(request);
                    break;
                default:
                    // Unknown codes are ignored without error.
                    break;
            }

        }
    }

    public void set(IRequest request) throws BusinessLogicException {

    }

    public Object syncGet(IRequest request) throws BusinessLogicException {
        return null;
    }

    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    public void unregisterListener(IRequest request) throws BusinessLogicException {
    }
}
