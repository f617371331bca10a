/*
 * Platform init steps (base, first, second, final) plus a launcher start-source check.
 */
package com.ju.homepage.init.tvplatform.init;

public interface IInitPlat {

    void initBase();

    void firstInit();

    void secondInit();

    void initFinally();

    boolean startSourceIsLauncher();

}
