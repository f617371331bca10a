/*
 * Converts a PackageGiftInfo to and from JSON as a LoganSquare JsonMapper over Jackson's streaming
 * parser and generator. parse walks the object's keys and hands each one to parseField, which
 * reads resultCode directly and passes the "data" object to the GiftDataInfo mapper; serialize
 * writes the same two keys back.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageGiftInfo$$JsonObjectMapper extends JsonMapper<PackageGiftInfo> {
  private static final JsonMapper<PackageGiftInfo.GiftDataInfo> GIFT_DATA_INFO_MAPPER = LoganSquare.mapperFor(PackageGiftInfo.GiftDataInfo.class);

  @Override
  public PackageGiftInfo parse(JsonParser jsonParser) throws IOException {
    PackageGiftInfo instance = new PackageGiftInfo();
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
      // Skips an object or array under a key parseField doesn't match, so the loop resumes at the
      // next key; after a value parseField has read, this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageGiftInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = GIFT_DATA_INFO_MAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for null or unconvertible text, so {"resultCode": null} stores 0,
      // while a missing key leaves the -1 set in PackageGiftInfo.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PackageGiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      GIFT_DATA_INFO_MAPPER.serialize(object.data, jsonGenerator, true);
    }
    // resultCode is written even when it was never parsed, so a fresh PackageGiftInfo serializes
    // as {"resultCode":-1}.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
