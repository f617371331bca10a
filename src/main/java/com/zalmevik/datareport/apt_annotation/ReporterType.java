/*
 * Int report type codes; DEFAULT (-1) means no type and is excluded from the reflected set.
 */
package com.zalmevik.datareport.apt_annotation;

public final class ReporterType {

    private ReporterType() {
    }

    public static final int DEFAULT = -1;
    public static final int EXCEPTION = 0;
    public static final int DEBUG = 1;
    public static final int BUSINESS = 2;
    public static final int HEARTBEAT = 3;
}
