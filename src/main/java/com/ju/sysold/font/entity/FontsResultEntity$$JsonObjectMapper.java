/*
 * Maps the body under response: an error code, a result code and the appFontList object. parse
 * walks the keys, and parseField stores the two codes as strings and hands appFontList to the
 * FontsInfoEntity mapper. serialize writes only the non-null fields.
 */
package com.ju.sysold.font.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FontsResultEntity$$JsonObjectMapper extends JsonMapper<FontsResultEntity> {
  private static final JsonMapper<FontsInfoEntity> fontsInfoEntityMapper = LoganSquare.mapperFor(FontsInfoEntity.class);

  @Override
  public FontsResultEntity parse(JsonParser jsonParser) throws IOException {
    FontsResultEntity instance = new FontsResultEntity();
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

  @Override
  public void parseField(FontsResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFontList".equals(fieldName)) {
      // appFontList is an object that wraps the fontInfo array, not an array itself; a non-object
      // value here sets it to null.
      instance.appFontList = fontsInfoEntityMapper.parse(jsonParser);
      return;
    }
    if ("errorCode".equals(fieldName)) {
      // Codes are kept as text: getValueAsString turns a number like 0 into "0" and gives null for
      // JSON null or a container.
      instance.errorCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsString(null);
      return;
    }
  }

  @Override
  public void serialize(FontsResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Absent fields are left out instead of being written as JSON null, so a null code and a
    // missing one serialize the same way.
    if (object.appFontList != null) {
      jsonGenerator.writeFieldName("appFontList");
      fontsInfoEntityMapper.serialize(object.appFontList, jsonGenerator, true);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.resultCode != null) {
      jsonGenerator.writeStringField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
