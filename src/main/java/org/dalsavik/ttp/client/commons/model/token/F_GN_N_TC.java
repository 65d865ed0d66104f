/*
 * Request body for fetching notifications. It holds an options object whose state and limit are
 * set by chained calls after construction.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class F_GN_N_TC extends Common_N_TC
{

	private final JSONObject options = new JSONObject();

	public F_GN_N_TC(final N_TR tokenResponse) throws JSONException
	{
		super(tokenResponse);
		// options is added by reference, so setter calls made after construction still appear in
		// build().
		add("options", options);
	}

	/**
	 * The three state setters write the same key, so the last one called wins.
	 */
	public F_GN_N_TC setOptionStateNew() throws JSONException
	{
		options.put("state", "NEW");
		return this;
	}

	public F_GN_N_TC setOptionStateSent() throws JSONException
	{
		options.put("state", "SENT");
		return this;
	}

	public F_GN_N_TC setOptionStateAll() throws JSONException
	{
		options.put("state", "ALL");
		return this;
	}

	public F_GN_N_TC setOptionLimit(int limit) throws JSONException
	{
		options.put("limit", limit);
		return this;
	}
}
