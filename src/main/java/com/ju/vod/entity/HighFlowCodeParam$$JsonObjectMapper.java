/*
 * Maps HighFlowCodeParam to and from JSON for LoganSquare, covering both its own fields and those
 * inherited from BaseGetParam. parse reads one object key by key; parseField sets the fourteen
 * string fields this class declares and forwards every other key to the BaseGetParam mapper.
 * serialize writes the non-null own fields, then has the parent mapper add its fields inside the
 * same object.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class HighFlowCodeParam$$JsonObjectMapper extends JsonMapper<HighFlowCodeParam> {
  /**
   * Looked up once when this class is initialised and shared by every call; it handles the fields
   * declared on BaseGetParam.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public HighFlowCodeParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-argument constructor, so fields missing from the JSON stay null;
    // unlike the public constructor, it passes no time value to BaseGetParam.
    com.ju.vod.entity.HighFlowCodeParam instance = new com.ju.vod.entity.HighFlowCodeParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not a JSON object is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested content that parseField left unread, keeping the parser on a key each time
      // the loop advances.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HighFlowCodeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as text: getValueAsString(null) gives the text of a string or number,
    // and null for JSON null, objects and arrays.
    if ("bcode".equals(fieldName)) {
      instance.bcode = jsonParser.getValueAsString(null);
    } else if ("extDevid".equals(fieldName)) {
      instance.extDevid = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("seralno".equals(fieldName)) {
      instance.seralno = jsonParser.getValueAsString(null);
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    } else if ("thirdDevId".equals(fieldName)) {
      instance.thirdDevId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("userPackage".equals(fieldName)) {
      instance.userPackage = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above, including a misspelt own key, go to the BaseGetParam mapper, which
      // decides what to do with them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HighFlowCodeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an unset field and an explicit JSON null read back the same way.
    if (object.bcode != null) {
      jsonGenerator.writeStringField("bcode", object.bcode);
    }
    if (object.extDevid != null) {
      jsonGenerator.writeStringField("extDevid", object.extDevid);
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
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.seralno != null) {
      jsonGenerator.writeStringField("seralno", object.seralno);
    }
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    if (object.thirdDevId != null) {
      jsonGenerator.writeStringField("thirdDevId", object.thirdDevId);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.userPackage != null) {
      jsonGenerator.writeStringField("userPackage", object.userPackage);
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    // Passing false makes the parent add its fields without opening a second object, and calling
    // it before writeEndObject keeps those fields inside this one; with writeStartAndEnd true the
    // output is a single object with these keys followed by the parent's.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
