package com.fenmevik.tv.common;

import com.fenmevik.tv.service.handlers.TvNative;

/**
 * Static wrappers over the TvNative config calls. A native status of 0 means success. Every option
 * call passes 0 as the first argument.
 */
public class ConfigOptionManager {


    /** Invoke TV Internal Method
     * @param methodName name of the method to invoke
     * @param inputDescriptor a comma-delimited string of <type>=<value> pairs,
     *                        describing all the parameters to pass into the invoked method
     * @return the TV method execution results in the form of a delimit string.
     */
    public static String invokeTvMethod(String methodName, String inputDescriptor) {
        String retVal = null;
        // The native side writes its result into this preallocated 128-byte buffer. The bytes are
        // then turned into a String by convertForUser.
        ConfigValue outParam = new ConfigValue(new byte[ConfigValue.DEFAULT_ARRAY_LENGTH]);
        int status = TvNative.config_invokeTvMethod_native(methodName, inputDescriptor, outParam);

        // This conversion runs whatever the status, but the result is only used when the status is
        // 0. Any other status yields null.
        ConfigValue userOutParam = convertForUser(outParam);
        if (status == 0 && userOutParam != null) {
            retVal = userOutParam.getStringValue();
        }
        return retVal;
    }

    /**
     * Simple get/set methods
     */

    /** Set Configuration value of boolean type
     * @param optionId
     * @param optionValue
     * @return
     */
    public static boolean setConfigurationBooleanValue(int optionId, boolean optionValue) {
        ConfigValue inputParam = new ConfigValue(optionValue);
        int result = TvNative.config_setOption_native(0, optionId, inputParam);

        return result == 0;
    }
    
    /** Get Configuration value of boolean type
     * @param optionId
     * @return
     */
    public static boolean getConfigurationBooleanValue(int optionId) {
        ConfigValue outParam = new ConfigValue(true);
        int result = TvNative.config_getOption_native(0, optionId, outParam);

        // A failed read returns false, so a failure cannot be told apart from a stored false.
        return result == 0 ? outParam.getBooleanValue() : false;
    }

    /** Set Configuration value of integer type
     * @param optionId
     * @param optionValue
     * @return
     */
    public static boolean setConfigurationIntValue(int optionId, int optionValue) {
        ConfigValue inputParam = new ConfigValue(optionValue);
        int result = TvNative.config_setOption_native(0, optionId, inputParam);

        return result == 0;
    }

    /** Get Configuration value of integer type
     * @param optionId
     * @return
     */
    public static int getConfigurationIntValue(int optionId) {
        ConfigValue outParam = new ConfigValue(0);
        int result = TvNative.config_getOption_native(0, optionId, outParam);

        // A failed read returns -1, which is indistinguishable from an option whose stored value
        // is -1.
        return result == 0 ? outParam.getIntValue() : -1;
    }

    /** Set Configuration value of String type
     * @param optionId
     * @param optionValue
     * @return
     */
    public static boolean setConfigurationStringValue(int optionId, String optionValue) {
        ConfigValue inputParam = new ConfigValue(optionValue);
        // Strings go to native as byte arrays. If optionValue is null, the default 128-byte zeroed
        // buffer from getInstance is sent unchanged.
        ConfigValue nativeInputParam = convertForNative(inputParam);

        int result = TvNative.config_setOption_native(0, optionId, nativeInputParam);

        return result == 0;
    }

    /** Get Configuration value of String type
     * @param optionId
     * @return
     */
    public static String getConfigurationStringValue(int optionId) {
        String retVal = null;
        ConfigValue outParam = new ConfigValue(new byte[ConfigValue.DEFAULT_ARRAY_LENGTH]);
        int result = TvNative.config_getOption_native(0, optionId, outParam);
        ConfigValue userOutParam = convertForUser(outParam);

        if (result == 0 && userOutParam != null) {
            retVal = userOutParam.getStringValue();
        }

        return retVal;
    }

    /** Set Configuration value of Integer Array type
     * @param optionId
     * @param optionValue
     * @return
     */
    public static boolean setConfigurationIntArrayValue(int optionId, int[] optionValue) {
        ConfigValue inputParam = new ConfigValue(optionValue);
        int result = TvNative.config_setOption_native(0, optionId, inputParam);

        return result == 0;
    }

    /** Get Configuration value of Integer Array type
     * @param optionId
     * @param maxLength
     * @return
     */
    public static int[] getConfigurationIntArrayValue(int optionId, int maxLength) {
        // maxLength only sizes the array handed to native. A failed call returns null rather than
        // a partial array.
        int[] optionValue = new int[maxLength];
        ConfigValue outParam = new ConfigValue(optionValue);
        int result = TvNative.config_getOption_native(0, optionId, outParam);

        return result == 0 ? outParam.getIntArrayValue() : null;
    }

    /**
     * Converts only TYPE_STRING values, into TYPE_BYTE_ARRAY using the platform default charset. A
     * null input and every other type are returned as given.
     */
    private static ConfigValue convertForNative(ConfigValue configValue) {
        if (configValue != null) {
            if (configValue.getType() == ConfigValue.ConfigValueType.TYPE_STRING) {
                ConfigValue instance = ConfigValue.getInstance(ConfigValue.ConfigValueType.TYPE_BYTE_ARRAY);

                if (configValue.getStringValue() != null) {
                    instance.setByteArrayValue(configValue.getStringValue().getBytes());
                }

                configValue = instance;
            }
        }

        return configValue;
    }

    /**
     * The inverse of convertForNative. A TYPE_BYTE_ARRAY value with a null array becomes "", the
     * getInstance default, not null. Other types pass through.
     */
    private static ConfigValue convertForUser(ConfigValue configValue) {
        if (configValue != null) {
            if (configValue.getType() == ConfigValue.ConfigValueType.TYPE_BYTE_ARRAY) {
                ConfigValue instance = ConfigValue.getInstance(ConfigValue.ConfigValueType.TYPE_STRING);

                if (configValue.getByteArrayValue() != null) {
                    // Decodes the bytes before the first null byte with the platform default
                    // charset, so unused buffer bytes are not part of the resulting String.
                    byte[] bytes = configValue.getByteArrayValue();
                    int length = 0;
                    while (length < bytes.length && bytes[length] != 0) {
                        length++;
                    }
                    instance.setStringValue(new String(bytes, 0, length));
                }

                configValue = instance;
            }
        }

        return configValue;
    }
}
