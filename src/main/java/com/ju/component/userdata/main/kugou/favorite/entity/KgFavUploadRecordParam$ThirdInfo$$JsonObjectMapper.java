package com.ju.component.userdata.main.kugou.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * DO NOT EDIT!!! THIS IS THE GENERATED CODE!!! DO NOT EDIT!!! THIS IS THE GENERATED CODE!!! DO NOT EDIT!!! THIS IS THE GENERATED CODE!!!
 *
 * This is auto-generated file created by LoganSquare.
 */
public final class KgFavUploadRecordParam$ThirdInfo$$JsonObjectMapper extends JsonMapper<KgFavUploadRecordParam.ThirdInfo> {
  @Override
  public KgFavUploadRecordParam.ThirdInfo parse(JsonParser jsonParser) throws IOException {
    KgFavUploadRecordParam.ThirdInfo instance = new KgFavUploadRecordParam.ThirdInfo();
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
  public void parseField(KgFavUploadRecordParam.ThirdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cmd".equals(fieldName)) {
      instance.cmd = jsonParser.getValueAsString(null);
    }
    else if ("extraId".equals(fieldName)) {
      instance.extraId = jsonParser.getValueAsString(null);
    }
    else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgFavUploadRecordParam.ThirdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cmd != null) {
      jsonGenerator.writeStringField("cmd", object.cmd);
    }
    if (object.extraId != null) {
      jsonGenerator.writeStringField("extraId", object.extraId);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
