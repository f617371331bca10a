/*
 * Adds a version-string getter and an int remaining-time getter to IExt.
 */
package com.ju.video.ext;

public interface IMangoExt extends IExt {
    /**
     * 获取芒果TV的版本号
     */
    String getMgTvVersion();

    int get4KExpRemainTime();
}
