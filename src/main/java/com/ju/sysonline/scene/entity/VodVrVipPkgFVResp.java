/*
 * Plain data holders for the response that the mapper classes fill and write: a result code plus a
 * list of packages, each with optional home and detail settings.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

public class VodVrVipPkgFVResp implements Serializable{
    /**
     * Stays 0 when the JSON has no resultCode key.
     */
    public int resultCode;
    public PageParamsFV pageParamsFV;

    public static class PageParamsFV implements Serializable {
        public List<VodVrVipPkg> VOD_VR_VIPPACKAGE;

        public static class VodVrVipPkg implements Serializable {
            public Home home;
            public Detail detail;

            public static class Home implements Serializable {
                public String jumpBtnText;  //跳转按钮的文字
                public String jumpParams;   //跳转的参数
            }

            public static class Detail implements Serializable {    //视频详情页相关
                public String jumpBtnText;//按钮文字
                public String jumpParams;//跳转参数
                public String payTipText;//Pay提示
                public String adTipText;//ad广告提示
            }
        }
    }
}
