/*
 * Converts RightsSyncParam to and from JSON. Two long end times and two string ids are handled
 * here, and all other keys go to the shared BaseParam mapper. parse fills a new instance from a
 * single JSON object and returns null for other input. serialize writes this class's fields, then
 * the inherited ones, in the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RightsSyncParam$$JsonObjectMapper extends JsonMapper<RightsSyncParam> {
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  public RightsSyncParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private constructor, so thirdUserId stays null and both times stay 0 unless
    // the JSON sets them.
    RightsSyncParam instance = new RightsSyncParam();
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
      // Skips a nested object or array left unread, keeping the loop on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(RightsSyncParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("localRenewEndTime".equals(fieldName)) {
      // getValueAsLong turns text like "1700" into 1700 and gives 0 for null or non-numeric
      // values, the same result as an absent key.
      instance.localRenewEndTime = jsonParser.getValueAsLong();
    } else if ("thirdRenewEndTime".equals(fieldName)) {
      instance.thirdRenewEndTime = jsonParser.getValueAsLong();
    } else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(RightsSyncParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The long fields are written even when 0, so the output cannot tell an unset time from a real
    // zero.
    jsonGenerator.writeNumberField("localRenewEndTime", object.localRenewEndTime);
    jsonGenerator.writeNumberField("thirdRenewEndTime", object.thirdRenewEndTime);
    // Null ids are left out of the output.
    if (object.thirdUserId != null) {
      jsonGenerator.writeStringField("thirdUserId", object.thirdUserId);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    // Appends the inherited fields inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
