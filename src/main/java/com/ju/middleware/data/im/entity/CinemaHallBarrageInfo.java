package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * Barrage (text, picture, face or custom input) sent in a cinema hall. It is carried as the param of a CinemaHallScene message; nothing reads its fields yet.
 */
public class CinemaHallBarrageInfo implements Serializable {
}
