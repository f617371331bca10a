/*
 * Reads and writes GroupTipsElemMemberInfo as a JSON object with "identifier" and "shutupTime".
 * parse returns null if the value is not an object and otherwise feeds each named value to
 * parseField. serialize writes identifier only when non-null and always writes shutupTime.
 */
package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupTipsElemMemberInfo$$JsonObjectMapper extends JsonMapper<GroupTipsElemMemberInfo> {
  @Override
  public GroupTipsElemMemberInfo parse(JsonParser jsonParser) throws IOException {
    GroupTipsElemMemberInfo instance = new GroupTipsElemMemberInfo();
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
      // Skipping here keeps the loop aligned when an unrecognised field holds an object or array,
      // because parseField leaves such values unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupTipsElemMemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifier".equals(fieldName)) {
      instance.setIdentifier(jsonParser.getValueAsString(null));
    } else if ("shutupTime".equals(fieldName)) {
      // A numeric string such as "600" is parsed to 600; a JSON null or a value that cannot be
      // converted gives 0.
      instance.setShutupTime(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(GroupTipsElemMemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the two fields are appended to an object that the caller opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getIdentifier() != null) {
      jsonGenerator.writeStringField("identifier", object.getIdentifier());
    }

    jsonGenerator.writeNumberField("shutupTime", object.getShutupTime());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
