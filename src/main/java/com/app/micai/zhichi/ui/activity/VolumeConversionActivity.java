/*
 * Supplies volume units to BaseConversionActivity. The display list from getUnits and the key
 * array units share one order, so the position picked on screen selects the key that
 * UnitConversion.getVolumeConversions converts from.
 */
package com.app.micai.zhichi.ui.activity;

import app.util.UnitConversion;

import com.app.micai.zhichi.entity.UnitConversionEntity;

import java.util.ArrayList;
import java.util.List;

public class VolumeConversionActivity extends BaseConversionActivity {

    /**
     * Nine keys, each matching the getUnits entry at the same index; for example, index 4 is "l",
     * shown as 升 with symbol l. An index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    public String[] units = new String[]{"cubic_m", "cubic_dm", "cubic_cm", "cubic_mm", "l", "dl", "cl", "ml", "cubic_feet"};

    @Override
    public List<Double> convertValue(double value, int index) {
        return UnitConversion.getVolumeConversions(value, units[index]);
    }

    @Override
    public List<UnitConversionEntity> getUnits() {
        List<UnitConversionEntity> result = new ArrayList<>();
        result.add(new UnitConversionEntity("立方米", "m³"));
        result.add(new UnitConversionEntity("立方分米", "dm³"));
        result.add(new UnitConversionEntity("立方厘米", "cm³"));
        result.add(new UnitConversionEntity("立方毫米", "mm³"));
        result.add(new UnitConversionEntity("升", "l"));
        result.add(new UnitConversionEntity("分升", "dl"));
        result.add(new UnitConversionEntity("厘升", "cl"));
        result.add(new UnitConversionEntity("毫升", "ml"));
        result.add(new UnitConversionEntity("立方英尺", "cu ft"));
        return result;
    }

    @Override
    public String getTitleText() {
        return "体积换算";
    }
}
