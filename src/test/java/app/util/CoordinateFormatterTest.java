/*
 * Checks degree-minute-second formatting, including the sign, the carry and an all-zero result.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;

public class CoordinateFormatterTest extends AppTest {

    @Test
    public void formatsDegreesMinutesSeconds() {
        assertEquals("39°54'26.28\"", CoordinateFormatter.toDegreeMinuteSecond(39.9073));
        // 0.8688 × 60 = 52.128 gives 52 minutes, and 0.128 × 60 = 7.68 seconds.
        assertEquals("-33°52'7.68\"", CoordinateFormatter.toDegreeMinuteSecond(-33.8688));
        assertEquals("45°0'0\"", CoordinateFormatter.toDegreeMinuteSecond(45));
        // seconds rounding up to 60 carry into minutes and degrees
        assertEquals("11°0'0\"", CoordinateFormatter.toDegreeMinuteSecond(10.999999999));
        // Seconds round to 0.00, so the minus sign is dropped because every part is zero.
        assertEquals("0°0'0\"", CoordinateFormatter.toDegreeMinuteSecond(-0.000000001));
    }
}
