/*
 * Converts RecommendVideoInfo objects, made of three text fields and a "command" map from string
 * keys to integers. The VideoInfo mapper uses it for each item of "recVideos". parse advances to
 * the opening object and passes each field to parseField, then skips whatever that field's value
 * left unread. serialize writes the map followed by image, title and typeName, omitting each one
 * that is null.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RodMediaInfo$RecommendVideoInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo.RecommendVideoInfo> {
  @Override
  public RodMediaInfo.RecommendVideoInfo parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo.RecommendVideoInfo instance = new RodMediaInfo.RecommendVideoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value other than an object, including JSON null, yields null. The enclosing list then
      // stores a null item.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields with object or array values are consumed here, so extra nested data in the
      // input does not disturb the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RodMediaInfo.RecommendVideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("command".equals(fieldName)) {
      // Any value for "command" other than an object, such as null or an array, stores null
      // instead of a map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Integer> map1 = new HashMap<String, Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // Keeps JSON null as a null entry. Other tokens become ints through getValueAsInt, for
          // example false becomes 0 and "12" becomes 12.
          Integer value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
          map1.put(key, value);
        }
        instance.command = map1;
      } else {
        instance.command = null;
      }
    } else if ("image".equals(fieldName)) {
      // Numbers come back as their text and null comes back as null, so "image": null clears a
      // value rather than storing the word.
      instance.image = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("typeName".equals(fieldName)) {
      instance.typeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RodMediaInfo.RecommendVideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, Integer> lmap = object.command;
    if (lmap != null) {
      jsonGenerator.writeFieldName("command");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Integer> entry : lmap.entrySet()) {
        // Each map entry becomes a JSON field named by its key.
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeNumber(entry.getValue());
        } else {
          // A null map value becomes JSON null, the same token parseField reads back as a null
          // entry.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // Each of the three text fields is written only when non-null, so a field absent on input
    // stays absent on output.
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.typeName != null) {
      jsonGenerator.writeStringField("typeName", object.typeName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
