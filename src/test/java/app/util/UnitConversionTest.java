package app.util;

import static org.junit.Assert.assertEquals;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;

import java.util.List;

public class UnitConversionTest extends AppTest {

    /**
     * Tolerance is relative, 1e-12 of the expected value: 2500 may be off by 2.5e-9. An expected 0
     * would demand an exact match.
     */
    private static void assertValues(List<Double> actual, double... expected) {
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], actual.get(i), Math.abs(expected[i]) * 1e-12);
        }
    }

    @Test
    public void lengthInEveryUnitIncludingChineseOnes() {
        // mm, m, km, dm, cm, in, ft, 公里, pm, 寸, 分, 厘
        assertValues(UnitConversion.getLengthConversions(2.5, "m"),
                2500, 2.5, 0.0025, 25, 250, 2.5 / 0.0254, 2.5 / 0.3048, 0.0025, 2.5e12, 75, 750, 7500);
        // The 2.5 m row gives 75 寸, so 1 cun is 1/30 m, and 3 cun is 0.1 m or 100 mm.
        assertValues(UnitConversion.getLengthConversions(3, "cun"),
                100, 0.1, 1e-4, 1, 10, 10 / 2.54, 0.1 / 0.3048, 1e-4, 1e11, 3, 30, 300);
        // Index 4 is cm. The first row makes 1 m equal to 3000 li, so 30 li is exactly 1 cm,
        // checked with no tolerance.
        assertEquals(1.0, UnitConversion.getLengthConversions(30, "li").get(4), 0);
    }

    @Test
    public void areaVolumeAndWeightInEveryUnit() {
        // m², km², 公顷, 公亩, dm², cm², mm², sq in, 平方公里
        assertValues(UnitConversion.getAreaConversions(1, "square_gongli"),
                1e6, 1, 100, 1e4, 1e8, 1e10, 1e12, 1e6 / 0.00064516, 1);
        // m³, dm³, cm³, mm³, l, dl, cl, ml, cu ft
        assertValues(UnitConversion.getVolumeConversions(1, "cubic_feet"),
                0.028316846592, 28.316846592, 28316.846592, 28316846.592, 28.316846592,
                283.16846592, 2831.6846592, 28316.846592, 1);
        // g, kg, t, mg, μg, lb, 斤, 两, 钱
        assertValues(UnitConversion.getWeightConversions(1, "jin"),
                500, 0.5, 5e-4, 5e5, 5e8, 500 / 453.59237, 1, 10, 100);
        // Only the gram entry is checked: 1 lb is 453.59237 g.
        assertValues(UnitConversion.getWeightConversions(1, "lb").subList(0, 1), 453.59237);
    }
}
