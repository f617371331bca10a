package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapper for SportDynamic, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class SportDynamic$$JsonObjectMapper extends JsonMapper<SportDynamic> {
  private static final JsonMapper<SportGuessWinnerData> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTGUESSWINNERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportGuessWinnerData.class);
  private static final JsonMapper<SportDynamic.Event> SPORTDYNAMIC_EVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportDynamic.Event.class);
  private static final JsonMapper<SportTechnicalStatistic> SPORTTECHNICALSTATISTIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportTechnicalStatistic.class);

  @Override
  public SportDynamic parse(JsonParser jsonParser) throws IOException {
    SportDynamic instance = new SportDynamic();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SportDynamic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("event".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportDynamic.Event> collection1 = new ArrayList<SportDynamic.Event>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportDynamic.Event value1 = SPORTDYNAMIC_EVENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setEvent(collection1);
      } else {
        instance.setEvent(null);
      }
    } else if ("guess".equals(fieldName)) {
      instance.setGuess(COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTGUESSWINNERDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("statistics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportTechnicalStatistic> collection1 = new ArrayList<SportTechnicalStatistic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportTechnicalStatistic value1 = SPORTTECHNICALSTATISTIC__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setStatistics(collection1);
      } else {
        instance.setStatistics(null);
      }
    }
  }

  @Override
  public void serialize(SportDynamic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SportDynamic.Event> levent = object.getEvent();
    if (levent != null) {
      jsonGenerator.writeFieldName("event");
      jsonGenerator.writeStartArray();
      for (SportDynamic.Event element1 : levent) {
        if (element1 != null) {
          SPORTDYNAMIC_EVENT__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getGuess() != null) {
      jsonGenerator.writeFieldName("guess");
      COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTGUESSWINNERDATA__JSONOBJECTMAPPER.serialize(object.getGuess(), jsonGenerator, true);
    }
    List<SportTechnicalStatistic> lstatistics = object.getStatistics();
    if (lstatistics != null) {
      jsonGenerator.writeFieldName("statistics");
      jsonGenerator.writeStartArray();
      for (SportTechnicalStatistic element1 : lstatistics) {
        if (element1 != null) {
          SPORTTECHNICALSTATISTIC__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
