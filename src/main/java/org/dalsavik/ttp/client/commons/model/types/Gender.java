package org.dalsavik.ttp.client.commons.model.types;

/**
 * Gender of a patient, written to json as the constant name.
 */
public enum Gender {
    MALE, FEMALE, OTHER, UNKNOWN;

    /**
     * Reads back the constant name written by Patient.withGender; null gives null.
     */
    public static Gender fromValue(String value) {
        return value != null ? valueOf(value) : null;
    }
}
