/*
 * Converts BosConsumptionParam to and from JSON with LoganSquare, using a Jackson streaming parser
 * and generator. parse walks the object's fields and hands each one to parseField. parseField
 * fills the ten string fields it knows and passes any other name to the BaseParam mapper.
 * serialize writes the non-null strings, then lets the BaseParam mapper add its own fields into
 * the same JSON object. The static parentObjectMapper is shared by both directions.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BosConsumptionParam$$JsonObjectMapper extends JsonMapper<BosConsumptionParam> {
  /**
   * Looked up once when the class loads; inherited fields are read and written only through it, so
   * BaseParam's JSON names are not repeated in this mapper.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public BosConsumptionParam parse(JsonParser jsonParser) throws IOException {
    BosConsumptionParam instance = new BosConsumptionParam();
    // A fresh parser has no current token yet, so one is read; a parser already on a token, as
    // when this mapper is nested inside another, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips to its end
      // so the loop resumes at the next field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BosConsumptionParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cardId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array, so those leave the
      // field null; numbers and booleans arrive as their text, e.g. 12 becomes "12".
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("devid".equals(fieldName)) {
      instance.devid = jsonParser.getValueAsString(null);
    } else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    } else if ("open_openid".equals(fieldName)) {
      instance.open_openid = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    } else {
      // Every other name, including BaseParam's own fields, is delegated to the BaseParam mapper
      // on the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BosConsumptionParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False when the caller embeds these fields in an object it has already opened, as this method
    // does for its parent below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null; parsing the output leaves them
    // null either way.
    if (object.cardId != null) {
      jsonGenerator.writeStringField("cardId", object.cardId);
    }
    if (object.devid != null) {
      jsonGenerator.writeStringField("devid", object.devid);
    }
    if (object.mgTvVersion != null) {
      jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
    }
    if (object.open_openid != null) {
      jsonGenerator.writeStringField("open_openid", object.open_openid);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    // Passing false makes the parent write its fields inside this object instead of opening a
    // nested one; because it runs last, the subclass fields come first in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
