/*
 * Super VIP change callback carrying an entity name; unlike the other change listeners, it
 * supplies no Handler.
 */
package com.ju.component.rights.api;

public interface ISVIPChangeListener {
    void onChange(String entityName);
}
