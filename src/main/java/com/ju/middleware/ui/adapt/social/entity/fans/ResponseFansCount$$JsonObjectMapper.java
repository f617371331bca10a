/*
 * Reads and writes ResponseFansCount as JSON for LoganSquare, laying its four counts and
 * resultCode over the BaseRespnose mapper. Keys this mapper does not handle are passed to the
 * parent mapper's parseField. serialize lets the parent add its fields to the same object.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class ResponseFansCount$$JsonObjectMapper extends JsonMapper<ResponseFansCount> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  @Override
  public ResponseFansCount parse(JsonParser jsonParser) throws IOException {
    ResponseFansCount instance = new ResponseFansCount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at this object's closing brace; skipChildren steps over any object or array value that
    // parseField left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseFansCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The named keys are checked first, so they never reach the parent mapper; resultCode is
    // stored through the inherited setResultCode.
    if ("contactCount".equals(fieldName)) {
      instance.contactCount = jsonParser.getValueAsInt();
    } else if ("contactReqNum".equals(fieldName)) {
      instance.contactReqNum = jsonParser.getValueAsInt();
    } else if ("followersCount".equals(fieldName)) {
      instance.followersCount = jsonParser.getValueAsInt();
    } else if ("followingCount".equals(fieldName)) {
      instance.followingCount = jsonParser.getValueAsInt();
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseFansCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("contactCount", object.contactCount);
    jsonGenerator.writeNumberField("contactReqNum", object.contactReqNum);
    jsonGenerator.writeNumberField("followersCount", object.followersCount);
    jsonGenerator.writeNumberField("followingCount", object.followingCount);
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    // Passing false makes the parent write its fields into this already open object without braces
    // of its own, so the whole response stays one flat JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
