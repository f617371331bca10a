/*
 * Pairs a component name with a route path, the value registered for a route key.
 */
package com.ju.middleware.api.service.router;

public class RouterInfo {
    public String componentName;
    public String path;

    public RouterInfo(String componentName, String path) {
        this.componentName = componentName;
        this.path = path;
    }

    @Override
    public String toString() {
        return "RouterInfo{" +
                "componentName='" + componentName + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
