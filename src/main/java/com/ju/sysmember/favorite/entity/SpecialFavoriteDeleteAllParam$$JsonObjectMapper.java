/*
 * Maps SpecialFavoriteDeleteAllParam to and from JSON. It reads and writes "productCode" itself
 * and hands all other keys and fields to the BaseParam mapper, so both end up in one flat object.
 * parse loops over keys through parseField. serialize writes productCode when it is non-null and
 * then appends the parent's fields inside the same braces.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SpecialFavoriteDeleteAllParam$$JsonObjectMapper extends JsonMapper<SpecialFavoriteDeleteAllParam> {
  /**
   * Looked up once and shared by parseField and serialize for the inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public SpecialFavoriteDeleteAllParam parse(JsonParser jsonParser) throws IOException {
    SpecialFavoriteDeleteAllParam instance = new SpecialFavoriteDeleteAllParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top-level value is skipped and yields null.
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
  public void parseField(SpecialFavoriteDeleteAllParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // Number tokens are converted to text, and JSON null leaves productCode null.
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SpecialFavoriteDeleteAllParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // false keeps the parent's fields in this object instead of a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
