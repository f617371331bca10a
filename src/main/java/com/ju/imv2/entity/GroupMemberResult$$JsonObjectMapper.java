/*
 * Maps GroupMemberResult to and from a two-field JSON object with "user" and "result". parse moves
 * onto the object, reads each name, advances to its value and lets parseField pick the setter,
 * ignoring names it does not know.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupMemberResult$$JsonObjectMapper extends JsonMapper<GroupMemberResult> {
  @Override
  public GroupMemberResult parse(JsonParser jsonParser) throws IOException {
    GroupMemberResult instance = new GroupMemberResult();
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
  public void parseField(GroupMemberResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // getValueAsLong also accepts numeric strings, so "result": "3" stores 3; a JSON null or a
      // non-numeric value stores 0.
      instance.setResult(jsonParser.getValueAsLong());
    } else if ("user".equals(fieldName)) {
      instance.setUser(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GroupMemberResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // result is always written, so an object read without a result comes back out with "result":
    // 0.
    jsonGenerator.writeNumberField("result", object.getResult());

    // A null user is left out instead of being written as JSON null.
    if (object.getUser() != null) {
      jsonGenerator.writeStringField("user", object.getUser());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
