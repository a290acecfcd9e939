package com.app.micai.zhichi.entity;

/**
 * One row of a conversion screen: the unit's name and its symbol.
 */
public class UnitConversionEntity {

    /**
     * Both fields are final, so a row never changes after construction. Nulls are kept as given.
     */
    private final String name;
    private final String unit;

    public UnitConversionEntity(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
