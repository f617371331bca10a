/*
 * Serializable holder pairing an integer type with a name, so it can be passed between components.
 */
package com.ju.component.common.entity;

import java.io.Serializable;

public class CommonEntity implements Serializable {
    public int type;
    public String name;
}
