// Stand-in servers: the receipt-code rule that the app's scanner (mcdonalds.ocrscanner ScannerHelper)
// checks, for the backend stand-in to check a code the same way.
package stubs;

final class ReceiptCode {

    /** Unix time of 2013-01-01: no receipt is older. */
    private static final long FIRST_TIME_STAMP = 1356998400L;

    private ReceiptCode() {
    }

    /**
     * 25 digits: restaurant [0,3), till [3,5), time stamp [5,15), random [15,17), coupon [17,19),
     * items [19,21), checksum [21,24) and a Luhn check digit [24]. Restaurant, till and random are
     * not 0, the time stamp is not before 2013, the coupon is the expected one, the checksum is the
     * sum of (digit + 1) times the seed digits in turn over the first 21 digits, modulo 1000, where
     * the seed is restaurant * till * time stamp * random modulo 10000; and the Luhn digit holds.
     */
    static boolean isValid(String code, int expectedCoupon) {
        if (code.length() != 25 || !code.chars().allMatch(Character::isDigit)) {
            return false;
        }
        long restaurant = number(code, 0, 3);
        long till = number(code, 3, 5);
        long timeStamp = number(code, 5, 15);
        long random = number(code, 15, 17);
        if (restaurant == 0 || till == 0 || timeStamp < FIRST_TIME_STAMP || random == 0
                || number(code, 17, 19) != expectedCoupon) {
            return false;
        }
        String seed = String.format("%04d", restaurant * till * timeStamp * random % 10000);
        long sum = 0;
        for (int i = 0; i < 21; i++) {
            sum += (long) (code.charAt(i) - '0' + 1) * (seed.charAt(i % 4) - '0');
        }
        return sum % 1000 == number(code, 21, 24) && luhn(code);
    }

    static int items(String code) {
        return (int) number(code, 19, 21);
    }

    private static long number(String code, int from, int to) {
        return Long.parseLong(code.substring(from, to));
    }

    /** The last digit is the Luhn check digit of the others. */
    private static boolean luhn(String code) {
        int sum = 0;
        boolean twice = true;
        for (int i = code.length() - 2; i >= 0; i--) {
            int digit = (code.charAt(i) - '0') * (twice ? 2 : 1);
            sum += digit > 9 ? digit - 9 : digit;
            twice = !twice;
        }
        return (10 - sum % 10) % 10 == code.charAt(code.length() - 1) - '0';
    }
}
