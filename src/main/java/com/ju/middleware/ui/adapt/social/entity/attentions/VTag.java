/*
 * Tag data with two strings, icon and text.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import java.io.Serializable;

public class VTag implements Serializable {
    public String icon;
    public String text;


}
