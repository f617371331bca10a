/*
 * Packages one search request: the keyword with its source and action details, the target menu
 * tab, voice data and scene mode. It can only be created through the nested Builder, whose
 * constructor takes the five required values and whose chained setters add the tab and voice
 * details; build then copies everything across. After building, only the page, menu tab, reorder
 * flag, hot word, product code and timestamp can still be changed.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import com.ju.component.common.filterpage.search.unified.business.entity.HotWordList;

public class SearchParam {

    //搜索关键字
    private String key = null;
    /**
     * hotWord and timeStamp are not part of the Builder, so they stay null and 0 until their own
     * setters are called.
     */
    private HotWordList.HotWord hotWord;
    //搜索的菜单ID
    private MenuBean menuBean;
    //搜索的页数
    private int page;
    private boolean isVoice = false;
    //语音扫描口令
    private String voiceParams;
    //搜索来源
    private int inputType;
    //语音搜索和推荐词
    private String actionType;
    //非语音搜索的推荐词带 sid
    private String typeWriting;
    //是否重排序
    private boolean resetSequence;
    //语音的推荐词和扫一扫会恢复场景模式：如果是教育版，才有场景模式，否则为空
    private String sceneMode;
    //起播产品code
    private String productCode;

    //扫描的开始时间
    private long timeStamp;

    public HotWordList.HotWord getHotWord() {
        return hotWord;
    }

    public void setHotWord(HotWordList.HotWord hotWord) {
        this.hotWord = hotWord;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getKey() {
        return key;
    }

    public int getInputType() {
        return inputType;
    }

    public MenuBean getMenuBean() {
        return menuBean;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public int getPage() {
        return page;
    }

    /**
     * Starting from 1, the page can be moved forward while every other parameter of the same
     * request is kept.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public String getActionType() {
        return actionType;
    }

    public void setMenuBean(MenuBean menuBean) {
        this.menuBean = menuBean;
    }

    public String getTypeWriting() {
        return typeWriting;
    }

    public boolean isResetSequence() {
        return resetSequence;
    }

    public void setResetSequence(boolean resetSequence) {
        this.resetSequence = resetSequence;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getVoiceParams() {
        return voiceParams;
    }

    public String getSceneMode() {
        return sceneMode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Collects the values for a SearchParam. The constructor arguments are the ones every search
     * needs, and optional fields stay null or false if their setters are never called.
     */
    public static class Builder {
        private String key = null;
        private MenuBean menuBean;
        private int inputType;
        private boolean isVoice = false;
        private String actionType;
        private String typeWriting;
        private boolean resetSequence;
        private String voiceParams;
        private String sceneMode;
        private String productCode;

        public Builder(String key, int inputType, String actionType, String typeWriting, boolean resetSequence) {
            this.key = key;
            this.inputType = inputType;
            this.actionType = actionType;
            this.typeWriting = typeWriting;
            this.resetSequence = resetSequence;
        }

        public Builder setMenuBean(MenuBean menuBean) {
            this.menuBean = menuBean;
            return this;
        }

        public Builder setVoiceParams(String voiceParams) {
            this.voiceParams = voiceParams;
            return this;
        }

        public Builder setVoice(boolean voice) {
            isVoice = voice;
            return this;
        }

        public SearchParam build() {
            return new SearchParam(this);
        }

        public String getActionType() {
            return actionType;
        }

        /**
         * Unlike setMenuBean, setVoiceParams, setVoice and setSceneMode, this setter and the other
         * plain ones return void, so they cannot be chained and must be called before build to
         * take effect.
         */
        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public Builder setSceneMode(String sceneMode) {
            this.sceneMode = sceneMode;
            return this;
        }

        public String getTypeWriting() {
            return typeWriting;
        }

        public void setTypeWriting(String typeWriting) {
            this.typeWriting = typeWriting;
        }

        public boolean isResetSequence() {
            return resetSequence;
        }

        public void setResetSequence(boolean resetSequence) {
            this.resetSequence = resetSequence;
        }
    }

    /**
     * Copies the builder's values at the moment build runs, so reassigning a Builder field
     * afterwards does not reach this object, though the MenuBean reference is shared rather than
     * copied. page always starts at 1 for a newly built search.
     */
    private SearchParam(Builder builder) {
        key = builder.key;
        inputType = builder.inputType;
        menuBean = builder.menuBean;
        isVoice = builder.isVoice;
        actionType = builder.actionType;
        typeWriting = builder.typeWriting;
        resetSequence = builder.resetSequence;
        productCode = builder.productCode;

        voiceParams = builder.voiceParams;
        sceneMode = builder.sceneMode;
        page = 1;
    }
}
