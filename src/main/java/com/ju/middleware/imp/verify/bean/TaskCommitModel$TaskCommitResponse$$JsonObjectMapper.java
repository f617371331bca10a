/*
 * Converts TaskCommitResponse to and from JSON for LoganSquare's JsonMapper, using the Jackson
 * streaming parser and generator. parse walks the fields of one object and hands each to
 * parseField, which knows only msg and resultCode. serialize writes the same two fields back.
 */
package com.ju.middleware.imp.verify.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TaskCommitModel$TaskCommitResponse$$JsonObjectMapper extends JsonMapper<TaskCommitModel.TaskCommitResponse> {
  @Override
  public TaskCommitModel.TaskCommitResponse parse(JsonParser jsonParser) throws IOException {
    TaskCommitModel.TaskCommitResponse instance = new TaskCommitModel.TaskCommitResponse();
    // The parser is advanced only when it has not been positioned yet, so both a fresh parser and
    // one already on START_OBJECT work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a bare number, is skipped and yields null
    // rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over the value when it is a nested object or array, so an unknown field
      // such as {"data":{...}} cannot derail the field loop; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TaskCommitModel.TaskCommitResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be converted, for example a null resultCode.
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TaskCommitModel.TaskCommitResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, so they can go into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null msg is left out, while resultCode is always written, even when it is 0.
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
