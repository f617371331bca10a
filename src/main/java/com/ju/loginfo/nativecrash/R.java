package com.ju.loginfo.nativecrash;

/**
 * Wrapper class for module's resources, allowing app to reference module's resources.
 */
public final class R {

    private R() {
    }

    /**
     * Wrapper for module's string resources.
     */
    public static final class string {
        /**
         * Resource id of the module's string resource with name 'app_name'.
         */
        public static final int app_name = 2131820828;

        private string() {
        }
    }
}
