/*
 * Serializable pair of a banner link and its title, with no logic.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    public String url;
    public String title;
}
