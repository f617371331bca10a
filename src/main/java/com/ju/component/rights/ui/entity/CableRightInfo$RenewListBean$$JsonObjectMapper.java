/*
 * Maps CableRightInfo.RenewListBean to and from a flat JSON object with three int fields and one
 * string. parse reads one object and returns null when the current token isn't an object start,
 * which is how the DataBean mapper's list can end up holding null entries. serialize always writes
 * the three ints, writes productCode only when it is non-null, and adds the braces only when
 * writeStartAndEnd is true.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CableRightInfo$RenewListBean$$JsonObjectMapper extends JsonMapper<CableRightInfo.RenewListBean> {
  public CableRightInfo.RenewListBean parse(JsonParser jsonParser) throws IOException {
    CableRightInfo.RenewListBean instance = new CableRightInfo.RenewListBean();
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
      // Skips nested objects or arrays under keys this mapper doesn't handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CableRightInfo.RenewListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // Read as an int, so a JSON null or a non-numeric string gives 0.
      instance.endTime = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    }
  }

  public void serialize(CableRightInfo.RenewListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
