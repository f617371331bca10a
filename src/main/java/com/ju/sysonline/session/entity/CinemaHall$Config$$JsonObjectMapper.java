/*
 * Converts CinemaHall.Config to and from JSON through the LoganSquare JsonMapper contract, using
 * Jackson's streaming parser and generator. parse reads one object token by token and hands each
 * key to parseField, which fills the matching field. The nested dataHallInfo value is handed to a
 * DataHallInfo mapper that is looked up once when the class loads. serialize writes the fields
 * back, leaving out null references but always writing the int and boolean fields.
 */
package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.IOException;

public final class CinemaHall$Config$$JsonObjectMapper extends JsonMapper<CinemaHall.Config> {
  /**
   * Shared by parse and serialize for the nested dataHallInfo object.
   */
  private static final JsonMapper<DataHallInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.class);
  
  @Override
  public CinemaHall.Config parse(JsonParser jsonParser) throws IOException {
    CinemaHall.Config instance = new CinemaHall.Config();
    // A fresh parser has no current token yet, so one step forward lands on the opening brace; a
    // parser already placed on the value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped and yields null
    // rather than an empty Config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value before parseField reads it; skipChildren then passes over
      // any object or array value that parseField did not consume, such as an unknown key holding
      // a nested object.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CinemaHall.Config instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dataHallInfo".equals(fieldName)) {
      instance.dataHallInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("detailParam".equals(fieldName)) {
      // A JSON null gives null here, not the empty string that Config.reset sets.
      instance.detailParam = jsonParser.getValueAsString(null);
    } else if ("hallContentType".equals(fieldName)) {
      instance.hallContentType = jsonParser.getValueAsString(null);
    } else if ("hallType".equals(fieldName)) {
      instance.hallType = jsonParser.getValueAsInt();
    } else if ("isSingle".equals(fieldName)) {
      instance.isSingle = jsonParser.getValueAsBoolean();
    } else if ("skipHeader".equals(fieldName)) {
      instance.skipHeader = jsonParser.getValueAsBoolean();
    } else if ("skipTail".equals(fieldName)) {
      instance.skipTail = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CinemaHall.Config object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dataHallInfo != null) {
      jsonGenerator.writeFieldName("dataHallInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER.serialize(object.dataHallInfo, jsonGenerator, true);
    }
    if (object.detailParam != null) {
      jsonGenerator.writeStringField("detailParam", object.detailParam);
    }
    if (object.hallContentType != null) {
      jsonGenerator.writeStringField("hallContentType", object.hallContentType);
    }
    // Primitives have no null state, so these four are always written, even at their defaults of 0
    // and false.
    jsonGenerator.writeNumberField("hallType", object.hallType);
    jsonGenerator.writeBooleanField("isSingle", object.isSingle);
    jsonGenerator.writeBooleanField("skipHeader", object.skipHeader);
    jsonGenerator.writeBooleanField("skipTail", object.skipTail);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
