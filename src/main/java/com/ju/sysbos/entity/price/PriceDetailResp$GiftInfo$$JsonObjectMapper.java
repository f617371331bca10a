/*
 * Reads and writes one GiftInfo object per element of the v7GiftInfos array. All three fields are
 * strings, read with a null default and written only when non-null.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceDetailResp$GiftInfo$$JsonObjectMapper extends JsonMapper<PriceDetailResp.GiftInfo> {

  @Override public PriceDetailResp.GiftInfo parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.GiftInfo instance = new PriceDetailResp.GiftInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, e.g. a JSON null, gives null, kept by the caller as a null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names when an unknown field holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(PriceDetailResp.GiftInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("standScript".equals(fieldName)) {
      // A number or boolean value is stored as its text; a JSON null or structured value stores
      // null.
      String object = jsonParser.getValueAsString(null);
      instance.standScript = object;
    } else if ("subTitle".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.subTitle = object;
    } else if ("title".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.title = object;
    }
  }

  @Override public void serialize(PriceDetailResp.GiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, so a GiftInfo with no fields set is written as {}.
    if (object.standScript != null) {
      jsonGenerator.writeStringField("standScript", object.standScript);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
