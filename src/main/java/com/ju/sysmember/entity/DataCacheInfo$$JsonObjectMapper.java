/*
 * Maps DataCacheInfo to and from JSON with Jackson's token stream, following LoganSquare's
 * JsonMapper contract. parse moves through one JSON object, giving each value to parseField, which
 * matches the key to a field and converts the value by that field's type; keys it does not know
 * are skipped. serialize writes the numeric and boolean fields always and the string fields only
 * when non-null. JSON keys follow the Java field names, so the download task id travels as
 * "dnldTaskId" although its column is "downloadTaskId".
 */
package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCacheInfo$$JsonObjectMapper extends JsonMapper<DataCacheInfo> {

  @Override
  public DataCacheInfo parse(JsonParser jsonParser) throws IOException {
    DataCacheInfo instance = new DataCacheInfo();
    // Advances a parser that has not yet been started, so the object check below tests the first
    // real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, JSON null included, returns null; an array is skipped to its
    // end first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops on the END_OBJECT closing this object; each pass starts with the parser on a key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array, which parseField never consumes, so the next token read is
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCacheInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The last value wins for a repeated key; matching is exact and case-sensitive.
    if ("_id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsLong();
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("dataMarkCorner".equals(fieldName)) {
      instance.dataMarkCorner = jsonParser.getValueAsString(null);
    } else if ("dnldTaskId".equals(fieldName)) {
      instance.dnldTaskId = jsonParser.getValueAsString(null);
    } else if ("headerMd5".equals(fieldName)) {
      instance.headerMd5 = jsonParser.getValueAsString(null);
    } else if ("isEncrypted".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, any non-zero integer or the string "true", and
      // false for everything else, including null.
      instance.isEncrypted = jsonParser.getValueAsBoolean();
    } else if ("mediaMd5".equals(fieldName)) {
      instance.mediaMd5 = jsonParser.getValueAsString(null);
    } else if ("mediaSecret".equals(fieldName)) {
      instance.mediaSecret = jsonParser.getValueAsString(null);
    } else if ("mediaSpace".equals(fieldName)) {
      instance.mediaSpace = jsonParser.getValueAsString(null);
    } else if ("operateTime".equals(fieldName)) {
      // Non-numeric text or null gives 0 here, as in the other long and int fields.
      instance.operateTime = jsonParser.getValueAsLong();
    } else if ("passBack".equals(fieldName)) {
      instance.passBack = jsonParser.getValueAsString(null);
    } else if ("posterUrl".equals(fieldName)) {
      instance.posterUrl = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("verticalPosterUrl".equals(fieldName)) {
      instance.verticalPosterUrl = jsonParser.getValueAsString(null);
    } else if ("watchPercentage".equals(fieldName)) {
      instance.watchPercentage = jsonParser.getValueAsInt();
    } else if ("watchPosition".equals(fieldName)) {
      instance.watchPosition = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataCacheInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes the bare fields into an object the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("_id", object._id);
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.dataMarkCorner != null) {
      jsonGenerator.writeStringField("dataMarkCorner", object.dataMarkCorner);
    }
    if (object.dnldTaskId != null) {
      jsonGenerator.writeStringField("dnldTaskId", object.dnldTaskId);
    }
    if (object.headerMd5 != null) {
      jsonGenerator.writeStringField("headerMd5", object.headerMd5);
    }
    // isEncrypted is written even when false, so the key is always present in the output.
    jsonGenerator.writeBooleanField("isEncrypted", object.isEncrypted);
    if (object.mediaMd5 != null) {
      jsonGenerator.writeStringField("mediaMd5", object.mediaMd5);
    }
    if (object.mediaSecret != null) {
      jsonGenerator.writeStringField("mediaSecret", object.mediaSecret);
    }
    if (object.mediaSpace != null) {
      jsonGenerator.writeStringField("mediaSpace", object.mediaSpace);
    }
    jsonGenerator.writeNumberField("operateTime", object.operateTime);
    // A null string field produces no key at all, and parse then leaves it null.
    if (object.passBack != null) {
      jsonGenerator.writeStringField("passBack", object.passBack);
    }
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.verticalPosterUrl != null) {
      jsonGenerator.writeStringField("verticalPosterUrl", object.verticalPosterUrl);
    }
    jsonGenerator.writeNumberField("watchPercentage", object.watchPercentage);
    jsonGenerator.writeNumberField("watchPosition", object.watchPosition);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
