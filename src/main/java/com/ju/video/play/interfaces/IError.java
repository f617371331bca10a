package com.ju.video.play.interfaces;

import com.ju.video.play.model.ErrorInfo;

/**
 * 播放器内部错误, 由各播放器实现, 转换为统一的出错信息
 */
public interface IError
{
    ErrorInfo translate();
}
