/*
 * Maps DataPreloadInfo to and from JSON for LoganSquare using Jackson's streaming API. parse reads
 * one object key by key and passes each value to parseField. parseField fills the private fields
 * through setters and the public fields directly. serialize writes all sixteen keys back. Keys are
 * matched exactly, so "timeLength" and "time_length" land in two separate int fields, and both are
 * written out.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataPreloadInfo$$JsonObjectMapper extends JsonMapper<DataPreloadInfo> {
  @Override
  public DataPreloadInfo parse(JsonParser jsonParser) throws IOException {
    DataPreloadInfo instance = new DataPreloadInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null or an array, is skipped and yields null instead of
    // an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps to its value and stores it. skipChildren then steps over any
    // object or array value that no branch consumed, so the loop resumes on the next key or stops
    // at the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataPreloadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored. getValueAsInt and getValueAsLong give 0 for a JSON null
    // or for a string that does not parse as a number. getValueAsString(null) gives null for null,
    // object or array values and the text form of a number, so "id": 42 is stored as "42".
    if ("category_id".equals(fieldName)) {
      instance.setCategory_id(jsonParser.getValueAsInt());
    } else if ("fee".equals(fieldName)) {
      instance.setFee(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pubdate".equals(fieldName)) {
      instance.pubdate = jsonParser.getValueAsString(null);
    } else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsLong();
    } else if ("series_description".equals(fieldName)) {
      instance.series_description = jsonParser.getValueAsString(null);
    } else if ("startup_type".equals(fieldName)) {
      instance.startup_type = jsonParser.getValueAsInt();
    } else if ("timeLength".equals(fieldName)) {
      instance.timeLength = jsonParser.getValueAsInt();
    } else if ("time_length".equals(fieldName)) {
      instance.setTime_length(jsonParser.getValueAsInt());
    } else if ("unique_id".equals(fieldName)) {
      instance.unique_id = jsonParser.getValueAsString(null);
    } else if ("video_id".equals(fieldName)) {
      instance.setVideo_id(jsonParser.getValueAsLong());
    } else if ("video_play_param".equals(fieldName)) {
      instance.setVideo_play_param(jsonParser.getValueAsString(null));
    } else if ("video_play_url".equals(fieldName)) {
      instance.setVideo_play_url(jsonParser.getValueAsString(null));
    } else if ("video_quality".equals(fieldName)) {
      instance.setVideo_quality(jsonParser.getValueAsString(null));
    } else if ("video_total".equals(fieldName)) {
      instance.setVideo_total(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataPreloadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Number fields are always written, even when 0, while string fields are left out when null.
    // Parsing the output back therefore restores nulls as absent keys and zeros as zeros.
    jsonGenerator.writeNumberField("category_id", object.getCategory_id());
    jsonGenerator.writeNumberField("fee", object.getFee());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.pubdate != null) {
      jsonGenerator.writeStringField("pubdate", object.pubdate);
    }
    jsonGenerator.writeNumberField("series", object.series);
    if (object.series_description != null) {
      jsonGenerator.writeStringField("series_description", object.series_description);
    }
    jsonGenerator.writeNumberField("startup_type", object.startup_type);
    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    jsonGenerator.writeNumberField("time_length", object.getTime_length());
    if (object.unique_id != null) {
      jsonGenerator.writeStringField("unique_id", object.unique_id);
    }
    jsonGenerator.writeNumberField("video_id", object.getVideo_id());
    if (object.getVideo_play_param() != null) {
      jsonGenerator.writeStringField("video_play_param", object.getVideo_play_param());
    }
    if (object.getVideo_play_url() != null) {
      jsonGenerator.writeStringField("video_play_url", object.getVideo_play_url());
    }
    if (object.getVideo_quality() != null) {
      jsonGenerator.writeStringField("video_quality", object.getVideo_quality());
    }
    jsonGenerator.writeNumberField("video_total", object.getVideo_total());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
