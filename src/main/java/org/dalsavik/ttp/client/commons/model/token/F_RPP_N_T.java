/*
 * Builds the outgoing "managePatient" token. Two short constructors delegate to the full one with
 * null reason, identifier and result type, and one of them also passes a callback. Study, event,
 * target id type, patient and options go into the fields, while the callback goes into the data
 * part.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;
import org.dalsavik.ttp.client.commons.model.types.ResultType;

public class F_RPP_N_T extends Common_N_T {

    public F_RPP_N_T(String studyId, String studyName, String eventId, String targetIdType)
            throws JSONException {
        this(studyId, studyName, eventId, targetIdType, null, null, null, null);
    }

    public F_RPP_N_T(String studyId, String studyName, String eventId, String targetIdType, String callback)
            throws JSONException {
        this(studyId, studyName, eventId, targetIdType, null, null, callback, null);
    }

    public F_RPP_N_T(String studyId, String studyName, String eventId, String targetIdType, String reason, PatientIdentifier identifier, String callback, ResultType resultType)
            throws JSONException {
        super("managePatient");
        addToFields("event", eventId);
        addToFields("reason", reason);
        addToFields("study_id", studyId);
        addToFields("study_name", studyName);
        addToFields("targetIdType", targetIdType);
        // A non-null identifier is nested under "patientIdentifier". A null one passes null as the
        // patient.
        addToFields("patient", identifier != null ? new JSONObject().put("patientIdentifier", identifier.build()) : null);

		JSONObject options = new JSONObject();
		// A null resultType falls back to ResultType.simple, so the options object always holds a
		// result type. For example, both short constructors send simple.
		resultType = resultType != null ? resultType : ResultType.simple;
		options.put("resultType", resultType);
		addToFields("options", options);

        addToData("callback", callback);
    }
}
