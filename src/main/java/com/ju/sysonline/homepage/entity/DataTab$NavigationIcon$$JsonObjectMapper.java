/*
 * Converts DataTab.NavigationIcon to and from JSON with the same parse, parseField and serialize
 * steps as the other DataTab mappers. It covers one string icon and one int shapeControl.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTab$NavigationIcon$$JsonObjectMapper extends JsonMapper<DataTab.NavigationIcon> {
  @Override
  public DataTab.NavigationIcon parse(JsonParser jsonParser) throws IOException {
    DataTab.NavigationIcon instance = new DataTab.NavigationIcon();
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
  public void parseField(DataTab.NavigationIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("shapeControl".equals(fieldName)) {
      // JSON null or non-numeric text sets shapeControl to 0, and a missing key leaves it at 0.
      instance.shapeControl = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataTab.NavigationIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    // shapeControl is written even when 0, while icon is omitted when null. An object parsed from
    // {} therefore serializes back as shapeControl: 0.
    jsonGenerator.writeNumberField("shapeControl", object.shapeControl);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
