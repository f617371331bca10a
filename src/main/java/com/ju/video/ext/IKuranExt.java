/*
 * Declares a QR-code authorisation and sharing extension on top of IExt. getQrImage returns a
 * QrBeanExt holding an image string and a qrId. startKuranAuth and shareVideo2WeiboByVideoId
 * report back through String callbacks, while getShareInfo sends a name-to-integer map to its
 * callback and also returns a boolean. The two SHARE_CALLBACK strings are status labels, and both
 * fields of QrBeanExt stay null until their setters run.
 */
package com.ju.video.ext;

import com.ju.video.common.ICallback;

import java.util.HashMap;

public interface IKuranExt extends IExt {
    /**
     * 向NOS获取二维码接口
     */
    QrBeanExt getQrImage();

    /**
     * 启动授权流程
     * @param extraInfo 扩展参数
     * @param callback 回调
     */
    void startKuranAuth(String extraInfo, ICallback<String> callback);

    /**
     * 获取运营联机信息
     * @param cb 结果回调
     */
    boolean getShareInfo(ICallback<HashMap<String, Integer>> cb, String[] args);

    /**获取NOS二维码结果实体*/
    class QrBeanExt {
        // 二维码图片base64
        private String image;
        // 成功获取二维码后的业务id，轮询需要上送的参数
        private String qrId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQrId() {
            return qrId;
        }

        public void setQrId(String qrId) {
            this.qrId = qrId;
        }
    }

    static final String SHARE_CALLBACK_ON_AUTHEXPIRED = "ON_AUTHEXPIRED";
    static final String SHARE_CALLBACK_ON_FAILL = "ON_FAILL";


    void shareVideo2WeiboByVideoId(String videoId,String title,ICallback<String> shareCallback);

}
