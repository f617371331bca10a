/*
 * Serializable holder of a public integer type and a name.
 */
package com.ju.component.jutvlive.entity;

import java.io.Serializable;

public class JuTvLiveEntity implements Serializable {

    public int type;
    public String name;

}
