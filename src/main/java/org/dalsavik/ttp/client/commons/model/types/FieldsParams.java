/*
 * Holds json key names as shared string constants. A constant's value, not its name, is the key
 * used in json. For example, CommonNotification.getStudyId reads studyId, which is the key
 * study_id. Renaming a constant is safe, but changing its value changes the key that is read or
 * written.
 */
package org.dalsavik.ttp.client.commons.model.types;

/**
 * Json field parameters for client API.
 */
public final class FieldsParams {
       
    public static final String studyId = "study_id";
    public static final String studyName = "study_name";
    public static final String locationName = "location_name";
    public static final String locationId = "location_id";
    public static final String event = "event";
    public static final String reason = "reason";
    public static final String targetIdType = "targetIdType";
    public static final String patientIdentifier = "patientIdentifier";
    public static final String patient = "patient";
    public static final String patients = "patients";
    public static final String options = "options";
}
