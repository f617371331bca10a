package com.ju.component.child.entity;

import java.io.Serializable;

public class ChildEntity implements Serializable {

    /**
     * type is the data type
     */
    public int type;

    /**
     * name of the child
     */
    public String name;

    /**
     * -1 is the default until a gender is assigned; userChildAge below uses the same -1 default.
     */
    public int userChildGender = -1;

    public int userChildAge = -1;
}
