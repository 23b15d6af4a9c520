/*
 * Shared error-code strings, each field named after its code; the fields are public static but not
 * final, so an assignment anywhere changes them for every reader.
 */
package tf56.wallet.entity;

public class ErrorCodes {
	public static String errorCodeRk3001 = "RK_E3001";

	public static String errorCodeRk3002 = "RK_E3002";

	public static String errorCodeRk3003 = "RK_E3003";

	public static String errorCodeCb0025 = "CB_E0025";

	public static String errorCodePa0001 = "PA_E0001";

	public static String errorCodeCb0009 = "CB_E0009";

	public static String errorCodeB010004 = "B010004";

	public static String errorCodeMw0049 = "MW_E0049";
}
