/*
 * Maps DataPlayParams to and from JSON for LoganSquare and pairs each snake_case or camelCase key
 * with one field. parse requires the current or first token to open an object, then feeds each
 * field value to parseField and skips nested content it does not read. parseField sets most fields
 * through setters and a few public fields directly, and it ignores keys it does not know.
 * serialize writes every numeric field, zeros included, and writes each string only when non-null,
 * so string fields absent from the output come back as null when parsed again.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataPlayParams$$JsonObjectMapper extends JsonMapper<DataPlayParams> {
  @Override
  public DataPlayParams parse(JsonParser jsonParser) throws IOException {
    DataPlayParams instance = new DataPlayParams();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, not an empty object, when the input is JSON null, an array or a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an object or array value under an unknown key would be read as more
      // fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataPlayParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      // Numeric keys use getValueAsLong or getValueAsInt, which give 0 for JSON null or text that
      // is not a number, so those inputs cannot be told apart from a real 0.
      instance.setCategory_id(jsonParser.getValueAsLong());
    } else if ("centralized_play_params".equals(fieldName)) {
      instance.centralized_play_params = jsonParser.getValueAsInt();
    } else if ("fee".equals(fieldName)) {
      instance.setFee(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or for an object or array value, and
      // returns the text form of a number or boolean, so 5 becomes "5".
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("play_mode".equals(fieldName)) {
      instance.setPlay_mode(jsonParser.getValueAsString(null));
    } else if ("resolution".equals(fieldName)) {
      instance.setResolution(jsonParser.getValueAsString(null));
    } else if ("startup_type".equals(fieldName)) {
      instance.startup_type = jsonParser.getValueAsInt();
    } else if ("streamPlayType".equals(fieldName)) {
      instance.setStreamPlayType(jsonParser.getValueAsString(null));
    } else if ("timeLength".equals(fieldName)) {
      instance.timeLength = jsonParser.getValueAsLong();
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsLong();
    } else if ("video_play_param".equals(fieldName)) {
      instance.setVideo_play_param(jsonParser.getValueAsString(null));
    } else if ("video_play_url".equals(fieldName)) {
      instance.setVideo_play_url(jsonParser.getValueAsString(null));
    } else if ("video_quality".equals(fieldName)) {
      instance.setVideo_quality(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataPlayParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // category_id, fee and id are read through getters and the other numbers straight from public
    // fields; the getters return the fields unchanged.
    jsonGenerator.writeNumberField("category_id", object.getCategory_id());
    jsonGenerator.writeNumberField("centralized_play_params", object.centralized_play_params);
    jsonGenerator.writeNumberField("fee", object.getFee());
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("mediaId", object.mediaId);
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPlay_mode() != null) {
      jsonGenerator.writeStringField("play_mode", object.getPlay_mode());
    }
    if (object.getResolution() != null) {
      jsonGenerator.writeStringField("resolution", object.getResolution());
    }
    jsonGenerator.writeNumberField("startup_type", object.startup_type);
    if (object.getStreamPlayType() != null) {
      jsonGenerator.writeStringField("streamPlayType", object.getStreamPlayType());
    }
    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (object.getVideo_play_param() != null) {
      jsonGenerator.writeStringField("video_play_param", object.getVideo_play_param());
    }
    if (object.getVideo_play_url() != null) {
      jsonGenerator.writeStringField("video_play_url", object.getVideo_play_url());
    }
    if (object.getVideo_quality() != null) {
      jsonGenerator.writeStringField("video_quality", object.getVideo_quality());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
