package com.ju.theme;


import java.io.Serializable;

/**
 * One entry of a theme: the theme attribute it sets ({@code attr}), what kind of value it holds
 * ({@code type}: a colour string, an image url in {@code src}, a Lottie xml, or a drawable named by
 * {@code id}).
 * Field names match the JSON keys read by the generated mapper and by Gson.
 */
public class ThemeItem implements Serializable, Cloneable {

    private String type;
    private String src;
    private String colorString;
    private String lottieXml;
    private String id;
    private String attr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getColorString() {
        return colorString;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }

    public String getLottieXml() {
        return lottieXml;
    }

    public void setLottieXml(String lottieXml) {
        this.lottieXml = lottieXml;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    @Override
    public ThemeItem clone() {
        try {
            return (ThemeItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "ThemeItem{" +
                "type='" + type + '\'' +
                ", src='" + src + '\'' +
                ", colorString='" + colorString + '\'' +
                ", lottieXml='" + lottieXml + '\'' +
                ", id='" + id + '\'' +
                ", attr='" + attr + '\'' +
                '}';
    }
}
