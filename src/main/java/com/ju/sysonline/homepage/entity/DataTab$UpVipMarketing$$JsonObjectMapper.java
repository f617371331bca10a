/*
 * Converts DataTab.UpVipMarketing to and from JSON with the same parse, parseField and serialize
 * steps as the other DataTab mappers. All five fields are strings, read with getValueAsString and
 * written only when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTab$UpVipMarketing$$JsonObjectMapper extends JsonMapper<DataTab.UpVipMarketing> {
  @Override
  public DataTab.UpVipMarketing parse(JsonParser jsonParser) throws IOException {
    DataTab.UpVipMarketing instance = new DataTab.UpVipMarketing();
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

  /**
   * Unknown keys are ignored. A JSON null or an object value sets the matching field to null, and
   * numbers are stored as text.
   */
  @Override
  public void parseField(DataTab.UpVipMarketing instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("copy".equals(fieldName)) {
      instance.copy = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Output key order follows the alphabetical order of the field names (color, copy, icon, title,
   * vipId), not the order in which the keys were parsed.
   */
  @Override
  public void serialize(DataTab.UpVipMarketing object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.copy != null) {
      jsonGenerator.writeStringField("copy", object.copy);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
