/*
 * Gathers the display data for one card as public, mutable fields that callers set and read
 * directly, with type marking which card kind the other fields describe. Apart from toString,
 * which joins the fields into one line for logging, it has no behaviour.
 */
package com.ju.component.member.entity;

import com.ju.component.rights.ui.entity.MemberBannerInfo;
import com.ju.component.userdata.entity.Topic;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

import java.io.Serializable;

/**
 * Because it implements Serializable, each object-typed field such as ItemBean, Topic, BannerInfo
 * or TemplateData must itself be serializable whenever it is non-null, or writing the card out
 * fails.
 */
public class MemberCardInfo implements Serializable {
    public int type;//1会员权益2会员任务 3 更多浏览
    public String title;//title
    public String productCode;//会员产品编码
    public String movieDate;//有效期
    public String bgUrl;//背景图
    public ItemBean itemBean;//浏览记录数据
    public String leftMark;//左下角水印文字
    public String rightMark;//右下角水印文字
    public String bottomUpdateMark;//更新水印文字
    public String bottomSimpleUpdateMark;//简单更新水印文字
    public String bottomScoreMark;//评分水印文字
    public int index;
    public int progress;
    public int page;
    public String typeCode;//会员权益待用code
    public int uiType;//权益卡片UI样式
    public Topic topic;
    public int liveState;//直播状态
    public boolean isExpired; //会员是否过期
    public boolean needShowAiCorner;//是否需要显示AI超分角标
    public MemberBannerInfo.BannerInfo bannerInfo;
    /**
     * Defaults to the string "-1" rather than null, so toString shows -1 until a caller sets it.
     */
    public String original = "-1";
    public String thirdToken;//第三方登录token
    public String thirdUserId;//第三方登录userId
    public String commonParams;
    public String contentType; //0 vod ; 4 live
    public String programId; //vod专辑id
    public int pageType;//会员专属子页数据类型  0-站点猜你喜欢（第一页），1-会员专属（个性化，第二页），2-会员专属（合作方，第二页
    public String typeName;//会员专属权益名称
    /**
     * Also starts at -1, so a card that never had it set is distinct from one set to 0 or to a
     * real period value.
     */
    public int mtype = -1; //客户端会员查询/订购方式 1 按月 4 按季度
    public boolean isNeedAlignLeftBorder; //是否需要对齐左边界
    public boolean isNeedAlignRightBorder;//是否需要对齐右边界
    public TemplateData templateData;//模板数据
    /**
     * Builds a single line of name=value pairs, wrapping string values in single quotes. Nested
     * objects such as itemBean, topic and templateData appear through their own toString, or as
     * null.
     */
    @Override
    public String toString() {
        return "MemberCardInfo{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", productCode='" + productCode + '\'' +
                ", movieDate='" + movieDate + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", itemBean=" + itemBean +
                ", leftMark='" + leftMark + '\'' +
                ", rightMark='" + rightMark + '\'' +
                ", bottomUpdateMark='" + bottomUpdateMark + '\'' +
                ", bottomSimpleUpdateMark='" + bottomSimpleUpdateMark + '\'' +
                ", bottomScoreMark='" + bottomScoreMark + '\'' +
                ", index=" + index +
                ", progress=" + progress +
                ", page=" + page +
                ", typeCode='" + typeCode + '\'' +
                ", uiType=" + uiType +
                ", topic=" + topic +
                ", liveState=" + liveState +
                ", isExpired=" + isExpired +
                ", needShowAiCorner=" + needShowAiCorner +
                ", original='" + original + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                ", thirdUserId='" + thirdUserId + '\'' +
                ", commonParams='" + commonParams + '\'' +
                ", contentType='" + contentType + '\'' +
                ", programId='" + programId + '\'' +
                ", pageType=" + pageType +
                ", typeName='" + typeName + '\'' +
                ", mtype='" + mtype + '\'' +
                ", isNeedAlignBorder='" + isNeedAlignLeftBorder + '\'' +
                ", templateData='" + templateData + '\'' +
                '}';
    }
}
