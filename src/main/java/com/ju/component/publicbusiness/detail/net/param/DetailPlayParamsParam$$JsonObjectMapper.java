/*
 * Reads and writes DetailPlayParamsParam as JSON with LoganSquare over Jackson's streaming API.
 * parse walks one object and passes each field to parseField. parseField sets the four string
 * fields of this class and sends any other name to the BaseParam mapper. serialize writes the
 * non-null fields, then the BaseParam fields, into the same object.
 */
package com.ju.component.publicbusiness.detail.net.param;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DetailPlayParamsParam$$JsonObjectMapper extends JsonMapper<DetailPlayParamsParam> {
  /**
   * Shared superclass mapper that reads and writes the BaseParam fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DetailPlayParamsParam parse(JsonParser jsonParser) throws IOException {
    DetailPlayParamsParam instance = new DetailPlayParamsParam();
    // A fresh parser has no current token, so move to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array or a scalar is skipped whole and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the name to the value token that parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content left unread, so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailPlayParamsParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("videoIds".equals(fieldName)) {
      instance.videoIds = jsonParser.getValueAsString(null);
    } else { parentObjectMapper.parseField(instance, fieldName, jsonParser); }
  }

  @Override
  public void serialize(DetailPlayParamsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field here is a string, so unset ones are left out and the output holds only the
    // fields that were set.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.videoIds != null) {
      jsonGenerator.writeStringField("videoIds", object.videoIds);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
