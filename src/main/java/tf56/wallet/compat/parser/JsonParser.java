/*
 * Declares parsing JSON text into an array result, or an object result with a filter string.
 */
package tf56.wallet.compat.parser;

public interface JsonParser<T> {

	Object parseJsonArray(String json);

	Object parseJsonObject(String json, String filter);

}
