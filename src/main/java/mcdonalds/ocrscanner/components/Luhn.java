package mcdonalds.ocrscanner.components;

/**
 * Luhn algorithm implementation.
 */
public class Luhn {

    /**
     * Check if numbers comply with Luhn algorithm
     * 
     * @param numbers
     *            numbers to check
     * @return true if numbers comply
     */
    public static boolean isValid(String numbers) {
        int mControlNumber;
        int mCalculatedControlNumber;

        // The last character is the check digit. Integer.decode throws NumberFormatException if it
        // is not a digit.
        mControlNumber = Integer.decode(numbers.substring(numbers.length() - 1));
        mCalculatedControlNumber = calculateControlNumber(numbers.substring(0, numbers.length() - 1));

        return mControlNumber == mCalculatedControlNumber;
    }


    /**
     * Calculates control number
     * 
     * @param numbers
     *            numbers to calculate the control number
     * @return control number
     */
    public static int calculateControlNumber(String numbers) {

        int controlNumber;
        int sum = 0;
        int multiplier = 2;
        int number;

        // Walks the payload from right to left, doubling every other digit, starting with the
        // rightmost. For "7992739871" the sum is 67, so the control number is 3.
        for (int i = numbers.length() - 1; i >= 0; i--) {
            number = Character.digit(numbers.charAt(i), 10) * multiplier;
            // A doubled digit above 9 is replaced by the sum of its digits, for example 16 becomes
            // 7.
            if (number > 9) {
                number = number - 9;
            }
            sum += number;
            multiplier = 3 - multiplier;
        }

        // A sum that is already a multiple of 10 gives 10, which is folded to 0.
        controlNumber = 10 - sum % 10;
        if (controlNumber == 10) {
            controlNumber = 0;
        }

        return controlNumber;
    }

}
