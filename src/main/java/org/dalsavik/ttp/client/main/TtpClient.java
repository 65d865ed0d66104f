/*
 * A process-wide HTTP client that posts JSON to a server and turns the replies into model objects.
 * One shared instance, reached through getInstance or INST, holds a base URL and an API key. Both
 * are read from system properties when that instance is built and can be changed with the setters.
 * Every overload without an apiKey argument uses the stored key. The usual flow is getSession,
 * which posts user fields and yields a session id, then getToken, which posts a token body under a
 * path built from that id and collects the form and action calls, then callToken, which posts to
 * the action call's full URL and converts the reply.
 */
package org.dalsavik.ttp.client.main;

import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.hc.core5.http.ContentType;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.N_S;
import org.dalsavik.ttp.client.commons.model.N_SR;
import org.dalsavik.ttp.client.commons.model.token.Common_N;
import org.dalsavik.ttp.client.commons.model.token.Common_N_T;
import org.dalsavik.ttp.client.commons.model.token.Common_N_TC;
import org.dalsavik.ttp.client.commons.model.token.N_TR;
import org.dalsavik.ttp.client.commons.model.types.Call;
import org.dalsavik.ttp.client.commons.model.types.CallType;
import org.dalsavik.ttp.client.commons.model.types.Method;
import org.dalsavik.ttp.client.exception.HttpException;
import org.dalsavik.ttp.client.http.HttpUtils;
import org.dalsavik.ttp.client.http.UrlConstants;
import org.dalsavik.ttp.client.util.Converter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class TtpClient {

    private static final Logger logger = LoggerFactory.getLogger(TtpClient.class);
    /**
     * The defaults apply only if the property is unset when the single instance is constructed;
     * later property changes are not seen, so use setUrl or setApiKey instead.
     */
    private String url = System.getProperty("ttp.client.url", "http://localhost:8080");
    private String apiKey = System.getProperty("ttp.client.apiKey", "test");

    /**
     * Lock guarding the lazy creation of INSTANCE, so concurrent first calls still produce one
     * client.
     */
    private static final Object syncObject = new Object();
    private static final ContentType contentType = ContentType.APPLICATION_JSON;

    private static TtpClient INSTANCE;

    private TtpClient() {
    }

    public static TtpClient getInstance() {
        synchronized (syncObject) {
            if (INSTANCE == null) INSTANCE = new TtpClient();

            return INSTANCE;
        }
    }

    public static TtpClient INST() {
        return getInstance();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    @SuppressWarnings("unchecked")
    public <T extends Common_N, K extends Common_N_TC> T callToken(K tokenCall, int expectedStatus) throws JSONException, HttpException {
        return callToken(tokenCall, expectedStatus, apiKey);
    }

    @SuppressWarnings("unchecked")
    public <T extends Common_N, K extends Common_N_TC> T callToken(K tokenCall, int expectedStatus, String apiKey) throws JSONException, HttpException {
        // The request goes to the complete URL of the action call stored on the token call's
        // response, so the base url plays no part here. The parsed reply and the call go to
        // Converter, and the result is cast unchecked to the caller's T.
        return (T) Converter.convertToTCR(tokenCall, postToCompleteUrl(tokenCall.build(), expectedStatus, tokenCall.getTokenResponse().getCall(CallType.action).getUrl(), apiKey));
    }

    /**
     * Expects 200 OK with the stored key.
     */
    public <T extends Common_N, K extends Common_N_TC> T callToken(K tokenCall) throws JSONException, HttpException {
        return callToken(tokenCall, HttpURLConnection.HTTP_OK, apiKey);
    }

    public <T extends Common_N, K extends Common_N_TC> T callToken(K tokenCall, String apiKey) throws JSONException, HttpException {
        return callToken(tokenCall, HttpURLConnection.HTTP_OK, apiKey);
    }

    /**
     * Takes an absolute URL rather than a path under the base url.
     */
    public JSONObject postToCompleteUrl(JSONObject body, int expectedStatus, String completeUrl, String apiKey) throws HttpException {
        String responseBody = HttpUtils.post(body.toString(), completeUrl, expectedStatus, contentType, apiKey);

        JSONObject json = null;
        try {
            json = new JSONObject(responseBody);
            logger.debug("Response-JSON:\n{}", json);
        } catch (JSONException e) {
            logger.debug("Response-JSON:\n{}", responseBody);
            // A reply that is not a JSON object is rethrown as HttpException carrying the raw
            // body, with the HTTP_OK value passed as its status.
            throw new HttpException(e.getMessage(), responseBody, HttpURLConnection.HTTP_OK);
        }
        return json;
    }

    public JSONObject post(JSONObject body, int expectedStatus, String path) throws JSONException, HttpException {
        return post(body, expectedStatus, path, apiKey);
    }

    public JSONObject post(JSONObject body, int expectedStatus, String path, String apiKey) throws JSONException, HttpException {
        JSONObject json = new JSONObject(HttpUtils.post(body.toString(), this.url + "/" + path, expectedStatus, contentType, apiKey));
        logger.debug("Response-JSON:\n{}", json);
        return json;
    }

    public N_TR getSessionAndToken(N_S session, Common_N_T token) throws Exception {
        return getSessionAndToken(session, token, apiKey);
    }

    /**
     * Runs both steps in order with the same key, feeding the session result into the token
     * request.
     */
    public N_TR getSessionAndToken(N_S session, Common_N_T token, String apiKey) throws Exception {
        return getToken(token, apiKey, getSession(session, apiKey));
    }

    private N_TR getToken(Common_N_T token, String apiKey, N_SR sessionResult) throws JSONException, HttpException, URISyntaxException {
        // The server must answer 201 Created. The session id replaces the params_sessionId
        // placeholder inside path_N_T.
        JSONObject response = post(token.build(), HttpURLConnection.HTTP_CREATED, UrlConstants.path_N_T.replace(UrlConstants.params_sessionId, sessionResult.getSessionId()), apiKey);
        N_TR tr = new N_TR();
        tr.setTokenId(response.getString("tokenId"));
        tr.setUri(new URI(response.getString("uri")));
        // The call block is optional, and form and action are each added only when present. Each
        // method string must name a Method constant exactly, or Enum.valueOf throws
        // IllegalArgumentException.
        if (response.has("call")) {
            JSONObject call = response.getJSONObject("call");
            if (call.has("form")) {
                tr.getCall().put(CallType.form, new Call(call.getJSONObject("form").getString("url"), Enum.valueOf(Method.class, call.getJSONObject("form").getString("method"))));
            }
            if (call.has("action")) {
                tr.getCall().put(CallType.action, new Call(call.getJSONObject("action").getString("url"), Enum.valueOf(Method.class, call.getJSONObject("action").getString("method"))));
            }
        }
        return tr;
    }

    public N_SR getSession(N_S session) throws HttpException {
        return getSession(session, apiKey);
    }

    public N_SR getSession(N_S session, String apiKey) throws HttpException {
        try {
            JSONObject fieldsJson = new JSONObject();
            N_S.Fields fields = session.getData().getFields();
            fieldsJson.put("user_id", fields.getUser_id());
            fieldsJson.put("user_firstname", fields.getUser_firstname());
            fieldsJson.put("user_lastname", fields.getUser_lastname());
            fieldsJson.put("user_title", fields.getUser_title());
            fieldsJson.put("user_name", fields.getUser_name());
            fieldsJson.put("user_role", fields.getUser_role());

            // Sends a body shaped {"data":{"fields":{...}}} and requires 201 Created.
            JSONObject response = post(new JSONObject().put("data", new JSONObject().put("fields", fieldsJson)), HttpURLConnection.HTTP_CREATED, UrlConstants.path_N_S, apiKey);
            N_SR sr = new N_SR();
            sr.setSessionId(response.getString("sessionId"));
            sr.setUri(new URI(response.getString("uri")));
            return sr;
        } catch (JSONException | URISyntaxException e) {
            // A malformed reply or uri is logged and answered with an empty N_SR instead of an
            // exception. getSessionAndToken passes that result straight to getToken.
            logger.error(e.getMessage(), e);
            return new N_SR();
        }
    }

    public String post(String body, ContentType type, int expectedStatus, String path) throws HttpException {
        return post(body, type, expectedStatus, path, apiKey);
    }

    public String post(String body, ContentType type, int expectedStatus, String path, String apiKey) throws HttpException {
        // Body and content type go out unchanged, and the reply text is returned without parsing.
        String responseBody = HttpUtils.post(body, this.url + "/" + path, expectedStatus, type, apiKey);
        logger.debug("Response:\n{}", responseBody);
        return responseBody;
    }

    public <T extends Common_N> T convertCallback(String json, Class<T> c) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException, JSONException {
        // T needs a public constructor taking a JSONObject; otherwise getConstructor throws
        // NoSuchMethodException.
        return c.getConstructor(JSONObject.class).newInstance(new JSONObject(json));
    }

    /**
     * Second step on its own, for callers that already hold a session result.
     */
    public N_TR getToken(N_SR sessionResult, Common_N_T token) throws JSONException, HttpException, URISyntaxException {
        return getToken(token, apiKey, sessionResult);
    }

}
