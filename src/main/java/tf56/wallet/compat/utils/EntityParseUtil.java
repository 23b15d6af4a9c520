/*
 * Base class that turns JSON into entities of type T from text or from org.json objects. Array
 * text is wrapped into a JSONArray by the NBS instrumentation helper, then each element becomes an
 * entity through parseJsonObject(JSONObject), whose default fills the non-static String fields of
 * the class given to the constructor. Without that class the default gives null, so array parsing
 * gives an empty list unless a subclass overrides the object mapping. Parse failures are printed
 * and give null.
 */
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
		// Elements that map to null are skipped, so three elements with one unmappable give a
		// two-entry list.
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsObj = JsonUtils.getJSONObjectAt(array, i);
			T jsonEntity = parseJsonObject(jsObj);
			if (jsonEntity != null) {
				entitys.add(jsonEntity);
			}
		}
		return entitys;
	}

	/** The entity type filled field by field when a subclass does not map the JSON itself. */
	private Class<T> entityClass;

	/**
	 * Leaves entityClass null, so the default object mapping returns null until a subclass
	 * overrides it.
	 */
	public EntityParseUtil() {
	}

	public EntityParseUtil(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	/**
	 * Fills a new entity's String fields from the JSON values of the same names; null without an
	 * entity type.
	 */
	public T parseJsonObject(JSONObject jsonObj) {
		if (entityClass == null || jsonObj == null) {
			return null;
		}
		try {
			// Needs an accessible no-argument constructor; otherwise the exception is printed and
			// null returned.
			T entity = entityClass.newInstance();
			for (java.lang.reflect.Field field : entityClass.getDeclaredFields()) {
				// Only String fields are set, and only when the JSON value is present and not
				// null; optString turns other JSON types to text, so {"no":12,"memo":null} sets a
				// String field no to "12" and leaves memo unset.
				if (field.getType() == String.class && !java.lang.reflect.Modifier.isStatic(field.getModifiers())
						&& jsonObj.has(field.getName()) && !jsonObj.isNull(field.getName())) {
					field.setAccessible(true);
					field.set(entity, jsonObj.optString(field.getName()));
				}
			}
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Does nothing here, and no other method of this class calls it.
	 */
	public void parseJsonObject(JSONObject jsonObj, T jsonEntity) {
	}

}
