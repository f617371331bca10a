/*
 * Converts ShortQrCodeParam to and from JSON with the LoganSquare and Jackson streaming API. parse
 * walks one JSON object and passes each field to parseField. parseField fills paramMap and
 * sessionId and hands any other name to the BaseGetParam mapper. serialize writes the same fields,
 * then lets the parent mapper add its fields inside the same object.
 */
package com.ju.sysonline.qrcode.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ShortQrCodeParam$$JsonObjectMapper extends JsonMapper<ShortQrCodeParam> {
  /**
   * Looked up once and shared, so inherited BaseGetParam fields are read and written by that
   * class's own mapper.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public ShortQrCodeParam parse(JsonParser jsonParser) throws IOException {
    ShortQrCodeParam instance = new ShortQrCodeParam();
    // A fresh parser has no current token, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped and produces null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a value, skipChildren jumps past any nested object or array it left
      // unread, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortQrCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("paramMap".equals(fieldName)) {
      // Only an object value builds a map; a JSON null, or any other token, sets paramMap to null.
      // JSON nulls inside the object stay as null map values.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = null;
        map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // Numbers and booleans are turned into their text form, while arrays or objects give
            // null.
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.paramMap = map;
      } else {
        instance.paramMap = null;
      }
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    } else {
      // Unknown names go to the parent mapper, which decides whether to read or ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShortQrCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lparamMap = object.paramMap;
    // A null map or sessionId is left out entirely, so it reads back as null. Null values inside
    // the map are written as JSON null.
    if (lparamMap != null) {
      jsonGenerator.writeFieldName("paramMap");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lparamMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
            }
      jsonGenerator.writeEndObject();
    }

    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    // writeStartAndEnd is false here so the parent's fields join the object already open, without
    // nesting a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
