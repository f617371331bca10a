/*
 * Holds a flat set of playback-related values (string ids, int modes and boolean flags) as a
 * Serializable bean. PassBack$$JsonObjectMapper uses its getters and setters to read and write its
 * JSON form. Several constructors set only one or two properties and leave the rest at Java
 * defaults, which the mapper then writes as 0 or false, or omits when null. toString gives a
 * partial text dump of the values.
 */
package com.ju.sysmember.entity;

import java.io.Serializable;

public class PassBack implements Serializable{

    private String common_params;
    private String video_id;
    private String typeCode;
    private int supportMv;
    private int playType;
    private boolean isTrailer;

    /**
     * score, subProgramId and isHideHistory are public and can be set without their setters; the
     * JSON mapper writes isHideHistory this way.
     */
    public String score;
    public String subProgramId;
    public boolean isHideHistory;
    private boolean hideSubTitle;
    private String mediaId;
    private int disableEpisodeIndex;

    private String gradeId;
    private String subjectId;

    private String packageName;

    private int previewCompleteStatus;

    /**
     * Used by the JSON mapper, which fills the properties one by one after construction.
     */
    public PassBack() {
    }

    public PassBack(String video_id) {
        this.video_id = video_id;
    }
    /**
     * For example, new PassBack(1, 2) has supportMv 1 and playType 2, with every string null and
     * every other int 0, so its JSON is
     * {"disableEpisodeIndex":0,"hideSubTitle":false,"isHideHistory":false,"isTrailer":false,"playType":2,"previewCompleteStatus":0,"supportMv":1}.
     */
    public PassBack(int supportMv, int playType) {
        this.supportMv = supportMv;
        this.playType = playType;
    }
    public PassBack(int supportMv) {
        this.supportMv = supportMv;
    }

    /**
     * Only isTrailer is set. Overloads are chosen by parameter type, so new PassBack(1) selects
     * the supportMv constructor and new PassBack(true) selects this one.
     */
    public PassBack(boolean isTrailer) {
        this.isTrailer = isTrailer;
    }

    public String getCommon_params() {
        return common_params;
    }

    public void setCommon_params(String common_params) {
        this.common_params = common_params;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getSupportMv() {
        return supportMv;
    }

    public void setSupportMv(int supportMv) {
        this.supportMv = supportMv;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * Named getIsTrailer rather than isTrailer, and the JSON mapper calls it by that name, so
     * renaming it means changing the mapper too.
     */
    public boolean getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(boolean isTrailer) {
        this.isTrailer = isTrailer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubProgramId() {
        return subProgramId;
    }

    public void setSubProgramId(String subProgramId) {
        this.subProgramId = subProgramId;
    }

    /**
     * The getter and the public field share the name isHideHistory, while the matching setter
     * drops the prefix.
     */
    public boolean isHideHistory() {
        return isHideHistory;
    }

    public void setHideHistory(boolean hideHistory) {
        isHideHistory = hideHistory;
    }

    public boolean isHideSubTitle() {
        return hideSubTitle;
    }

    public void setHideSubTitle(boolean hideSubTitle) {
        this.hideSubTitle = hideSubTitle;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getDisableEpisodeIndex() {
        return disableEpisodeIndex;
    }

    public void setDisableEpisodeIndex(int disableEpisodeIndex) {
        this.disableEpisodeIndex = disableEpisodeIndex;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPreviewCompleteStatus() {
        return previewCompleteStatus;
    }

    public void setPreviewCompleteStatus(int previewCompleteStatus) {
        this.previewCompleteStatus = previewCompleteStatus;
    }

    /**
     * Prints only a subset: common_params, gradeId, subjectId, packageName, playType and
     * hideSubTitle are left out, and previewCompleteStatus appears under the label
     * isPreviewComplete. Null strings print as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("video_id: ")
                .append(video_id)
                .append(", typeCode: ")
                .append(typeCode)
                .append(", score: ")
                .append(score)
                .append(", isHideHistory: ")
                .append(isHideHistory)
                .append(", subProgramId: ")
                .append(subProgramId)
                .append(", supportMv: ")
                .append(supportMv)
                .append(", isTrailer=")
                .append(isTrailer)
                .append(" , mediaId: ")
                .append(mediaId)
                .append(" , disableEpisodeIndex: ")
                .append(disableEpisodeIndex)
                .append(" , isPreviewComplete: ")
                .append(previewCompleteStatus)
        ;
        return sb.toString();
    }

}
