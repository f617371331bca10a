/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.ju.homepage.launcher.others.componentrely.carousel.sing;

public class HiSingPermission {
}
