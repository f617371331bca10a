/*
 * Serializable activation result; resultCode starts at -1, so a response without that key still
 * reads as -1.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class CableActivateInfo implements Serializable {
    public int resultCode = -1;
    public String msg;

    @Override
    public String toString() {
        return "CableActivateInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
