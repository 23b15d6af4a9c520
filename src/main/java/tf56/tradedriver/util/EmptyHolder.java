/*
 * Declares a public class with no fields, methods or constructors.
 */
package tf56.tradedriver.util;

public class EmptyHolder {
}
