/*
 * Reads and writes MemberRecommendParam as a JSON object with LoganSquare's streaming API. parse
 * creates an instance, then walks the object field by field through parseField. parseField fills
 * the known fields and sends every other name to the BaseParam mapper. serialize writes this
 * class's fields and then the BaseParam fields into one object. sourceType is a string here,
 * unlike the int of the same name in MemberBaseParam.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MemberRecommendParam$$JsonObjectMapper extends JsonMapper<MemberRecommendParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MemberRecommendParam parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is thrown away when the input is not
    // an object.
    MemberRecommendParam instance = new MemberRecommendParam();
    // A parser that has not been advanced yet has no current token, so this step moves it to the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and null is
    // returned instead of throwing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a field name. The code reads the name, steps onto the
    // value and lets parseField read it. skipChildren then jumps past any nested object or array
    // that was not consumed, so the next nextToken lands on the following field name or
    // END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * resourceType and targetType are read with getValueAsInt, which gives 0 for non-numeric values.
   * Every other listed field is a string, and it gets null when the value can't be read as text.
   */
  @Override
  public void parseField(MemberRecommendParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("area".equals(fieldName)) {
      objectInstance.area = jsonParser.getValueAsString(null);
    } else if ("areaCode".equals(fieldName)) {
      objectInstance.areaCode = jsonParser.getValueAsString(null);
    } else if ("ispCode".equals(fieldName)) {
      objectInstance.ispCode = jsonParser.getValueAsString(null);
    } else if ("model_id".equals(fieldName)) {
      objectInstance.model_id = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      objectInstance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      objectInstance.resourceType = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      objectInstance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      objectInstance.sourceType = jsonParser.getValueAsString(null);
    } else if ("targetType".equals(fieldName)) {
      objectInstance.targetType = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  /**
   * resourceType and targetType are always written, even when 0, while null strings are skipped.
   * Example: new MemberRecommendParam(2, 3, "x") writes areaCode "x", model_id "0", resourceType
   * 3, sourceType "1" and targetType 2, in that order, followed by the BaseParam fields.
   */
  @Override
  public void serialize(MemberRecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }

    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }

    if (object.ispCode != null) {
      jsonGenerator.writeStringField("ispCode", object.ispCode);
    }

    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }

    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }

    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }

    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }

    jsonGenerator.writeNumberField("targetType", object.targetType);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
