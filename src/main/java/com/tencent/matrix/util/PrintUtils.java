/*
 * Prints a stack trace to standard error, labelled with a load or call scene, by building a
 * Throwable that is never thrown. It prints only while PersistConfig reports printing opened.
 */
package com.tencent.matrix.util;

public class PrintUtils {

    public static void printLoadStack(String scene) {
        printStack("load class: " + scene);
    }

    public static void printCallStack(String scene) {
        printStack("call scene: " + scene);
    }

    private static void printStack(String tag) {
        if (!PersistConfig.getInstance().isPrintOpened()) {
            return;
        }

        new Throwable(tag).printStackTrace();

    }

}
