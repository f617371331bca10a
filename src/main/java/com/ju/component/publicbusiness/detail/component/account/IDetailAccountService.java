package com.ju.component.publicbusiness.detail.component.account;

/**
 * Service that BaseAccountComponent registers so other components can toggle favorites and start
 * login flows.
 */
public interface IDetailAccountService {
    void startFavorite();

    void startLoginForResolution(String resolution);

    void startLoginForDolby();
}
