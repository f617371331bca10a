/*
 * Converts UserSignInfo to and from JSON in the same way as the other mappers. parse walks the
 * fields of an object and lets parseField set the three known keys. serialize writes the two
 * strings only when they are non-null, and it writes the int every time.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserSignInfo$$JsonObjectMapper extends JsonMapper<UserSignInfo> {

  public UserSignInfo parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor runs first, so any key missing from the JSON keeps that constructor's
    // value; for example, JSON without "accountType" keeps its default string.
    UserSignInfo instance = new UserSignInfo ();
    if (jsonParser.getCurrentToken () == null) {
      jsonParser.nextToken ();
    }
    if (jsonParser.getCurrentToken () != JsonToken.START_OBJECT) {
      jsonParser.skipChildren ();
      return null;
    }
    // Each pass reads a field name, steps onto its value, parses it, then skips any nested
    // structure left unconsumed.
    while (jsonParser.nextToken () != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName ();
      jsonParser.nextToken ();
      parseField (instance, fieldName, jsonParser);
      jsonParser.skipChildren ();
    }
    return instance;
  }

  public void parseField(UserSignInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountType".equals (fieldName)) {
      instance.setAccountType (jsonParser.getValueAsString (null));
    }
    else if ("sdkAppId".equals (fieldName)) {
      // getValueAsInt gives 0 for a JSON null or for text that is not a number, and that 0
      // replaces the constructor's value.
      instance.setSdkAppId (jsonParser.getValueAsInt ());
    }
    else if ("userSign".equals (fieldName)) {
      instance.setUserSign (jsonParser.getValueAsString (null));
    }
  }

  public void serialize(UserSignInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject ();
    }
    if (object.getAccountType () != null) {
      jsonGenerator.writeStringField("accountType", object.getAccountType ());
    }
    // Being a primitive int, sdkAppId is never skipped; 0 is written as "sdkAppId":0.
    jsonGenerator.writeNumberField("sdkAppId", object.getSdkAppId ());
    if (object.getUserSign () != null) {
      jsonGenerator.writeStringField("userSign", object.getUserSign ());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject ();
    }
  }
}
