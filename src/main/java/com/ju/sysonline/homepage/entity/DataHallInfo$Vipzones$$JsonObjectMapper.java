/*
 * Maps each Vipzones JSON object, the element type of HallVideoInfo's vipzones list, to and from
 * the bean. parse checks for an object and dispatches each field to parseField. serialize writes
 * the fields back in the same key order.
 */
package com.ju.sysonline.homepage.entity;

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
  public void parseField(DataHallInfo.Vipzones instance, String fieldName, JsonParser jsonParser) throws IOException {
    // id and vender_id are read as longs and resourceType as an int, each 0 when missing, null or
    // non-numeric. title stays null unless a scalar value is present.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vender_id".equals(fieldName)) {
      instance.vender_id = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(DataHallInfo.Vipzones object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The three numeric fields are always written, so a zone parsed from {} comes back with id,
    // resourceType and vender_id all 0.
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
