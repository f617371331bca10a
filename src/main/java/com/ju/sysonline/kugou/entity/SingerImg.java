/*
 * Holds a string type and a list of strings under imgs, both null until
 * SingerImg$$JsonObjectMapper reads their keys.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;
import java.util.List;

public class SingerImg implements Serializable {
    public String type;
    public List<String> imgs;
}
