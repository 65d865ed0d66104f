package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;

public class F_MP_N_T extends Common_N_T
{
	/**
	 * Creates a token generation object 'managePatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param event
	 * @param targetIdType
	 * @throws JSONException
	 */
	public F_MP_N_T(final String studyId, final String studyName, final String locationId, final String event, final String targetIdType) throws JSONException
	{
		// locationName, reason, patient, callback and redirect stay null and are left out.
		this(studyId, studyName, locationId, null, event, targetIdType, null, null, null, null);
	}

	/**
	 * Creates a token generation object 'managePatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param event
	 * @param targetIdType
	 * @param callback
	 * @param redirect
	 * @throws JSONException
	 */
	public F_MP_N_T(final String studyId, final String studyName, final String locationId, final String event, final String targetIdType, final String callback, final String redirect) throws JSONException
	{
		// Same as above, but callback and redirect are passed through.
		this(studyId, studyName, locationId, null, event, targetIdType, null, null, callback, redirect);
	}

	/**
	 * Creates a token generation object 'managePatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param locationName
	 * @param event
	 * @param targetIdType
	 * @param reason
	 * @param patientIdentifier
	 * @param callback
	 * @param redirect
	 * @throws JSONException
	 */
	public F_MP_N_T(final String studyId, final String studyName, final String locationId, final String locationName, final String event, final String targetIdType, final String reason, final PatientIdentifier patientIdentifier, final String callback, final String redirect) throws JSONException
	{
		// Builds a 'managePatient' request with the same field layout as 'addConsentScan'.
		super("managePatient");
		addToFields("event", event);
		addToFields("location_id", locationId);
		addToFields("location_name", locationName);
		addToFields("reason", reason);
		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		addToFields("targetIdType", targetIdType);
		// Wrapped as patient: {patientIdentifier: ...}. The key is absent when there is no
		// identifier.
		addToFields("patient", patientIdentifier != null ? new JSONObject().put("patientIdentifier", patientIdentifier.build()) : null);
		addToData("callback", callback);
		addToData("redirect", redirect);
	}
}
