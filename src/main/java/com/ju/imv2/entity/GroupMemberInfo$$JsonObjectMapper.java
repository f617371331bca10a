/*
 * Reads and writes GroupMemberInfo as a flat JSON object with five fields: parse loops over the
 * object's names and hands each value to parseField, and serialize emits the same names. The three
 * numeric fields are always written, while the two strings are dropped when null.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupMemberInfo$$JsonObjectMapper extends JsonMapper<GroupMemberInfo> {
  @Override
  public GroupMemberInfo parse(JsonParser jsonParser) throws IOException {
    GroupMemberInfo instance = new GroupMemberInfo();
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
  public void parseField(GroupMemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("joinTime".equals(fieldName)) {
      // Values are converted, not checked: a string such as "1600000000" becomes that long, and a
      // JSON null or an object gives 0.
      instance.setJoinTime(jsonParser.getValueAsLong());
    } else if ("nameCard".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null into a null name card and a number such as 5 into
      // "5".
      instance.setNameCard(jsonParser.getValueAsString(null));
    } else if ("role".equals(fieldName)) {
      instance.setRole(jsonParser.getValueAsInt());
    } else if ("silenceSeconds".equals(fieldName)) {
      instance.setSilenceSeconds(jsonParser.getValueAsLong());
    } else if ("user".equals(fieldName)) {
      // The no-argument constructor starts user as "", so input without "user" keeps "", whereas
      // "user": null sets it to null.
      instance.setUser(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GroupMemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitives have no null state, so an unset joinTime is written as 0.
    jsonGenerator.writeNumberField("joinTime", object.getJoinTime());

    if (object.getNameCard() != null) {
      jsonGenerator.writeStringField("nameCard", object.getNameCard());
    }

    jsonGenerator.writeNumberField("role", object.getRole());
    jsonGenerator.writeNumberField("silenceSeconds", object.getSilenceSeconds());

    if (object.getUser() != null) {
      jsonGenerator.writeStringField("user", object.getUser());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
