/*
 * Converts between java.time values and fixed text patterns for dates and date-times, and picks
 * the response class that matches a given request token type. Formatting maps null to null, while
 * parsing expects text in the exact pattern. The response mapping checks types in a fixed order,
 * and for a type it does not list it logs an error and returns null.
 */
package org.dalsavik.ttp.client.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.token.Common_N;
import org.dalsavik.ttp.client.commons.model.token.Common_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_CN_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_CN_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_GN_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_GN_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_QP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_QP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_RPP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_RP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_RP_N_TCR;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Converter {
	
	private static final Logger logger = LoggerFactory.getLogger(Converter.class);
	
	
	/**
	 * Dates use yyyy-MM-dd. Date-times add a single space followed by 24-hour HH:mm:ss, so the
	 * same formatter must be used for both writing and reading.
	 */
	private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	public static String convertDateToString(LocalDate date) {
		if (date != null) {
			return date.format(dateFormat);
		}
		return null;
	}
	
	public static String convertDateTimeToString(LocalDateTime date) {
		if (date != null) {
			return date.format(dateTimeFormat);
		}
		return null;
	}
	
	/**
	 * Parsing follows the pattern strictly: text without seconds, or with a T separator, makes
	 * LocalDateTime.parse throw DateTimeParseException.
	 */
	public static LocalDateTime convertStringToDateTime(String date) {
		return LocalDateTime.parse(date, dateTimeFormat);
	}
	
	public static LocalDate convertStringToDate(String date) {
		return LocalDate.parse(date, dateFormat);
	}	
	
	/**
	 * Builds TCR based on TC.
	 * @param tc
	 * @param tcr
	 * @return the matching TCR, or null if the TC type is unknown
	 * @throws JSONException
	 */
	public static Common_N convertToTCR(Common_N_TC tc, JSONObject tcr) throws JSONException {
		// Each branch wraps the reply JSON in the response type paired with the request type. The
		// first instanceof that matches wins, so if one listed type extended another, the order of
		// the branches would decide the result.
		if(tc instanceof F_AP_N_TC) {
			return new F_AP_N_TCR(tcr);
		} else
		if(tc instanceof F_ACP_N_TC) {
			return new F_ACP_N_TCR(tcr);
		}else
		if(tc instanceof F_GN_N_TC) {
			return new F_GN_N_TCR(tcr);
		}else
		if(tc instanceof F_RP_N_TC) {
			return new F_RP_N_TCR(tcr);
		}else
		if(tc instanceof F_GCS_N_TC) {
			return new F_GCS_N_TCR(tcr);
		}else
		if(tc instanceof F_QP_N_TC) {
			return new F_QP_N_TCR(tcr);
		}else
		if(tc instanceof F_CN_N_TC) {
			return new F_CN_N_TCR(tcr);
		}else
		if(tc instanceof F_RPP_N_TC) {
			return new F_RP_N_TCR(tcr);
		}
		// Callers must handle the null returned for request types not listed above.
		logger.error("could not find TCR for TC '{}'", tc.getClass().getName());
		return null;
	}
	
}
