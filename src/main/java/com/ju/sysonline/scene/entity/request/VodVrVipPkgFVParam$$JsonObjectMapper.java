/*
 * Translates VodVrVipPkgFVParam between JSON and fields using LoganSquare with Jackson streaming.
 * parse moves through one JSON object and gives each field to parseField, which sets orderBy,
 * productCode, sceneCode or sceneCodeFV or passes the name to the BaseGetParam mapper. serialize
 * writes the non-null own fields, then the parent's fields, inside one object.
 */
package com.ju.sysonline.scene.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class VodVrVipPkgFVParam$$JsonObjectMapper extends JsonMapper<VodVrVipPkgFVParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public VodVrVipPkgFVParam parse(JsonParser jsonParser) throws IOException {
    VodVrVipPkgFVParam vodVrVipPkgFVParam = new VodVrVipPkgFVParam();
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
      parseField(vodVrVipPkgFVParam, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return vodVrVipPkgFVParam;
  }

  public void parseField(VodVrVipPkgFVParam vodVrVipPkgFVParam, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderBy".equals(fieldName)) {
      vodVrVipPkgFVParam.orderBy = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      // productCode is an Integer, so a JSON null keeps it null rather than 0; any other token
      // goes through getValueAsInt, e.g. 12 or "12" gives 12 and "abc" gives 0.
      vodVrVipPkgFVParam.productCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() :  null;
    } else if ("sceneCode".equals(fieldName)) {
      vodVrVipPkgFVParam.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      vodVrVipPkgFVParam.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(vodVrVipPkgFVParam, fieldName, jsonParser);
    }
  }

  public void serialize(VodVrVipPkgFVParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
    }
    // Skipping a null productCode avoids unboxing it; since the no-arg constructor leaves it null,
    // a default object writes no productCode.
    if (object.productCode != null) {
      jsonGenerator.writeNumberField("productCode", object.productCode);
    }
    // sceneCode is also null after the no-arg constructor, so it is omitted unless set, while
    // sceneCodeFV carries its preset value.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sceneCodeFV != null) {
      jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
