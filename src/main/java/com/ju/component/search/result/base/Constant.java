/*
 * Holds a single fixed page-size constant of 18.
 */
package com.ju.component.search.result.base;

public class Constant {
    public static final int PAGE_SIZE = 18;
}
