/*
 * A Serializable type code and name pair, passable as goToPage's entity.
 */
package com.ju.component.sport.entity;

import java.io.Serializable;

public class SportEntity implements Serializable {
    public int type;
    public String name;
}
