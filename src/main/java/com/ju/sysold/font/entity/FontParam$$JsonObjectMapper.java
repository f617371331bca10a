/*
 * Converts FontParam to and from JSON for LoganSquare with Jackson's streaming API. parse walks
 * one object and hands each key to parseField, which sets the three own string fields and passes
 * any other key to the BaseGetParam mapper. serialize writes the non-null own fields, then the
 * parent's fields, into the same object.
 */
package com.ju.sysold.font.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class FontParam$$JsonObjectMapper extends JsonMapper<FontParam> {
  /**
   * Superclass mapper, so that inherited fields are read and written in this same JSON object, not
   * in a nested one.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public FontParam parse(JsonParser jsonParser) throws IOException {
    FontParam instance = new FontParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, including JSON null, is skipped whole and yields null instead of an
    // empty FontParam.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any array or object value that parseField did not consume, so the loop's next
      // token is a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FontParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
      return;
    }
    if ("languageId".equals(fieldName)) {
      instance.languageId = jsonParser.getValueAsString(null);
      return;
    }
    if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(FontParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    if (object.languageId != null) {
      jsonGenerator.writeStringField("languageId", object.languageId);
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    // Passing false stops the parent from opening its own braces, so its fields land inside this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
