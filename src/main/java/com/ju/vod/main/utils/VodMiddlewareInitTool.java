/*
 * Gathers values the video middleware needs from third-party extensions and the rights data: a
 * Base64 Tencent channel string, the VOD model id, the Youku UUID and the Mango TV version. The
 * Tencent, model and Mango getters fall back to an empty string, 0 and "N" respectively instead of
 * failing when their source is missing.
 */
package com.ju.vod.main.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.vod.main.detail.manage.RightsManage;

import java.nio.charset.Charset;

public class VodMiddlewareInitTool {

    private static final String TAG = "VodMiddlewareInitTool";

    public static final String LOGO_TIP_FILE_NAME = "logo_tip";

    public static final String sFileUrl = "";

    public static final int MAX_PNG_PIXELS = 65536;

    /**
     * @Title: getTencentQua
     * @Description: 获取推广渠道信息（Base64编码）
     * @return String
     */
    public static String getTencentQua() {
        // Stays empty for non-tencent builds, when the ext is missing, when it returns nothing, or
        // when any exception or error is caught below.
        String qua = "";
        try {
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                IExt ext = FactoryManager
                        .createExt("TENCENT");
                if (ext != null) {
                    qua = ((ITencentExt) ext).getTencentQua("VIDEO");
                    if (!TextUtils.isEmpty(qua)) {
                        // NO_WRAP keeps the encoded value on one line with no trailing newline.
                        qua = Base64.encodeToString(
                                qua.getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
                    }
                } else {
                    LogUtil.e(TAG, "not support tencent ext");
                }
            }
            Log.i(TAG, "getTencentQua==" + qua);
        } catch (Exception e1) {
            e1.printStackTrace();
        } catch (Throwable t) {
            Log.e(TAG, "getTencentQua Throw", t);
        }
        return qua;
    }

    public static int getVodModelId() {
        // Stays 0 when RightsManage holds no VOD rights object.
        int modelId = 0;
        SpInfoVod subAppVod = RightsManage.getInstance().getVod();
        if (subAppVod != null) {
            modelId = subAppVod.getModel_id();
        }
        return modelId;
    }

    public static String getYouKuUUID(){
      return   Vod40Adapter.getUuidYouku();
    }

    /*
     * @Title: getTvVersionMango
     * @Description: 获取芒果TV版本，芒果ext不存在时返回"N"
     * @return String
     */
    public static String getTvVersionMango() {
        IExt ext = FactoryManager.createExt("MANGO");
        if (ext != null) {
            // The cast assumes the MANGO ext implements IMangoExt.
            return ((IMangoExt) ext).getMgTvVersion();
        } else {
            LogUtil.e(TAG, "onComplete, mango ext is null ");
        }
        return "N";
    }


}
