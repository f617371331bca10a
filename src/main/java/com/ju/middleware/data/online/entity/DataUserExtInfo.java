package com.ju.middleware.data.online.entity;

import java.io.Serializable;

/**
 * User extension info that a tile may carry. TileShowBean holds it, but nothing reads any of its
 * content yet.
 */
public class DataUserExtInfo implements Serializable {
}
