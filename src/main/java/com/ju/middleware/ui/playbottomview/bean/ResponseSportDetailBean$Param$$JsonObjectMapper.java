/*
 * Maps the eight string members of a commentator's stream parameters. Flag-like members such as
 * needLogin and isDefault are also stored as text, so JSON true arrives as "true" and 1 arrives as
 * "1". parse walks the object and parseField matches each key exactly; serialize writes back only
 * the non-null members.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$Param$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.Param> {
  @Override
  public ResponseSportDetailBean.Param parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.Param instance = new ResponseSportDetailBean.Param();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, so CommentatorInfo.param is null when the JSON sends null
    // or a scalar there.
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
  public void parseField(ResponseSportDetailBean.Param instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A chain of exact string comparisons: a key that matches none of the eight is dropped, and a
    // repeated key overwrites the earlier value.
    if ("isDefault".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsString(null);
    } else if ("matchRoomPayType".equals(fieldName)) {
      instance.matchRoomPayType = jsonParser.getValueAsString(null);
    } else if ("narratorName".equals(fieldName)) {
      instance.narratorName = jsonParser.getValueAsString(null);
    } else if ("needLogin".equals(fieldName)) {
      instance.needLogin = jsonParser.getValueAsString(null);
    } else if ("room".equals(fieldName)) {
      instance.room = jsonParser.getValueAsString(null);
    } else if ("streamId".equals(fieldName)) {
      instance.streamId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.Param object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Flags are written back as JSON strings whatever type they had on input, so a parsed true is
    // output as "true".
    if (object.isDefault != null) {
      jsonGenerator.writeStringField("isDefault", object.isDefault);
    }
    if (object.matchRoomPayType != null) {
      jsonGenerator.writeStringField("matchRoomPayType", object.matchRoomPayType);
    }
    if (object.narratorName != null) {
      jsonGenerator.writeStringField("narratorName", object.narratorName);
    }
    if (object.needLogin != null) {
      jsonGenerator.writeStringField("needLogin", object.needLogin);
    }
    if (object.room != null) {
      jsonGenerator.writeStringField("room", object.room);
    }
    if (object.streamId != null) {
      jsonGenerator.writeStringField("streamId", object.streamId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // The object is closed only when this call opened it, which keeps the braces balanced when
    // fields are appended to an object the caller owns.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
