/*
 * Converts a DynamicDetailResp to and from JSON with Jackson's streaming parser and generator.
 * parse walks the top-level object key by key and hands each value to parseField, which passes the
 * nested dynamicInfo object to the DynamicInfo mapper and reads resultCode as an int. Keys it does
 * not know are ignored. serialize writes the same two keys back.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicDetailResp$$JsonObjectMapper extends JsonMapper<DynamicDetailResp> {
  /**
   * Looked up once from the LoganSquare registry and shared by parse and serialize for the nested
   * object.
   */
  private static final JsonMapper<DynamicDetailResp.DynamicInfo> DYNAMICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicDetailResp.DynamicInfo.class);

  public DynamicDetailResp parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp instance = new DynamicDetailResp();
    // A fresh parser has no current token yet, so it is advanced onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object (array, scalar or null) yields null; skipChildren consumes a
    // whole array so the stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an unknown key
      // holding a nested object, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DynamicDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dynamicInfo".equals(fieldName)) {
      instance.dynamicInfo = DYNAMICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves the class default of -1; a value that cannot be read as a number
      // gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(DynamicDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null dynamicInfo omits the key, so parsing the output leaves the field null.
    if (object.dynamicInfo != null) {
      jsonGenerator.writeFieldName("dynamicInfo");
      DYNAMICINFO__JSONOBJECTMAPPER.serialize(object.dynamicInfo, jsonGenerator, true);
    }
    // Always written, even when it is still the default -1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
