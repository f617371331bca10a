/*
 * Converts UrlInfo to and from JSON by reading and writing its public fields directly. parse
 * checks that the current token opens an object. For each member it reads the name, steps onto the
 * value and lets parseField match it against the thirteen known names. serialize writes the same
 * names back and omits null strings, so a parsed object serializes under identical keys.
 */
package com.ju.sysonline.homepage.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UrlInfo$$JsonObjectMapper extends JsonMapper<UrlInfo> {

  @Override
  public UrlInfo parse(JsonParser jsonParser) throws IOException {
    UrlInfo instance = new UrlInfo();
    // Advances only when no token has been read yet, so the method works both on a new parser and
    // on one already placed on an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null. skipChildren first consumes it if it is an array or object,
    // which leaves the caller's parser after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested structure that parseField left unread. For example, an unrecognised
      // "extra": {"a": 1} is skipped whole and the loop continues with the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown names fall through every branch and leave the instance unchanged; parse then skips
   * their values. String fields use getValueAsString(null), so JSON null or an object value gives
   * null, while a number such as 5 is stored as "5".
   */
  @Override
  public void parseField(UrlInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("comp".equals(fieldName)) {
      instance.comp = jsonParser.getValueAsString(null);
    } else if ("event".equals(fieldName)) {
      instance.event = jsonParser.getValueAsString(null);
    } else if ("gtrk".equals(fieldName)) {
      instance.gtrk = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("isSecret".equals(fieldName)) {
      instance.isSecret = jsonParser.getValueAsString(null);
    } else if ("nurl".equals(fieldName)) {
      instance.nurl = jsonParser.getValueAsString(null);
    } else if ("rid".equals(fieldName)) {
      instance.rid = jsonParser.getValueAsString(null);
    } else if ("rpt".equals(fieldName)) {
      instance.rpt = jsonParser.getValueAsString(null);
    } else if ("salt".equals(fieldName)) {
      instance.salt = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int, such as "abc" or null. A
      // numeric string like "3" becomes 3.
      instance.type = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UrlInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.comp != null) {
      jsonGenerator.writeStringField("comp", object.comp);
    }
    if (object.event != null) {
      jsonGenerator.writeStringField("event", object.event);
    }
    if (object.gtrk != null) {
      jsonGenerator.writeStringField("gtrk", object.gtrk);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.isSecret != null) {
      jsonGenerator.writeStringField("isSecret", object.isSecret);
    }
    if (object.nurl != null) {
      jsonGenerator.writeStringField("nurl", object.nurl);
    }
    if (object.rid != null) {
      jsonGenerator.writeStringField("rid", object.rid);
    }
    if (object.rpt != null) {
      jsonGenerator.writeStringField("rpt", object.rpt);
    }
    if (object.salt != null) {
      jsonGenerator.writeStringField("salt", object.salt);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    // type is an int, so it is always written. JSON without a type parses to 0 and is written back
    // as "type":0.
    jsonGenerator.writeNumberField("type", object.type);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
