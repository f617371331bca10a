/*
 * Maps ThirdPartnerEntry.BackupJumpInfo, whose only content is a tabId string, to and from JSON
 * with LoganSquare and Jackson; the entry mapper calls it once per element of the backupJumpInfo
 * array.
 */
package com.ju.middleware.helper.jump.in;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry.BackupJumpInfo;

import java.io.IOException;

public final class ThirdPartnerEntry$BackupJumpInfo$$JsonObjectMapper extends JsonMapper<BackupJumpInfo> {
  @Override
  public BackupJumpInfo parse(JsonParser jsonParser) throws IOException {
    BackupJumpInfo instance = new BackupJumpInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as "x" or null inside backupJumpInfo, yields null, and the entry
    // mapper keeps that null as an array slot.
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
  public void parseField(BackupJumpInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only tabId is read, so any other key is ignored and its value skipped by parse; a numeric
    // tabId such as 5 is stored as "5".
    if ("tabId".equals(fieldName)) {
      instance.tabId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BackupJumpInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null tabId, the output is {} when braces are written and nothing at all when they are
    // not.
    if (object.tabId != null) {
      jsonGenerator.writeStringField("tabId", object.tabId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
