/*
 * Reads and writes IpInfoResp as JSON. parse walks one object's keys, and parseField stores
 * cityInfo through the CityInfo mapper and msg and status as text, skipping any other key.
 * serialize writes each of the three only when it is non-null.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IpInfoResp$$JsonObjectMapper extends JsonMapper<IpInfoResp> {
  private static final JsonMapper<IpInfoResp.CityInfo> COM_JU_SYSOLD_LOCATION_ENTITY_IPINFORESP_CITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(IpInfoResp.CityInfo.class);

  @Override
  public IpInfoResp parse(JsonParser jsonParser) throws IOException {
    IpInfoResp instance = new IpInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A body that is JSON null or an array therefore gives a null IpInfoResp rather than an
      // empty one.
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
  public void parseField(IpInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cityInfo".equals(fieldName)) {
      // A cityInfo value that is not an object, JSON null included, leaves cityInfo null, because
      // the nested mapper returns null for it.
      instance.cityInfo = COM_JU_SYSOLD_LOCATION_ENTITY_IPINFORESP_CITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // A numeric status such as 200 is stored as the text "200".
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(IpInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cityInfo != null) {
      jsonGenerator.writeFieldName("cityInfo");
      // true here because the nested mapper must open and close the object that follows the
      // cityInfo key.
      COM_JU_SYSOLD_LOCATION_ENTITY_IPINFORESP_CITYINFO__JSONOBJECTMAPPER.serialize(object.cityInfo, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
