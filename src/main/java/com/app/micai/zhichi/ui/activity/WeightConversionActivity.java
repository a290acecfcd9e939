/*
 * Supplies weight units to BaseConversionActivity. getUnits lists nine units for display, and
 * units holds the key, in the same order, that is passed to UnitConversion.getWeightConversions
 * for the chosen position.
 */
package com.app.micai.zhichi.ui.activity;

import app.util.UnitConversion;

import com.app.micai.zhichi.entity.UnitConversionEntity;

import java.util.ArrayList;
import java.util.List;

public class WeightConversionActivity extends BaseConversionActivity {

    /**
     * Matches getUnits index by index; for example, index 5 is "lb", shown as 磅. The last three
     * entries use their Chinese names as their symbols.
     */
    public String[] units = new String[]{"g", "kg", "t", "mg", "ug", "lb", "jin", "liang", "qian"};

    @Override
    public List<Double> convertValue(double value, int index) {
        return UnitConversion.getWeightConversions(value, units[index]);
    }

    @Override
    public List<UnitConversionEntity> getUnits() {
        List<UnitConversionEntity> result = new ArrayList<>();
        result.add(new UnitConversionEntity("克", "g"));
        result.add(new UnitConversionEntity("千克", "kg"));
        result.add(new UnitConversionEntity("吨", "t"));
        result.add(new UnitConversionEntity("毫克", "mg"));
        result.add(new UnitConversionEntity("微克", "\u03bcg"));
        result.add(new UnitConversionEntity("磅", "lb"));
        result.add(new UnitConversionEntity("斤", "斤"));
        result.add(new UnitConversionEntity("两", "两"));
        result.add(new UnitConversionEntity("钱", "钱"));
        return result;
    }

    @Override
    public String getTitleText() {
        return "重量换算";
    }
}
