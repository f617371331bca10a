package com.ju.component.rights.api;

import com.ju.api.base.ICallback;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;

import java.util.List;

/**
 * Instances come from getRightsManager, which reads the imgHeight and imgPadding params. Missing
 * or non-numeric values become 0.
 */
public interface IPackageQrManager extends IRightsManager {
    /**
     * 创建二维码, 支持直接回调二维码的图片
     * @param qrParams
     *
     * @param callback
     */
    void createQrImg(QRParamsInfo qrParams, ICallback callback/*直接回调生成的image*/);

    /**
     * 创建二维码, 支持直接回调二维码的图片
     * @param qrParams
     *
     * @param callback
     */
    void createQrImg(QRParamsInfo qrParams, boolean isFixBack,
                     List<V2PackageResponse.PayPlatformInfo> payTypes, ICallback callback/*直接回调生成的image*/);

    /**
     * 重置数据(可能数据有变动, 在切换选项的时候可能需要通过该接口重置数据)
     */
    void resetData();
}
