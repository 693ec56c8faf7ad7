package mcdonalds.core.redeemer;

/**
 * CRC-8 (polynomial x^8 + x^2 + x + 1, initial value 0, no final xor). Appending the CRC byte to
 * the data gives a CRC of 0, which RedeemCoder.validateData checks.
 */
public class CRC8 {

    private static final int POLYNOMIAL = 0x07;

    public static byte calc(byte[] data, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x80) != 0) {
                    crc = ((crc << 1) ^ POLYNOMIAL) & 0xFF;
                } else {
                    crc = (crc << 1) & 0xFF;
                }
            }
        }
        return (byte) crc;
    }
}
