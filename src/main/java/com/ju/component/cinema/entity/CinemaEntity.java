package com.ju.component.cinema.entity;

import java.io.Serializable;

/**
 * Same shape as the other component entities: a type code plus a name.
 */
public class CinemaEntity implements Serializable {
    public int type; //type is the data type
    public String name;

}
