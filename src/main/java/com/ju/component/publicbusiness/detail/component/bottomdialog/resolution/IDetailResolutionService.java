/*
 * Contract other detail components use to request resolution changes or payment.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution;

public interface IDetailResolutionService {

    void startPayForResolution(String resolution);

    void changeResolution(String resolution);
}
