/*
 * Declares a location contract that exposes province and city name lists, the selected indexes,
 * and the names for a chosen place.
 */
package com.ju.middleware.api.service.location;

public interface ILocationService {

    void getPlaceList();

    String[] getProvinceNameList();

    int getProvinceIndex();

    String[][] getCitiesNameList();

    int getCityIndex();

    void setPlaceInfo(int provinceIndex, int cityIndex);

    String getProvinceName();

    String getCityName();
}
