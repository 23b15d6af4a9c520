/*
 * Declares three field annotations, each holding one Class value under a different attribute name.
 * Runtime retention lets reflection read them from fields of response beans to learn the element
 * type of a list.
 */
package com.bradeno.baselib.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 应答实体上标注列表元素类型的注解；BeanJsonUtils 填充列表字段时读取其中的 Class 值。
 */
public class HttpSerializer {

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListElementClass {
		Class<?> elementClass();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListElement {
		Class<?> type();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ListItemType {
		Class<?> itemClass();
	}
}
