/*
 * JSON mapping for LongToShortParam. parse reads one object, fills api and json, and passes every
 * other field name to the BaseParam mapper. serialize writes the non-null fields and then the
 * parent's fields into the same object.
 */
package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class LongToShortParam$$JsonObjectMapper extends JsonMapper<LongToShortParam> {
  /**
   * Mapper for the inherited fields, fetched once for the class.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public LongToShortParam parse(JsonParser jsonParser) throws IOException {
    LongToShortParam instance = new LongToShortParam();
    if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
          }
    // A first token that is not an object start, such as null, is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
          }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jsonParser.getCurrentName();
              jsonParser.nextToken();
              parseField(instance, fieldName, jsonParser);
              // Skips any nested value so the loop resumes at the next field name.
              jsonParser.skipChildren();
          }
    return instance;
  }

  @Override
  public void parseField(LongToShortParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api".equals(fieldName)) {
      instance.api = jsonParser.getValueAsString(null);
    } else if ("json".equals(fieldName)) {
      // If this field holds an object instead of a quoted string, getValueAsString(null) gives
      // null, and the caller's skipChildren passes over the nested value.
      instance.json = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LongToShortParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
          }
    if (object.api != null) {
        jsonGenerator.writeStringField("api", object.api);
    }
    if (object.json != null) {
        jsonGenerator.writeStringField("json", object.json);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
          }
  }
}
