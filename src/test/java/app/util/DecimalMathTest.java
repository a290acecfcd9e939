/*
 * Checks half-up rounding of the decimal form, for both signs and both methods.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;

public class DecimalMathTest extends AppTest {

    @Test
    public void roundsHalfUpOnTheDecimalValue() {
        // 2.345 is 2.34499... in binary; rounding the decimal form still gives 2.35
        assertEquals(2.35, DecimalMath.roundToDouble(2.345, 2), 0);
        assertEquals(-2.35, DecimalMath.roundToDouble(-2.345, 2), 0);
        // 2.999 rounds up to 3.00 at scale 2, which equals 3.0.
        assertEquals(3.0, DecimalMath.roundToDouble(2.999, 2), 0);
        // At scale 0, .5 goes away from zero for both signs: -2.5 gives -3 and 179.5 gives 180.
        assertEquals(-3, DecimalMath.roundToInt(-2.5, 0));
        assertEquals(180, DecimalMath.roundToInt(179.5, 0));
    }
}
