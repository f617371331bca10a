/*
 * One entry of a clear request's paths array. FileClear fills path, mode and extras from the JSON
 * keys of the same names.
 */
package com.ju.middleware.imp.disk.imp;

public class ClearPathModel {
    public String path;
    public String mode;
    public String extras;

    @Override
    public String toString() {
        return "ClearPathModel{" +
                "path='" + path + '\'' +
                ", mode='" + mode + '\'' +
                ", extras='" + extras + '\'' +
                '}';
    }
}
