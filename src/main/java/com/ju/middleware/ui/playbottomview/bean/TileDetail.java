/*
 * Holds one tile's detail data: a numeric id and vipId, nested info objects that may be null, and
 * string and mapping lists. The LoganSquare mapper in this package fills and writes it, reaching
 * some members through setters and others as public fields.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysonline.homepage.entity.DataFitnessInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataWorksInfo;
import com.ju.sysonline.homepage.entity.ShowInfo;
import com.ju.sysonline.detail.vod.entity.ReplaceToInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes each non-null referenced object and list, and
 * fails unless those are serializable too.
 */
public class TileDetail implements Serializable {

    /**
     * id, courseInfo and picBookInfo are private, so the mapper must go through their accessors.
     */
    private long id;
    public long vipId;

    private CourseInfo courseInfo;

    public ShowInfo showInfo;

    public AudioInfo audioInfo;

    private PicBookInfo picBookInfo;

    public VideoInfo videoInfo;

    public CourseTaskInfo courseTaskInfo;

    public List<MappingFromInfos> mappingFromInfos;

    /**
     * These accessors use worksInfo, which is declared further down; Java resolves fields
     * regardless of where they appear in the class.
     */
    public DataWorksInfo getWorksInfo() {
        return worksInfo;
    }

    public void setWorksInfo(DataWorksInfo worksInfo) {
        this.worksInfo = worksInfo;
    }

    /**
     * fitnessInfo, hallInfo, vipPackageId and coursePackagesId have no accessors, and the mapper
     * reads and assigns them directly, so renaming them or hiding them breaks the mapper.
     */
    public DataFitnessInfo fitnessInfo;

    public DataHallInfo hallInfo;

    public CourseIntroInfo courseIntro;

    public DataWorksInfo worksInfo;

    public ReplaceToInfo replaceToInfo;

    public List<String> videoPageInfo;

    public List<String> vipPackageId;

    public int hasDigitalRole;

    public int coursePackagesId;

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public PicBookInfo getPicBookInfo() {
        return picBookInfo;
    }

    public void setPicBookInfo(PicBookInfo picBookInfo) {
        this.picBookInfo = picBookInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public CourseTaskInfo getCourseTaskInfo() {
        return courseTaskInfo;
    }

    public void setCourseTaskInfo(CourseTaskInfo courseTaskInfo) {
        this.courseTaskInfo = courseTaskInfo;
    }

    public long getVipId() {
        return vipId;
    }

    public void setVipId(long vipId) {
        this.vipId = vipId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(ShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public CourseIntroInfo getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(CourseIntroInfo courseIntro) {
        this.courseIntro = courseIntro;
    }

    public ReplaceToInfo getReplaceToInfo() {
        return replaceToInfo;
    }

    public void setReplaceToInfo(ReplaceToInfo replaceToInfo) {
        this.replaceToInfo = replaceToInfo;
    }

    public List<MappingFromInfos> getMappingFromInfos() {
        return mappingFromInfos;
    }

    public void setMappingFromInfos(List<MappingFromInfos> mappingFromInfos) {
        this.mappingFromInfos = mappingFromInfos;
    }

    public List<String> getVideoPageInfo() {
        return videoPageInfo;
    }

    public void setVideoPageInfo(List<String> videoPageInfo) {
        this.videoPageInfo = videoPageInfo;
    }

    public int getHasDigitalRole() {
        return hasDigitalRole;
    }

    public void setHasDigitalRole(int hasDigitalRole) {
        this.hasDigitalRole = hasDigitalRole;
    }

    /**
     * Only id, vipId, the course, show, audio, picture-book, video, task and intro objects and
     * hasDigitalRole are printed, so two instances that differ only in the other members print
     * alike.
     */
    @Override
    public String toString() {
        return "TileDetail{" +
                "id=" + id +
                ", vipId=" + vipId +
                ", courseInfo=" + courseInfo +
                ", showInfo=" + showInfo +
                ", audioInfo=" + audioInfo +
                ", picBookInfo=" + picBookInfo +
                ", videoInfo=" + videoInfo +
                ", courseTaskInfo=" + courseTaskInfo +
                ", courseIntro=" + courseIntro +
                ", hasDigitalRole=" + hasDigitalRole +
                '}';
    }

}
