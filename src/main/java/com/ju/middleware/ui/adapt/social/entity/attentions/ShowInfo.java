/*
 * Two string fields, frontPic and title, read from a tile's showInfo object.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import java.io.Serializable;

public class ShowInfo implements Serializable {

    public String frontPic;
    public String title;


}
