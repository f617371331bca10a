/*
 * Holds a result code, a message and a list of VipCardInfo cards as read from JSON. The
 * $$JsonObjectMapper classes read and write these public fields directly, under keys spelled
 * exactly as the field names. Both classes implement Serializable, so the list and its cards
 * travel with the outer object.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

public class NewVipCardInfo  implements Serializable{

    /**
     * Starts at -1, so a response without a resultCode key can be told apart from one carrying 0.
     */
    public int resultCode =-1;
    /**
     * 错误消息
     */
    public String msg;
    /**
     * 更多权益
     */
    public List<VipCardInfo> vips;

    /**
     * Static nested class, so the mapper can create it with new NewVipCardInfo.VipCardInfo()
     * without an outer instance.
     */
    public static class VipCardInfo implements Serializable {

        /**
         * us : 卡us
         * vipCode : 权益vipCode
         * resourceId : 资源Id
         * resourceType : 资源类型
         * productCode : 产品编码
         * strategySetUserstatus :策略集合的用户状态
         * strategySetId : 策略集合的id
         * strategyId : 策略id
         * strategyUserstatus : 策略的用户状态
         * contactImage : 卡图
         * contactFocusImage : 聚焦后图片
         * dv742Button : 按钮文案
         * countdownTime : 倒计时剩余时间
         * renewDesc : 续费说明
         */

        public String us;
        public String vipCode;
        public String resourceId;
        /**
         * Read as an int, unlike the String resourceType in PackageHeaderInfo.
         */
        public int resourceType;
        public String productCode;
        public String strategySetUserstatus;
        public String strategySetId;
        public String strategyId;
        public String strategyUserstatus;
        public String contactImage;
        public String contactFocusImage;
        public String dv742Button;
        /**
         * A long filled by getValueAsLong; its unit is not fixed here.
         */
        public long countdownTime;
        public String renewDesc;

        @Override
        public String toString() {
            return "VipCardInfo{" +
                    "us='" + us + '\'' +
                    ", vipCode='" + vipCode + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    ", resourceType=" + resourceType +
                    ", productCode='" + productCode + '\'' +
                    ", strategySetUserstatus='" + strategySetUserstatus + '\'' +
                    ", strategySetId='" + strategySetId + '\'' +
                    ", strategyId='" + strategyId + '\'' +
                    ", strategyUserstatus='" + strategyUserstatus + '\'' +
                    ", contactImage='" + contactImage + '\'' +
                    ", contactFocusImage='" + contactFocusImage + '\'' +
                    ", dv742Button='" + dv742Button + '\'' +
                    ", countdownTime=" + countdownTime +
                    ", renewDesc='" + renewDesc + '\'' +
                    '}';
        }
    }

    /**
     * Prints the vips list under the label data, using each card's own toString.
     */
    @Override
    public String toString() {
        return "MoreVipCardInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", data=" + vips +
                '}';
    }
}
