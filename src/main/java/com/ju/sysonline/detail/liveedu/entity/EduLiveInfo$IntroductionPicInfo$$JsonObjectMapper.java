/*
 * Reads and writes EduLiveInfo.IntroductionPicInfo JSON objects with the keys file_path,
 * is_default and pic_sort, using the same token walk as the EduLiveInfo mapper, which calls it for
 * each introductionUrls element.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduLiveInfo$IntroductionPicInfo$$JsonObjectMapper extends JsonMapper<EduLiveInfo.IntroductionPicInfo> {
  @Override
  public EduLiveInfo.IntroductionPicInfo parse(JsonParser jsonParser) throws IOException {
    EduLiveInfo.IntroductionPicInfo instance = new EduLiveInfo.IntroductionPicInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null entry in introductionUrls, gives null, and the outer
    // mapper still adds that null to its list.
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
  public void parseField(EduLiveInfo.IntroductionPicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match the field names exactly; other keys are ignored and their values skipped by
    // parse. getValueAsInt yields 0 for null or non-numeric values.
    if ("file_path".equals(fieldName)) {
      instance.file_path = jsonParser.getValueAsString(null);
    } else if ("is_default".equals(fieldName)) {
      instance.is_default = jsonParser.getValueAsInt();
    } else if ("pic_sort".equals(fieldName)) {
      instance.pic_sort = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(EduLiveInfo.IntroductionPicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // file_path is omitted when null, while both ints are always written.
    if (object.file_path != null) {
      jsonGenerator.writeStringField("file_path", object.file_path);
    }
    jsonGenerator.writeNumberField("is_default", object.is_default);
    jsonGenerator.writeNumberField("pic_sort", object.pic_sort);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
