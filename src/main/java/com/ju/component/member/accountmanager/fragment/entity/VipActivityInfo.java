/*
 * Holds one VIP activity as public fields, mostly strings plus five int flags and positions. It is
 * filled and written out by its JSON mapper, and is Serializable so it can be stored or passed as
 * a whole.
 */
package com.ju.component.member.accountmanager.fragment.entity;

import java.io.Serializable;

public class VipActivityInfo implements Serializable {
    private static final long serialVersionUID = 5777820129114139566L;

    public String activityCode;//活动Code
    public String activityDesc;//活动描述
    public String activityInsCode;
    public String activityName;//活动名称
    public String activityType;//活动类型
    public String benifitPicMd5;//活动Md5
    public String benifitPicUrl;//活动图片URL
    public String benifitType;
    /**
     * Int fields start at 0, so an activity whose JSON omits displayColumn, openFlag or another
     * int gets 0 for it.
     */
    public int displayColumn;//海报位置
    public int displayLine;//海报位置行
    public int drawedFlag;//是否领取
    public String endDate;//活动结束时间
    /**
     * Because 0 is also the default, a missing openFlag reads the same as a closed activity.
     */
    public int openFlag;//开启活动 1，开启 0 关闭
    public String posterPicMd5;//海报MD5
    public String posterPicUrl;//海报图片
    public String showType;//展示样式
    public String startDate;//活动开始时间
    public String startUrl;//启播地址
    public String startVipLevel;
    public String startVipLevelName;
    public String verticalPosterPic;
    public String verticalPosterPicGray;
    public int warmUpFlag;//是否预热
}
