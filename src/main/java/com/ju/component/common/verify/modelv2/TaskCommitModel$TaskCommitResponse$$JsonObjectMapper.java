/*
 * Converts a TaskCommitResponse to and from JSON with a Jackson streaming parser and generator
 * under the LoganSquare JsonMapper contract. parse walks one object's fields and hands each name
 * to parseField, which sets msg or resultCode and ignores any other name, while serialize writes
 * the same two fields back.
 */
package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TaskCommitModel$TaskCommitResponse$$JsonObjectMapper extends JsonMapper<TaskCommitModel.TaskCommitResponse> {
  @Override
  public TaskCommitModel.TaskCommitResponse parse(JsonParser parser) throws IOException {
    TaskCommitModel.TaskCommitResponse instance = new TaskCommitModel.TaskCommitResponse();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // first token.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty response.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Skipping after each field discards a nested object or array under an unknown name, so the
      // loop lands on the next field name.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TaskCommitModel.TaskCommitResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TaskCommitModel.TaskCommitResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null msg is left out, but resultCode is always written, as 0 when it was never set.
    if(object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
