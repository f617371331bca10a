/*
 * Converts SeriesInfo objects, each describing one entry of a series, with page, index, flag and
 * status fields plus a "command" map from string keys to integers. The VideoInfo mapper calls it
 * for every item of "series". parse checks for an opening object and sends each field to
 * parseField. serialize writes the map and then every primitive field, adding title only when
 * present.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RodMediaInfo$SeriesInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo.SeriesInfo> {
  @Override
  public RodMediaInfo.SeriesInfo parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo.SeriesInfo instance = new RodMediaInfo.SeriesInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object item, such as null, returns null, and the enclosing series list keeps that
      // null.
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
  public void parseField(RodMediaInfo.SeriesInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("command".equals(fieldName)) {
      // Any non-object value for "command" clears the map to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Integer> map1 = new HashMap<String, Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null stays a null entry. Other tokens pass through getValueAsInt, so true gives
          // 1 and "x" gives 0.
          Integer value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
          map1.put(key, value);
        }
        instance.command = map1;
      } else {
        instance.command = null;
      }
    } else if ("curPage".equals(fieldName)) {
      // A missing or non-numeric curPage becomes or stays 0.
      instance.curPage = jsonParser.getValueAsInt();
    } else if ("episodeIndex".equals(fieldName)) {
      // episodeIndex is read as a long, so a value such as 3000000000, beyond the int range, is
      // kept intact.
      instance.episodeIndex = jsonParser.getValueAsLong();
    } else if ("isNeedBuy".equals(fieldName)) {
      // The three flags follow getValueAsBoolean: true, a nonzero integer or the string "true"
      // give true, and anything else gives false.
      instance.isNeedBuy = jsonParser.getValueAsBoolean();
    } else if ("isPreview".equals(fieldName)) {
      instance.isPreview = jsonParser.getValueAsBoolean();
    } else if ("isVip".equals(fieldName)) {
      instance.isVip = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {
      // status keeps its class default of 0 when the field is missing.
      instance.status = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RodMediaInfo.SeriesInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, Integer> lmap = object.command;
    if (lmap != null) {
      jsonGenerator.writeFieldName("command");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Integer> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          // Integer values are written as numbers and null values as JSON null, so a null entry
          // survives a round trip.
          jsonGenerator.writeNumber(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // curPage, episodeIndex, the three flags and status are primitives and are always written,
    // false and 0 included.
    jsonGenerator.writeNumberField("curPage", object.curPage);
    jsonGenerator.writeNumberField("episodeIndex", object.episodeIndex);
    jsonGenerator.writeBooleanField("isNeedBuy", object.isNeedBuy);
    jsonGenerator.writeBooleanField("isPreview", object.isPreview);
    jsonGenerator.writeBooleanField("isVip", object.isVip);
    jsonGenerator.writeNumberField("status", object.status);
    // title is left out when null, so a missing title on input stays missing on output.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
