/*
 * Maps MakeSingleOrderParam to and from JSON for LoganSquare. Keys this class declares are handled
 * here and others are delegated to a shared BaseGetParam mapper, so one JSON object carries both
 * levels. Each value handled here, including days and fee, is a string on both read and write, and
 * serialize emits its keys alphabetically, followed by the parent's.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class MakeSingleOrderParam$$JsonObjectMapper extends JsonMapper<MakeSingleOrderParam> {
  /**
   * Resolved once when the class is initialised and reused for every instance's inherited fields.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public MakeSingleOrderParam parse(JsonParser jsonParser) throws IOException {
    // Built with the public no-argument constructor, so any field absent from the JSON stays null.
    com.ju.vod.entity.MakeSingleOrderParam instance = new com.ju.vod.entity.MakeSingleOrderParam();
    // Advances to the first token when the parser has not been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is consumed and turns into null, not an empty parameter object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value, lets parseField take it, then skips leftover
    // nested content, so the loop stays on keys until END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MakeSingleOrderParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bccode".equals(fieldName)) {
      instance.bccode = jsonParser.getValueAsString(null);
    } else if ("days".equals(fieldName)) {
      // days and fee are strings here, so a JSON number is kept as its text: "days": 30 sets days
      // to "30", while JSON null leaves it null.
      instance.days = jsonParser.getValueAsString(null);
    } else if ("discountId".equals(fieldName)) {
      instance.discountId = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsString(null);
    } else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("serialno".equals(fieldName)) {
      instance.serialno = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the BaseGetParam mapper, which decides whether they set an
      // inherited field.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MakeSingleOrderParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output rather than written as JSON null, so a key appears
    // only when its field holds a value.
    if (object.bccode != null) {
      jsonGenerator.writeStringField("bccode", object.bccode);
    }
    if (object.days != null) {
      jsonGenerator.writeStringField("days", object.days);
    }
    if (object.discountId != null) {
      jsonGenerator.writeStringField("discountId", object.discountId);
    }
    if (object.fee != null) {
      jsonGenerator.writeStringField("fee", object.fee);
    }
    if (object.mgTvVersion != null) {
      jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
    }
    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.serialno != null) {
      jsonGenerator.writeStringField("serialno", object.serialno);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    // false tells the parent mapper not to open or close an object of its own, so its fields join
    // this one; calling it before writeEndObject keeps them inside.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
