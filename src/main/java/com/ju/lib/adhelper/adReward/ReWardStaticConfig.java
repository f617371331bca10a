/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package com.ju.lib.adhelper.adReward;

public class ReWardStaticConfig {
}
