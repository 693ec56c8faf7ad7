package mcdonalds.core.redeemer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemCoderTest {

    @Test
    public void generatedCodesValidateAndAChangedDigitDoesNot() {
        for (int i = 0; i < 20; i++) {
            String code = RedeemCoder.generateRedeemCode();
            assertEquals(9, code.length());
            assertTrue(code, RedeemCoder.validateData(code));
            char first = code.charAt(0);
            String changed = (first == '0' ? '1' : '0') + code.substring(1);
            assertFalse(changed, RedeemCoder.validateData(changed));
        }
        assertFalse(RedeemCoder.validateData("12345"));
    }
}
