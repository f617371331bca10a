/*
 * Converts the city record to and from JSON. parse accepts only an object and passes each value to
 * parseField. parseField matches the key against the twenty known names, stores the value as text
 * and ignores any other key. serialize writes back only the non-null fields, always as JSON
 * strings, in a fixed order. Every field is a String, so no numeric conversion happens in either
 * direction.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IpInfoResp$CityInfo$$JsonObjectMapper extends JsonMapper<IpInfoResp.CityInfo> {
  @Override
  public IpInfoResp.CityInfo parse(JsonParser jsonParser) throws IOException {
    IpInfoResp.CityInfo instance = new IpInfoResp.CityInfo();
    // Advances only when the parser has not read a token yet. This lets the mapper work both on a
    // new parser and when IpInfoResp's mapper calls it while positioned on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object returns null. skipChildren steps past an array so the outer parse
    // continues at the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at this object's own END_OBJECT. A nested object under a key never surfaces here,
    // because skipChildren consumes it first.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value token, which parseField reads without advancing.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IpInfoResp.CityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns scalars into text, so "latitude":31.25 becomes "31.25" and true
    // becomes "true". JSON null, an object or an array gives null. A key that appears twice keeps
    // its last value.
    if ("cityCode".equals(fieldName)) {
      instance.cityCode = jsonParser.getValueAsString(null);
    } else if ("cityName".equals(fieldName)) {
      instance.cityName = jsonParser.getValueAsString(null);
    } else if ("cityOldCode".equals(fieldName)) {
      instance.cityOldCode = jsonParser.getValueAsString(null);
    } else if ("cityOldId".equals(fieldName)) {
      instance.cityOldId = jsonParser.getValueAsString(null);
    } else if ("countryCode".equals(fieldName)) {
      instance.countryCode = jsonParser.getValueAsString(null);
    } else if ("countryName".equals(fieldName)) {
      instance.countryName = jsonParser.getValueAsString(null);
    } else if ("countryOldCode".equals(fieldName)) {
      instance.countryOldCode = jsonParser.getValueAsString(null);
    } else if ("countryOldId".equals(fieldName)) {
      instance.countryOldId = jsonParser.getValueAsString(null);
    } else if ("districtCode".equals(fieldName)) {
      instance.districtCode = jsonParser.getValueAsString(null);
    } else if ("districtName".equals(fieldName)) {
      instance.districtName = jsonParser.getValueAsString(null);
    } else if ("ipAddr".equals(fieldName)) {
      instance.ipAddr = jsonParser.getValueAsString(null);
    } else if ("isp".equals(fieldName)) {
      instance.isp = jsonParser.getValueAsString(null);
    } else if ("ispCode".equals(fieldName)) {
      instance.ispCode = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("regionName".equals(fieldName)) {
      instance.regionName = jsonParser.getValueAsString(null);
    } else if ("regionOldCode".equals(fieldName)) {
      instance.regionOldCode = jsonParser.getValueAsString(null);
    } else if ("regionOldId".equals(fieldName)) {
      instance.regionOldId = jsonParser.getValueAsString(null);
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(IpInfoResp.CityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false when these keys should be written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field, whether never sent or sent as JSON null, is left out rather than written as
    // null, so reading the output back gives the same nulls.
    if (object.cityCode != null) {
      jsonGenerator.writeStringField("cityCode", object.cityCode);
    }
    if (object.cityName != null) {
      jsonGenerator.writeStringField("cityName", object.cityName);
    }
    if (object.cityOldCode != null) {
      jsonGenerator.writeStringField("cityOldCode", object.cityOldCode);
    }
    if (object.cityOldId != null) {
      jsonGenerator.writeStringField("cityOldId", object.cityOldId);
    }
    if (object.countryCode != null) {
      jsonGenerator.writeStringField("countryCode", object.countryCode);
    }
    if (object.countryName != null) {
      jsonGenerator.writeStringField("countryName", object.countryName);
    }
    if (object.countryOldCode != null) {
      jsonGenerator.writeStringField("countryOldCode", object.countryOldCode);
    }
    if (object.countryOldId != null) {
      jsonGenerator.writeStringField("countryOldId", object.countryOldId);
    }
    if (object.districtCode != null) {
      jsonGenerator.writeStringField("districtCode", object.districtCode);
    }
    if (object.districtName != null) {
      jsonGenerator.writeStringField("districtName", object.districtName);
    }
    if (object.ipAddr != null) {
      jsonGenerator.writeStringField("ipAddr", object.ipAddr);
    }
    if (object.isp != null) {
      jsonGenerator.writeStringField("isp", object.isp);
    }
    if (object.ispCode != null) {
      jsonGenerator.writeStringField("ispCode", object.ispCode);
    }
    // A latitude read from the number 31.25 is written back as the string "31.25", not as a
    // number.
    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.regionName != null) {
      jsonGenerator.writeStringField("regionName", object.regionName);
    }
    if (object.regionOldCode != null) {
      jsonGenerator.writeStringField("regionOldCode", object.regionOldCode);
    }
    if (object.regionOldId != null) {
      jsonGenerator.writeStringField("regionOldId", object.regionOldId);
    }
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
