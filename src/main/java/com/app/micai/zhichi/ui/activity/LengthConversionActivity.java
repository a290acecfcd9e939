/*
 * Supplies the length units for the shared conversion screen: twelve display entries, a title, and
 * a conversion that passes the entered value and the selected unit's key to
 * UnitConversion.getLengthConversions.
 */
package com.app.micai.zhichi.ui.activity;

import app.util.UnitConversion;

import com.app.micai.zhichi.entity.UnitConversionEntity;

import java.util.ArrayList;
import java.util.List;

public class LengthConversionActivity extends BaseConversionActivity {

    @Override
    public List<UnitConversionEntity> getUnits() {
        List<UnitConversionEntity> items = new ArrayList<>();
        items.add(new UnitConversionEntity("毫米", "mm"));
        items.add(new UnitConversionEntity("米", "m"));
        items.add(new UnitConversionEntity("千米", "km"));
        items.add(new UnitConversionEntity("分米", "dm"));
        items.add(new UnitConversionEntity("厘米", "cm"));
        items.add(new UnitConversionEntity("英寸", "in"));
        items.add(new UnitConversionEntity("英尺", "ft"));
        items.add(new UnitConversionEntity("公里", "km"));
        items.add(new UnitConversionEntity("皮米", "pm"));
        items.add(new UnitConversionEntity("寸", "寸"));
        items.add(new UnitConversionEntity("分", "分"));
        items.add(new UnitConversionEntity("厘", "厘"));
        return items;
    }

    @Override
    public String getTitleText() {
        return "长度换算";
    }

    @Override
    public List<Double> convertValue(double value, int position) {
        // The key comes from units, not from the displayed entity, so the two can differ: the
        // entry at position 7 shows symbol km but converts with key gongli. A position outside 0
        // to 11 throws ArrayIndexOutOfBoundsException.
        return UnitConversion.getLengthConversions(value, units[position]);
    }

    /**
     * Must keep the same order and count (12) as getUnits, since convertValue looks keys up by list
     * position.
     */
    private String[] units = {"mm", "m", "km", "dm", "cm", "in", "ft", "gongli", "pm", "cun", "fen", "li"};
}
