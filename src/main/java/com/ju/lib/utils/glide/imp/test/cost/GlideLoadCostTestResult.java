/*
 * Mutable record of one image load in the cost test: model, status, timing and two flags, each
 * flag stored as an int with -1 for unknown. Fields are package-private so
 * GlideLoadCostCacheHelper can fill a pending record in place. copy builds a field-for-field
 * duplicate for snapshots.
 */
package com.ju.lib.utils.glide.imp.test.cost;

class GlideLoadCostTestResult {

    static final int LOAD_STATUS_UNKNOWN = -1;
    static final int LOAD_STATUS_FAIL = 0;
    static final int LOAD_STATUS_SUCCESS = 1;

    static final int RESOURCE_TYPE_UNKNOWN = -1;
    static final int RESOURCE_TYPE_NOT_FROM_MEMORY_CACHE = 0;
    static final int RESOURCE_TYPE_FROM_MEMORY_CACHE = 1;

    static final int IS_FIRST_RESOURCE_UNKNOWN = -1;
    static final int IS_FIRST_RESOURCE_FALSE = 0;
    static final int IS_FIRST_RESOURCE_TRUE = 1;

    String model;
    int loadStatus;
    /**
     * End stamp minus start stamp, on the System.nanoTime scale; -1 while the load is pending.
     */
    long cost;
    long startTimeStamp;
    long endTimeStamp;
    int resourceType;
    int isFirstResource;


    public GlideLoadCostTestResult(String model, long startTimeStamp, long endTimeStamp, long cost,
                                   int loadStatus, int resourceType, int isFirstResource) {

        this.model = model;
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.cost = cost;
        this.loadStatus = loadStatus;
        this.resourceType = resourceType;
        this.isFirstResource = isFirstResource;
    }

    public GlideLoadCostTestResult copy() {
        return new GlideLoadCostTestResult(model, startTimeStamp, endTimeStamp, cost, loadStatus,
                resourceType, isFirstResource);
    }

}
