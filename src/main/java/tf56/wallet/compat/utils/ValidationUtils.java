package tf56.wallet.compat.utils;

/**
 * Checks a resident ID card number: 17 digits and a check character (digit or X) that matches
 * the ISO 7064 MOD 11-2 checksum of the first 17.
 */
public class ValidationUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == CHECKS[sum % 11];
    }
}
