package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * One day of a course plan; the app reads no field of it.
 */
public class DailyInfo implements Serializable {
}
