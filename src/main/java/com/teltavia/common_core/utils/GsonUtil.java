package com.teltavia.common_core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {

	/**
	 * One shared Gson; it is thread-safe. Null fields are left out of the JSON it writes.
	 */
	private static final Gson gson = new Gson();

	public static String GsonString(Object object) {
		return gson.toJson(object);
	}

	/**
	 * Same as GsonString.
	 */
	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * A null or empty string gives null.
	 */
	public static <T> T GsonToBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/**
	 * Same as GsonToBean.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/**
	 * Each element is read as cls, so the list holds real T objects rather than Gson's maps. A null
	 * or empty string gives an empty list; JSON that is not an array throws.
	 */
	public static <T> List<T> jsonToList(String json, Class<T> cls) {
		List<T> list = new ArrayList<>();
		if (json == null || json.isEmpty()) {
			return list;
		}
		for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
			list.add(gson.fromJson(element, cls));
		}
		return list;
	}

	/**
	 * Numbers come back as Double, nested objects as maps. A null or empty string gives null.
	 */
	public static Map<String, Object> GsonToMaps(String json) {
		return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
		}.getType());
	}

}
