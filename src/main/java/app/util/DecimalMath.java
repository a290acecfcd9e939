package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Half-up decimal rounding through BigDecimal, avoiding binary floating point artefacts.
 */
public final class DecimalMath {

    private DecimalMath() {
    }

    /**
     * Rounds value to scale decimal places, e.g. 3.14159 with scale 2 gives 3.14.
     */
    public static double roundToDouble(double value, int scale) {
        // Rounds the shortest decimal form of the double, so 2.345 gives 2.35. NaN or infinity
        // throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds value to scale decimal places and returns the integer part; with scale 0 this is
     * half-up rounding to a whole number (-2.5 gives -3).
     */
    public static int roundToInt(double value, int scale) {
        // intValue drops the digits left after rounding, so 2.56 at scale 1 gives 2.6 and then 2.
        // Values beyond int range wrap.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).intValue();
    }
}
