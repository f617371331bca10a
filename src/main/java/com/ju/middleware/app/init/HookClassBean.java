/*
 * Describes one class redirection, made up of a source class name, destination component and class
 * names, and a default class, and registers the source-to-destination mapping with ClassHelper
 * when hook is called.
 */
package com.ju.middleware.app.init;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.hook.ClassHelper;

public class HookClassBean {
    public String source;
    public String desPluginName;
    public String desClassName;
    public Class defClass;

    public HookClassBean(String source, String desPluginName, String desClassName, Class defClass) {
        this.source = source;
        this.desPluginName = desPluginName;
        this.desClassName = desClassName;
        this.defClass = defClass;
    }

    public void hook(){
        LogUtil.i("HookClassBean","hook : ",this);
        // Only source and desClassName are passed; the component name and default class appear
        // only in toString.
        ClassHelper.registerHacking(source,desClassName);
    }

    @Override
    public String toString() {
        // The label printed here is "HookClassEntity", not the class name.
        return "HookClassEntity{" +
                "source='" + source + '\'' +
                ", desPluginName='" + desPluginName + '\'' +
                ", desClassName='" + desClassName + '\'' +
                ", defClass=" + defClass +
                '}';
    }
}
