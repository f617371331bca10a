/*
 * Reads and writes an AreaListModel as JSON. parse loops over the object's fields, and parseField
 * stores each known name into the matching public field, using the CityInfo and AreaDetail mappers
 * for the two nested objects. serialize writes the same names back.
 */
package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.verify.modelv2.AreaListModel.AreaDetail;
import com.ju.component.common.verify.modelv2.AreaListModel.CityInfo;

import java.io.IOException;

public final class AreaListModel$$JsonObjectMapper extends JsonMapper<AreaListModel> {
  private static final JsonMapper<AreaDetail> areaDetailMapper = LoganSquare.mapperFor(AreaDetail.class);
  private static final JsonMapper<CityInfo> cityInfoMapper = LoganSquare.mapperFor(CityInfo.class);

  @Override
  public AreaListModel parse(JsonParser jsonParser) throws IOException {
    AreaListModel instance = new AreaListModel();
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
      // Skips the body of any object or array under a name that parseField ignores, which keeps
      // the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AreaListModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cityInfo".equals(fieldName)) {
      // If the nested value is not an object, the CityInfo mapper returns null, and cityInfo is
      // then null.
      instance.cityInfo = cityInfoMapper.parse(jsonParser);
    } else if ("code".equals(fieldName)) {
      // getValueAsLong converts a numeric string such as "2201200" to 2201200, and gives 0 for
      // null or for text it cannot convert.
      instance.code = jsonParser.getValueAsLong();
    } else if ("detail".equals(fieldName)) {
      instance.detail = areaDetailMapper.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // Any name other than these five is ignored; unlike the response list mapper, there is no
      // parent mapper to fall back to.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AreaListModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cityInfo != null) {
      jsonGenerator.writeFieldName("cityInfo");
      cityInfoMapper.serialize(object.cityInfo, jsonGenerator, true);
    }
    // code is a primitive, so it is always written, as 0 when it was never set; the reference
    // fields are left out while they are null.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.detail != null) {
      jsonGenerator.writeFieldName("detail");
      areaDetailMapper.serialize(object.detail, jsonGenerator, true);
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
