/*
 * Contract for objects that expose their contents as an ArrayList of Object.
 */
package com.ju.syscommon.base;

import java.util.ArrayList;

public interface IValidList {
    ArrayList<Object> getList();
}
