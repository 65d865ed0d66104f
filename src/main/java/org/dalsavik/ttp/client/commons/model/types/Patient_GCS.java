/*
 * Extends a patient identifier entry with a consent status and an optional expiration date. Both
 * are parsed from JSON and are written after the base index and patientIdentifier keys in build,
 * with Converter turning dates to and from strings.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.time.LocalDate;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.util.Converter;

public class Patient_GCS extends PatientIdentifierEntry
{

	public Patient_GCS(JSONObject json) throws JSONException
	{
		super(json);
		if (has("consentStatusType"))
			status = ConsentStatusType.valueOf(json.getString("consentStatusType"));
		if (has("expirationDate"))
			expirationDate = Converter.convertStringToDate(json.getString("expirationDate"));

	}

	public Patient_GCS(PatientIdentifier pi, ConsentStatusType status, String index, LocalDate expirationDate) throws JSONException
	{
		// The empty object gives the base constructor nothing to read, so every field is then set
		// here.
		super(new JSONObject());
		this.setPi(pi);
		this.status = status;
		this.setIndex(index);
		this.expirationDate = expirationDate;
	}

	@Override
	public JSONObject build() throws JSONException
	{
		// super.build returns a new object already holding index and patientIdentifier, so pi must
		// be set.
		JSONObject json = super.build();
		// Null status or date is written as null instead of calling name or the converter on it.
		json.put("consentStatusType", status != null ? status.name() : null);
		json.put("expirationDate", expirationDate != null ? Converter.convertDateToString(expirationDate) : null);
		return json;
	}


	public ConsentStatusType getStatus()
	{
		return status;
	}

	public LocalDate getExpirationDate()
	{
		return expirationDate;
	}

	/** Current consent status of the consent process.*/
	private ConsentStatusType status;

	/** Optional date after which the consent is no longer valid*/
	private LocalDate expirationDate;


}
