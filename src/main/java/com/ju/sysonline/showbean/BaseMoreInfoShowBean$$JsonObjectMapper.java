/*
 * Turns BaseMoreInfoShowBean into JSON and back, using LoganSquare's MoreInfo mapper for the
 * single key "coreData". parse requires an object, walks its keys, lets parseField take coreData
 * and skips the values of other keys. serialize emits {"coreData": {...}} when coreData is set,
 * and omits the key otherwise.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.MoreInfo;

import java.io.IOException;

public final class BaseMoreInfoShowBean$$JsonObjectMapper extends JsonMapper<BaseMoreInfoShowBean> {

  /**
   * Fetched once at class load and used for both reading and writing coreData.
   */
  private static final JsonMapper<MoreInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MOREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MoreInfo.class);

  @Override
  public BaseMoreInfoShowBean parse(JsonParser jsonParser) throws IOException {
    // Starts from a bean whose constructor already made an empty MoreInfo, kept if the input lacks
    // coreData.
    BaseMoreInfoShowBean instance = new BaseMoreInfoShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped with its children and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unused object or array value to its end so the next nextToken lands on a key or
      // the closing END_OBJECT; for scalars and parsed coreData it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseMoreInfoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coreData".equals(fieldName)) {
      instance.coreData = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MOREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BaseMoreInfoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null coreData writes no key at all; when writeStartAndEnd is false the caller supplies the
    // braces.
    if (object.getCoreData() != null) {
      jsonGenerator.writeFieldName("coreData");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MOREINFO__JSONOBJECTMAPPER.serialize(object.getCoreData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
