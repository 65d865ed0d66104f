/*
 * Reads or builds a JSON object holding index, tempId and targetId, plus an optional
 * patientIdentifier and a set of related identifiers. The patient identifier is written into the
 * wrapped json at once. Related identifiers collect in relList and reach the json only when build
 * runs. asEntry keys the object by its index.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.util.AbstractMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Patient_RP extends PsnTempWrapper
{

	public Patient_RP(JSONObject json) throws JSONException
	{
		super(json);
	}

	public Patient_RP (String index, String tempId, String targetId) throws JSONException
	{
		super(index,tempId, targetId);
	}


	public Patient_RP withPatientIdentifier(PatientIdentifier pi) throws JSONException
	{
		// Replaces any patientIdentifier set earlier.
		json.put("patientIdentifier", pi.build());
		return this;
	}

	public Patient_RP addReleatedIdentifier(RelatedIdentifier relatedIdentifier) throws JSONException
	{
		// relList keys by index, so an identifier whose index is already present replaces the
		// earlier one.
		relList.add(relatedIdentifier);
		return this;
	}


	public PatientIdentifier getPatientIdentifier() throws JSONException
	{
		// Throws JSONException when no patientIdentifier was set, and returns a new wrapper on
		// each call.
		return new PatientIdentifier(json.getJSONObject("patientIdentifier"));
	}

	public Map.Entry<String, Patient_RP> asEntry() throws JSONException
	{
		return new AbstractMap.SimpleEntry<>(getIndex(), this);
	}

	@Override
	public JSONObject build() throws JSONException
	{
		// Changes and returns the wrapped json itself, overwriting relatedIdentifier on each call.
		json.put("relatedIdentifier", relList.build());
		return json;
	}


	public RelatedIdentifierList getRelatedIdentifierList()
	{
		return relList;
	}

	// Starts from the relatedIdentifier entries of the wrapped json, if any, so build writes them back.
	private final RelatedIdentifierList relList = new RelatedIdentifierList(
			has("relatedIdentifier") ? json.getJSONArray("relatedIdentifier") : new JSONArray());
}
