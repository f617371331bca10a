/*
 * Holds the response for the award page picture request: an int result code and a nested chain
 * running from pageParamsFV through EduPlanAwardPicFv to the setPlanPageADPic string. Each level
 * is Serializable and has a matching JSON mapper that reads and writes it through these getters
 * and setters.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;

/**
 * 方案奖章页面广告图
 */
public class EduPlanAwardResultResp implements Serializable {

    private int resultCode;

    private PageParamsFV pageParamsFV;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public PageParamsFV getPageParamsFV() {
        return pageParamsFV;
    }

    public void setPageParamsFV(PageParamsFV pageParamsFV) {
        this.pageParamsFV = pageParamsFV;
    }

    /**
     * Declared static so that its mapper can build it with new and no enclosing instance.
     */
    public static class PageParamsFV implements Serializable{

        private EduPlanAwardPicFv eduPlanAwardPicFv;

        public EduPlanAwardPicFv getEduPlanAwardPicFv() {
            return eduPlanAwardPicFv;
        }

        public void setEduPlanAwardPicFv(EduPlanAwardPicFv eduPlanAwardPicFv) {
            this.eduPlanAwardPicFv = eduPlanAwardPicFv;
        }

        public static class EduPlanAwardPicFv implements Serializable{

            private String setPlanPageADPic;

            public String getSetPlanPageADPic() {
                return setPlanPageADPic;
            }

            public void setSetPlanPageADPic(String setPlanPageADPic) {
                this.setPlanPageADPic = setPlanPageADPic;
            }
        }
    }

}
