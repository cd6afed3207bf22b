package com.jalvito.qzlscan.models.enums;

/**
 * Quantity units of a bill item, with the same keys as EnumUnit.
 */
public enum EnumQuantityUnit {
    TON("吨", 1),
    LING("令", 3),
    ZHANG("张", 4),
    METER("米", 6);

    private final int val;
    private final String name;

    EnumQuantityUnit(String name, int val) {
        this.name = name;
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    public String getName() {
        return name;
    }

    /**
     * An unknown or null key returns null.
     */
    public static EnumQuantityUnit getValueById(Integer id) {
        if (id == null) return null;
        for (EnumQuantityUnit unit : values()) {
            if (unit.val == id) return unit;
        }
        return null;
    }
}
