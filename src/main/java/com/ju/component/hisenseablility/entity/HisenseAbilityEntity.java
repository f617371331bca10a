/*
 * Serializable holder of a public integer type and a name string.
 */
package com.ju.component.hisenseablility.entity;

import java.io.Serializable;

public class HisenseAbilityEntity implements Serializable {
    public int type;
    public String name;
}
