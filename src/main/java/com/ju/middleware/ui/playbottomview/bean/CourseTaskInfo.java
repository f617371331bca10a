package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * The course task of a tile; the app reads no field of it.
 */
public class CourseTaskInfo implements Serializable {
}
