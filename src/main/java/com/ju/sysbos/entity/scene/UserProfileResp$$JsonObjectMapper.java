/*
 * Converts a UserProfileResp to and from JSON using streaming Jackson calls under the LoganSquare
 * mapper contract. parse walks one object token by token and passes each field to parseField,
 * which reads "error" and "packageVipList" through the nested mappers held in the static fields
 * and ignores every other key. serialize writes the same two fields, leaves out either one when it
 * is null, and adds the enclosing braces only when asked.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserProfileResp$$JsonObjectMapper extends JsonMapper<UserProfileResp> {


	/**
	 * Both mappers are looked up once when the class loads and are shared by every call, and each
	 * list element goes through this one in both directions.
	 */
	private static final JsonMapper<UserProfileResp.PackageVipList> PACKAGE_VIP_LIST_MAPPER = LoganSquare.mapperFor(UserProfileResp.PackageVipList.class);
	private static final JsonMapper<com.ju.sysbos.entity.order.Error> ERROR_MAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.order.Error.class);

	@Override public UserProfileResp parse(JsonParser jsonParser) throws IOException {
		UserProfileResp instance = new UserProfileResp();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// parseField leaves unknown keys untouched, so the skipChildren after it jumps over an
		// object or array value; otherwise that value's inner tokens would be read as field names.
		// After a known nested value the parser already sits on the closing token, so the skip
		// does nothing.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override public void parseField(UserProfileResp instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("error".equals(fieldName)) {
			instance.error = ERROR_MAPPER.parse(jsonParser);
		} else if ("packageVipList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<UserProfileResp.PackageVipList> collection1 = new ArrayList<UserProfileResp.PackageVipList>();
				// Each element goes through the element mapper, so a JSON null element adds null
				// to the list. An empty array gives an empty list, and a non-array value such as
				// null leaves the field null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					UserProfileResp.PackageVipList value1 = PACKAGE_VIP_LIST_MAPPER.parse(jsonParser);
					collection1.add(value1);
				}
				instance.packageVipList = collection1;
			} else {
				instance.packageVipList = null;
			}
		}
	}

	@Override public void serialize(UserProfileResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (object.error != null) {
			jsonGenerator.writeFieldName("error");
			ERROR_MAPPER.serialize(object.error, jsonGenerator, true);
		}

		List<UserProfileResp.PackageVipList> packageVipList = object.packageVipList;
		if (packageVipList != null) {
			jsonGenerator.writeFieldName("packageVipList");
			jsonGenerator.writeStartArray();
			for (UserProfileResp.PackageVipList objectInList : packageVipList) {
				// Null elements are dropped, so a list parsed from [null, {...}] is written back
				// with one entry.
				if (objectInList != null) {
					PACKAGE_VIP_LIST_MAPPER.serialize(objectInList, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
