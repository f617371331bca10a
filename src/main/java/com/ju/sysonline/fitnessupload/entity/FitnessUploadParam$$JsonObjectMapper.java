/*
 * Converts FitnessUploadParam to and from JSON. parse steps through one object and routes each of
 * the nine string fields to its public field; other names go to the BaseParam mapper so inherited
 * fields are also filled. serialize writes only the non-null strings and then has the BaseParam
 * mapper add its fields into the same object.
 */
package com.ju.sysonline.fitnessupload.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessUploadParam$$JsonObjectMapper extends JsonMapper<FitnessUploadParam> {
  /**
   * Looked up once; covers the fields this class inherits from BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FitnessUploadParam parse(JsonParser jsonParser) throws IOException {
    FitnessUploadParam instance = new FitnessUploadParam();
    // Advances a fresh parser onto its first token; a parser already on a value is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object gives null; an array is skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread object or array value so the next iteration starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessUploadParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // Numbers arrive as text: getValueAsString turns a numeric token such as 45 into "45", while
      // an object or array value gives null.
      instance.duration = jsonParser.getValueAsString(null);
    } else if ("energy".equals(fieldName)) {
      instance.energy = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FitnessUploadParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field here is a String, so any that is null is omitted instead of written; none is
    // emitted as 0 or false.
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    if (object.duration != null) {
      jsonGenerator.writeStringField("duration", object.duration);
    }
    if (object.energy != null) {
      jsonGenerator.writeStringField("energy", object.energy);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.videoId != null) {
      jsonGenerator.writeStringField("videoId", object.videoId);
    }
    // false writes the BaseParam fields into the open object without a second set of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
