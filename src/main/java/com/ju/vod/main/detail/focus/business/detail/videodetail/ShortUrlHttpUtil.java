/*
 * Turns a long URL into a short one through a fresh ShortQrCodeBean per call, either
 * asynchronously through a callback or by a blocking request. Each overload wraps the URL in a
 * ShortQrCodeParam, runs onCreate with the context, then requests.
 */
package com.ju.vod.main.detail.focus.business.detail.videodetail;

import android.content.Context;

import com.ju.account.bean.ShortQrCodeBean;
import com.ju.account.entity.ShortQrCodeParam;
import com.ju.account.entity.ShortQrCodeResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

public class ShortUrlHttpUtil {

    /**
     * Description: asyn
     */
    public static void getShortUrl(Context mContext, String mLongUrl, AbsRequestBean.ICallback callback){
        ShortQrCodeParam param = new ShortQrCodeParam(mLongUrl);
        ShortQrCodeBean bean = new ShortQrCodeBean();
        // If onCreate throws JuSysException the stack trace is printed and the request is still
        // sent.
        try {
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        bean.request(param, callback);
    }


    /**
     * Description: syn
     */
    public static String getShortUrl(Context mContext, String mLongUrl){
        ShortQrCodeParam param = new ShortQrCodeParam(mLongUrl);
        ShortQrCodeBean bean = new ShortQrCodeBean();
        try {
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ShortQrCodeResp resp = bean.request(param);
        // A null response gives null; otherwise the short URL comes from resp.data.
        if(resp != null){
            return resp.data;
        }
        return null;
    }
}
