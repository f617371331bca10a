/*
 * Serializes ChannelUpgradeParam for LoganSquare and parses it back. parse requires an opening
 * brace and routes the seven names of this class through parseField, sending the rest to the
 * BaseParam mapper. serialize writes the non-null fields followed by the base fields.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ChannelUpgradeParam$$JsonObjectMapper extends JsonMapper<ChannelUpgradeParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ChannelUpgradeParam parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor applies the declared defaults, so APIVersion, model_id,
    // orderType and version already hold values before any JSON is read, and a key absent from the
    // input keeps its default.
    ChannelUpgradeParam instance = new ChannelUpgradeParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input that is an array, skipChildren consumes it up to its closing bracket before null
    // is returned, leaving the parser after the whole value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(ChannelUpgradeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match the field names exactly, including the capitals in APIVersion and the
    // underscores in des_channel and ori_channel; other spellings reach the base mapper.
    if ("APIVersion".equals(fieldName)) {
      instance.APIVersion = jsonParser.getValueAsString(null);
    } else if ("des_channel".equals(fieldName)) {
      instance.des_channel = jsonParser.getValueAsString(null);
    } else if ("model_id".equals(fieldName)) {
      instance.model_id = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("ori_channel".equals(fieldName)) {
      instance.ori_channel = jsonParser.getValueAsString(null);
    } else if ("tv_distribute_id".equals(fieldName)) {
      instance.tv_distribute_id = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChannelUpgradeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A default that the JSON set to null is dropped here, so a parsed {"version": null}
    // serializes with no version key.
    if (object.APIVersion != null) {
      jsonGenerator.writeStringField("APIVersion", object.APIVersion);
    }
    if (object.des_channel != null) {
      jsonGenerator.writeStringField("des_channel", object.des_channel);
    }
    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.ori_channel != null) {
      jsonGenerator.writeStringField("ori_channel", object.ori_channel);
    }
    if (object.tv_distribute_id != null) {
      jsonGenerator.writeStringField("tv_distribute_id", object.tv_distribute_id);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
