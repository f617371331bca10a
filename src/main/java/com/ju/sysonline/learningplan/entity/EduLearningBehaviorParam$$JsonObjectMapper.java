/*
 * Converts EduLearningBehaviorParam to and from JSON by reading and writing its public fields
 * directly. parse walks one object, and parseField matches each key against the twelve fields and
 * forwards any other key to the BaseParam mapper. serialize writes the fields in alphabetical key
 * order, followed by the base keys. String fields are written only when non-null, while int fields
 * are always written.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduLearningBehaviorParam$$JsonObjectMapper extends JsonMapper<EduLearningBehaviorParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EduLearningBehaviorParam parse(JsonParser jsonParser) throws IOException {
    EduLearningBehaviorParam instance = new EduLearningBehaviorParam();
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
      // Keeps the loop aligned when a value is an object or array: parseField reads only scalars,
      // so skipChildren advances to the end of that value before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduLearningBehaviorParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("eduBuyChannels".equals(fieldName)) {
      instance.eduBuyChannels = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      // getValueAsInt converts numeric text and floats, truncating 2.9 to 2. It returns 0 for
      // null, non-numeric or structured values, so such input looks the same as a missing key.
      instance.fee = jsonParser.getValueAsInt();
    } else if ("mediaAvgTime".equals(fieldName)) {
      instance.mediaAvgTime = jsonParser.getValueAsInt();
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsString(null);
    } else if ("videoTimeLength".equals(fieldName)) {
      instance.videoTimeLength = jsonParser.getValueAsInt();
    } else if ("videoTotalTime".equals(fieldName)) {
      instance.videoTotalTime = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * When writeStartAndEnd is false, the caller must already have opened an object, as this mapper
   * does when it calls the base mapper.
   */
  @Override
  public void serialize(EduLearningBehaviorParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.eduBuyChannels != null) {
      jsonGenerator.writeStringField("eduBuyChannels", object.eduBuyChannels);
    }
    // Int fields are written even when zero, so an instance built with the no-argument constructor
    // still emits "fee": 0 and the other counts; only null strings are left out.
    jsonGenerator.writeNumberField("fee", object.fee);
    jsonGenerator.writeNumberField("mediaAvgTime", object.mediaAvgTime);
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    jsonGenerator.writeNumberField("playTime", object.playTime);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("series", object.series);
    jsonGenerator.writeNumberField("total", object.total);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.videoId != null) {
      jsonGenerator.writeStringField("videoId", object.videoId);
    }
    jsonGenerator.writeNumberField("videoTimeLength", object.videoTimeLength);
    jsonGenerator.writeNumberField("videoTotalTime", object.videoTotalTime);
    // Called with false so the base keys join this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
