/*
 * Declares one shared constant, the default control party name.
 */
package com.ju.middleware.diff.api.service.plugin;

public interface IDevicePluginAbilityServiceDiff {

    String DEFAULT_CONTROL_PARTY = "icntv";
}
