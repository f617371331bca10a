/*
 * Converts ResourceRightsInfo to and from JSON by walking Jackson tokens, and hands each element
 * of its three lists to the mapper of the nested type. parse moves onto an opening brace. For each
 * key it then calls parseField with the parser on that key's value, and afterwards skips anything
 * the handler left unread. serialize always writes the two page numbers, and writes each list only
 * when it is non-null, with keys in alphabetical order.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResourceRightsInfo$$JsonObjectMapper extends JsonMapper<ResourceRightsInfo> {
  /**
   * Looked up once through LoganSquare and shared by every call. Nested objects are read and
   * written inline in the same parser or generator.
   */
  private static final JsonMapper<ResourceRightsInfo.ExpiredInfo> COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_EXPIREDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceRightsInfo.ExpiredInfo.class);
  private static final JsonMapper<ResourceRightsInfo.UserCoupon> COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_USERCOUPON__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceRightsInfo.UserCoupon.class);
  private static final JsonMapper<ResourceRightsInfo.ResourceInfo> COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_RESOURCEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceRightsInfo.ResourceInfo.class);

  @Override
  public ResourceRightsInfo parse(JsonParser jsonParser) throws IOException {
    ResourceRightsInfo modelObject = new ResourceRightsInfo();
    // A fresh parser has no current token yet. A parser handed in by an enclosing mapper is
    // already on the value and is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array gives null. skipChildren consumes a whole array, so the caller
    // continues after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key. For {"nextPage":2}, nextToken lands on nextPage, the following
    // call moves to 2, and the loop stops at the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(modelObject, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read, such as an unknown key with
      // nested data, so the next pass lands on a key. For scalars and fully read lists it does
      // nothing.
      jsonParser.skipChildren();
    }
    return modelObject;
  }

  @Override
  public void parseField(ResourceRightsInfo modelObject, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expiredInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResourceRightsInfo.ExpiredInfo> collection9 = new ArrayList<ResourceRightsInfo.ExpiredInfo>();
        // The nested parse reads each element through its closing brace. A null element comes back
        // as null and is stored, and [] gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection9.add(COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_EXPIREDINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        modelObject.expiredInfo = collection9;
      } else {
        // Any non-array value, including null, clears the list instead of failing.
        modelObject.expiredInfo = null;
      }
    } else if ("intervalNextPage".equals(fieldName)) {
      // getValueAsInt converts numeric strings and gives 0 for null or other values it cannot
      // convert.
      modelObject.intervalNextPage = jsonParser.getValueAsInt();
    } else if ("nextPage".equals(fieldName)) {
      modelObject.nextPage = jsonParser.getValueAsInt();
    } else if ("resourceInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResourceRightsInfo.ResourceInfo> collection10 = new ArrayList<ResourceRightsInfo.ResourceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection10.add(COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_RESOURCEINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        modelObject.resourceInfo = collection10;
      } else {
        modelObject.resourceInfo = null;
      }
    } else if ("userCoupons".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResourceRightsInfo.UserCoupon> collection11 = new ArrayList<ResourceRightsInfo.UserCoupon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection11.add(COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_USERCOUPON__JSONOBJECTMAPPER.parse(jsonParser));
        }
        modelObject.userCoupons = collection11;
      } else {
        modelObject.userCoupons = null;
      }
    }
  }

  @Override
  public void serialize(ResourceRightsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the object and only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ResourceRightsInfo.ExpiredInfo> lconExpiredInfo = object.expiredInfo;
    if (lconExpiredInfo != null) {
      jsonGenerator.writeFieldName("expiredInfo");
      jsonGenerator.writeStartArray();
      for (ResourceRightsInfo.ExpiredInfo lExpredInfo : lconExpiredInfo) {
        // Null elements are dropped, so a list parsed from [null,{}] is written back with one
        // element. A null list is left out, and an empty one is written as [].
        if (lExpredInfo != null) {
          COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_EXPIREDINFO__JSONOBJECTMAPPER.serialize(lExpredInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Written even when never set, as 0.
    jsonGenerator.writeNumberField("intervalNextPage", object.intervalNextPage);
    jsonGenerator.writeNumberField("nextPage", object.nextPage);
    List<ResourceRightsInfo.ResourceInfo> lconResourceInfo = object.resourceInfo;
    if (lconResourceInfo != null) {
      jsonGenerator.writeFieldName("resourceInfo");
      jsonGenerator.writeStartArray();
      for (ResourceRightsInfo.ResourceInfo lResourceInfo : lconResourceInfo) {
        if (lResourceInfo != null) {
          COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_RESOURCEINFO__JSONOBJECTMAPPER.serialize(lResourceInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<ResourceRightsInfo.UserCoupon> lconUserCoupons = object.userCoupons;
    if (lconUserCoupons != null) {
      jsonGenerator.writeFieldName("userCoupons");
      jsonGenerator.writeStartArray();
      for (ResourceRightsInfo.UserCoupon lUserCoupons : lconUserCoupons) {
        if (lUserCoupons != null) {
          COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_USERCOUPON__JSONOBJECTMAPPER.serialize(lUserCoupons, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
