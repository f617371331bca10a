/*
 * Reads and writes CardCheckResp.Product, one entry of EduCardInfo.productList, as a flat object
 * of three int and three string keys. parse loops over keys and calls parseField; serialize writes
 * the keys alphabetically. Because ints are always written, a round trip can add keys that the
 * input did not have.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardCheckResp$Product$$JsonObjectMapper extends JsonMapper<CardCheckResp.Product> {
  public CardCheckResp.Product parse(JsonParser jsonParser) throws IOException {
    CardCheckResp.Product instance = new CardCheckResp.Product();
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

  public void parseField(CardCheckResp.Product instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("days".equals(fieldName)) {
      // All three int fields are read with getValueAsInt. The string "30" becomes 30, and text
      // that is not a number becomes 0.
      instance.days = jsonParser.getValueAsInt();
    } else if ("imageUrl".equals(fieldName)) {
      // The two image fields and resourceName are read as strings without any check on their
      // content.
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("mobileImageIconUrlNew".equals(fieldName)) {
      instance.mobileImageIconUrlNew = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    }
  }

  public void serialize(CardCheckResp.Product object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // days, resourceId and resourceType are written even when they were missing from the input.
    // For example, {"resourceName":"x"} is written back as
    // {"days":0,"resourceId":0,"resourceName":"x","resourceType":0}.
    jsonGenerator.writeNumberField("days", object.days);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.mobileImageIconUrlNew != null) {
      jsonGenerator.writeStringField("mobileImageIconUrlNew", object.mobileImageIconUrlNew);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
