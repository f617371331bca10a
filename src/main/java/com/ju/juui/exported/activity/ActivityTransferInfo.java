/*
 * Holds a component name and a URI as public mutable fields, set together by the constructor.
 */
package com.ju.juui.exported.activity;

public class ActivityTransferInfo {
    public String componentName;
    public String uri;
    public ActivityTransferInfo ( String componentName, String uri) {
        this.componentName = componentName;
        this.uri = uri;
    }
}
