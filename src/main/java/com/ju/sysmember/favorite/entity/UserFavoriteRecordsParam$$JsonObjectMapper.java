/*
 * Converts UserFavoriteRecordsParam to and from JSON. parse reads one object field by field
 * through parseField. parseField fills pageSize, productCode and startRow and passes other keys to
 * the BaseParam mapper. serialize writes the three fields, then the base fields into the same
 * object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UserFavoriteRecordsParam$$JsonObjectMapper extends JsonMapper<UserFavoriteRecordsParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UserFavoriteRecordsParam parse(JsonParser jsonParser) throws IOException {
    // The new instance starts with the class defaults, so keys absent from the JSON keep "HIMOD",
    // 0 and "".
    UserFavoriteRecordsParam instance = new UserFavoriteRecordsParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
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
  public void parseField(UserFavoriteRecordsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageSize".equals(fieldName)) {
      // A JSON null sets the Integer to null; any other token goes through getValueAsInt, so "20"
      // gives 20 and non-numeric text gives 0.
      if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {instance.pageSize = jsonParser.getValueAsInt();
      }else {
        instance.pageSize = null;
      }
    } else if ("productCode".equals(fieldName)) {
      // A JSON null here replaces the "HIMOD" default with null.
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    } else {
      // Any other key, including base fields, is read by the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserFavoriteRecordsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With the class defaults none of these three is null, so a fresh object writes all of them;
    // only fields set to null are left out.
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    // Base fields follow inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
