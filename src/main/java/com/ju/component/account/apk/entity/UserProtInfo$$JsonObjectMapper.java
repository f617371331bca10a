/*
 * Reads and writes one UserProtInfo object: four optional strings, an int protType and a long
 * protVersion. The numeric fields are primitives, so serialize always emits them, while strings
 * appear only when non-null. Parsing {"protUrl":"u"} and writing it back gives
 * {"protType":0,"protUrl":"u","protVersion":0}.
 */
package com.ju.component.account.apk.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProtInfo$$JsonObjectMapper extends JsonMapper<UserProtInfo> {
  @Override
  public UserProtInfo parse(JsonParser jsonParser) throws IOException {
    UserProtInfo instance = new UserProtInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including a JSON null inside protList, returns null here, and
    // UserProtResponse's mapper adds that null to its list as it is.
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
  public void parseField(UserProtInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("protSha".equals(fieldName)) {
      instance.protSha = jsonParser.getValueAsString(null);
    }
    else if ("protSha2".equals(fieldName)) {
      instance.protSha2 = jsonParser.getValueAsString(null);
    }
    else if ("protType".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3, and gives 0 for text it cannot
      // convert, such as "abc".
      instance.protType = jsonParser.getValueAsInt();
    }
    else if ("protUrl".equals(fieldName)) {
      instance.protUrl = jsonParser.getValueAsString(null);
    }
    else if ("protUrl2".equals(fieldName)) {
      instance.protUrl2 = jsonParser.getValueAsString(null);
    }
    else if ("protVersion".equals(fieldName)) {
      // Read as a long, so versions beyond the int range are kept.
      instance.protVersion = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(UserProtInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.protSha != null) {
      jsonGenerator.writeStringField("protSha", object.protSha);
    }
    if (object.protSha2 != null) {
      jsonGenerator.writeStringField("protSha2", object.protSha2);
    }
    jsonGenerator.writeNumberField("protType", object.protType);
    if (object.protUrl != null) {
      jsonGenerator.writeStringField("protUrl", object.protUrl);
    }
    if (object.protUrl2 != null) {
      jsonGenerator.writeStringField("protUrl2", object.protUrl2);
    }
    jsonGenerator.writeNumberField("protVersion", object.protVersion);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
