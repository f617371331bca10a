/*
 * Adds resultCode to the fields inherited from FiltersV2Data.
 */
package com.ju.sysonline.category.entity;

public class FilterV2Resp extends FiltersV2Data{

    public int resultCode;

}
