/*
 * A Serializable type code and name pair, passable as goToPage's entity.
 */
package com.ju.component.socialcontact.entity;

import java.io.Serializable;

public class SocialContactEntity implements Serializable {
    public int type;
    public String name;
}
