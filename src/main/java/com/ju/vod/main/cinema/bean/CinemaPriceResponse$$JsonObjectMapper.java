/*
 * Maps CinemaPriceResponse to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks one JSON object field by field. parseField stores the keys data, msg and
 * resultCode and ignores any other key. The nested data object is handed to the PriceInfo mapper.
 * serialize writes the same three keys back and omits any that are null.
 */
package com.ju.vod.main.cinema.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CinemaPriceResponse$$JsonObjectMapper extends JsonMapper<CinemaPriceResponse> {
	/**
	 * The nested mapper is looked up once and shared by parse and serialize.
	 */
	private static final JsonMapper<CinemaPriceResponse.PriceInfo> COM_JU_VOD_MAIN_CINEMA_BEAN_CINEMAPRICERESPONSE_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CinemaPriceResponse.PriceInfo.class);

  @Override
  public CinemaPriceResponse parse(JsonParser jsonParser) throws IOException {
    CinemaPriceResponse instance = new CinemaPriceResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped and yields null
    // rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar value this does nothing. For an unknown nested object or array, it skips
      // the whole value so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CinemaPriceResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_VOD_MAIN_CINEMA_BEAN_CINEMAPRICERESPONSE_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CinemaPriceResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_VOD_MAIN_CINEMA_BEAN_CINEMAPRICERESPONSE_PRICEINFO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.resultCode != null) {
      jsonGenerator.writeStringField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
