package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.AddConsentProcessType;
import org.dalsavik.ttp.client.commons.model.types.Device;
import org.dalsavik.ttp.client.commons.model.types.DigitalSignatureType;
import org.dalsavik.ttp.client.commons.model.types.Handoff;
import org.dalsavik.ttp.client.commons.model.types.Patient;
import org.dalsavik.ttp.client.commons.model.types.ResultType;

public class F_ACP_N_T extends Common_N_T
{
	/**
	 * Creates a token generation object 'addConsentByPatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param event
	 * @param patient
	 * @param callback
	 * @param redirect
	 * @throws JSONException
	 */
	public F_ACP_N_T(final String studyId, final String studyName, final String locationId, final String event, final Patient<?> patient, final String callback, final String redirect) throws JSONException
	{
		// Delegates to the deprecated overload with digitalSignature false. locationName,
		// resultType and the device are null, so they are left out.
		this(studyId, studyName, locationId, null, event, patient, callback, redirect, AddConsentProcessType.ADD, false, null, null);
	}

	/**
	 * Creates a token generation object 'addConsentByPatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param locationName
	 * @param event
	 * @param patient
	 * @param callback
	 * @param redirect
	 * @param processType
	 * @param resultType
	 * @param digitalSignatureType
	 * @param handoff
	 * @throws JSONException
	 */
	public F_ACP_N_T(final String studyId, final String studyName, final String locationId, final String locationName, final String event, final Patient<?> patient, final String callback, final String redirect, final AddConsentProcessType processType, final ResultType resultType, final DigitalSignatureType digitalSignatureType, final Handoff handoff) throws JSONException
	{
		// Builds an 'addConsentByPatient' request.
		super("addConsentByPatient");
		addToFields("event", event);
		addToFields("location_id", locationId);
		addToFields("location_name", locationName);
		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		// With a null patient the key is absent, because a null value stores nothing.
		addToFields("patient", patient != null ? patient.build() : null);
		JSONObject options = new JSONObject();
		// Enums go out as lower-case names, except processType, which uses getValue(). resultType
		// is stored as the object itself. Null options are left out.
		options.put("processType", processType != null ? processType.getValue() : null);
		options.put("digitalSignatureType", digitalSignatureType != null ? digitalSignatureType.name().toLowerCase() : null);
		options.put("handoff", handoff != null ? handoff.name().toLowerCase() : null);
		options.put("resultType", resultType);
		addToFields("options", options);
		addToData("callback", callback);
		addToData("redirect", redirect);
	}

	/**
	 * Creates a token generation object 'addConsentByPatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param locationName
	 * @param event
	 * @param patient
	 * @param callback
	 * @param redirect
	 * @param processType
	 * @param digitalSignature
	 * @param resultType
	 * @param digitalSignatureDevice
	 * @throws JSONException
	 */
	@Deprecated(forRemoval = true, since = "1.7.0")
	public F_ACP_N_T(final String studyId, final String studyName, final String locationId, final String locationName, final String event, final Patient<?> patient, final String callback, final String redirect, final AddConsentProcessType processType, @Deprecated(forRemoval = true, since = "1.7.0") final boolean digitalSignature, final ResultType resultType, @Deprecated(forRemoval = true, since = "1.7.0") final Device digitalSignatureDevice) throws JSONException
	{
		// Older options shape: a boolean digitalSignature plus a device, in place of
		// digitalSignatureType and handoff.
		super("addConsentByPatient");
		addToFields("event", event);
		addToFields("location_id", locationId);
		addToFields("location_name", locationName);
		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		addToFields("patient", patient != null ? patient.build() : null);
		JSONObject options = new JSONObject();
		options.put("processType", processType != null ? processType.getValue() : null);
		// digitalSignature is always written, even when false. The device is written only when it
		// is non-null.
		options.put("digitalSignature", digitalSignature);
		options.put("resultType", resultType);
		options.put("digitalSignatureDevice", digitalSignatureDevice != null ? digitalSignatureDevice.name().toLowerCase() : null);
		addToFields("options", options);
		addToData("callback", callback);
		addToData("redirect", redirect);
	}
}
