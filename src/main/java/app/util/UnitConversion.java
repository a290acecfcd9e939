package app.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unit conversion for the length, area, volume and weight screens. Each table maps a unit key to
 * its size in the screen's base unit, in the screen's row order; results are computed with
 * BigDecimal so that e.g. 2.5 m gives exactly 2500 mm.
 */
public final class UnitConversion {

    /**
     * 15 significant digits keeps results clean when shown with stripTrailingZeros.
     */
    private static final MathContext CONTEXT = new MathContext(15, RoundingMode.HALF_UP);

    /**
     * Base unit: metre. 公里 = 1 km; 寸 = 1/30 m, 分 = 1/300 m, 厘 = 1/3000 m.
     */
    private static final Map<String, BigDecimal[]> LENGTH = table(
            "mm", "0.001", "m", "1", "km", "1000", "dm", "0.1", "cm", "0.01", "in", "0.0254",
            "ft", "0.3048", "gongli", "1000", "pm", "1E-12", "cun", "1/30", "fen", "1/300",
            "li", "1/3000");

    /**
     * Base unit: square metre. 公顷 = 10 000 m², 公亩 = 100 m², 平方公里 = 1 km².
     */
    private static final Map<String, BigDecimal[]> AREA = table(
            "square_m", "1", "square_km", "1000000", "hectare", "10000", "gongmu", "100",
            "square_dm", "0.01", "square_cm", "0.0001", "square_mm", "0.000001",
            "square_inch", "0.00064516", "square_gongli", "1000000");

    /**
     * Base unit: cubic metre. 1 l = 1 dm³.
     */
    private static final Map<String, BigDecimal[]> VOLUME = table(
            "cubic_m", "1", "cubic_dm", "0.001", "cubic_cm", "0.000001", "cubic_mm", "1E-9",
            "l", "0.001", "dl", "0.0001", "cl", "0.00001", "ml", "0.000001",
            "cubic_feet", "0.028316846592");

    /**
     * Base unit: gram. 斤 = 500 g, 两 = 50 g, 钱 = 5 g.
     */
    private static final Map<String, BigDecimal[]> WEIGHT = table(
            "g", "1", "kg", "1000", "t", "1000000", "mg", "0.001", "ug", "0.000001",
            "lb", "453.59237", "jin", "500", "liang", "50", "qian", "5");

    private UnitConversion() {
    }

    /**
     * unit is a LENGTH key such as "m". For example, 2.5 and "m" give 2500.0 first, for "mm".
     */
    public static List<Double> getLengthConversions(double value, String unit) {
        return convert(LENGTH, value, unit);
    }

    public static List<Double> getAreaConversions(double value, String unit) {
        return convert(AREA, value, unit);
    }

    public static List<Double> getVolumeConversions(double value, String unit) {
        return convert(VOLUME, value, unit);
    }

    public static List<Double> getWeightConversions(double value, String unit) {
        return convert(WEIGHT, value, unit);
    }

    /**
     * Returns value (given in unit) expressed in every unit of the table, in table order.
     *
     * @throws IllegalArgumentException if unit is not a key of the table
     */
    private static List<Double> convert(Map<String, BigDecimal[]> table, double value, String unit) {
        // Lookup is case sensitive. "M" is not "m".
        BigDecimal[] from = table.get(unit);
        if (from == null) {
            throw new IllegalArgumentException("Unknown unit: " + unit);
        }
        // Throws NumberFormatException for NaN or infinity.
        BigDecimal source = BigDecimal.valueOf(value);
        List<Double> result = new ArrayList<>(table.size());
        // LinkedHashMap iterates in insertion order, so results line up with the table's rows.
        for (BigDecimal[] to : table.values()) {
            // value * fromFactor / toFactor, with factors stored as numerator/denominator, so a
            // single division is the only rounding step.
            BigDecimal numerator = source.multiply(from[0]).multiply(to[1]);
            // For example, 1 cun to mm: numerator 1 × 1 × 1 = 1, denominator 30 × 0.001 = 0.030.
            BigDecimal denominator = from[1].multiply(to[0]);
            // The MathContext is needed because 1 / 0.030 never terminates and would otherwise
            // throw ArithmeticException. The result is 33.3333333333333.
            result.add(numerator.divide(denominator, CONTEXT).doubleValue());
        }
        return result;
    }

    /**
     * Builds an ordered key -> {numerator, denominator} table from key, factor pairs; a factor is
     * a decimal or a fraction such as "1/30".
     */
    private static Map<String, BigDecimal[]> table(String... pairs) {
        Map<String, BigDecimal[]> map = new LinkedHashMap<>();
        // pairs must have even length. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // Values like "1E-12" have no slash, so the denominator is 1.
            String[] parts = pairs[i + 1].split("/");
            BigDecimal denominator = parts.length > 1 ? new BigDecimal(parts[1]) : BigDecimal.ONE;
            // A duplicate key replaces the factor but keeps its first position.
            map.put(pairs[i], new BigDecimal[]{new BigDecimal(parts[0]), denominator});
        }
        return map;
    }
}
