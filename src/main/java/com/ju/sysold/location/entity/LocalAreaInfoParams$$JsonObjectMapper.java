/*
 * Reads and writes LocalAreaInfoParams as JSON using LoganSquare over a Jackson streaming parser
 * and generator. parse sends each field of the object through parseField. parseField handles
 * format itself and passes every other name to the BaseParam mapper. serialize writes format and
 * then lets that mapper add its fields to the same object. parse starts from a newly constructed
 * instance, so keys missing from the input keep their constructor defaults.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class LocalAreaInfoParams$$JsonObjectMapper extends JsonMapper<LocalAreaInfoParams> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public LocalAreaInfoParams parse(JsonParser jsonParser) throws IOException {
    LocalAreaInfoParams instance = new LocalAreaInfoParams();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token before the check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare null, gives null; skipChildren steps
    // over an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array value that parseField left unread, so the next loop token
      // is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocalAreaInfoParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("format".equals(fieldName)) {
      // A JSON null or object value sets format to null, replacing the default "1"; a number is
      // kept as its text.
      instance.format = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocalAreaInfoParams object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    // A null format is left out rather than written as a JSON null.
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    // Passing false puts the BaseParam fields inside the object opened above instead of a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
