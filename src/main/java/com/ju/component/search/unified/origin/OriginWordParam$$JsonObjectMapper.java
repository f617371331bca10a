/*
 * Maps OriginWordParam to and from JSON with LoganSquare. parse walks one JSON object and hands
 * each field to parseField, which fills the nine own fields and passes any other name to the
 * BaseParam mapper. serialize always writes the int fields and writes string fields only when
 * non-null, then adds the BaseParam fields to the same object.
 */
package com.ju.component.search.unified.origin;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class OriginWordParam$$JsonObjectMapper extends JsonMapper<OriginWordParam> {
	/**
	 * Mapper for the parent class; it handles fields this mapper does not know, in both
	 * directions.
	 */
	private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

	@Override
	public OriginWordParam parse(JsonParser jsonParser) throws IOException {
		OriginWordParam instance = new OriginWordParam();
		// A fresh parser has no current token yet, so it is advanced once to reach the opening
		// brace.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object is skipped entirely and yields null rather than an empty
		// instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested object or array that parseField did not consume, so the loop
			// resumes at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(OriginWordParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("index".equals(fieldName)) {
			instance.index = jsonParser.getValueAsInt();
		} else if ("languagePatternId".equals(fieldName)) {
			// getValueAsString(null) leaves the field null for a JSON null or a non-scalar value.
			instance.languagePatternId = jsonParser.getValueAsString(null);
		} else if ("modelId".equals(fieldName)) {
			instance.modelId = jsonParser.getValueAsInt();
		} else if ("page".equals(fieldName)) {
			instance.page = jsonParser.getValueAsInt();
		} else if ("pageSize".equals(fieldName)) {
			instance.pageSize = jsonParser.getValueAsInt();
		} else if ("sceneCode".equals(fieldName)) {
			instance.sceneCode = jsonParser.getValueAsString(null);
		} else if ("searchPlatform".equals(fieldName)) {
			instance.searchPlatform = jsonParser.getValueAsString(null);
		} else if ("searchVersion".equals(fieldName)) {
			instance.searchVersion = jsonParser.getValueAsString(null);
		} else if ("sequence".equals(fieldName)) {
			instance.sequence = jsonParser.getValueAsString(null);
		} else {
			// Names unknown here go to BaseParam's mapper.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(OriginWordParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Int fields are always written, so a fresh instance emits page 1 and pageSize 30.
		jsonGenerator.writeNumberField("index", object.index);
		if (object.languagePatternId != null) {
			jsonGenerator.writeStringField("languagePatternId", object.languagePatternId);
		}
		jsonGenerator.writeNumberField("modelId", object.modelId);
		jsonGenerator.writeNumberField("page", object.page);
		jsonGenerator.writeNumberField("pageSize", object.pageSize);
		if (object.sceneCode != null) {
			jsonGenerator.writeStringField("sceneCode", object.sceneCode);
		}
		if (object.searchPlatform != null) {
			jsonGenerator.writeStringField("searchPlatform", object.searchPlatform);
		}
		if (object.searchVersion != null) {
			jsonGenerator.writeStringField("searchVersion", object.searchVersion);
		}
		if (object.sequence != null) {
			jsonGenerator.writeStringField("sequence", object.sequence);
		}
		// false keeps the parent's fields inside the object opened above instead of starting a new
		// one.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
