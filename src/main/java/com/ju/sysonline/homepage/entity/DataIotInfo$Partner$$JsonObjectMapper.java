/*
 * Reads and writes the partner object nested inside DataIotInfo JSON, mapping its int id and
 * string name. The DataIotInfo mapper calls parse when it meets the partner key, and calls
 * serialize with writeStartAndEnd true after writing that key.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataIotInfo$Partner$$JsonObjectMapper extends JsonMapper<DataIotInfo.Partner> {
  @Override
  public DataIotInfo.Partner parse(JsonParser jsonParser) throws IOException {
    DataIotInfo.Partner instance = new DataIotInfo.Partner();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object partner value, such as null, makes this return null, which the parent stores as
    // a null partner.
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
  public void parseField(DataIotInfo.Partner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // An id of "7" or 7 becomes 7; null or non-numeric text becomes 0.
      instance.setId(jsonParser.getValueAsInt());
    } 
    else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataIotInfo.Partner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, so an unset id appears as 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
