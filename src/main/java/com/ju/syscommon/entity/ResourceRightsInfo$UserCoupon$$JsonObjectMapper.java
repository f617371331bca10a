/*
 * Reads and writes a UserCoupon as JSON. parse picks out six keys and skips the rest. serialize
 * always writes the three integers and omits any of the three strings that are null.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResourceRightsInfo$UserCoupon$$JsonObjectMapper extends JsonMapper<ResourceRightsInfo.UserCoupon> {

  @Override
  public ResourceRightsInfo.UserCoupon parse(JsonParser jsonParser) throws IOException {
    ResourceRightsInfo.UserCoupon modelObject = new ResourceRightsInfo.UserCoupon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(modelObject, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return modelObject;
  }

  @Override
  public void parseField(ResourceRightsInfo.UserCoupon modelObject, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys here are resourceID and venderID with a capital ID, unlike the resourceId and venderId
    // keys of ResourceInfo. Matching is exact, so the other spelling is ignored.
    if ("contentType".equals(fieldName)) {
      modelObject.contentType = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      modelObject.count = jsonParser.getValueAsInt();
    } else if ("couponType".equals(fieldName)) {
      modelObject.couponType = jsonParser.getValueAsInt();
    } else if ("resourceID".equals(fieldName)) {
      modelObject.resourceID = jsonParser.getValueAsString(null);
    } else if ("screenNum".equals(fieldName)) {
      modelObject.screenNum = jsonParser.getValueAsString(null);
    } else if ("venderID".equals(fieldName)) {
      // venderID is an int here, so a textual value is converted when it holds digits and
      // otherwise becomes 0: "12" gives 12 and "a1" gives 0.
      modelObject.venderID = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ResourceRightsInfo.UserCoupon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the key/value pairs are emitted, into an object the caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted while integers always appear, so parsing the output yields a coupon
    // equal to the input under UserCoupon.equals.
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("couponType", object.couponType);
    if (object.resourceID != null) {
      jsonGenerator.writeStringField("resourceID", object.resourceID);
    }
    if (object.screenNum != null) {
      jsonGenerator.writeStringField("screenNum", object.screenNum);
    }
    jsonGenerator.writeNumberField("venderID", object.venderID);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
