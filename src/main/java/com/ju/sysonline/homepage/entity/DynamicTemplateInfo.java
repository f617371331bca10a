package com.ju.sysonline.homepage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 动态模板布局信息：每个子模板的宽高及其中各卡片的位置、大小和焦点走向
 */
public class DynamicTemplateInfo implements Serializable {

    private int resultCode;
    private String errorDesc;
    private long timeStamp;
    private List<TemplateDetailInfo> subTemplateInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<TemplateDetailInfo> getSubTemplateInfo() {
        return subTemplateInfo;
    }

    public void setSubTemplateInfo(List<TemplateDetailInfo> subTemplateInfo) {
        this.subTemplateInfo = subTemplateInfo;
    }

    @Override
    public String toString() {
        return "DynamicTemplateInfo{" +
                "resultCode=" + resultCode +
                ", errorDesc='" + errorDesc + '\'' +
                ", timeStamp=" + timeStamp +
                ", subTemplateInfo=" + subTemplateInfo +
                '}';
    }

    /**
     * 子模板：模板id、宽高及卡片列表
     */
    public static class TemplateDetailInfo implements Serializable {
        private int subTemplateId;
        private int width;
        private int height;
        private List<RecDataInfo> recData;

        public int getSubTemplateId() {
            return subTemplateId;
        }

        public void setSubTemplateId(int subTemplateId) {
            this.subTemplateId = subTemplateId;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public List<RecDataInfo> getRecData() {
            return recData;
        }

        public void setRecData(List<RecDataInfo> recData) {
            this.recData = recData;
        }

        @Override
        public String toString() {
            return "TemplateDetailInfo{" +
                    "subTemplateId=" + subTemplateId +
                    ", width=" + width +
                    ", height=" + height +
                    ", recData=" + recData +
                    '}';
        }
    }

    /**
     * 卡片：在模板中的位置、大小、序号及向右的焦点目标
     */
    public static class RecDataInfo implements Serializable {
        private int x;
        private int y;
        private int width;
        private int height;
        private int index;
        private int nextFocus;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getNextFocus() {
            return nextFocus;
        }

        public void setNextFocus(int nextFocus) {
            this.nextFocus = nextFocus;
        }

        @Override
        public String toString() {
            return "RecDataInfo{" +
                    "x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", index=" + index +
                    ", nextFocus=" + nextFocus +
                    '}';
        }
    }
}
