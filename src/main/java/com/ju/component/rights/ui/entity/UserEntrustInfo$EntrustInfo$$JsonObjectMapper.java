/*
 * Maps one EntrustInfo record between JSON and its nine public fields. parse uses the same token
 * walk as the list mapper that calls it: it accepts only an object, dispatches each key to
 * parseField, and skips any nested value left over. parseField coerces each value to the field's
 * type, and serialize writes the numeric fields always and the string fields only when set.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserEntrustInfo$EntrustInfo$$JsonObjectMapper extends JsonMapper<UserEntrustInfo.EntrustInfo> {
  @Override
  public UserEntrustInfo.EntrustInfo parse(JsonParser jsonParser) throws IOException {
    UserEntrustInfo.EntrustInfo instance = new UserEntrustInfo.EntrustInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When this runs for an array element, a non-object element such as null ends here, and the
    // caller stores null in its place.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserEntrustInfo.EntrustInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys may arrive in any order and unknown keys are ignored; a key that appears twice keeps
    // its last value. getValueAsInt turns a numeric string into its number and gives 0 for null or
    // non-numeric text, so "customerId": "42" yields 42 and "customerId": null yields 0.
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsInt();
    } else if ("entrustPkgNo".equals(fieldName)) {
      instance.entrustPkgNo = jsonParser.getValueAsInt();
    } else if ("packageCode".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for an object or array value, and
      // the outer parse then skips that value.
      instance.packageCode = jsonParser.getValueAsString(null);
    } else if ("parentTradeNo".equals(fieldName)) {
      instance.parentTradeNo = jsonParser.getValueAsString(null);
    } else if ("planId".equals(fieldName)) {
      instance.planId = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("relationFlag".equals(fieldName)) {
      instance.relationFlag = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("subscriberId".equals(fieldName)) {
      instance.subscriberId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserEntrustInfo.EntrustInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Integer fields have no unset state, so a record parsed without customerId is written back
    // with customerId 0.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    jsonGenerator.writeNumberField("entrustPkgNo", object.entrustPkgNo);
    // String fields are left out when null rather than written as JSON null, and parsing that
    // output leaves them null again.
    if (object.packageCode != null) {
      jsonGenerator.writeStringField("packageCode", object.packageCode);
    }
    if (object.parentTradeNo != null) {
      jsonGenerator.writeStringField("parentTradeNo", object.parentTradeNo);
    }
    jsonGenerator.writeNumberField("planId", object.planId);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("relationFlag", object.relationFlag);
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    jsonGenerator.writeNumberField("subscriberId", object.subscriberId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
