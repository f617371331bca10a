/*
 * A Serializable type code and name pair, passable as goToPage's entity.
 */
package com.ju.component.shortvideo.entity;

import java.io.Serializable;

public class ShortVideoEntity implements Serializable {
    public int type;
    public String name;
}
