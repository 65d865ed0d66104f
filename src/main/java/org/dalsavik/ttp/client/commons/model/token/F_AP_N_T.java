package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Device;
import org.dalsavik.ttp.client.commons.model.types.DigitalSignatureType;
import org.dalsavik.ttp.client.commons.model.types.Handoff;
import org.dalsavik.ttp.client.commons.model.types.Patient;

public class F_AP_N_T extends Common_StudyEventLocation_N_T
{
	/**
	 * Creates a token generation object 'addPatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param locationName
	 * @param event
	 * @param patient
	 * @param callback
	 * @param redirect
	 * @param targetIdType
	 * @throws JSONException
	 */
	public F_AP_N_T(final String studyId, final String studyName, final String locationId, final String locationName, final String event, final Patient<?> patient, final String callback, final String redirect, final String targetIdType) throws JSONException
	{
		// Delegates to the deprecated overload with digitalSignature false, so the TABLET device
		// is never written.
		this(studyId, studyName, locationId, locationName, event, patient, callback, redirect, targetIdType, false, Device.TABLET);
	}

	/**
	 * Creates a token generation object 'addPatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param locationName
	 * @param patient
	 * @param event
	 * @param callback
	 * @param redirect
	 * @param targetIdType
	 * @param digitalSignatureType
	 * @param handoff
	 * @throws JSONException
	 */
	public F_AP_N_T(final String studyId, final String studyName, final String locationId, final String locationName, final Patient<?> patient, final String event, final String callback, final String redirect, final String targetIdType, final DigitalSignatureType digitalSignatureType, final Handoff handoff) throws JSONException
	{
		// Here patient comes before event, unlike the other overloads, so callers must pass them
		// in this order.
		super("addPatient", studyId, studyName, locationId, locationName, event, callback, redirect);
		addToFields("targetIdType", targetIdType);
		addToFields("patient", patient != null ? patient.build() : null);
		JSONObject options = new JSONObject();
		// Both enums go out as lower-case names, and null ones are left out.
		options.put("digitalSignatureType", digitalSignatureType != null ? digitalSignatureType.name().toLowerCase() : null);
		options.put("handoff", handoff != null ? handoff.name().toLowerCase() : null);
		// resultType is fixed to "detailed" in every addPatient request.
		options.put("resultType","detailed");
		addToFields("options", options);
	}

	/**
	 * Creates a token generation object 'addPatient'
	 *
	 * @param studyId
	 * @param studyName
	 * @param locationId
	 * @param locationName
	 * @param event
	 * @param patient
	 * @param callback
	 * @param redirect
	 * @param targetIdType
	 * @param digitalSignature
	 * @param digitalSignatureDevice
	 * @throws JSONException
	 */
	@Deprecated(forRemoval = true, since = "1.7.0")
	public F_AP_N_T(final String studyId, final String studyName, final String locationId, final String locationName, final String event, final Patient<?> patient, final String callback, final String redirect, final String targetIdType, @Deprecated(forRemoval = true, since = "1.7.0") final boolean digitalSignature, @Deprecated(forRemoval = true, since = "1.7.0") final Device digitalSignatureDevice) throws JSONException
	{
		super("addPatient", studyId, studyName, locationId, locationName, event, callback, redirect);
		addToFields("targetIdType", targetIdType);
		addToFields("patient", patient != null ? patient.build() : null);
		JSONObject options = new JSONObject();
		options.put("digitalSignature", digitalSignature);
		// The device is read only when digitalSignature is true. It must then be non-null, or
		// name() throws NullPointerException.
		if (digitalSignature)
			options.put("digitalSignatureDevice", digitalSignatureDevice.name().toLowerCase());
		options.put("resultType","detailed");
		addToFields("options", options);
	}
}
