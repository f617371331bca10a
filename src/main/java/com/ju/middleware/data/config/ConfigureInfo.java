package com.ju.middleware.data.config;

import java.io.Serializable;

/**
 * Client work-mode configuration read from the asset configure/environment_configure.json
 * (ConfigHelper.getWorkModeInfo); nothing reads its fields yet.
 */
public class ConfigureInfo implements Serializable {
}
