/*
 * Converts a SidOrderParam to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object field by field and hands each name to parseField, which
 * sets sid itself and passes any other name to the BaseParam mapper. serialize writes sid and then
 * has that same mapper append the inherited fields inside the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SidOrderParam$$JsonObjectMapper extends JsonMapper<SidOrderParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public SidOrderParam parse(JsonParser jsonParser) throws IOException {
    SidOrderParam instance = new SidOrderParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as an array or null, yields null. skipChildren moves
      // to the closing token of an array so the parser is not left inside it.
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

  public void parseField(SidOrderParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SidOrderParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    // Passing false keeps the base mapper from opening a second object, so its fields land beside
    // sid.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
