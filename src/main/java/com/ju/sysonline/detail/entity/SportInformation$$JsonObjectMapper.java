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
 * JSON mapper for SportInformation, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class SportInformation$$JsonObjectMapper extends JsonMapper<SportInformation> {
  private static final JsonMapper<SportInformation.Past> SPORTINFORMATION_PAST__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportInformation.Past.class);

  @Override
  public SportInformation parse(JsonParser jsonParser) throws IOException {
    SportInformation instance = new SportInformation();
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
  public void parseField(SportInformation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("draw".equals(fieldName)) {
      instance.setDraw(jsonParser.getValueAsInt());
    } else if ("guestPast".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportInformation.Past> collection1 = new ArrayList<SportInformation.Past>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportInformation.Past value1 = SPORTINFORMATION_PAST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setGuestPast(collection1);
      } else {
        instance.setGuestPast(null);
      }
    } else if ("guestWin".equals(fieldName)) {
      instance.setGuestWin(jsonParser.getValueAsInt());
    } else if ("homePast".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportInformation.Past> collection1 = new ArrayList<SportInformation.Past>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportInformation.Past value1 = SPORTINFORMATION_PAST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setHomePast(collection1);
      } else {
        instance.setHomePast(null);
      }
    } else if ("homeWin".equals(fieldName)) {
      instance.setHomeWin(jsonParser.getValueAsInt());
    } else if ("past".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportInformation.Past> collection1 = new ArrayList<SportInformation.Past>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportInformation.Past value1 = SPORTINFORMATION_PAST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setPast(collection1);
      } else {
        instance.setPast(null);
      }
    } else if ("playedNumber".equals(fieldName)) {
      instance.setPlayedNumber(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(SportInformation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("draw", object.getDraw());
    List<SportInformation.Past> lguestPast = object.getGuestPast();
    if (lguestPast != null) {
      jsonGenerator.writeFieldName("guestPast");
      jsonGenerator.writeStartArray();
      for (SportInformation.Past element1 : lguestPast) {
        if (element1 != null) {
          SPORTINFORMATION_PAST__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("guestWin", object.getGuestWin());
    List<SportInformation.Past> lhomePast = object.getHomePast();
    if (lhomePast != null) {
      jsonGenerator.writeFieldName("homePast");
      jsonGenerator.writeStartArray();
      for (SportInformation.Past element1 : lhomePast) {
        if (element1 != null) {
          SPORTINFORMATION_PAST__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("homeWin", object.getHomeWin());
    List<SportInformation.Past> lpast = object.getPast();
    if (lpast != null) {
      jsonGenerator.writeFieldName("past");
      jsonGenerator.writeStartArray();
      for (SportInformation.Past element1 : lpast) {
        if (element1 != null) {
          SPORTINFORMATION_PAST__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("playedNumber", object.getPlayedNumber());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
