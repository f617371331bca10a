/*
 * Maps a PackageVipId, an integer id and resource type plus a title, to and from JSON. The parse
 * method reads these keys and ignores others, and serialize writes the two integers always and the
 * title only when it is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoInfo$PackageVipId$$JsonObjectMapper extends JsonMapper<VideoInfo.PackageVipId> {
  @Override
  public VideoInfo.PackageVipId parse(JsonParser jsonParser) throws IOException {
    VideoInfo.PackageVipId instance = new VideoInfo.PackageVipId();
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
  public void parseField(VideoInfo.PackageVipId instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The id is an integer here, unlike the string id in Vipzones. A numeric string converts,
      // and JSON null becomes 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoInfo.PackageVipId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The integers are written even when they are 0, so reading the output back keeps 0 rather
    // than an absent value.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
