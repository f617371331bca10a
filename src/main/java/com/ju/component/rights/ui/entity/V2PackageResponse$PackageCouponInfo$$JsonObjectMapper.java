/*
 * Reads and writes PackageCouponInfo as JSON. parse checks that the input starts an object and
 * then loops over its key and value pairs, handing each pair to parseField. parseField assigns a
 * field only when the key matches exactly, including case.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$PackageCouponInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PackageCouponInfo> {
  public V2PackageResponse.PackageCouponInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.PackageCouponInfo instance = new V2PackageResponse.PackageCouponInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on the closing brace of this object. Nested values never reach this check,
    // because skipChildren below consumes them.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * A key that appears twice is assigned twice, so the later value wins. Keys not listed here
   * leave the instance untouched.
   */
  public void parseField(V2PackageResponse.PackageCouponInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      // Id and time fields are read as long, so values beyond the int range are kept.
      // getValueAsLong also parses a numeric string, and it falls back to 0 for a value it cannot
      // convert.
      instance.activityId = jsonParser.getValueAsLong();
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("countdownEndTime".equals(fieldName)) {
      instance.countdownEndTime = jsonParser.getValueAsLong();
    } else if ("countdownLimit".equals(fieldName)) {
      instance.countdownLimit = jsonParser.getValueAsLong();
    } else if ("couponTips".equals(fieldName)) {
      instance.couponTips = jsonParser.getValueAsString(null);
    } else if ("couponValue".equals(fieldName)) {
      instance.couponValue = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("giftId".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsLong();
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsInt();
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are emitted, so a caller can place them inside an
   * object it has already opened.
   */
  public void serialize(V2PackageResponse.PackageCouponInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every numeric field is written unconditionally, whereas background, couponTips and
    // description are left out when null.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.background != null) {
      jsonGenerator.writeStringField("background", object.background);
    }
    jsonGenerator.writeNumberField("countdownEndTime", object.countdownEndTime);
    jsonGenerator.writeNumberField("countdownLimit", object.countdownLimit);
    if (object.couponTips != null) {
      jsonGenerator.writeStringField("couponTips", object.couponTips);
    }
    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("giftId", object.giftId);
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
