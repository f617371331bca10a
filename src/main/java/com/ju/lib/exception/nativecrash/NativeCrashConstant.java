/*
 * Package-private names for the native crash files and directories: switch config, tombstones,
 * crash and startup records, debug JSON.
 */
package com.ju.lib.exception.nativecrash;

class NativeCrashConstant {
    static final String SWITCH_CONFIG_FILE = "switch.config";
    static final String TOMBSTONES_DIR = "tombstones";
    static final String CRASH_RECORD_FILE = "crash.record";
    static final String NATIVE_CRASH_DIR = "nativeCrash";
    static final String DEBUG_JSON_FILE = "debug.json";
    static final String STARTUP_RECORD_FILE = "startup.record";
}
