/*
 * Holds a video's ID, title, episode number and msId in public fields, which its JSON mapper reads
 * and writes directly.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;

public class EduVideoStudyInfo implements Serializable {
    public long videoId;       //视频ID
    public String videoTitle;  //视频标题
    public long msId;
    public int series;         //集数
}
