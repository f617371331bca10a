/*
 * Converts PlanId, which pairs a payment platform number with a plan id string, to and from JSON.
 * parse drives the key loop, and parseField assigns each recognized key.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$PlanId$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PlanId> {
  public V2PackageResponse.PlanId parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.PlanId instance = new V2PackageResponse.PlanId();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(V2PackageResponse.PlanId instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive, so this mapper reads only "payPlatForm" with a
    // capital F. A "payPlatform" key is ignored.
    if ("payPlatForm".equals(fieldName)) {
      instance.payPlatForm = jsonParser.getValueAsInt();
    } else if ("planId".equals(fieldName)) {
      instance.planId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * payPlatForm is written unconditionally and planId only when it is not null, in that order.
   * Pass writeStartAndEnd false to add the two fields to an object the caller has already opened.
   */
  public void serialize(V2PackageResponse.PlanId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("payPlatForm", object.payPlatForm);
    if (object.planId != null) {
      jsonGenerator.writeStringField("planId", object.planId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
