/*
 * Marker annotation with no members, kept in class files but not at runtime, and annotated with
 * itself.
 */
package tf56.wallet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
@TaggedMarker
public @interface TaggedMarker {
}
