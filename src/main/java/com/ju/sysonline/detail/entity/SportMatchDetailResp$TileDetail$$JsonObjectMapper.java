/*
 * Maps the tileDetail object of a match detail response to and from
 * SportMatchDetailResp.TileDetail. parse loops over the object's keys and sends each value to
 * parseField. parseField passes the three known keys, dynamic, information and lineup, to their
 * sub-mappers and sets the results through TileDetail's setters. serialize writes back only the
 * parts that are not null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportMatchDetailResp$TileDetail$$JsonObjectMapper extends JsonMapper<SportMatchDetailResp.TileDetail> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<SportLineup> COMJUSUSYSONLINEDETAILENTITYSPORTLINEUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportLineup.class);
  private static final JsonMapper<SportInformation> COMJUSUSYSONLINEDETAILENTITYSPORTINFORMATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportInformation.class);
  private static final JsonMapper<SportDynamic> COMJUSUSYSONLINEDETAILENTITYSPORTDYNAMIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportDynamic.class);

  public SportMatchDetailResp.TileDetail parse(JsonParser jsonParser) throws IOException {
    SportMatchDetailResp.TileDetail instance = new SportMatchDetailResp.TileDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, gives a null TileDetail. An array value is
    // consumed whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so that the sub-mapper starts on its opening token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops the body of an unknown key's object or array value. After a known key there is
      // nothing left to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportMatchDetailResp.TileDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every known value is a nested object. A JSON null value makes the sub-mapper return null,
    // and that null is set.
    if ("dynamic".equals(fieldName)) {
      instance.setDynamic(COMJUSUSYSONLINEDETAILENTITYSPORTDYNAMIC__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("information".equals(fieldName)) {
      instance.setInformation(COMJUSUSYSONLINEDETAILENTITYSPORTINFORMATION__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("lineup".equals(fieldName)) {
      instance.setLineup(COMJUSUSYSONLINEDETAILENTITYSPORTLINEUP__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  /**
   * When writeStartAndEnd is false, the caller owns the surrounding braces.
   */
  public void serialize(SportMatchDetailResp.TileDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A missing part writes no key at all, not a JSON null.
    if (object.getDynamic() != null) {
      jsonGenerator.writeFieldName("dynamic");
      COMJUSUSYSONLINEDETAILENTITYSPORTDYNAMIC__JSONOBJECTMAPPER.serialize(object.getDynamic(), jsonGenerator, true);
    }
    if (object.getInformation() != null) {
      jsonGenerator.writeFieldName("information");
      COMJUSUSYSONLINEDETAILENTITYSPORTINFORMATION__JSONOBJECTMAPPER.serialize(object.getInformation(), jsonGenerator, true);
    }
    if (object.getLineup() != null) {
      jsonGenerator.writeFieldName("lineup");
      COMJUSUSYSONLINEDETAILENTITYSPORTLINEUP__JSONOBJECTMAPPER.serialize(object.getLineup(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
