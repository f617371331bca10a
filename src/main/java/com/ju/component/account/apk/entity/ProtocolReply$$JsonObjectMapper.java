/*
 * Maps ProtocolReply to and from JSON objects: ten string fields copied one to one, plus
 * mVipPicMap, a nested object of string values. parseField has no fallback mapper, so unknown
 * names are dropped, and parse's skipChildren steps over their nested content. On output, null
 * fields are omitted rather than written as JSON null, so a reply with only ppVer set to "2"
 * serializes as {"ppVer":"2"}.
 */
package com.ju.component.account.apk.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtocolReply$$JsonObjectMapper extends JsonMapper<ProtocolReply> {
  @Override
  public ProtocolReply parse(JsonParser jsonParser) throws IOException {
    ProtocolReply instance = new ProtocolReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a field name token; nextToken then moves to the value so parseField
    // can read it directly.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProtocolReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultPPSha".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for an object or array value, which
      // parse then skips. Other scalars are turned into text, so 3 becomes "3".
      instance.defaultPPSha = jsonParser.getValueAsString(null);
    }
    else if ("defaultPPUrl".equals(fieldName)) {
      instance.defaultPPUrl = jsonParser.getValueAsString(null);
    }
    else if ("defaultTosSha".equals(fieldName)) {
      instance.defaultTosSha = jsonParser.getValueAsString(null);
    }
    else if ("defaultTosUrl".equals(fieldName)) {
      instance.defaultTosUrl = jsonParser.getValueAsString(null);
    }
    else if ("mVipPicMap".equals(fieldName)) {
      // Only an object becomes a map. JSON null, a string or an array all set mVipPicMap to null,
      // and an array is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> items = new HashMap<String, String>();
        // The parser alternates between key and value tokens here. The loop stops on the map's
        // END_OBJECT, which parse's skipChildren leaves alone.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A null value keeps its key, so {"a":null} gives a map with key a mapped to null, which
          // differs from a missing key.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            items.put(key, null);
          } else {
          items.put(key, jsonParser.getValueAsString(null));
          }
        }
        // A new HashMap replaces any earlier one, so if mVipPicMap appears twice only the last
        // object is kept.
        instance.mVipPicMap = items;
      } else {
        instance.mVipPicMap = null;
      }
    }
    else if ("ppSha".equals(fieldName)) {
      instance.ppSha = jsonParser.getValueAsString(null);
    }
    else if ("ppUrl".equals(fieldName)) {
      instance.ppUrl = jsonParser.getValueAsString(null);
    }
    else if ("ppVer".equals(fieldName)) {
      instance.ppVer = jsonParser.getValueAsString(null);
    }
    else if ("tosSha".equals(fieldName)) {
      instance.tosSha = jsonParser.getValueAsString(null);
    }
    else if ("tosUrl".equals(fieldName)) {
      instance.tosUrl = jsonParser.getValueAsString(null);
    }
    else if ("tosVer".equals(fieldName)) {
      instance.tosVer = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProtocolReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string is written only when non-null; an absent field parses back as null, so the round
    // trip keeps it null.
    if (object.defaultPPSha != null) {
      jsonGenerator.writeStringField("defaultPPSha", object.defaultPPSha);
    }
    if (object.defaultPPUrl != null) {
      jsonGenerator.writeStringField("defaultPPUrl", object.defaultPPUrl);
    }
    if (object.defaultTosSha != null) {
      jsonGenerator.writeStringField("defaultTosSha", object.defaultTosSha);
    }
    if (object.defaultTosUrl != null) {
      jsonGenerator.writeStringField("defaultTosUrl", object.defaultTosUrl);
    }
    Map<String, String> lmVipPicMap = object.mVipPicMap;
    if (lmVipPicMap != null) {
      jsonGenerator.writeFieldName("mVipPicMap");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lmVipPicMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Null values are written as JSON null, matching how parseField reads them back into the
        // map.
        if (entry.getValue() != null) {
        jsonGenerator.writeString(entry.getValue());
        } else {
        jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.ppSha != null) {
      jsonGenerator.writeStringField("ppSha", object.ppSha);
    }
    if (object.ppUrl != null) {
      jsonGenerator.writeStringField("ppUrl", object.ppUrl);
    }
    if (object.ppVer != null) {
      jsonGenerator.writeStringField("ppVer", object.ppVer);
    }
    if (object.tosSha != null) {
      jsonGenerator.writeStringField("tosSha", object.tosSha);
    }
    if (object.tosUrl != null) {
      jsonGenerator.writeStringField("tosUrl", object.tosUrl);
    }
    if (object.tosVer != null) {
      jsonGenerator.writeStringField("tosVer", object.tosVer);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
