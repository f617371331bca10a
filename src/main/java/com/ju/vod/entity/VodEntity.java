/*
 * Serializable pair of a public name string and an int type, with no behavior.
 */
package com.ju.vod.entity;

import java.io.Serializable;

public class VodEntity implements Serializable{
    public String name;
    public int type;
}
