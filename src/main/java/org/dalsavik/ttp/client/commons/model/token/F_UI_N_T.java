/*
 * Builds the outgoing "updateIDAT" token. Three short constructors delegate to the full one: two
 * supply study, location, event and target id type, one of them adding callback and redirect, and
 * the third supplies only event, patient identifier, callback and redirect. Location name and
 * reason are set only through the full constructor.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;

public class F_UI_N_T extends Common_N_T {

    public F_UI_N_T(String studyId, String studyName, String locationId, String event, String targetIdType) throws JSONException {
        // Passes null for location name, reason, patient, callback and redirect.
        this(studyId, studyName, locationId, null, event, targetIdType, null, null, null, null);
    }

    public F_UI_N_T(String studyId, String studyName, String locationId, String event, String targetIdType, String callback, String redirect) throws JSONException {
        this(studyId, studyName, locationId, null, event, targetIdType, null, null, callback, redirect);
    }

    public F_UI_N_T(String event, PatientIdentifier patient, String callback, String redirect) throws JSONException {
        // Identifies the patient by identifier alone, so every study, location and target id value
        // is null.
        this(null, null, null, null, event, null, null, patient, callback, redirect);
    }

    public F_UI_N_T(String studyId, String studyName, String locationId, String locationName, String event, String targetIdType, String reason, PatientIdentifier patient,
            String callback, String redirect) throws JSONException {
        super("updateIDAT");
        addToFields("event", event);
        addToFields("location_id", locationId);
        addToFields("location_name", locationName);
        addToFields("reason", reason);
        addToFields("study_id", studyId);
        addToFields("study_name", studyName);
        addToFields("targetIdType", targetIdType);
        // As in the other patient tokens, a non-null identifier is nested under
        // "patientIdentifier", and a null one gives a null patient field.
        addToFields("patient", patient != null ? new JSONObject().put("patientIdentifier", patient.build()) : null);
        // Callback and redirect go into the data part, while everything above goes into the
        // fields.
        addToData("callback", callback);
        addToData("redirect", redirect);
    }
}
