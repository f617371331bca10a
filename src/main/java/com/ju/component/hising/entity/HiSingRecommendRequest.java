package com.ju.component.hising.entity;

import java.io.Serializable;

/**
 * Request for the HiSing recommend data, passed to IHiSingApi.getHiSingRecommendDataAsync. It
 * carries no parameters of its own yet.
 */
public class HiSingRecommendRequest implements Serializable {
}
