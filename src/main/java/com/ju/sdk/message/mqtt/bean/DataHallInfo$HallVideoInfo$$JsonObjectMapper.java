/*
 * Maps HallVideoInfo to and from JSON for LoganSquare. parse steps over one object and routes each
 * key through parseField. The two times become longs, frontPic and title become strings, and
 * vipzones becomes a list whose elements go through the shared Vipzones mapper. serialize mirrors
 * this: it always writes endTime and startTime, and writes frontPic, title and vipzones only when
 * they are non-null.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataHallInfo$HallVideoInfo$$JsonObjectMapper extends JsonMapper<DataHallInfo.HallVideoInfo> {
  /**
   * Fetched once when the class loads and reused for every vipzones element, in both directions.
   */
  private static final JsonMapper<DataHallInfo.Vipzones> COM_JU_SDK_MESSAGE_MQTT_BEAN_DATAHALLINFO_VIPZONES__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.Vipzones.class);

  @Override
  public DataHallInfo.HallVideoInfo parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.HallVideoInfo instance = new DataHallInfo.HallVideoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object; the DataHallInfo mapper then stores that
    // null in videoInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an unread object or array value, such as an unknown key holding a nested
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHallInfo.HallVideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // Times are read with getValueAsLong, which gives 0 for a JSON null or for text that is not
      // a number.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipzones".equals(fieldName)) {
      // An array gives a list, possibly empty, and any other value, null included, sets the field
      // to null. A null element inside the array is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataHallInfo.Vipzones> collection = new ArrayList<DataHallInfo.Vipzones>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SDK_MESSAGE_MQTT_BEAN_DATAHALLINFO_VIPZONES__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vipzones = collection;
      } else {
        instance.vipzones = null;
      }
    }
  }

  @Override
  public void serialize(DataHallInfo.HallVideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields in an object it writes itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    java.util.List<DataHallInfo.Vipzones> lslistvipzones = object.vipzones;
    if (lslistvipzones != null) {
      jsonGenerator.writeFieldName("vipzones");
      jsonGenerator.writeStartArray();

      // Null entries are skipped, so the written array can be shorter than the list.
      for (DataHallInfo.Vipzones lslistvipzonesItem : lslistvipzones) {
        if (lslistvipzonesItem != null) {
          COM_JU_SDK_MESSAGE_MQTT_BEAN_DATAHALLINFO_VIPZONES__JSONOBJECTMAPPER.serialize(lslistvipzonesItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
