/*
 * Converts ExperienceVipParam to and from JSON with the Jackson streaming API. It handles the
 * eight string fields declared on the subclass itself and passes every other key to the BaseParam
 * mapper. parse walks one object key by key and sends each value through parseField. serialize
 * writes the subclass fields that are not null, then lets the parent mapper add its own fields
 * inside the same braces.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ExperienceVipParam$$JsonObjectMapper extends JsonMapper<ExperienceVipParam> {
  /**
   * Looked up once when the class loads; parseField and serialize both fall back to it, so
   * BaseParam's fields are read and written without being repeated here.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ExperienceVipParam parse(JsonParser jsonParser) throws IOException {
    ExperienceVipParam instance = new ExperienceVipParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // token, as when this object is nested, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a literal null, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this moves to its
      // closing token so the next loop step lands on a key; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExperienceVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      // getValueAsString turns scalar tokens into text, so a JSON number 7 becomes "7" and true
      // becomes "true"; JSON null, objects and arrays give null.
      instance.activityId = jsonParser.getValueAsString(null);
    } else if ("days".equals(fieldName)) {
      instance.days = jsonParser.getValueAsString(null);
    } else if ("devType".equals(fieldName)) {
      instance.devType = jsonParser.getValueAsString(null);
    } else if ("devid".equals(fieldName)) {
      instance.devid = jsonParser.getValueAsString(null);
    } else if ("memberType".equals(fieldName)) {
      instance.memberType = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the parent mapper so that fields declared on BaseParam can be
      // filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExperienceVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so an unset field is absent from
    // the output.
    if (object.activityId != null) {
      jsonGenerator.writeStringField("activityId", object.activityId);
    }
    if (object.days != null) {
      jsonGenerator.writeStringField("days", object.days);
    }
    if (object.devType != null) {
      jsonGenerator.writeStringField("devType", object.devType);
    }
    if (object.devid != null) {
      jsonGenerator.writeStringField("devid", object.devid);
    }
    if (object.memberType != null) {
      jsonGenerator.writeStringField("memberType", object.memberType);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    // Passing false stops the parent from opening an object of its own, so its fields follow the
    // ones above inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
