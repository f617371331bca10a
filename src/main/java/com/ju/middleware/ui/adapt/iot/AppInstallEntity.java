package com.ju.middleware.ui.adapt.iot;

import java.util.List;

/**
 * The jump parameter handed to the IoT app: how it is started and the startup entries (key,
 * value and the value's type name), serialised to JSON as it stands.
 */
public class AppInstallEntity {
    public int startupType;
    public List<StartupUrlEntity> startupUrl;

    public static class StartupUrlEntity {
        public String key;
        public Object value;
        public String type;

        public StartupUrlEntity(String key, Object value, String type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }
}
