package org.dalsavik.ttp.client.http;

import java.io.IOException;

import org.apache.hc.core5.http.ContentType;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.dalsavik.ttp.client.exception.HttpException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtils {

	/** Class logger. */
	private static final Logger logger = LoggerFactory
			.getLogger(HttpUtils.class);

	/**
	 * Posts the body to the url and returns the response body.
	 */
	public static String post(String body, String url,
			final int expectedStatusCode, ContentType contentType, String apiKey) throws HttpException {

		// A new client is created for every call.
		final CloseableHttpClient httpClient = HttpClients.createDefault();
		return post(body, url, httpClient, expectedStatusCode, contentType, apiKey);
	}

	/**
	 * Posts the body with the given client; fails if the status code differs from the expected one.
	 */
	private static String post(String body, String url,
			final CloseableHttpClient httpClient,
			final int expectedStatusCode, ContentType contentType, String apiKey)
			throws HttpException {

		try (httpClient) {
			logger.debug("url: '{}'", url);

			// Set up the HttpPost method
			final HttpPost method = new HttpPost(url);

			// The charset is sent as its own header, apart from the caller's content type.
			method.addHeader("content-type", contentType.toString());
			method.addHeader("charset", "utf-8");
			// setHeader replaces any apiKey header already present instead of adding a second one.
			method.setHeader("apiKey", apiKey);

			// body configuration:
			final StringEntity requestEntity = new StringEntity(body, "utf-8");
			method.setEntity(requestEntity);

			// The timing covers the request and the body read; the client is closed on every way out.
			final long sendTimeStamp = System.currentTimeMillis();

			// Execute the method
			final HttpResponse httpResponse = httpClient.execute(method);

			logger.trace("### Request-Status-Code is '{}', url is '{}'",
					httpResponse.getStatusLine().getStatusCode(), url);

			final HttpEntity entity = httpResponse.getEntity();
			// The body is read before the status check so a failed call can carry it in the
			// exception.
			final String responseBody = EntityUtils.toString(entity, "utf-8");

			// Only the exact expected code passes; any other code fails, including other 2xx
			// codes.
			if (httpResponse.getStatusLine().getStatusCode() != expectedStatusCode) {
				logger.error("http-status-code: {}", httpResponse.getStatusLine());
				logger.error(responseBody);
				throw new HttpException("Could not successfully execute post, expectedResponseCode: "
						+ expectedStatusCode + ", ResponseCode: "
						+ httpResponse.getStatusLine().getStatusCode(),
						responseBody,httpResponse.getStatusLine().getStatusCode());
			}

			logger.trace("request took {}ms, {}", System.currentTimeMillis()
					- sendTimeStamp, url);

			return responseBody;
		} catch (final ParseException e) {
			throw new HttpException(e.getMessage(), e);
		} catch (final IOException e) {
			throw new HttpException(e.getMessage(), e);
		}

	}
}
