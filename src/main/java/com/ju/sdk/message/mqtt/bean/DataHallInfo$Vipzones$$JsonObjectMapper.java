/*
 * Maps DataHallInfo.Vipzones between JSON objects and instances for LoganSquare. parse loops over
 * the keys and delegates each one to parseField. serialize writes id, resourceType and vender_id
 * every time, and title only when it is non-null.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataHallInfo$Vipzones$$JsonObjectMapper extends JsonMapper<DataHallInfo.Vipzones> {
  @Override
  public DataHallInfo.Vipzones parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.Vipzones instance = new DataHallInfo.Vipzones();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, JSON null included, returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array left unread under this key so the next pass starts on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHallInfo.Vipzones instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vender_id".equals(fieldName)) {
      // Matched under the exact key vender_id, and serialize writes that same key, so renaming
      // only one side breaks the round trip.
      instance.vender_id = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(DataHallInfo.Vipzones object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("vender_id", object.vender_id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
