package com.ju.sysonline.fitness.manager.entity;

import java.io.Serializable;

/**
 * Reply of the fitness live QR-code request (FitnessLiveQrBean); nothing reads its fields yet.
 */
public class FitnessLiveQrResp implements Serializable {
}
