/*
 * Contract for querying and toggling the fitness data display and its button.
 */
package com.ju.vod.service;

public interface IFitnessService {
    boolean isFitnessDataOpen();

    boolean isShowFitnessDataButton();

    public void openFitnessData(boolean isOpen);
}
