/*
 * Plain holder for the body of a message-service push. It carries order, resource and product
 * identifiers, display text, a price, a refresh delay and a toast flag, and is filled and written
 * by the generated JSON mapper.
 */
package com.ju.component.rights.ui.receiver;

public class MessageServiceMsgDataEntity {
    public String sid;         //用户sid
    public String resourceId;  //资源resourceId
    public String orderId;     //订单id
    public String extra;       //预留字段
    public String productCode; //订购包productCode
    public String title;       //推送标题
    public String resourceType;//资源类型
    public int showToast;      //是否显示toast
    public long delaySeconds;  //延迟刷新时间 s-秒
    public String priceDiffMsg;//价格档位变化后的提示语
    public String customerId;  //CustomerID
    public String vipCode;     //vipCode
    public int fee;            //价格
    public int goodsSourceId;  //商品来源ID

    /**
     * String fields are printed in quotes, so an unset one appears as 'null'; numeric fields
     * appear bare.
     */
    @Override
    public String toString() {
        return "MessageServiceMsgDataEntity{" +
                "sid='" + sid + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", extra='" + extra + '\'' +
                ", productCode='" + productCode + '\'' +
                ", title='" + title + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", showToast=" + showToast +
                ", delaySeconds=" + delaySeconds +
                ", priceDiffMsg='" + priceDiffMsg + '\'' +
                ", customerId='" + customerId + '\'' +
                ", vipCode='" + vipCode + '\'' +
                ", fee=" + fee +
                ", goodsSourceId=" + goodsSourceId +
                '}';
    }
}
