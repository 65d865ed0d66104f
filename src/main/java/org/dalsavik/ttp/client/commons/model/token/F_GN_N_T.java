/*
 * Token request of type 'getNotifications', with the consumer id under fields.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public class F_GN_N_T extends Common_N_T
{

	public F_GN_N_T(String consumerId) throws JSONException
	{
		super("getNotifications");
		addToFields("consumerId", consumerId);
	}
}
