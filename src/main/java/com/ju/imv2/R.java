package com.ju.imv2;

public final class R
{
    private R()
    {
    }

}
