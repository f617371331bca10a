/*
 * Reads and writes one entry of the tile detail's tabList, a pair of strings. parse loops over the
 * object's fields, and parseField stores the two known keys while ignoring the rest. serialize
 * leaves out whichever of the two is null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicDetailResp$DataTab$$JsonObjectMapper extends JsonMapper<DynamicDetailResp.DataTab> {

  @Override
  public DynamicDetailResp.DataTab parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp.DataTab instance = new DynamicDetailResp.DataTab();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element in tabList returns null here and becomes a null entry in the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If tabName held an object, getValueAsString returns null, and this call skips the whole
      // object so that the next key is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicDetailResp.DataTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tabName".equals(fieldName)) {
      // A numeric tabName such as 2 is stored as "2".
      instance.tabName = jsonParser.getValueAsString(null);
    } else if ("tabValue".equals(fieldName)) {
      instance.tabValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicDetailResp.DataTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An entry with both strings null is written as an empty object {}.
    if (object.tabName != null) {
      jsonGenerator.writeStringField("tabName", object.tabName);
    }
    if (object.tabValue != null) {
      jsonGenerator.writeStringField("tabValue", object.tabValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
