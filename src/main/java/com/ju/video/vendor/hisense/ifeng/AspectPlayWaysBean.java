/*
 * Pairs the parsed play-ways bean with its per-quality aspect entries.
 */
package com.ju.video.vendor.hisense.ifeng;

import com.ju.video.play.model.bean.PlayWaysBean;

public class AspectPlayWaysBean {

    public PlayWaysBean playWaysBean;
    public AspectInfo aspectInfo;
}
