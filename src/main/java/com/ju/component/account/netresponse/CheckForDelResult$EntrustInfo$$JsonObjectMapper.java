/*
 * Maps CheckForDelResult.EntrustInfo, which holds two strings, between JSON and objects.
 * CheckForDelResult's mapper calls parse once for each item of entrustInfoList, and calls
 * serialize with writeStartAndEnd true for each non-null item.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckForDelResult$EntrustInfo$$JsonObjectMapper extends JsonMapper<CheckForDelResult.EntrustInfo> {

  @Override
  public CheckForDelResult.EntrustInfo parse(JsonParser jsonParser) throws IOException {
    CheckForDelResult.EntrustInfo instance = new CheckForDelResult.EntrustInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object item, such as a bare string, gives null here, and the caller still adds that
    // null to its list.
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
  public void parseField(CheckForDelResult.EntrustInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // Numbers and booleans are kept as their text, while JSON null, arrays and objects give
      // null.
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckForDelResult.EntrustInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is left out instead of being written as null, so an instance with both fields
    // null is written as {}.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
