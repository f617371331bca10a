/* Stand-in for the TV platform's ConfigurationServiceObserver, which is not served (the TV's own system). */
package com.fenmevik.tv.internal;


/**
 * Observer registered with the configuration service; it has nothing to relay here.
 */
class ConfigurationServiceObserver extends com.fenmevik.tv.service.IConfigurationServiceObserver.Stub {
}
