package com.brirodex.body.temperature.enums;

/**
 * Temperature units. The value is what Parameters stores; toString gives the label shown next to
 * a reading, which RoomActivity compares.
 */
public enum TemperatureType {
    DEGREE(1, "°C"),
    FEHRENHEIT(2, "°F"),
    KELVIN(3, "°K");

    private final int value;
    private final String label;

    TemperatureType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public static TemperatureType fromValue(int value) {
        for (TemperatureType type : values()) {
            if (type.value == value) return type;
        }
        return DEGREE;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
