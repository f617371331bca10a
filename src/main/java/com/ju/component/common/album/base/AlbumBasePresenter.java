/*
 * Base presenter for album screens, registered under BUSINESS_NAME with a view and acting as its
 * own ICallback for responses of type T. receiveCoupon sends request code 11071 with the coupon
 * id. onSuccess handles request code 11070 by saving a non-empty product code and standard poster
 * into the album data that AlbumCommonDataManager keeps for mContext. setBaseParam copies the
 * current customer and subscriber ids into albumParamter.
 */
package com.ju.component.common.album.base;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.album.AlbumParamter;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.Topic;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.logreport.ProductCode;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysonline.topic.entity.AlbumBaseResponse;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AlbumBasePresenter<T extends AlbumBaseResponse> extends BasePresenter<IAlbumContract.IAlbumView>
        implements IAlbumContract.IAlbumPresenter, ICallback<T> {
    public static final String BUSINESS_NAME = "com.ju.component.common.album.JuAlbumLogic";

    private static final String TAG = "AlbumBasePresenter";
    /**
     * Not assigned in this class; it must be set before setBaseParam runs, which dereferences it
     * whenever customer info exists.
     */
    protected AlbumParamter albumParamter;
    /**
     * Context passed to AlbumCommonDataManager to select the album data that responses update.
     */
    private Context mContext;

    public AlbumBasePresenter(Context context, IAlbumContract.IAlbumView view) {
        super(context, view, BUSINESS_NAME);
        mContext = context;
    }


    @Override
    protected void onDestroy() {

    }

    /**
     * 领取优惠劵的网络请求
     *
     * @param couponId
     */
    public void receiveCoupon(long couponId) {
        // The id is sent as its decimal string, e.g. 42 becomes "42".
        Map<String, String> map = new HashMap<>();
        map.put("commonDiscountId", "" + couponId);
        // This presenter is the callback, and replies are delivered through the presenter's
        // handler.
        BusinessRequest request = new BusinessRequest(11071,
                map, null, getmHandler(), this);
        // A BusinessLogicException from logicGet is printed and not rethrown.
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no customer info, albumParamter is left unchanged.
     */
    public void setBaseParam() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            albumParamter.setCustomerId(customerInfo.getCustomerId());
            albumParamter.setSubscriberId(customerInfo.getSubscriberId());
        }
    }

    public void jumpToDetail(IShowInfo info) {
    }

    /**
     * Only request code 11070 is handled, and only when the data is a TopicInfoTotalBean. An empty
     * product code or poster leaves the stored value as it was, and every other request code is
     * ignored.
     */
    @Override
    public void onSuccess(T data, IRequest request) {
        switch (request.getRequestCode()) {
            case 11070:
                //拿到productCode后,存入大盘
                if (data instanceof TopicInfoTotalBean) {
                    TopicInfoTotalBean bean = (TopicInfoTotalBean) data;
                    if (!TextUtils.isEmpty(bean.getProductCode())) {
                        AlbumCommonDataManager.getInstance().getAlbumData(mContext).setProductCode(bean.getProductCode());
                    }
                    if (!TextUtils.isEmpty(bean.getStandardPoster())) {
                        AlbumCommonDataManager.getInstance().getAlbumData(mContext).setAlbumPicUrl(bean.getStandardPoster());
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 如果是KID码流，则更新productCode并收藏该专题
     *
     * @param data
     */
    private void modifyKidProduceCode(TopicInfoTotalBean data) {
        // Acts only when the product code equals ProductCode.KID's type. It stores that code in
        // the album data and marks the current album id as a favorite topic, passing no callback.
        if (data == null) {
            return;
        }
        LogUtil.i(TAG, "modifyKidProduceCode getProductCode = ", data.getProductCode());
        if (!TextUtils.equals(data.getProductCode(), ProductCode.KID.getType())) {
            return;
        }
        AlbumCommonDataManager.getInstance().getAlbumData(mContext).setProductCode(data.getProductCode());
        Topic topic = new Topic();
        topic.setProduct_code(data.getProductCode());
        topic.setProgramId(String.valueOf(AlbumCommonDataManager.getInstance().getAlbumId(mContext)));

        FavoriteParam param = new FavoriteParam(5);
        param.setTopic(topic);
        UserDataManage.getInstance().setFavorite(param,null);
    }
}
