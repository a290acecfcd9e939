package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats latitude and longitude values for display.
 */
public final class CoordinateFormatter {

    private static final BigDecimal SIXTY = BigDecimal.valueOf(60);

    private CoordinateFormatter() {
    }

    /**
     * Converts decimal degrees to degrees, minutes and seconds, e.g. 39.9073 gives 39°54'26.28".
     * Seconds keep at most 2 decimals; a negative value keeps its sign in front.
     */
    public static String toDegreeMinuteSecond(double coordinate) {
        // valueOf goes through the double's shortest decimal string, so 39.9073 stays exactly
        // 39.9073.
        BigDecimal abs = BigDecimal.valueOf(Math.abs(coordinate));
        // DOWN truncates toward zero, so 39.9073 gives 39.
        BigDecimal degrees = abs.setScale(0, RoundingMode.DOWN);
        // 0.9073 × 60 = 54.438, which gives 54 minutes.
        BigDecimal minutesExact = abs.subtract(degrees).multiply(SIXTY);
        BigDecimal minutes = minutesExact.setScale(0, RoundingMode.DOWN);
        // 0.438 × 60 = 26.28 seconds.
        BigDecimal seconds = minutesExact.subtract(minutes).multiply(SIXTY)
                .setScale(2, RoundingMode.HALF_UP);
        // Rounding can give 60 seconds, which carries into the minutes and then the degrees.
        if (seconds.compareTo(SIXTY) >= 0) {
            seconds = seconds.subtract(SIXTY);
            minutes = minutes.add(BigDecimal.ONE);
        }
        // Minutes are at most 59 before the carry, so one subtraction is enough.
        if (minutes.compareTo(SIXTY) >= 0) {
            minutes = minutes.subtract(SIXTY);
            degrees = degrees.add(BigDecimal.ONE);
        }
        // No minus sign when every part rounds to zero, so -0.000000001 gives 0°0'0".
        String sign = coordinate < 0 && (degrees.signum() != 0 || minutes.signum() != 0
                || seconds.signum() != 0) ? "-" : "";
        return sign + degrees.toPlainString() + "°" + minutes.toPlainString() + "'"
                + seconds.stripTrailingZeros().toPlainString() + "\"";
    }
}
