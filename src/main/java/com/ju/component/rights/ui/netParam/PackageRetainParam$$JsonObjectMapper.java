/*
 * Maps PackageRetainParam to and from a JSON object. parse reads each key and lets parseField set
 * two int fields or six string fields, passing any other key to the BaseParam mapper. serialize
 * writes the ints always and the strings only when non-null, then adds the BaseParam fields to the
 * same object. The mapper relies on the class's package-private no-argument constructor, which it
 * can reach because both sit in the same package.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PackageRetainParam$$JsonObjectMapper extends JsonMapper<PackageRetainParam> {
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public PackageRetainParam parse(JsonParser jsonParser) throws IOException {
		PackageRetainParam instance = new PackageRetainParam();
		// A fresh parser has no current token yet, so one is read.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// For any input other than an object, such as an array or null, the value is skipped and
		// null is returned.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Jumps over any nested value left unread, which keeps the loop aligned on keys.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PackageRetainParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("goodsStrategy".equals(fieldName)) {
			// A JSON null or a non-numeric string gives 0 instead of the starting value of 1;
			// packageVersionType behaves the same way.
			instance.goodsStrategy = jsonParser.getValueAsInt();
		} else if ("mediaVipList".equals(fieldName)) {
			// mediaVipList is held as a single string; a JSON array here makes getValueAsString
			// return null, and skipChildren then steps past the array.
			instance.mediaVipList = jsonParser.getValueAsString(null);
		} else if ("orderType".equals(fieldName)) {
			instance.orderType = jsonParser.getValueAsString(null);
		} else if ("packageVersionType".equals(fieldName)) {
			instance.packageVersionType = jsonParser.getValueAsInt();
		} else if ("productCode".equals(fieldName)) {
			instance.productCode = jsonParser.getValueAsString(null);
		} else if ("resourceId".equals(fieldName)) {
			instance.resourceId = jsonParser.getValueAsString(null);
		} else if ("resourceType".equals(fieldName)) {
			instance.resourceType = jsonParser.getValueAsString(null);
		} else if ("vipCode".equals(fieldName)) {
			instance.vipCode = jsonParser.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(PackageRetainParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Written even when unchanged, as "goodsStrategy":1.
		jsonGenerator.writeNumberField("goodsStrategy", object.goodsStrategy);
		if (object.mediaVipList != null) {
			jsonGenerator.writeStringField("mediaVipList", object.mediaVipList);
		}
		if (object.orderType != null) {
			jsonGenerator.writeStringField("orderType", object.orderType);
		}
		jsonGenerator.writeNumberField("packageVersionType", object.packageVersionType);
		if (object.productCode != null) {
			jsonGenerator.writeStringField("productCode", object.productCode);
		}
		if (object.resourceId != null) {
			jsonGenerator.writeStringField("resourceId", object.resourceId);
		}
		if (object.resourceType != null) {
			jsonGenerator.writeStringField("resourceType", object.resourceType);
		}
		if (object.vipCode != null) {
			jsonGenerator.writeStringField("vipCode", object.vipCode);
		}
		// Passing false keeps the BaseParam fields inside this object, after the
		// PackageRetainParam keys.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
