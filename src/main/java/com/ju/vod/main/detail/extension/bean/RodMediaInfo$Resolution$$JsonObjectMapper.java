/*
 * Converts Resolution objects, whose "command" map may hold values of any JSON type, unlike the
 * integer maps of the sibling types. The VideoInfo mapper calls it for each item of "resolutions".
 * parseField reads two booleans, two ints, a title and the map. Values inside the map go to and
 * from the library's general Object mapper. serialize writes the map first, then isNeedLogin,
 * isVip, status, title and weight.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RodMediaInfo$Resolution$$JsonObjectMapper extends JsonMapper<RodMediaInfo.Resolution> {
  /**
   * The general Object mapper handles map values whose JSON type is not fixed, such as strings,
   * numbers, nested objects or arrays.
   */
  private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);

  @Override
  public RodMediaInfo.Resolution parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo.Resolution instance = new RodMediaInfo.Resolution();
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
  public void parseField(RodMediaInfo.Resolution instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("command".equals(fieldName)) {
      // Only an object builds a map. null or any other token stores null instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null becomes a null entry. Every other value, nested structures included, is
          // read whole by the Object mapper, which leaves the parser on that value's last token so
          // the loop can move to the next key.
          Object value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser));
          map1.put(key, value);
        }
        instance.command = map1;
      } else {
        instance.command = null;
      }
    } else if ("isNeedLogin".equals(fieldName)) {
      // getValueAsBoolean is true for JSON true, for a nonzero integer and for the string "true".
      // Anything else, such as 0 or null, gives false.
      instance.isNeedLogin = jsonParser.getValueAsBoolean();
    } else if ("isVip".equals(fieldName)) {
      instance.isVip = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {
      // A missing status keeps the default 0. A JSON null also gives 0 through getValueAsInt.
      instance.status = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("weight".equals(fieldName)) {
      // weight is the value Resolution.compareTo orders by. A missing weight stays 0.
      instance.weight = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RodMediaInfo.Resolution object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, Object> lmap = object.command;
    if (lmap != null) {
      jsonGenerator.writeFieldName("command");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Object> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          // Non-null values go back through the same Object mapper that read them.
          COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, false);
        } else {
          // A null value is written as JSON null, matching how parseField stores one.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // Both booleans, status and weight are primitives and always written. Only title can be left
    // out.
    jsonGenerator.writeBooleanField("isNeedLogin", object.isNeedLogin);
    jsonGenerator.writeBooleanField("isVip", object.isVip);
    jsonGenerator.writeNumberField("status", object.status);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("weight", object.weight);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
