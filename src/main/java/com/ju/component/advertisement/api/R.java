package com.ju.component.advertisement.api;

/**
 * 可事先R类，用于获取该组件在接口模块中定义的String、ID等资源，
 * 资源使用方式:通过ComponentContext.getResources()获取
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820828;

        private string() {
        }
    }
}
