/*
 * Converts UserSignResponse to and from JSON. parse walks the fields of an object and lets
 * parseField fill the six known keys. serialize leaves out null strings but always writes the two
 * numeric fields. The app-id key here is "sdkAppid", while UserSignInfo uses "sdkAppId". Key
 * matching is exact, so the two spellings cannot be swapped.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserSignResponse$$JsonObjectMapper extends JsonMapper<UserSignResponse> {

  public UserSignResponse parse(JsonParser jsonParser) throws IOException {
    // Created by the no-arg constructor, so a response without "sdkAppid" keeps -1 and one without
    // "accountType" keeps an empty string.
    UserSignResponse instance = new UserSignResponse ();
    if (jsonParser.getCurrentToken () == null) {
      jsonParser.nextToken ();
    }
    if (jsonParser.getCurrentToken () != JsonToken.START_OBJECT) {
      jsonParser.skipChildren ();
      return null;
    }
    while (jsonParser.nextToken () != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName ();
      jsonParser.nextToken ();
      parseField (instance, fieldName, jsonParser);
      jsonParser.skipChildren ();
    }
    return instance;
  }

  /**
   * Unknown keys fall through every branch and are ignored.
   */
  public void parseField(UserSignResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountType".equals (fieldName)) {
      instance.setAccountType (jsonParser.getValueAsString (null));
    }
    else if ("deltaTime".equals (fieldName)) {
      // A JSON null or text that is not numeric gives 0 here.
      instance.setDeltaTime (jsonParser.getValueAsLong ());
    }
    else if ("identifier".equals (fieldName)) {
      instance.setIdentifier (jsonParser.getValueAsString (null));
    }
    else if ("resultMsg".equals (fieldName)) {
      instance.setResultMsg (jsonParser.getValueAsString (null));
    }
    else if ("sdkAppid".equals (fieldName)) {
      // A key that is present with a null value gives 0, which replaces the -1 default; only a
      // missing key leaves -1.
      instance.setSdkAppid (jsonParser.getValueAsInt ());
    }
    else if ("urlSig".equals (fieldName)) {
      instance.setUrlSig (jsonParser.getValueAsString (null));
    }
  }

  public void serialize(UserSignResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject ();
    }
    if (object.getAccountType () != null) {
      jsonGenerator.writeStringField("accountType", object.getAccountType ());
    }
    // deltaTime is a primitive long, so it is written even when it is 0.
    jsonGenerator.writeNumberField("deltaTime", object.getDeltaTime ());
    if (object.getIdentifier () != null) {
      jsonGenerator.writeStringField("identifier", object.getIdentifier ());
    }
    if (object.getResultMsg () != null) {
      jsonGenerator.writeStringField("resultMsg", object.getResultMsg ());
    }
    // A response that never received an app id is written as "sdkAppid":-1.
    jsonGenerator.writeNumberField("sdkAppid", object.getSdkAppid ());
    if (object.getUrlSig () != null) {
      jsonGenerator.writeStringField("urlSig", object.getUrlSig ());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject ();
    }
  }
}
