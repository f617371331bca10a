package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * Device part of an IM status info; nothing reads its fields yet.
 */
public class ImDeviceInfo implements Serializable {
}
