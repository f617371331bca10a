package com.ju.sysonline.hilive.bean;

import java.io.Serializable;

/**
 * One trailer of a live tile; nothing reads its fields yet.
 */
public class TrailerInfo implements Serializable {
}
