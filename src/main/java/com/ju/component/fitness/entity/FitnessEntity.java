/*
 * Serializable value that pairs an int type with a name string.
 */
package com.ju.component.fitness.entity;

import java.io.Serializable;

public class FitnessEntity implements Serializable {

    public int type;
    public String name; //获取数据方法名


}
