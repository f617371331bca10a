/*
 * Maps GetSceneInfoParam to and from JSON. parseField matches the class's nine own string fields
 * and passes any other name to the BaseGetParam mapper. serialize writes the non-null own fields
 * and then lets the parent mapper add its fields inside the same object. Parsing starts from the
 * no-arg constructor, so defaults set there survive for keys the JSON leaves out.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class GetSceneInfoParam$$JsonObjectMapper extends JsonMapper<GetSceneInfoParam> {
  private static final JsonMapper<BaseGetParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public GetSceneInfoParam parse(JsonParser jsonParser) throws IOException {
    // orderType starts as "0" here, so {"version":"1"} parses with orderType "0" and version "1".
    GetSceneInfoParam instance = new GetSceneInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null yields null rather than an empty parameter object.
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
  public void parseField(GetSceneInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsString(null);
    }
    else if ("orderType".equals(fieldName)) {
      // An explicit "orderType": null replaces the "0" default with null, and serialize then
      // leaves the key out.
      instance.orderType = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
    else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    }
    else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    }
    else if ("sceneType".equals(fieldName)) {
      instance.sceneType = jsonParser.getValueAsString(null);
    }
    else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
    else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    }
    else if ("width".equals(fieldName)) {
      // Numbers are kept as their text, so "width": 1920 gives "1920".
      instance.width = jsonParser.getValueAsString(null);
    }
    else {
      // Runs only for names none of the nine branches matched, so a parent field that shares one
      // of those names never reaches the parent mapper.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetSceneInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is omitted rather than written as null.
    if (object.height != null) {
      jsonGenerator.writeStringField("height", object.height);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.sceneType != null) {
      jsonGenerator.writeStringField("sceneType", object.sceneType);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (object.width != null) {
      jsonGenerator.writeStringField("width", object.width);
    }
    // Passing false keeps the parent from writing its own braces, so its fields follow the nine
    // above in the same object.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
