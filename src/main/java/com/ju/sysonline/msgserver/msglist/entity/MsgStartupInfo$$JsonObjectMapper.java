/*
 * Reads and writes MsgStartupInfo as a JSON object of three fields: package name, type and URL.
 * parse loops through the fields and parseField fills the known ones. serialize writes them back,
 * leaving out null strings but always writing startupType.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgStartupInfo$$JsonObjectMapper extends JsonMapper<MsgStartupInfo> {

  @Override
  public MsgStartupInfo parse(JsonParser jsonParser) throws IOException {
    MsgStartupInfo instance = new MsgStartupInfo();
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    // A JSON null or any other non-object value yields null, so TextBean.startupInfo stays null.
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
  public void parseField(MsgStartupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("startupType".equals(fieldName)) {
      // A null or non-numeric startupType reads as 0, not the -1 that MsgStartupInfo's copy
      // constructor sets for a missing source.
      instance.startupType = jsonParser.getValueAsInt();
    } else if ("startupUrl".equals(fieldName)) {
      instance.startupUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MsgStartupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    // An object built by the copy constructor from null serializes startupType -1 and two empty
    // strings, since empty strings are not null and are still written.
    jsonGenerator.writeNumberField("startupType", object.startupType);
    if (object.startupUrl != null) {
      jsonGenerator.writeStringField("startupUrl", object.startupUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
