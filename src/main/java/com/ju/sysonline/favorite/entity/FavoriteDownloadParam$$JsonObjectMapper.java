/*
 * Reads and writes FavoriteDownloadParam as JSON. Its seven string fields are matched by name in
 * parseField, and every other name goes to the BaseParam mapper so inherited fields fill the same
 * object. serialize writes each non-null string, then the base fields inside the same braces.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FavoriteDownloadParam$$JsonObjectMapper extends JsonMapper<FavoriteDownloadParam> {
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public FavoriteDownloadParam parse(JsonParser jsonParser) throws IOException {
		FavoriteDownloadParam object = new FavoriteDownloadParam();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteDownloadParam object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("contentType".equals(fieldName)) {
			// getValueAsString(null) turns a number such as 5 into "5" and JSON null into null.
			object.contentType = jsonParser.getValueAsString(null);
		} else if ("modelId".equals(fieldName)) {
			// A JSON null overwrites the default "0" with null, and serialize then leaves modelId
			// out.
			object.modelId = jsonParser.getValueAsString(null);
		} else if ("orderBy".equals(fieldName)) {
			object.orderBy = jsonParser.getValueAsString(null);
		} else if ("pageSize".equals(fieldName)) {
			object.pageSize = jsonParser.getValueAsString(null);
		} else if ("productCode".equals(fieldName)) {
			object.productCode = jsonParser.getValueAsString(null);
		} else if ("recordVersion".equals(fieldName)) {
			object.recordVersion = jsonParser.getValueAsString(null);
		} else if ("startRow".equals(fieldName)) {
			object.startRow = jsonParser.getValueAsString(null);
		} else {
			// Unrecognised names go to the base mapper.
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(FavoriteDownloadParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.contentType != null) {
			jsonGenerator.writeStringField("contentType", object.contentType);
		}
		if (object.modelId != null) {
			jsonGenerator.writeStringField("modelId", object.modelId);
		}
		if (object.orderBy != null) {
			jsonGenerator.writeStringField("orderBy", object.orderBy);
		}
		if (object.pageSize != null) {
			jsonGenerator.writeStringField("pageSize", object.pageSize);
		}
		if (object.productCode != null) {
			jsonGenerator.writeStringField("productCode", object.productCode);
		}
		if (object.recordVersion != null) {
			jsonGenerator.writeStringField("recordVersion", object.recordVersion);
		}
		if (object.startRow != null) {
			jsonGenerator.writeStringField("startRow", object.startRow);
		}
		// Passing false keeps the base fields in the object opened above.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
