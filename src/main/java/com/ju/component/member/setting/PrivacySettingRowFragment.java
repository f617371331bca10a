/*
 * Handles clicks on the privacy card of type "11" and uploads the chosen visibility together with
 * the device location. A valid click stores "0" or "1" in mPrivacyStatus and registers
 * mLocationCallBack. When a location fix arrives, a pool thread builds a request from account
 * info, device info and the coordinates, and sends it through mUploadBean, which onCreate
 * prepares. mPrivacyStatus is shared between the click path and that worker thread. onPause
 * unregisters the callback, so fixes that arrive after a pause start no upload.
 */
package com.ju.component.member.setting;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.setting.netbean.SocialPrivacySetBean;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.social.tools.LocationUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.content.bean.ContentUploadBean;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingRowFragment extends SettingRowFragment {

    private static final String TAG = "juui7-PrivacySettingFragment";
    /**
     * Starts as "0" and is overwritten on each accepted click. The upload task reads it when it
     * runs, not when the fix arrives.
     */
    private String mPrivacyStatus = PRIVACY_VISITBLE; //1:privacy 0:public

    public static final String PRIVACY_CONTENT_TYPE = "Privacy";
    public final static String PRIVACY_PROVIDER = "ExampleVendor";
    public final static String PRIVACY_PRODUCT_CODE = "SocialTV";
    public static final String PRIVACY_INVISITBLE = "1";
    public static final String PRIVACY_VISITBLE = "0";

    private ContentUploadBean mUploadBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bean has to exist before any upload. If its onCreate throws, the error is only
        // printed and the fragment carries on with this instance.
        mUploadBean = new ContentUploadBean();
        try {
            mUploadBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onItemClicked(Object item, RowPresenter.ViewHolder viewHolder, Row row) {
        // Every click that reaches this hook goes through the privacy check. The boolean from
        // checkNearBy is passed straight back to the caller.
        return checkNearBy(item, viewHolder, row);
    }

    /**
     * Accepts only a Card with non-null setting info and type "11"; anything else returns false.
     * Any option value other than "0", null included, counts as private. For example "0" gives
     * "0", while "1" or null gives "1". Nothing is uploaded here: sending waits for the location
     * callback.
     */
    private boolean checkNearBy(Object item, RowPresenter.ViewHolder viewHolder, Row row) {
        if (item instanceof Card && ((Card) item).getSettingInfo() != null) {
            Card card = (Card) item;
            if (!TextUtils.equals("11", card.getType())) {
                return false;
            }
            if (TextUtils.equals(PRIVACY_VISITBLE, card.getOptionValues())) {
                mPrivacyStatus = PRIVACY_VISITBLE;
            } else {
                mPrivacyStatus = PRIVACY_INVISITBLE;
            }
            LocationUtils.getInstance().addLocationCallBack(mLocationCallBack);
            return true;
        }
        LogUtil.i(TAG, "checkNearBy, item invalid, item:", item);
        return false;
    }

    /**
     * A single final instance, so the object removed in onPause is the same one that checkNearBy
     * added.
     */
    private final LocationUtils.ILocationCallBack mLocationCallBack = new LocationUtils.ILocationCallBack() {
        @Override
        public void onSuccess(String address, double lat, double lgt) {
            LogUtil.i(TAG, "updateCustomerInfo  lat = ", lat, "  lgt = ", lgt);
            // The upload is moved onto the shared pool because the account lookup and
            // mUploadBean.request both return their results directly, without a callback.
            MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    SocialPrivacySetBean socialPrivacySet = new SocialPrivacySetBean();
                    socialPrivacySet.latitude = lat;
                    socialPrivacySet.longitude = lgt;
                    socialPrivacySet.privacyStatus = mPrivacyStatus;
                    uploadPriStatus(socialPrivacySet);
                }
            });
        }

        // A failed location lookup is ignored, so no status is sent without coordinates.
        @Override
        public void onFail(int errorCode, String msg) {

        }

    };

    /**
     * Returns early with only a log line when no account info is available. It sends one request
     * and counts it as successful only when the result is non-null and its code is 0. The outcome
     * is logged and not returned to any caller.
     */
    public void uploadPriStatus(SocialPrivacySetBean socialPrivacySet) {
        LogUtil.i(TAG, "uploadPriStatus enter");
        AccountCustomerInfo customerInfo = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class);
        if (customerInfo == null) {
            LogUtil.i(TAG, "uploadPriStatus, invalid customerInfo");
            return;
        }

        LogUtil.i(TAG, "updateCustomerInfo name = ", customerInfo.getNickName(), "  lat = ", socialPrivacySet.latitude,"  lgt = ", socialPrivacySet.longitude,"  phoneNum = ", customerInfo.getMobilePhone());
        ContentUploadRequestEntity uploadEntity = new ContentUploadRequestEntity(
                createUploadHeader(customerInfo.getCustomerId()),
                createUploadPayLoad(customerInfo, socialPrivacySet));

        LogUtil.i(TAG, "beginUpload() request---->>", JsonUtil1.toJson(uploadEntity));

        ContentUploadResultEntity uploadResult = mUploadBean.request(uploadEntity);
        if (uploadResult != null && uploadResult.code == 0) {
            LogUtil.d(TAG, "beginUpload() response = ", uploadResult.message);
        } else {
            LogUtil.i(TAG, "beginUpload response is NOT successful");
        }
    }

    /**
     * The header ties the request to the privacy product and content type and to this customer.
     * The device id and app version are read through the fragment's context.
     */
    private ContentUploadRequestEntity.HeaderBean createUploadHeader(String customerId) {
        ContentUploadRequestEntity.HeaderBean header = new ContentUploadRequestEntity.HeaderBean();
        header.productCode = PRIVACY_PRODUCT_CODE;
        header.contentType = PRIVACY_CONTENT_TYPE;
        header.customerId = customerId;
        header.deviceId = HttpCommonParam.getDeviceId(getContext());
        header.appVersion = HttpCommonParam.getAppVersionCode(getContext());
        return header;
    }

    /**
     * When both arguments are non-null, builds exactly one record whose program_id is the customer
     * id. It also fills the caller's socialPrivacySet with the customer id, nickname, phone and
     * device id, and attaches it as the record's passback. If either argument is null, the payload
     * comes back with records left unset.
     */
    private ContentUploadRequestEntity.PayloadBean createUploadPayLoad(AccountCustomerInfo customerInfo, SocialPrivacySetBean socialPrivacySet) {
        ContentUploadRequestEntity.PayloadBean payloadBean = new ContentUploadRequestEntity.PayloadBean();

        if (customerInfo != null && socialPrivacySet != null) {
            List<ContentUploadRequestEntity.PayloadBean.RecordsBean> recordsList = new ArrayList<>();
            ContentUploadRequestEntity.PayloadBean.RecordsBean recordsBean = new ContentUploadRequestEntity.PayloadBean.RecordsBean();
            recordsBean.contentType = PRIVACY_CONTENT_TYPE;
            recordsBean.program_id = customerInfo.getCustomerId();
            recordsBean.detail_url = PRIVACY_PROVIDER;
            recordsBean.provider = PRIVACY_PROVIDER;
            recordsBean.productCode = PRIVACY_PRODUCT_CODE;
            socialPrivacySet.customerId = customerInfo.getCustomerId();
            socialPrivacySet.nickName = customerInfo.getNickName();
            socialPrivacySet.telePhone = customerInfo.getMobilePhone();
            socialPrivacySet.deviceId = HttpCommonParam.getDeviceId(getContext());
            recordsBean.passback = socialPrivacySet;
            recordsList.add(recordsBean);
            payloadBean.records = recordsList;
            LogUtil.i(TAG, "payloadBean.privacySet = ", JsonUtil1.toJson(payloadBean));
        }
        return payloadBean;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops further fixes from starting uploads. A task already handed to the pool still runs.
        LocationUtils.getInstance().removeCallBack(mLocationCallBack);
    }

}
