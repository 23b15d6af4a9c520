package tf56.wallet.compat.utils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public abstract class EntityParseUtil<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns null when the string cannot be parsed, but an empty list for an empty array.
	 */
	public List<T> parseJsonArray(String str) {
		List<T> list = null;
		try {
			JSONArray array = NBSJSONArrayInstrumentation.init(str);
			list = parseJsonArray(array);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public T parseJsonObject(String str, String flag) {
		T entity = null;
		try {
			JSONObject jsObj = JsonUtils.parseJsonObject(flag);
			entity = parseJsonObject(jsObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public List<T> parseJsonArray(JSONArray array) {
		List<T> entitys = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsObj = JsonUtils.getJSONObjectAt(array, i);
			T jsonEntity = parseJsonObject(jsObj);
			// Elements the subclass maps to null are dropped, so 5 elements with one null give 4
			// entities.
			if (jsonEntity != null) {
				entitys.add(jsonEntity);
			}
		}
		return entitys;
	}

	public abstract T parseJsonObject(JSONObject jsonObj);

	/**
	 * Does nothing by default; subclasses may override it to fill an existing entity.
	 */
	public void parseJsonObject(JSONObject jsonObj, T jsonEntity) {
	}

}
