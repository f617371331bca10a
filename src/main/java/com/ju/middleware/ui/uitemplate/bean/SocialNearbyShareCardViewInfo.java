/*
 * Holds a nearby-share card's image, title, description, praise state, tile and id as public
 * fields. Unlike its sibling beans it does not extend AbstractShowInfo, and its IShowInfo getters
 * expose only posterUrl; getTitle returns null even though a title is stored, so the stored title
 * is reachable only through the public field.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;

/** 附近 bean **/

public class SocialNearbyShareCardViewInfo implements IShowInfo{
    public String posterUrl;//图片地址
    public String title;//标题
    public String feedDesc;//分享描述
    public int praisesFlag;//点赞状态
    public TileShowBean tileShowBean;
    public long id;
    /**
     *
     * @param posterUrl 图片地址
     * @param title 标题
     * @param feedDesc 分享描述
     * @param praisesFlag 点赞状态
     */
    public SocialNearbyShareCardViewInfo(String posterUrl,String title,String feedDesc,int praisesFlag,TileShowBean tileShowBean,long id){
        this.posterUrl = posterUrl;
        this.title = title;
        this.feedDesc = feedDesc;
        this.praisesFlag = praisesFlag;
        this.tileShowBean = tileShowBean;
        this.id = id;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }
}
