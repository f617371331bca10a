/*
 * Logic module that sends content upload reports and downloads all like, favorite and subscription
 * records, each through its own member bean created with the application context in onCreate. Both
 * request methods act only when the request's param has the expected type, call the bean and use
 * its returned result directly, and report through the inherited onSuccess and onFailure.
 * onDestroy releases both beans before the base class.
 */
package com.ju.vod.main.detail.business.module;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.IBean;
import com.ju.sysmember.content.bean.ContentUploadBean;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;
import com.ju.sysmember.favorite.bean.DownloadFavoriteBean;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;

public class VodLoveModule extends AbstractLogicModule {
    private static final int RESULT_CODE_SUCCESS = 0;
    private String TAG = "LoveModule";
    private Context mAppContext;
    private ContentUploadBean mUploadBean;
    private DownloadFavoriteBean mDownloadBean;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mAppContext = context.getApplicationContext();//applicationContext，长生命周期（随app生命周期），生命周期较长，单例
        mDownloadBean = new DownloadFavoriteBean();//用于执行网络请求的业务单元
        mUploadBean = new ContentUploadBean();
        // A bean whose onCreate throws is only logged and stays assigned, so later requests still
        // call it.
        handleBeanCreate(mUploadBean);
        handleBeanCreate(mDownloadBean);
    }

    private void handleBeanCreate(IBean bean) {
        if (bean != null) {
            try {
                bean.onCreate(mAppContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
    }

    //内容上报
    public void contentUpload(IRequest request) {
        LogUtil.i(TAG, "contentUpload ");
        // A param of another type, or null, fails this check and the method returns without
        // calling onSuccess or onFailure.
        if (request.getParam() instanceof ContentUploadRequestEntity) {
            ContentUploadRequestEntity params = (ContentUploadRequestEntity) request.getParam();
            // This call has no try/catch, so a runtime exception from the bean propagates to the
            // caller of contentUpload.
            ContentUploadResultEntity resultEntity = mUploadBean.request(params);
            if (resultEntity != null) {
                LogUtil.d(TAG, "contentUpload entity--", resultEntity);
                // For example, code 0 reports success with the entity, while code 7 reports
                // failure with 7 and the entity's own message.
                if (resultEntity.code == RESULT_CODE_SUCCESS) {
                    onSuccess(request, resultEntity);
                } else {
                    onFailure(request, resultEntity.code, resultEntity.message);
                }
            } else {
                // A null result maps to -949501, with the text the framework's ResultCode lookup
                // gives for it.
                onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Null checks let this run even if onCreate never assigned the beans.
        if (mUploadBean != null) {
            mUploadBean.onDestroy();
        }
        if (mDownloadBean != null) {
            mDownloadBean.onDestroy();
        }
        super.onDestroy();

    }

    //获取所有点赞、收藏、订阅等数据
    public void getAllLoveData(IRequest request) {
        LogUtil.i(TAG, "getAllLoveData ");
        if (request.getParam() instanceof DownloadFavoriteParam) {
            DownloadFavoriteParam params = (DownloadFavoriteParam) request.getParam();
            try {
                FavoriteMediaResponse resultEntity = mDownloadBean.request(params);
                if (resultEntity != null) {
                    LogUtil.d(TAG, "getAllLoveData entity--", resultEntity);
                    // Only the records field is checked, so a response whose records list exists
                    // but is empty still counts as success.
                    if (resultEntity.records != null) {
                        onSuccess(request, resultEntity);
                    } else {
                        onFailure(request, -949500, ICallback.ResultCode.getResultMessage(-949500));
                    }
                } else {
                    onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));

                }
            } catch (Exception e) {
                // Any exception from the request is reported with the same code as a null
                // response.
                LogUtil.e(TAG, e, "getCustomData exception");
                onFailure(request, -949501, ICallback.ResultCode.getResultMessage(-949501));

            }
        }
    }

}
