/*
 * Maps KidsRecommendParam's ten string fields to and from JSON with LoganSquare. parse creates an
 * instance, reads each key of the object through parseField, and passes unknown keys to the
 * BaseParam mapper. serialize writes every non-null field in a fixed order, then appends the
 * parent's fields without extra braces. A non-object input parses to null.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class KidsRecommendParam$$JsonObjectMapper extends JsonMapper<KidsRecommendParam> {
  /**
   * Handles the inherited BaseParam fields; static, so one lookup serves every parse and serialize
   * call.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public KidsRecommendParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    KidsRecommendParam instance = new KidsRecommendParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Repeated keys are not rejected: parseField runs for each occurrence, so
    // {"area":"a","area":"b"} leaves area as "b".
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsRecommendParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // model_id and sourceType keep their "0" and "1" defaults only when absent from the JSON; a
    // JSON null replaces them with null.
    if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
      return;
    }
    if ("areaCode".equals(fieldName)) {
      instance.areaCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
      return;
    }
    if ("ispCode".equals(fieldName)) {
      instance.ispCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("kidProduct".equals(fieldName)) {
      instance.kidProduct = jsonParser.getValueAsString(null);
      return;
    }
    if ("model_id".equals(fieldName)) {
      instance.model_id = jsonParser.getValueAsString(null);
      return;
    }
    if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
      return;
    }
    // Reached only when none of the ten names matched, leaving the key to the BaseParam mapper.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(KidsRecommendParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys go out in this fixed alphabetical order, not declaration order, and null fields are
    // left out, so a fresh instance writes model_id "0" and sourceType "1" followed by whatever
    // the parent adds.
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.ispCode != null) {
      jsonGenerator.writeStringField("ispCode", object.ispCode);
    }
    if (object.kidProduct != null) {
      jsonGenerator.writeStringField("kidProduct", object.kidProduct);
    }
    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    // With false, the parent adds its fields inside this object rather than opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
