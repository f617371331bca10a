package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * Third-party account the host hands to the account component through EnvHelper.
 */
public class ThirdAccountEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
