/*
 * Receives refreshed fitness info and the fitness exit, each passed with the IHealthController
 * that sent it.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.HealthFitnessInfo;

public interface IHealthCallback
{
    void onFitnessInfoRefresh(IHealthController controller, HealthFitnessInfo healthFitnessInfo);

    void onFitnessExit(IHealthController controller, HealthFitnessInfo healthFitnessInfo);
}
