/*
 * Holds one video entry's values as private fields, each with a getter and a setter and no other
 * logic. The JSON mapper fills it by key name. For keys missing from the input, the fields keep
 * Java defaults: 0, false or null. Several JSON keys differ from the fields they land in; for
 * example, "is_exercise" goes to isExercise and "unit_index" goes to unitIndex.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysonline.homepage.entity.VideoInfo;

import java.io.Serializable;
import java.util.List;

public class VideosInfo implements Serializable {
    private long exerciseId;
    /**
     * Kept as the raw string from the JSON; nothing here splits it into separate ids.
     */
    private String firstSubjectIds;

    /**
     * Null when the JSON key is absent or not an array; an empty JSON array gives an empty list.
     */
    private List<KnowledgePointsInfo> knowledgePoints;
    private int time_length; //时长

    /**
     * The mapper fills this by copying a list into an array of exactly the element count.
     */
    private PlayWaysInfo[] play_ways;//视频清晰度地址
    private String title;//视频标题
    private String id;//视频ID

    private String series; //系列id

    private int default_play_source; //播放优先级
    private int showType; //类型
    private int autoID; //唯一ID

    /**
     * May hold null entries where the JSON array had null; serializing drops those entries.
     */
    private List<Integer> questions;

    /**
     * Filled from the "isPlaying" key; it stays false when the key is absent.
     */
    private boolean isPlaying; //列表内的是否播放
    private long effective_time;//服务端提供的有效时间

    //片头
    private int head_length;

    //片尾
    private int tail_length;

    /**
     * Null when the key is absent, and the serializer then omits "videoDetail" altogether.
     */
    private VideoInfo.VideoDetail videoDetail;

    /**
     * Filled from the "is_exercise" key as an int, not a boolean.
     */
    private int isExercise; //判断是否是习题

    private long videoId;

    /**
     * Filled from the "is_limitFree" key.
     */
    private int isLimitFree;

    private String unitTitle;
    private int unitIndex;
    /**
     * Filled from the "unit_description" key, while unitTitle uses the key "unitTitle" unchanged.
     */
    private String unitDescription;

    public String getFirstSubjectIds() {
        return firstSubjectIds;
    }

    public void setFirstSubjectIds(String firstSubjectIds) {
        this.firstSubjectIds = firstSubjectIds;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<KnowledgePointsInfo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(List<KnowledgePointsInfo> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's play ways.
     */
    public PlayWaysInfo[] getPlay_ways() {
        return play_ways;
    }

    public void setPlay_ways(PlayWaysInfo[] play_ways) {
        this.play_ways = play_ways;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public int getDefault_play_source() {
        return default_play_source;
    }

    public void setDefault_play_source(int default_play_source) {
        this.default_play_source = default_play_source;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<Integer> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Integer> questions) {
        this.questions = questions;
    }

    /**
     * Named getIsPlaying rather than isPlaying; the mapper calls this name when serializing.
     */
    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getAutoID() {
        return autoID;
    }

    public void setAutoID(int autoID) {
        this.autoID = autoID;
    }

    public long getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(long effective_time) {
        this.effective_time = effective_time;
    }

    public int getHead_length() {
        return head_length;
    }

    public void setHead_length(int head_length) {
        this.head_length = head_length;
    }

    public int getTail_length() {
        return tail_length;
    }

    public void setTail_length(int tail_length) {
        this.tail_length = tail_length;
    }

    public VideoInfo.VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoInfo.VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    public int getIsExercise() {
        return isExercise;
    }

    public void setIsExercise(int isExercise) {
        this.isExercise = isExercise;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public int getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(int unitIndex) {
        this.unitIndex = unitIndex;
    }

    public String getUnitDescription() {
        return unitDescription;
    }

    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }
}
