/*
 * Maps one LabelContent entry, a tag value string with three numeric fields, to and from JSON. It
 * is used for every element of the LabelTag lists. Unknown keys are skipped, and on output a null
 * tag_value is left out while the numbers are always written.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoInfo$LabelTag$LabelContent$$JsonObjectMapper extends JsonMapper<VideoInfo.LabelTag.LabelContent> {
  @Override
  public VideoInfo.LabelTag.LabelContent parse(JsonParser jsonParser) throws IOException {
    VideoInfo.LabelTag.LabelContent instance = new VideoInfo.LabelTag.LabelContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A null element inside a LabelTag array returns null here, and the caller adds that null to
      // its list.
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
  public void parseField(VideoInfo.LabelTag.LabelContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tag_value".equals(fieldName)) {
      instance.tag_value = jsonParser.getValueAsString(null);
    } else if ("tag_value_id".equals(fieldName)) {
      // Read as a long, so identifiers beyond the int range keep their value. A numeric string
      // such as "42" also converts to 42.
      instance.tag_value_id = jsonParser.getValueAsLong();
    } else if ("value_type".equals(fieldName)) {
      instance.value_type = jsonParser.getValueAsInt();
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VideoInfo.LabelTag.LabelContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.tag_value != null) {
      jsonGenerator.writeStringField("tag_value", object.tag_value);
    }
    // The numeric fields are written even when zero. A LabelContent parsed from {} writes all
    // three as 0.
    jsonGenerator.writeNumberField("tag_value_id", object.tag_value_id);
    jsonGenerator.writeNumberField("value_type", object.value_type);
    jsonGenerator.writeNumberField("weight", object.weight);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
