/*
 * Reads the "patients" array of a received token into Patient_RP objects, passing "index" as the
 * key field name. Unlike F_RP_N_C, it uses "index" rather than "tempId" and does not keep the
 * token.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_RP;
import org.slf4j.LoggerFactory;

public class F_RP_N_TCR extends GenericIndexedList<Patient_RP> {

	public F_RP_N_TCR(JSONObject token) throws JSONException {
		super(token.getJSONArray("patients"), "index");
	}

	@Override
	protected Patient_RP getInstance(JSONObject jsonObject) {
		// A JSONException is logged and null is returned for that element.
		try {
			return new Patient_RP(jsonObject);
		} catch (JSONException e) {
			LoggerFactory.getLogger(F_RP_N_TCR.class).error(e.getMessage(), e);
		}
		return null;
	}
}
