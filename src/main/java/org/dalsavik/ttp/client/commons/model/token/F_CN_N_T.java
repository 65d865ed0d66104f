/*
 * Token request of type 'confirmNotification', which carries no fields of its own.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public class F_CN_N_T extends Common_N_T
{

	public F_CN_N_T() throws JSONException
	{
		super("confirmNotification");
	}

}
