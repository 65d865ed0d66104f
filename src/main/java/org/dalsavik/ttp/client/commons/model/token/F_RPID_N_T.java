/*
 * Builds the outgoing "requestPatientByIdentifier" token from study, event, reason and location
 * values and an optional patient identifier. The short constructor delegates to the full one with
 * an empty location id.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;

public class F_RPID_N_T extends Common_N_T {

    public F_RPID_N_T(String studyId, String studyName, String eventId, String reason, PatientIdentifier identifier)
            throws JSONException {
        this(studyId, studyName, eventId, reason, identifier, "");
    }

    public F_RPID_N_T(String studyId, String studyName, String eventId, String reason, PatientIdentifier identifier, String locationId)
            throws JSONException {
        super("requestPatientByIdentifier");
        addToFields("event", eventId);
        addToFields("reason", reason);
        addToFields("study_id", studyId);
        addToFields("study_name", studyName);
        addToFields("reason", reason);
        addToFields("location_id", locationId);
        // A non-null identifier is wrapped as {"patientIdentifier": identifier.build()}. Otherwise
        // null is passed as the patient field.
        addToFields("patient", identifier != null ? new JSONObject().put("patientIdentifier", identifier.build()) : null);
    }
}
