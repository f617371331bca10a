package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * Sign record kept with a user's IM info; nothing reads its fields yet.
 */
public class UserSignRecord implements Serializable {
}
