package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class QueryGroupParam$$JsonObjectMapper extends JsonMapper<QueryGroupParam> {

  /**
   * Fields other than groupCode are handled by the BaseGetParam mapper.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public QueryGroupParam parse(JsonParser jsonParser) throws IOException {
    QueryGroupParam instance = new QueryGroupParam();
    // Step onto the first token when parsing starts on an untouched parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops nested content left after each field so the loop stays on names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(QueryGroupParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupCode".equals(fieldName)) {
      instance.groupCode = jsonParser.getValueAsString(null);
    } else {
      // Base query fields are parsed here into the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(QueryGroupParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.groupCode != null) {
      jsonGenerator.writeStringField("groupCode", object.groupCode);
    }
    // false makes the parent write into the object already opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
