package com.ju.component.member.entity;

import java.io.Serializable;

/**
 * An address of the member (the basic info page lists them).
 */
public class AddressInfo implements Serializable {


    @Override
    public String toString() {
        return "AddressInfo{}";
    }
}
