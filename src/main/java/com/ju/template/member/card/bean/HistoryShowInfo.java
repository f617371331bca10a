/*
 * Holds the show data for a history card: a list of history entries plus the title, voice title
 * and poster URL that the inherited show-info contract reads back through its overridden getters.
 * Each setter only stores its value, so a null passed in is returned unchanged.
 */
package com.ju.template.member.card.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.util.List;

public class HistoryShowInfo extends AbstractShowInfo implements IShowInfo {
    private List<DataHistoryInfo> historyInfos;
        private String title;
        private String voiceTitle;
        private String posterUrl;

        public List<DataHistoryInfo> getHistoryInfos() {
            return historyInfos;
        }

        public void setHistoryInfos(List<DataHistoryInfo> historyInfos) {
            this.historyInfos = historyInfos;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public void setVoiceTitle(String voiceTitle) {
            this.voiceTitle = voiceTitle;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getVoiceTitle() {
            return voiceTitle;
        }

        @Override
        public String getPosterUrl() {
            return posterUrl;
        }

        /**
         * No special poster is offered for this card, so callers of the interface always get null
         * here.
         */
        @Override
        public String getSpecialPosterUrl() {
            return null;
        }

}
