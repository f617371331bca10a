package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * JSON mapper for UserProInfo, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class UserProInfo$$JsonObjectMapper extends JsonMapper<UserProInfo> {

  @Override
  public UserProInfo parse(JsonParser jsonParser) throws IOException {
    UserProInfo instance = new UserProInfo();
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
  public void parseField(UserProInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("faceUrl".equals(fieldName)) {
      instance.setFaceUrl(jsonParser.getValueAsString(null));
    } else if ("identifier".equals(fieldName)) {
      instance.setIdentifier(jsonParser.getValueAsString(null));
    } else if ("nickName".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UserProInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFaceUrl() != null) {
      jsonGenerator.writeStringField("faceUrl", object.getFaceUrl());
    }
    if (object.getIdentifier() != null) {
      jsonGenerator.writeStringField("identifier", object.getIdentifier());
    }
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nickName", object.getNickName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
