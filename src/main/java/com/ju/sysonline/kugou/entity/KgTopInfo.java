/*
 * Plain holder of three string fields, null until KgTopInfo$$JsonObjectMapper reads their keys.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

/**
 * 酷狗排行榜接口封面
 */
public class KgTopInfo implements Serializable {

    public String headerUrl;
    public String topId;
    public String topName;
}
