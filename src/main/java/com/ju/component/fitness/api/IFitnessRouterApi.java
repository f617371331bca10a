/*
 * Route path constants for fitness screens, held as public static final strings on a class that
 * declares no methods.
 */
package com.ju.component.fitness.api;

/**
 * This is a class, not an interface, so every field needs explicit public static final modifiers.
 */
public class IFitnessRouterApi {

    /**
     * Each value is a slash followed by a capitalized screen name. Java matching is case
     * sensitive, so callers must use these exact values.
     */
    public static final String PATH_FITNESS_DETAIL = "/FitnessPlay";
    public static final String PATH_FITNESS_PERSONAL_CENTER  = "/FitnessPersonalCenter";
    public static final String PATH_FITNESS_ALL_DEVICE  = "/FitnessAllDevice";
    public static final String PATH_FITNESS_VERTICAL_DETAIL = "/FitnessVerticalPlay";
    public static final String PATH_FITNESS_DEVICE_TYPE_SELECT ="/DeviceTypeSelect";
    public static final String PATH_FITNESS_DEVICE_BIND_HELP = "/DeviceBindHelp";
    public static final String PATH_FITNESS_DEVICE_BIND_GUIDE = "/DeviceBindGuide";
    public static final String PATH_FITNESS_LIVE_APPOINTMENT = "/FitnessLiveAppointment";
    public static final String PATH_FITNESS_DEVICES_DETAIL = "/DevicesDetail";
    public static final String PATH_FITNESS_RECORD = "/Record";
    public static final String PATH_FITNESS_START_CUSTOM = "/StartCustom";
    /**
     * The constant name is mixed case but holds a path of the same form as its neighbours.
     */
    public static final String PATH_FITNESS_Custom_PLAN = "/CustomPlan";
    public static final String PATH_FITNESS_MULTIPLE_PLAN = "/MultiplePlan";
    public static final String PATH_FITNESS_VERTICAL_CATEGORY = "/VerticalCategory";
    public static final String PATH_FITNESS_THEME_TRAIN_PLAN = "/ThemeTrainPlan";
}
