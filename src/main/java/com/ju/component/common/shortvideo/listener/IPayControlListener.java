/*
 * Carries preview dialog events: a button id or a cancel, with product code.
 */
package com.ju.component.common.shortvideo.listener;

/**
 * 短视频支付控制接口，将结果回调到presenter处理
 */

 public interface IPayControlListener {
     void onPreviewDialogButtonClick(int id, String productCode);
     void onPreviewDialogCancelShow(String productCode);
}
