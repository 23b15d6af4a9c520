/*
 * Reflection-based mapping between objects and org.json values. fillFromJson walks the class and
 * its superclasses, finds a key for each field, and passes the raw value to convert, which handles
 * text, numbers, booleans, JSON types, lists and nested beans, calling back into fillFromJson for
 * beans. beanToJson walks the same fields and uses toJsonValue, which recurses through collections
 * and nested beans. Static, transient and synthetic fields are skipped in both directions. The
 * seven annotations differ only in attribute names; elementClass reads any Class-valued attribute,
 * so which name is set does not matter.
 */
package com.bradeno.baselib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 实体与 JSON 的互相转换：按字段名（含父类字段）读写。列表字段的元素类型取自字段上的
 * 注解（本类或 HttpSerializer 中声明的任一注解里不为 Object 的 Class 值），没有注解时取泛型参数。
 */
public class BeanJsonUtils {

	private static final String TAG = "BeanJsonUtils";

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ItemType {
		Class<?> elementClass() default Object.class;
		Class<?> itemClass() default Object.class;
		Class<?> type() default Object.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListElement {
		Class<?> entityClass() default Object.class;
		Class<?> elementClass() default Object.class;
		Class<?> type() default Object.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListElementType {
		Class<?> elementClass() default Object.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListItem {
		Class<?> clazz() default Object.class;
		Class<?> itemClass() default Object.class;
		Class<?> elementClass() default Object.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListItemClass {
		Class<?> elementClass() default Object.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListItemType {
		Class<?> itemClass() default Object.class;
		Class<?> elementClass() default Object.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListType {
		Class<?> elementClass() default Object.class;
	}

	/** 用 json 中与字段同名的值填充 bean；json 中没有或无法转换的字段保持原值。 */
	public static void fillFromJson(Object bean, JSONObject json) {
		if (bean == null || json == null) {
			return;
		}
		// Walks from the runtime class up to but not including Object, so inherited fields are
		// filled too; a subclass field and a superclass field with the same name both read the
		// same key.
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				// Synthetic fields, such as an inner class's reference to its enclosing instance,
				// are never filled.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
					continue;
				}
				// Exact name first, then any key equal ignoring case: field userName matches the
				// key "USERNAME".
				String key = findKey(json, field.getName());
				if (key == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object raw = json.opt(key);
					// The element class is worked out for every field, but convert only uses it
					// for list types.
					Object value = convert(raw, field.getType(), elementClass(field));
					// JSON null clears an object field; a value of a type that cannot be converted
					// leaves the field as it was.
					if (value != null || (raw == JSONObject.NULL && !field.getType().isPrimitive())) {
						// Example: JSON null on an Integer field sets it to null, while on an int
						// field the value is left unchanged, since a primitive cannot hold null.
						field.set(bean, value);
					}
				} catch (Exception e) {
					// A failure on one field is logged and the loop moves on, so the bean can end
					// up partly filled.
					LogUtil.e(TAG, "field " + field.getName() + ": " + e.getMessage());
				}
			}
		}
	}

	public static void fillBean(Object bean, JSONObject json) {
		fillFromJson(bean, json);
	}

	public static void jsonToBean(Object bean, JSONObject json) {
		fillFromJson(bean, json);
	}

	public static void fromJson(Object bean, JSONObject json) {
		fillFromJson(bean, json);
	}

	/** 把 bean 的字段（含父类字段）写入 json；null 字段不写。 */
	public static void beanToJson(Object bean, JSONObject json) {
		if (bean == null || json == null) {
			return;
		}
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| json.has(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = toJsonValue(field.get(bean));
					// Null results are left out rather than written as JSON null.
					if (value != null) {
						json.put(field.getName(), value);
					}
				} catch (Exception e) {
					LogUtil.e(TAG, "field " + field.getName() + ": " + e.getMessage());
				}
			}
		}
	}

	public static void toJson(Object bean, JSONObject json) {
		beanToJson(bean, json);
	}

	private static String findKey(JSONObject json, String name) {
		// The exact lookup avoids iterating keys in the common case; otherwise the first
		// case-insensitive match in the object's key order is used.
		if (json.has(name)) {
			return name;
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.equalsIgnoreCase(name)) {
				return key;
			}
		}
		return null;
	}

	private static Class<?> elementClass(Field field) {
		for (Annotation annotation : field.getAnnotations()) {
			for (Method m : annotation.annotationType().getDeclaredMethods()) {
				// Only no-argument attributes returning Class are read, and the first one not left
				// at Object wins; getDeclaredMethods returns them in no particular order.
				if (m.getReturnType() == Class.class && m.getParameterTypes().length == 0) {
					try {
						Class<?> value = (Class<?>) m.invoke(annotation);
						if (value != null && value != Object.class) {
							return value;
						}
					} catch (Exception e) {
						// 读不到就看下一个
					}
				}
			}
		}
		// Fallback: a single class type argument, so List<Order> gives Order, while List<?> or a
		// two-argument type gives null.
		Type type = field.getGenericType();
		if (type instanceof ParameterizedType) {
			Type[] args = ((ParameterizedType) type).getActualTypeArguments();
			if (args.length == 1 && args[0] instanceof Class) {
				return (Class<?>) args[0];
			}
		}
		return null;
	}

