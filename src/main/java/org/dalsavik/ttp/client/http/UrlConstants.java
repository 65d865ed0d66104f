/*
 * Builds REST path templates from the ttp.client.context system property, read once at class load;
 * by default the result is ttp/rest/sessions/{sessionId}/tokens.
 */
package org.dalsavik.ttp.client.http;

public class UrlConstants {
	
	public static final String path_rest = System.getProperty("ttp.client.context",
			"ttp")
			+ "/rest";

	public static final String path_N_S = path_rest + "/sessions";

	public static final String path_N_T = path_N_S + "/{sessionId}/tokens";

	public static final String params_sessionId = "{sessionId}";

}
