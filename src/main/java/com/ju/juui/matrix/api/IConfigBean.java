/*
 * Exposes the APM ability configuration through a single getter.
 */
package com.ju.juui.matrix.api;

public interface IConfigBean {
    ApmAbilityConfig getApmAbilityConfig();
}
