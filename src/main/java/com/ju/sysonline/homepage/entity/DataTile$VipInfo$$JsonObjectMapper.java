/*
 * Reads and writes DataTile.VipInfo as JSON through LoganSquare's Jackson-based mapper. parse
 * checks that the parser sits on an object, then for each field advances to the value and lets
 * parseField set the matching member; unknown keys are skipped. parseField fills twelve keys: the
 * two dates as longs, isOffLine, status and vipType as ints, and the rest as strings. serialize
 * writes the same keys and omits only null strings.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTile$VipInfo$$JsonObjectMapper extends JsonMapper<DataTile.VipInfo> {

  @Override
  public DataTile.VipInfo parse(JsonParser jsonParser) throws IOException {
    DataTile.VipInfo instance = new DataTile.VipInfo();
    // Steps onto the first token when the parser is fresh.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is consumed and maps to null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace; each pass consumes one name and one value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of a value parseField did not read, such as an object under an
      // unknown key, so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataTile.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invalidDate".equals(fieldName)) {
      // Read as a long; a JSON null or a non-numeric value gives 0.
      instance.invalidDate = jsonParser.getValueAsLong();
    } else if ("isOffLine".equals(fieldName)) {
      instance.isOffLine = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      // String members stay null when the JSON value is null.
      instance.license = jsonParser.getValueAsString(null);
    } else if ("nearDateDesc".equals(fieldName)) {
      instance.nearDateDesc = jsonParser.getValueAsString(null);
    } else if ("posterPicUrl".equals(fieldName)) {
      instance.posterPicUrl = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("slogan".equals(fieldName)) {
      instance.slogan = jsonParser.getValueAsString(null);
    } else if ("startDate".equals(fieldName)) {
      instance.startDate = jsonParser.getValueAsLong();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else if ("vipName".equals(fieldName)) {
      instance.vipName = jsonParser.getValueAsString(null);
    } else if ("vipType".equals(fieldName)) {
      instance.vipType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataTile.VipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, bare fields are emitted for embedding in an object the caller
    // has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric members are written unconditionally, so a value of 0 appears as 0 in the output and
    // parses back to 0.
    jsonGenerator.writeNumberField("invalidDate", object.invalidDate);
    jsonGenerator.writeNumberField("isOffLine", object.isOffLine);
    // Null strings are left out; parsing the output then leaves them null, so the round trip still
    // matches.
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.nearDateDesc != null) {
      jsonGenerator.writeStringField("nearDateDesc", object.nearDateDesc);
    }
    if (object.posterPicUrl != null) {
      jsonGenerator.writeStringField("posterPicUrl", object.posterPicUrl);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.slogan != null) {
      jsonGenerator.writeStringField("slogan", object.slogan);
    }
    jsonGenerator.writeNumberField("startDate", object.startDate);
    jsonGenerator.writeNumberField("status", object.status);
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (object.vipName != null) {
      jsonGenerator.writeStringField("vipName", object.vipName);
    }
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
