/*
 * Holds the two style strings used by the home page, filled from JSON by its mapper.
 */
package com.ju.sysonline.homepage.entity;

import java.io.Serializable;

public class DataTemplateInfo implements Serializable {
    /**
     * 右上角的样式。
     */
    public String cornerStyle;
    /***
     * 首页tab切换的样式。
     */
    public String switchStyle;


}
