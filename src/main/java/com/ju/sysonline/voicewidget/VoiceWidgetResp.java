/*
 * Response body for the widget tips request. Besides the BaseRespnose fields it holds a list of
 * VoiceTip entries and a list of VoiceImmersion entries, both plain serializable holders read and
 * written through their own JSON mappers. The setters store the given list itself, so callers
 * share whatever list they pass in or get back.
 */
package com.ju.sysonline.voicewidget;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceWidgetResp extends BaseRespnose implements Serializable {
    /**
     * Null when the key was missing or was not an array in the parsed JSON. An empty array gives
     * an empty list.
     */
    private ArrayList<VoiceTip> tips;
    private List<VoiceImmersion> voiceImmersion;

    public ArrayList<VoiceTip> getTips() {
        return tips;
    }

    public void setTips(ArrayList<VoiceTip> tips) {
        this.tips = tips;
    }

    public List<VoiceImmersion> getVoiceImmersion() {
        return voiceImmersion;
    }

    public void setVoiceImmersion(List<VoiceImmersion> voiceImmersion) {
        this.voiceImmersion = voiceImmersion;
    }

    /**
     * One tip entry. All three fields are strings, and any of them may be null after parsing.
     */
    public static class VoiceTip implements Serializable {
        private String tip;
        private String textWord;
        /**
         * Held as raw text, with no parsing of its contents in this class.
         */
        private String jumpParams;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTextWord() {
            return textWord;
        }

        public void setTextWord(String textWord) {
            this.textWord = textWord;
        }

        public String getJumpParams() {
            return jumpParams;
        }

        public void setJumpParams(String jumpParams) {
            this.jumpParams = jumpParams;
        }

        /**
         * Each field is wrapped in quotes, so a null field prints as 'null' and looks the same as
         * the text null.
         */
        @Override
        public String toString() {
            return "VoiceTip{" +
                    "tip='" + tip + '\'' +
                    ", textWord='" + textWord + '\'' +
                    ", jumpParams='" + jumpParams + '\'' +
                    '}';
        }
    }


    /**
     * One immersion entry. guideQuestion may hold null items when the source array did.
     */
    public static class VoiceImmersion implements Serializable{
        private String itemTitle;
        private String introduceTitle;
        private List<String> guideQuestion;
        private String textWord;

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getIntroduceTitle() {
            return introduceTitle;
        }

        public void setIntroduceTitle(String introduceTitle) {
            this.introduceTitle = introduceTitle;
        }

        public List<String> getGuideQuestion() {
            return guideQuestion;
        }

        public void setGuideQuestion(List<String> guideQuestion) {
            this.guideQuestion = guideQuestion;
        }

        public String getTextWord() {
            return textWord;
        }

        public void setTextWord(String textWord) {
            this.textWord = textWord;
        }

        @Override
        public String toString() {
            return "VoiceImmersion{" +
                    "itemTitle='" + itemTitle + '\'' +
                    ", introduceTitle='" + introduceTitle + '\'' +
                    ", guideQuestion=" + guideQuestion +
                    ", textWord='" + textWord + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The nested lists print through their own toString, so each element appears in the
        // VoiceTip and VoiceImmersion formats above.
        return "VoiceWidgetResp{" +
                "tips=" + tips +
                ", voiceImmersion=" + voiceImmersion +
                '}';
    }
}
