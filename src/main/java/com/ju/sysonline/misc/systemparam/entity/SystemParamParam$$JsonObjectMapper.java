/*
 * Reads and writes SystemParamParam as JSON with LoganSquare's streaming Jackson parser and
 * generator. parse walks one object's fields and hands each one to parseField. parseField fills
 * versionCode itself and passes every other name to the BaseGetParam mapper, so the inherited
 * fields are read there. serialize writes versionCode and then has the parent mapper add its
 * fields inside the same object.
 */
package com.ju.sysonline.misc.systemparam.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class SystemParamParam$$JsonObjectMapper extends JsonMapper<SystemParamParam> {
  /**
   * This mapper is looked up once and shared, and it handles every field that is not declared
   * here.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public SystemParamParam parse(JsonParser jsonParser) throws IOException {
    SystemParamParam object = new SystemParamParam();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // This steps past any nested object or array that the field handler left unread, so the next
      // loop turn starts at a field name. On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(SystemParamParam object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("versionCode".equals(fieldName)) {
      // JSON null and non-scalar values give null here. Numbers and booleans come back as their
      // text.
      object.versionCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  public void serialize(SystemParamParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.versionCode != null) {
      jsonGenerator.writeStringField("versionCode", object.versionCode);
    }
    // Passing false stops the parent from opening its own object, so its fields land in this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
