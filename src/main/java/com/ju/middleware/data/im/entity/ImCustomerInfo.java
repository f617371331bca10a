package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * User part of an IM status or login info; nothing reads its fields yet.
 */
public class ImCustomerInfo implements Serializable {
}