	private static Object convert(Object value, Class<?> type, Class<?> elementClass) throws Exception {
		// A missing value and JSON null both map to null.
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		if (type == String.class || type == CharSequence.class) {
			// Any value becomes text, so the number 12 gives "12" and a nested object gives its
			// JSON text.
			return value.toString();
		}
		// && binds tighter than ||, so an Object field always takes the raw value, and a value
		// that already fits is returned unchanged unless it is a JSONObject headed for a bean
		// field. Example: a Long value for an Integer field falls through to the numeric branch
		// below.
		if (type == Object.class || type.isInstance(value) && !(value instanceof JSONObject && isBean(type))) {
			return value;
		}
		if (type == int.class || type == Integer.class) {
			// Numbers are narrowed directly, 3.9 giving 3; text goes through parseNumber, so "3.9"
			// gives 3 and "abc" gives 0.
			return value instanceof Number ? ((Number) value).intValue() : (int) parseNumber(value);
		}
		if (type == long.class || type == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : (long) parseNumber(value);
		}
		if (type == double.class || type == Double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : parseNumber(value);
		}
		if (type == float.class || type == Float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : (float) parseNumber(value);
		}
		if (type == short.class || type == Short.class) {
			// Goes through int and then narrows, so 70000 wraps to 4464.
			return (short) (value instanceof Number ? ((Number) value).intValue() : parseNumber(value));
		}
		if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Boolean) {
				return value;
			}
			String s = value.toString();
			// Only "true" in any letter case or "1" gives true; "yes", "0" or the number 2 give
			// false.
			return "true".equalsIgnoreCase(s) || "1".equals(s);
		}
		if (type == JSONObject.class) {
			// A JSONObject value has already returned above; here only text is parsed, invalid
			// text throws and is logged by the caller, and other types give null.
			return value instanceof String ? new JSONObject((String) value) : null;
		}
		if (type == JSONArray.class) {
			return value instanceof String ? new JSONArray((String) value) : null;
		}
		// Fields of a List type or declared as Collection get an ArrayList; text starting with "["
		// is parsed as an array, and other values give null.
		if (List.class.isAssignableFrom(type) || type == Collection.class) {
			JSONArray array = value instanceof JSONArray ? (JSONArray) value
					: (value instanceof String && ((String) value).trim().startsWith("[")
					? new JSONArray((String) value) : null);
			if (array == null) {
				return null;
			}
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				Object item = array.opt(i);
				// With no element class, items are kept as they are and JSON null becomes null;
				// with one, each item is converted, so an item that cannot be converted becomes a
				// null element rather than being dropped.
				list.add(elementClass == null ? (item == JSONObject.NULL ? null : item) : convert(item, elementClass, null));
			}
			return list;
		}
		if (isBean(type)) {
			JSONObject obj = value instanceof JSONObject ? (JSONObject) value
					: (value instanceof String && ((String) value).trim().startsWith("{")
					? new JSONObject((String) value) : null);
			if (obj == null) {
				return null;
			}
			// Needs an accessible no-argument constructor; otherwise newInstance throws and the
			// whole field is skipped with a log line.
			Object bean = type.newInstance();
			// Nested objects are filled by the same field rules, including case-insensitive key
			// matching.
			fillFromJson(bean, obj);
			return bean;
		}
		// Unsupported targets such as enums or arrays give null, which leaves the field unchanged.
		return null;
	}

	private static boolean isBean(Class<?> type) {
		// A plain user class counts as a bean; JDK, org.json and Android types do not, so a Date
		// field is never built field by field.
		return !type.isPrimitive() && !type.isArray() && !type.isInterface() && !type.isEnum()
				&& !Modifier.isAbstract(type.getModifiers()) && !type.getName().startsWith("java.")
				&& !type.getName().startsWith("org.json.") && !type.getName().startsWith("android.");
	}

	private static double parseNumber(Object value) {
		String s = value.toString().trim();
		// Handles text forms only: blank text or the word null gives 0, and "1e3" parses as 1000.
		if (s.length() == 0 || "null".equals(s)) {
			return 0;
		}
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Object toJsonValue(Object value) throws JSONException {
		if (value == null) {
			return null;
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof JSONObject || value instanceof JSONArray || value instanceof Character) {
			// A Character becomes a one-character string; the other simple JSON types pass through
			// unchanged.
			return value instanceof Character ? value.toString() : value;
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) value) {
				Object v = toJsonValue(item);
				// Null items stay in place as JSON null so the indices are kept.
				array.put(v == null ? JSONObject.NULL : v);
			}
			return array;
		}
		if (isBean(value.getClass())) {
			JSONObject obj = new JSONObject();
			// Nested beans become nested objects through the same field walk.
			beanToJson(value, obj);
			return obj;
		}
		// Anything else, such as an enum, a Date or a Map, is written as its toString text.
		return value.toString();
	}
}
