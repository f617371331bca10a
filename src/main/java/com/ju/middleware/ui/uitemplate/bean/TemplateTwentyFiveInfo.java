/*
 * Groups three parts of one template: an event preview card, a list of score board cards and a
 * shoot list card. The constructor sets all three together, and the setters replace them one at a
 * time. The getters hand back the stored references, so changes made to the returned list show up
 * in this object too.
 */
package com.ju.middleware.ui.uitemplate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the card info objects and the list
 * implementation it holds are serializable as well.
 */
public class TemplateTwentyFiveInfo implements Serializable {
    private EventPreviewCardInfo mEventPreviewCardInfo;
    private List<ScoreBoardCardViewInfo> mScoreBoardCardViewInfos;
    private ShootListCardViewInfo mShootListCareViewInfo;

    public TemplateTwentyFiveInfo(EventPreviewCardInfo previewCardInfo, List<ScoreBoardCardViewInfo> scoreBoardCardViewInfos, ShootListCardViewInfo shootListCareViewInfo) {
        mEventPreviewCardInfo = previewCardInfo;
        mScoreBoardCardViewInfos = scoreBoardCardViewInfos;
        mShootListCareViewInfo = shootListCareViewInfo;
    }

    public EventPreviewCardInfo getEventPreviewCardInfo() {
        return mEventPreviewCardInfo;
    }

    public void setEventPreviewCardInfo(EventPreviewCardInfo previewCardInfo) {
        this.mEventPreviewCardInfo = previewCardInfo;
    }

    public List<ScoreBoardCardViewInfo> getScoreBoardCardViewInfos() {
        return mScoreBoardCardViewInfos;
    }

    public void setScoreBoardCardViewInfos(List<ScoreBoardCardViewInfo> scoreBoardCardViewInfos) {
        this.mScoreBoardCardViewInfos = scoreBoardCardViewInfos;
    }

    public ShootListCardViewInfo getShootListCareViewInfo() {
        return mShootListCareViewInfo;
    }

    public void setShootListCareViewInfo(ShootListCardViewInfo shootListCareViewInfo) {
        this.mShootListCareViewInfo = shootListCareViewInfo;
    }
}
