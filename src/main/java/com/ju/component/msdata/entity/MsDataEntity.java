/*
 * Serializable record of a name and an integer type, both public and set directly.
 */
package com.ju.component.msdata.entity;

import java.io.Serializable;

public class MsDataEntity implements Serializable {
    public String name;
    public int type;
}
