/*
 * Gathers vendor-specific values from the video playback extensions: a Tencent QUA string that is
 * Base64-encoded, a Youku UUID taken from Vod40Adapter, and a Mango TV version. Extensions are
 * looked up by name through FactoryManager.createExt and cast to the vendor interface, and the
 * lookup yields null when that extension is absent.
 */
package com.ju.component.common.baseImp.middleware.vod;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.plugin.FactoryManager;

import java.nio.charset.Charset;

public class VodMiddlewareInitTool {
    private static final String TAG = VodMiddlewareInitTool.class.getSimpleName();

    public static final String sFileUrl="";

    public static final int MAX_PNG_PIXELS = 64 * 1024;

    public static final String LOGO_TIP_FILE_NAME = "logo_tip";

    //获取腾讯QUA，Base64编码后返回
    public static String getTencentQua(){
        // Starts empty, so callers get "" when the license is not tencent, when the extension is
        // missing, or when anything is thrown before a value is set.
        String qua = "";

        try {
            // Only the tencent license asks for a QUA; for any other license value the method just
            // logs and returns the empty string.
            if ("tencent".equals(LicenseHelper.LICENSE)) {
                IExt varExt = FactoryManager.createExt("TENCENT");
                if(varExt != null){
                    qua = ((ITencentExt)varExt).getTencentQua("VIDEO");
                    if(!TextUtils.isEmpty(qua)){
                        // NO_WRAP keeps the encoded output free of line breaks; encoding is
                        // skipped for an empty QUA, so an empty value passes through unchanged.
                        qua = Base64.encodeToString(qua.getBytes(Charset.defaultCharset()),Base64.NO_WRAP);
                    }
                }else{
                    LogUtil.e(TAG, "not support tencent ext");
                }
            }
            Log.i(TAG, "getTencentQua==" + qua);
        }catch(Exception ex){
            ex.printStackTrace();
        }catch (Throwable tx){
            Log.e(TAG, "getTencentQua Throw", tx);
        }

        return qua;
    }

    //获取youku uuid
    public static String getYouKuUUID() {
        return Vod40Adapter.getUuidYouku();
    }

    //获取mango版本，无mango扩展时返回N
    public static String getTvVersionMango(){
            IExt varExt = FactoryManager.createExt("MANGO");
            if(varExt != null){
                return ((IMangoExt)varExt).getMgTvVersion();
            }
            LogUtil.e(TAG, "onComplete, mango ext is null ");
        // "N" is the fallback result when no Mango extension can be created.
        return "N";
    }

}
