/*
 * Area page for the shared conversion screen: supplies a title and nine area units, and converts
 * by looking up the key for the edited unit and delegating to UnitConversion.getAreaConversions.
 */
package com.app.micai.zhichi.ui.activity;

import app.util.UnitConversion;

import com.app.micai.zhichi.entity.UnitConversionEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaConversionActivity extends BaseConversionActivity {

    /**
     * 各单位对应的换算键
     */
    public String[] unitSymbols = {
            "square_m",
            "square_km",
            "hectare",
            "gongmu",
            "square_dm",
            "square_cm",
            "square_mm",
            "square_inch",
            "square_gongli"
    };

    @Override
    public String getTitleText() {
        return "面积换算";
    }

    @Override
    public List<UnitConversionEntity> getUnits() {
        List<UnitConversionEntity> units = new ArrayList<>();
        units.add(new UnitConversionEntity("平方米", "m\u00B2"));
        units.add(new UnitConversionEntity("平方千米", "km\u00B2"));
        units.add(new UnitConversionEntity("公顷", "ha\u00B2"));
        units.add(new UnitConversionEntity("公亩", "are\u00B2"));
        units.add(new UnitConversionEntity("平方分米", "dm\u00B2"));
        units.add(new UnitConversionEntity("平方厘米", "cm\u00B2"));
        units.add(new UnitConversionEntity("平方毫米", "mm\u00B2"));
        units.add(new UnitConversionEntity("平方英寸", "sq.in"));
        units.add(new UnitConversionEntity("平方公里", "km\u00B2"));
        return units;
    }

    @Override
    public List<Double> convertValue(double value, int index) {
        // An index outside 0..8 throws ArrayIndexOutOfBoundsException, which the base class's
        // listener catches.
        return UnitConversion.getAreaConversions(value, unitSymbols[index]);
    }

}
