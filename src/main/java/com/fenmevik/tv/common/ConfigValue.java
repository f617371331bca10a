package com.fenmevik.tv.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Arrays;

/**
 * A tagged value whose mType decides which fields are meaningful. Setters refuse a field that does
 * not belong to mType: they log and return false. Getters never check the type and fall back to a
 * default or null.
 */
public class ConfigValue implements Parcelable {

    private static final String TAG = "ConfigValue";
    
    /**
     * mType is assigned only by constructors and readFromParcel, so no setter can change the type
     * of an existing value.
     */
    private int mType;

    private Integer intValue;
    private byte[] byteArrayValue;
    private String stringValue;
    private Boolean booleanValue;
    private int[] intArrayValue;
    private Integer minValue;
    private Integer maxValue;

    /**
     * The length of an empty initialized Byte Array
     */
    public static final int DEFAULT_ARRAY_LENGTH = 128;

    /**
     * These codes are compared only with ==, so 7 and 14 are plain tags and not bit combinations.
     * They are also written into parcels, so both ends must use the same numbers.
     */
    public class ConfigValueType {
        
        /**
         * Config value is not specified.
         */
        public static final int TYPE_VOID = 0;
        
        /**
         * Config value is an integer.  The value is stored as the intValue field.
         */
        public static final int TYPE_INT = 1;

        /**
         * Config value is an array of integers.  The value is stored as the intArrayValue field.
         */
        public static final int TYPE_INT_ARRAY = 8;

        /**
         * Config value is a byte array.  The value is stored as the byteArrayValue field.
         */
        public static final int TYPE_BYTE_ARRAY = 16;

        /**
         * Config value is a boolean value.  The value is stored as the booleanValue field.
         */
        public static final int TYPE_BOOL = 64;

        /**
         * Config value is a String.  The value is stored as the stringValue field.
         */
        public static final int TYPE_STRING = 32;

        /**
         * Config value is an enum of integers plus a single integer to indicate the currently selected
         * enum value.  The current enum value is stored as the intValue field and all valid enumerations
         * are stored as an array of integers in the intArrayValue field.
         */
        public static final int TYPE_INT_ENUM = 128;

        /**
         * Config value is an integer with a minimum and maximum value.  The config value is stored
         * in the intValue field and the minimum value is stored as the minValue field it's maxmium
         * value is stored as the maxValue field.
         */
        public static final int TYPE_RANGED_INT = 7;

        /**
         * Config value is an array of integers with a minimum and maximum range associated with
         * all array values.  The config value is stored in the intArrayValue field and the minimum value
         * is stored as the minValue field it's maxmium value is stored as the maxValue field.
         */
        public static final int TYPE_RANGED_INT_ARRAY = 14;
    }    
    
    /**
     * @return string value of this option.
     */
    public String getStringValue() {
        return stringValue;
    }

