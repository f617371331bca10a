package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * A mapping source of a tile; the app reads no field of it.
 */
public class MappingFromInfos implements Serializable {
}
