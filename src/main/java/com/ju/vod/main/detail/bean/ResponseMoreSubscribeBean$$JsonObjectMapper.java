/*
 * Maps ResponseMoreSubscribeBean to and from JSON. The column object goes to the DataColumns
 * mapper, metaInfo is kept as a string, and all other keys are handed to the BaseRespnose mapper
 * so inherited fields are read and written. Both directions go through the bean's accessors rather
 * than its public fields. serialize writes the two own fields first and then the parent's fields
 * into the same object.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class ResponseMoreSubscribeBean$$JsonObjectMapper extends JsonMapper<ResponseMoreSubscribeBean> {
  /**
   * Parent mapper, shared for both parseField fallback and inherited-field output.
   */
  private static final JsonMapper<BaseRespnose> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * Mapper for the nested column object, looked up once.
   */
  private static final JsonMapper<DataColumns> COLUMN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  public ResponseMoreSubscribeBean parse(JsonParser jsonParser) throws IOException {
    ResponseMoreSubscribeBean instance = new ResponseMoreSubscribeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top-level value yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on field names after nested values under unhandled keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ResponseMoreSubscribeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("column".equals(fieldName)) {
      // A non-object column value, JSON null included, stores null.
      instance.setColumn(COLUMN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("metaInfo".equals(fieldName)) {
      // A JSON null or structured value leaves metaInfo null.
      instance.setMetaInfo(jsonParser.getValueAsString(null));
    } else {
      // Unrecognized keys fall through to the parent, which fills inherited fields or ignores the
      // key.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ResponseMoreSubscribeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null column omits the key entirely.
    if (object.getColumn() != null) {
      jsonGenerator.writeFieldName("column");
      COLUMN__JSONOBJECTMAPPER.serialize(object.getColumn(), jsonGenerator, true);
    }
    if (object.getMetaInfo() != null) {
      jsonGenerator.writeStringField("metaInfo", object.getMetaInfo());
    }
    // false lets the parent write its fields into the already open object without nesting.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
