/*
 * Both methods return a double times an int, e.g. 2.5 and 3 give 7.5.
 */
package tf56.tradedriver.util;

public class MathUtil {

    public static double multiply(double value, int factor) {
        return value * factor;
    }

    public static double scale(double price, int qty) {
        return price * qty;
    }

}
