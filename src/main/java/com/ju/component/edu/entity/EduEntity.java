/*
 * Serializable holder pairing an integer type code with a name.
 */
package com.ju.component.edu.entity;

import java.io.Serializable;

public class EduEntity implements Serializable {

    public int type;
    public String name;

}
