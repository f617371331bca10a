/*
 * Serializable holder of a public integer type and a name string.
 */
package com.ju.component.hilive.entity;

import java.io.Serializable;

public class HiLiveEntity implements Serializable {

    public int type;
    public String name;
}
