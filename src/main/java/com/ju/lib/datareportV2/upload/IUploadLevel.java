package com.ju.lib.datareportV2.upload;

/**
 * 上传数据的等级，等级高的先上传
 */
public interface IUploadLevel {
    int getLevel();
}
