package com.brirodex.body.temperature.enums;

/**
 * Whether the user has rated the app; the value is what Parameters stores.
 */
public enum RatingState {
    NOT_YET(0);

    private final int value;

    RatingState(int value) {
        this.value = value;
    }

    public static RatingState fromValue(int value) {
        for (RatingState state : values()) {
            if (state.value == value) return state;
        }
        return NOT_YET;
    }

    public int getValue() {
        return value;
    }
}
