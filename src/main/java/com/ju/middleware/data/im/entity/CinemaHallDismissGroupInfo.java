package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * Param of a cinema hall dismiss message (from the TV or the system); nothing reads its fields yet.
 */
public class CinemaHallDismissGroupInfo implements Serializable {
}
