package tf56.tradedriver.util;

public class MathUtil {

    public static double multiply(double d1, int d2) {
        return d1 * d2;
    }

    public static double scale(double price, int qty) {
        return price * qty;
    }

}
