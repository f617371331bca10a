/*
 * Holds one social feed card: author identity, cover, description, posting time, praise state and
 * count, and the tile it belongs to. Two derived values come from the source codes: getFeedTime
 * adds a 来自微博 suffix when data_source is "1", and getUserSymbolIcon picks a badge drawable from
 * provider and isBigV. Only the poster is exposed through IShowInfo; title, special poster and
 * voice title are null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;

/** 朋友圈动态 bean **/

public class SocialFriendCardViewInfo extends AbstractShowInfo implements IShowInfo {
    public String feedId;//动态Id
    public String posterUrl; //封面地址
    public String customerId;//提问者Id
    public String headIconUrl; //提问者头像地址
    public String nickName;//提问者昵称
    public String feedTime; //动态发布的时间
    public String feedDesc; //问题描述
    public int praisesFlag; //点赞状态
    public long praiseNum;//点赞数量
    public TileShowBean tileShowBean;
    public String data_source;
    public int isBigV;
    public String provider;

    public SocialFriendCardViewInfo(String feedId, String posterUrl, String customerId, String headIconUrl,
                                    String nickName, String feedTime, String feedDesc, int praisesFlag,
                                    long praiseNum,String data_source,int isBigV,String provider, TileShowBean tileShowBean) {

        this.feedId = feedId;
        this.posterUrl = posterUrl;
        this.customerId = customerId;
        this.headIconUrl = headIconUrl;
        this.nickName = nickName;
        this.feedTime = feedTime;
        this.feedDesc = feedDesc;
        this.praisesFlag = praisesFlag;
        this.praiseNum = praiseNum;
        this.tileShowBean = tileShowBean;
        this.data_source = data_source;
        this.isBigV = isBigV;
        this.provider = provider;
    }

    /**
     * TextUtils.equals is null-safe, so a null data_source simply yields false.
     */
    public boolean sourceWeiBlog(){
        if(TextUtils.equals(data_source,"1")){
          return true;
        }
        return false;
    }

    public String getFeedTime(){
        if(sourceWeiBlog()){
            // Example: feedTime "10:00" with data_source "1" gives "10:00 来自微博".
            return feedTime + " 来自微博";
        }
        return feedTime;
    }

    /**
     * provider "1" wins over isBigV: provider "1" with isBigV 1 returns icon_weibo, provider null
     * with isBigV 1 returns icon_big_v, anything else returns 0, which is never a valid resource
     * id and so means no badge.
     */
    public int getUserSymbolIcon(){
        if(TextUtils.equals(provider,"1")) {//微博导入
            return R.drawable.icon_weibo;
        } else if(isBigV == 1){//大V标示
            return R.drawable.icon_big_v;
        }else{
            return 0;
        }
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
