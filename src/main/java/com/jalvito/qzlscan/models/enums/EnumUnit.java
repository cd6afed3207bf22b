/*
 * Maps each unit of measure to a display label and an integer key, with linear lookups in both
 * directions.
 */
package com.jalvito.qzlscan.models.enums;

public enum EnumUnit {
    TON("吨", 1),
    AMOUNT("件", 2),
    LING("令", 3),
    ZHANG("张", 4),
    SQUARE("平方", 5),
    METER("米", 6);

    private final int key;
    private final String value;

    public int getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    EnumUnit(String value, int key) {
        this.key = key;
        this.value = value;
    }

    /**
     * Scans all constants; an unknown key such as 0 returns null.
     */
    public static String getValueByKey(int key) {
        for (EnumUnit item : EnumUnit.values()) {
            if (item.getKey() == key) {
                return item.getValue();
            }
        }
        return null;
    }

    /**
     * Matches labels exactly with equals; a null or unmatched label returns null.
     */
    public static Integer getKeyByValue(String value) {
        for (EnumUnit item : EnumUnit.values()) {
            if (item.getValue().equals(value)) {
                return item.getKey();
            }
        }
        return null;
    }
}
