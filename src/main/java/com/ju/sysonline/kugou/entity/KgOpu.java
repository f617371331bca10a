package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

public class KgOpu implements Serializable {
    public String accompanyId;
    public String albumImg;
    public String averageScore;
    public String createTime;
    /**
     * Long, not long, so a missing or JSON null duration stays null.
     */
    public Long duration;
    public String grade;
    public int isPrivate;
    public String listenNum;
    public String opusId;
    public String opusName;
    public String score;
}
