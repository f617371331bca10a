/*
 * Integer feature ids for isFuncSuport; an id with no case there answers false.
 */
package com.ju.device.ability.api;

public interface FuncType {
    int TYPE_VOICE = 0;

    int TYPE_SHORT_SCREEN = 1;

    int TYPE_TOUCH = 2;

    int TYPE_SHOW_SETTING = 3;

    int TYPE_QIYIPAY_2_HISENCE = 4;

    int TYPE_NEW_NANO_RECORD = 5;

    int TYPE_POINT_REMOTE_CONTROLLER = 6;
}
