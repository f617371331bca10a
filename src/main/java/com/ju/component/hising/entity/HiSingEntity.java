/*
 * Serializable pair of a public integer type and a name.
 */
package com.ju.component.hising.entity;

import java.io.Serializable;

public class HiSingEntity implements Serializable {

    public int type;
    public String name;

}