    /**
     * Sets the String value of this Option
     *
     * @param stringValue the String value of this option
     * @return true if the stringValue type is allowed and the value was set.  Otherwise, returns
     * false
     */
    public boolean setStringValue(String stringValue) {
        // Check type of ConfigValue to verify that it is acceptable to set string value here
        if (checkType(ConfigValueType.TYPE_STRING)) {
            this.stringValue = stringValue;
        } else {
        	Log.e(TAG, "Incompatible Type: Cannot setStringValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return integer value for this option
     */
    public int getIntValue() {
        // Returns 0 when no intValue is stored, for example on a TYPE_BOOL or TYPE_STRING value.
        if (hasIntValue()) {
            return intValue.intValue();
        } else {
            return 0;
        }
    }

    /**
     * Sets the integer value for this Option
     *
     * @param intValue The integer value for this option
     * @return true if the intValue type is allowed and the value was set.  Otherwise, returns
     * false 
     */
    public boolean setIntValue(int intValue) {
        // Check type of ConfigValue to verify that it is acceptable to set intValue here
        if (checkType(ConfigValueType.TYPE_INT) ||
            checkType(ConfigValueType.TYPE_RANGED_INT) ||
            checkType(ConfigValueType.TYPE_INT_ENUM)) {
            this.intValue = intValue;
        } else {
        	Log.e(TAG, "Incompatible Type: Cannot setIntValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return whether an intValue was defined for this option
     */
    public boolean hasIntValue() {
        return intValue != null;
    }

    /**
     * @return the array of bytes associated with this option
     */
    public byte[] getByteArrayValue() {
        return byteArrayValue;
    }

    /**
     * Sets the array of bytes associated with this option
     *
     * @param byteArrayValue array of bytes to assign to this option
     * @return true if the byteArrayValue type is allowed and the value was set.  Otherwise, returns
     * false
     */
    public boolean setByteArrayValue(byte[]byteArrayValue) {
        // Check type of ConfigValue to verify that it is acceptable to set byteArrayValue here
        if (checkType(ConfigValueType.TYPE_BYTE_ARRAY)) {
            this.byteArrayValue = byteArrayValue;
        } else {
        	Log.e(TAG, "Incompatible Type: Cannot setByteArrayValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return boolean value of this option
     */
    public boolean getBooleanValue() {
        // The null check comes before unboxing, so an unset value reads as false instead of
        // throwing.
        if (hasBooleanValue()) {
            return booleanValue;
        } else {
            return false;
        }
    }

    /**
     * Set the boolean value for this option
     *
     * @param booleanValue The boolean value for this option
     * @return true if the booleanValue type is allowed and the value was set.  Otherwise, returns
     * false
     */
    public boolean setBooleanValue(boolean booleanValue) {
        // Check type of ConfigValue to verify that it is acceptable to set booleanValue here
        if (checkType(ConfigValueType.TYPE_BOOL)) {
            this.booleanValue = booleanValue;
            if(this.booleanValue.booleanValue() != booleanValue) {
            	Log.w(TAG, "setBooleanValue(): input parameter " + booleanValue + " is converted to " + this.booleanValue.booleanValue());
            	this.booleanValue = new Boolean(booleanValue); 
            }
        } else {
            Log.e(TAG, "Incompatible Type: Cannot setBooleanValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return whether a value has been defined for this bool option
     */
    public boolean hasBooleanValue() {
        return booleanValue != null;
    }

    /**
     * @return min integer value acceptable for this option value
     */
    public int getMinValue() {
        // Integer.MIN_VALUE here means no lower bound. writeToParcel writes the same sentinel for
        // a missing minimum.
        if (hasMinValue()) {
            return minValue.intValue();
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Set the minimum value acceptable for this option 
     *
     * @param minValue
     * @return true if the minvalue type is allowed and the value was set.  Otherwise, returns
     * false
     */
    public boolean setMinValue(int minValue) {
        // Check type of ConfigValue to verify that it is acceptable to set minValue here
        if (checkType(ConfigValueType.TYPE_RANGED_INT) ||
            checkType(ConfigValueType.TYPE_RANGED_INT_ARRAY)) {
            this.minValue = minValue;
        } else {
        	Log.e(TAG, "Incompatible Type: Cannot setMinValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return whether a min value was defined for this int option
     */
    public boolean hasMinValue() {
        return minValue != null;
    }

    /**
     * @return the max value acceptable for this option value
     */
    public int getMaxValue() {
        // Integer.MAX_VALUE here means no upper bound. It pairs with the sentinel written in
        // writeToParcel.
        if (hasMaxValue()) {
            return maxValue.intValue();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Set the maximum value acceptable for this option 
     *
     * @param maxValue
     * @return true if the maxValue type is allowed and the value was set.  Otherwise, returns
     * false
     */
    public boolean setMaxValue(int maxValue) {
        // Check type of ConfigValue to verify that it is acceptable to set maxValue here
        if (checkType(ConfigValueType.TYPE_RANGED_INT) ||
            checkType(ConfigValueType.TYPE_RANGED_INT_ARRAY)) {
            this.maxValue = maxValue;
        } else {
            Log.e(TAG, "Incompatible Type: Cannot setMaxValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return whether a max value was defined for this int
     */
    public boolean hasMaxValue() {
        return maxValue != null;
    }

    /**
     * @return int Array value of this option
     */
    public int[] getIntArrayValue() {
        return intArrayValue;
    }

    /**
     * Sets the array of integers for this option
     *
     * @param intArrayValue the array of integers for this option
     * @return true if the intArrayValue type is allowed and the value was set.  Otherwise, returns
     * false
     */
    public boolean setIntArrayValue(int[] intArrayValue) {
        // Check type of ConfigValue to verify that it is acceptable to set intArrayValue here
        if (checkType(ConfigValueType.TYPE_INT_ENUM) ||
            checkType(ConfigValueType.TYPE_INT_ARRAY) ||
            checkType(ConfigValueType.TYPE_RANGED_INT_ARRAY)) {
            this.intArrayValue = intArrayValue;
        } else {
        	Log.e(TAG, "Incompatible Type: Cannot setIntArrayValue for value of type: " + mType);
            return false;
        }

        return true;
    }

    /**
     * @return the dynamic type of this value
     */
    public int getType() {
        return mType;
    }

    /** Compares the dynamic data type against the expected data type on a setter/getter method call
     * @param expectedType the expected ConfigValueType
     * @return the comparison of the dynamic data type and the expected data type
     */
    private boolean checkType(int expectedType) {
        // Exact equality, so a setter that accepts several types has to list each one.
        return mType == expectedType;
    }

    /**
     * Reached only through CREATOR. mType comes from the parcel.
     */
    private ConfigValue(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Create an empty ConfigValue, which is of TYPE_VOID;
     */
    public ConfigValue() {
        mType = ConfigValueType.TYPE_VOID;
    }

    /**
     * Create a ConfigValue with an intValue.  This is the argument to set the mType to 
     * TYPE_INT.
     * 
     * @param intValue
     */
    public ConfigValue(int intValue) {
        this.intValue = intValue;

        mType = ConfigValueType.TYPE_INT;
    }

    /**
     * Create a ConfigValue with a stringValue.  This is the argument to set the mType to 
     * TYPE_STRING.
     * 
     * @param stringValue
     */
    public ConfigValue(String stringValue) {
        this.stringValue = stringValue;

        mType = ConfigValueType.TYPE_STRING;
    }

    /**
     * Create a ConfigValue with a booleanValue.  This is the argument to set the mType to
     * TYPE_BOOL.
     * 
     * @param booleanValue
     */
    public ConfigValue(boolean booleanValue) {
        // Autoboxing stores a non-null Boolean, which later unboxing in writeToParcel depends on.
        this.booleanValue = booleanValue;
        if(this.booleanValue.booleanValue() != booleanValue) {
        	Log.w(TAG, "ConfigValue(): input parameter " + booleanValue + " is converted to " + this.booleanValue.booleanValue());
        	this.booleanValue = new Boolean(booleanValue); 
        }

        mType = ConfigValueType.TYPE_BOOL;
    }

    /**
     * Create a ConfigValue with a ranged integer.  This is the argument to set the mType to 
     * TYPE_RANGED_INT.
     * 
     * @param intValue
     * @param minValue
     * @param maxValue
     */
    public ConfigValue(int intValue, int minValue, int maxValue) {
        this.intValue = intValue;

        this.minValue = minValue;
        this.maxValue = maxValue;

        mType = ConfigValueType.TYPE_RANGED_INT;
    }

    /**
     * Create a ConfigValue with an array of values.  This is the argument to set the mType to
     * TYPE_INT_ARRAY.
     * 
     * @param intArrayValue
     */
    public ConfigValue(int[] intArrayValue) {
        this.intArrayValue = intArrayValue;

        mType = ConfigValueType.TYPE_INT_ARRAY;
    }

    /**
     * Create a ConfigValue with a byte array.  This is the argument to set the mType to 
     * TYPE_BYTE_ARRAY.
     * 
     * @param byteArrayValue
     */
    public ConfigValue(byte[] byteArrayValue) {
        this.byteArrayValue = byteArrayValue;

        mType = ConfigValueType.TYPE_BYTE_ARRAY;
    }

    /**
     * Create a ConfigValue with int enum and selected value.  This is the argument to set the mType to
     * TYPE_INT_ENUM.
     * 
     * @param intArrayValue
     * @param intValue
     */
    public ConfigValue(int[] intArrayValue, int intValue) {
        this.intArrayValue = intArrayValue;
        this.intValue = intValue;

        mType = ConfigValueType.TYPE_INT_ENUM;
    }

    /**
     * Create a ConfigValue with a ranged int enum and a min/max value range.  This is the argument to set the mType to
     * TYPE_RANGED_INT_ARRAY.
     * 
     * @param intArrayValue
     * @param minValue
     * @param maxValue
     */
    public ConfigValue(int[] intArrayValue, int minValue, int maxValue) {
        this.intArrayValue = intArrayValue;

        this.minValue = minValue;
        this.maxValue = maxValue;

        mType = ConfigValueType.TYPE_RANGED_INT_ARRAY;
    }

    /**
     * Write a ConfigValue object to a parcel
     * 
     * @param dest the parcel to write this ConfigValue to
     * @param flags
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is type, intValue, int array, byte array, boolean, string, then min and max.
        // readFromParcel must read in exactly this order. For example, TYPE_RANGED_INT writes four
        // ints: type, value, min, max.
        dest.writeInt(mType);

        //
        // Write all of the data in the case that it is present
        //

        if (mType == ConfigValueType.TYPE_INT ||
            mType == ConfigValueType.TYPE_INT_ENUM ||
            mType == ConfigValueType.TYPE_RANGED_INT) {

            // Unboxing cannot throw here. Constructors for these three types always set intValue,
            // setIntValue takes a primitive, and readFromParcel fills it for the same types.
            dest.writeInt(intValue);
        }

        if (mType == ConfigValueType.TYPE_INT_ENUM ||
            mType == ConfigValueType.TYPE_INT_ARRAY ||
            mType == ConfigValueType.TYPE_RANGED_INT_ARRAY) {

            // A null array is written as a length of -1, and createIntArray on the reading side
            // turns it back into null.
            dest.writeIntArray(intArrayValue);
        }

        if (mType == ConfigValueType.TYPE_BYTE_ARRAY) {
            dest.writeByteArray(byteArrayValue);
        }

        if (mType == ConfigValueType.TYPE_BOOL) {
            // The only TYPE_BOOL constructor always sets booleanValue, and readFromParcel does
            // too, so this unboxing sees a non-null value.
            dest.writeInt(booleanValue ? 1 : 0);
        }

        if (mType == ConfigValueType.TYPE_STRING) {
            dest.writeString(stringValue);
        }

        if (mType == ConfigValueType.TYPE_RANGED_INT ||
            mType == ConfigValueType.TYPE_RANGED_INT_ARRAY) {

            // Missing bounds are written as the getter sentinels. After a round trip hasMinValue()
            // and hasMaxValue() therefore return true, holding MIN_VALUE and MAX_VALUE.
            dest.writeInt((this.minValue == null) ? Integer.MIN_VALUE : this.minValue.intValue());
            dest.writeInt((this.maxValue == null) ? Integer.MAX_VALUE : this.maxValue.intValue());
        }
    }
    
    /**
     * Read a ConfigValue object from a parcel
     * 
     * @param in parcel
     */
    public void readFromParcel(Parcel in) {
        // The type must be read first because it decides which of the following fields are
        // present.
        mType = in.readInt();

        // TYPE_VOID carries no payload, so reading stops after the type.
        if (mType == ConfigValueType.TYPE_VOID) {
            return;
        }

        //
        // Read all of the data in the case that it is present
        //

        if (mType == ConfigValueType.TYPE_INT ||
            mType == ConfigValueType.TYPE_INT_ENUM ||
            mType == ConfigValueType.TYPE_RANGED_INT) {

            intValue = in.readInt();
        }

        if (mType == ConfigValueType.TYPE_INT_ENUM ||
            mType == ConfigValueType.TYPE_INT_ARRAY ||
            mType == ConfigValueType.TYPE_RANGED_INT_ARRAY) {

            intArrayValue = in.createIntArray();
        }

        if (mType == ConfigValueType.TYPE_BYTE_ARRAY) {
            byteArrayValue = in.createByteArray();
        }

        if (mType == ConfigValueType.TYPE_BOOL) {
            // Any value other than 1 reads as false, which matches the 1/0 encoding in
            // writeToParcel.
            booleanValue = in.readInt() == 1 ? true : false;
        }

        if (mType == ConfigValueType.TYPE_STRING) {
            this.stringValue = in.readString();
        }

        if (mType == ConfigValueType.TYPE_RANGED_INT ||
            mType == ConfigValueType.TYPE_RANGED_INT_ARRAY) {

            // These two reads fill minValue and maxValue even when the sender had none, which is
            // how the sentinels above become stored bounds.
            minValue = in.readInt();
            maxValue = in.readInt();
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances on the receiving side.
     */
    public static final Parcelable.Creator<ConfigValue> CREATOR = new Parcelable.Creator<ConfigValue>() {
        public ConfigValue createFromParcel(Parcel in) {
            return new ConfigValue(in);
        }

        public ConfigValue[] newArray(int size) {
            return new ConfigValue[size];
        }
    };

    /**
     * Prints only the fields that belong to mType. An unknown type code prints just the type.
     */
    public String toString() {
        StringBuilder s = new StringBuilder("ConfigValue [" +
                "type=" + mType);

        switch(mType) {
            case ConfigValueType.TYPE_VOID:
                break;

            case ConfigValueType.TYPE_INT:
                s.append(", intValue=" + intValue);

                break;

            case ConfigValueType.TYPE_INT_ENUM:
                s.append(", intValue=" + intValue);
                s.append(", intArrayValue=" + Arrays.toString(intArrayValue));

                break;

            case ConfigValueType.TYPE_BYTE_ARRAY:
                s.append(", byteArrayValue=" + Arrays.toString(byteArrayValue));

                break;

            case ConfigValueType.TYPE_BOOL:
                s.append(", booleanValue=" + booleanValue);

                break;

            case ConfigValueType.TYPE_STRING:
                s.append(", stringValue=" + stringValue);

                break;

            case ConfigValueType.TYPE_RANGED_INT:
                s.append(", intValue=" + intValue);
                s.append(", minValue=" + minValue);
                s.append(", maxValue=" + maxValue);

                break;

            case ConfigValueType.TYPE_INT_ARRAY:
                s.append(", intArrayValue=" + Arrays.toString(intArrayValue));

                break;

            case ConfigValueType.TYPE_RANGED_INT_ARRAY:
                s.append(", intArrayValue=" + Arrays.toString(intArrayValue));
                s.append(", minValue=" + minValue);
                s.append(", maxValue=" + maxValue);

                break;
        }

        s.append("]");
        return s.toString();
    }

    /**
     * Get the default ConfigValue instance based on an expected Type
     * Defaults:
     *  ConfigValueType.TYPE_VOID           --> new ConfigValue() 
     *  ConfigValueType.TYPE_INT            --> new ConfigValue(0) 
     *  ConfigValueType.TYPE_INT_ARRAY      --> new ConfigValue(new int[ConfigValue.DEFAULT_ARRAY_LENGTH])
     *  ConfigValueType.TYPE_BYTE_ARRAY     --> new ConfigValue(new byte[ConfigValue.DEFAULT_ARRAY_LENGTH])
     *  ConfigValueType.TYPE_BOOL           --> new ConfigValue(false)
     *  ConfigValueType.TYPE_STRING         --> new ConfigValue("")
     *  ConfigValueType.TYPE_INT_ENUM       --> new ConfigValue(new int[ConfigValue.DEFAULT_ARRAY_LENGTH], 0)
     *  ConfigValueType.TYPE_RANGED_INT     --> new ConfigValue(0, 0, 0);
     *  ConfigValueType.TYPE_RANGED_INT_ARRAY --> new ConfigValue(new int[ConfigValue.DEFAULT_ARRAY_LENGTH], 0, 0)
     *  
     * @param expectedType the expected type of ConfigValue object to create
     * @return the default ConfigValue for a particular type
     */
    public static ConfigValue getInstance(int expectedType) {
        // An unknown type code returns null. ConfigOptionManager only passes TYPE_STRING and
        // TYPE_BYTE_ARRAY, which are both handled.
        ConfigValue retVal = null;

        switch (expectedType) {
            case ConfigValueType.TYPE_VOID:
                retVal = new ConfigValue();
                break;

            case ConfigValueType.TYPE_INT:
                retVal = new ConfigValue(0);
                break;

            case ConfigValueType.TYPE_INT_ARRAY:
                retVal = new ConfigValue(new int[DEFAULT_ARRAY_LENGTH]);
                break;

            case ConfigValueType.TYPE_BYTE_ARRAY:
                retVal = new ConfigValue(new byte[DEFAULT_ARRAY_LENGTH]);
                break;

            case ConfigValueType.TYPE_BOOL:
                retVal = new ConfigValue(false);
                break;

            case ConfigValueType.TYPE_STRING:
                retVal = new ConfigValue("");
                break;

            case ConfigValueType.TYPE_INT_ENUM:
                retVal = new ConfigValue(new int[DEFAULT_ARRAY_LENGTH], 0);
                break;

            case ConfigValueType.TYPE_RANGED_INT:
                // The defaults give min == max == 0, so a default ranged value admits only 0 until
                // its bounds are set.
                retVal = new ConfigValue(0, 0, 0);
                break;

            case ConfigValueType.TYPE_RANGED_INT_ARRAY:
                retVal = new ConfigValue(new int[DEFAULT_ARRAY_LENGTH], 0, 0);
                break;
        }

        return retVal;
    }
}
