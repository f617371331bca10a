package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * One entry of the sound-effect list of a singing status; nothing reads its fields yet.
 */
public class SingEffect implements Serializable {
}
