package com.ju.plat.businessframe.api;

/**
 * Knows the business frames by name (e.g. a plugin's): the class loader of their parameter
 * classes, and how to start a frame that a request from another process needs.
 */
public interface IParamParser {
    ClassLoader getClassLoader(String name);

    /**
     * Starts the business frame of the name; true when it is up.
     */
    boolean initBusinessFramework(String name);
}
