package com.ju.component.chorus.entity;

import java.io.Serializable;

/**
 * Serializable, so it can be passed where a Serializable is expected, such as goToPage's param.
 */
public class ChorusEntity implements Serializable {
    public int type; //type is the data type
    public String name;

}
