package com.ju.lib.datareportV2.upload;

/**
 * 上传结果监听的标记接口
 */
public interface IUploadResultListener {
}
