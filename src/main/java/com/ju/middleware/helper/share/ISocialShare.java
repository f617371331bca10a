package com.ju.middleware.helper.share;

/**
 * 需要社交分享功能的模块，可以实现此接口生产对应的SocialShareData
 */
public interface ISocialShare {
    /**
     * 返回当前内容的社交信息
     * @return SocialShareData
     */
    public SocialShareData getSocialShareData();
}
