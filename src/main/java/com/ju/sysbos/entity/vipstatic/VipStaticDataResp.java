/*
 * Response holding md5, msg, a numeric resultCode and the vipList of Data entries, each with an
 * id, an icon and two background strings.
 */
package com.ju.sysbos.entity.vipstatic;

import java.io.Serializable;
import java.util.List;

public class VipStaticDataResp implements Serializable {

    public String md5;
    public String msg;
    public long resultCode;
    public List<Data> vipList;

    @Override
    public String toString() {
        // Data entries print in Object's default form, because Data does not override toString.
        return "VipStaticDataResp{" +
                "vipList=" + vipList +
                ", resultCode=" + resultCode +
                ", md5=" + md5 +
                ", msg=" + msg +
                '}';
    }

    public static class Data implements Serializable {
        /** 会员id */
        public long vipId;
        /** vip图标 */
        public String logo;
        /** 立即续费 背景 */
        public String playRemind;
        /** vip权益 背景 */
        public String playRightsBg;

    }
}
