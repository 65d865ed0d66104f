/*
 * Wraps a contact address in the JSON object held by AbstractModel. Getters read named fields, and
 * with-methods write them and return this for chaining. The date-time field is stored as text
 * through Converter and parsed back on read. Equality and hash code both come from the serialized
 * JSON text.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.time.LocalDateTime;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.util.Converter;

public class Contact extends AbstractModel{
		
	public Contact(JSONObject json) {
		super(json);		
	}
	
	/**
	 * Starts from an empty JSON object and sets only five fields, so country code, phone, state,
	 * district, municipality key and origin date stay unset until their with-methods are called.
	 */
	public Contact(String city, String country, String email, String street,
			String zipCode) throws JSONException {
		super(new JSONObject());
		this.withCity(city)
			.withCountry(country)
			.withEmail(email)
			.withStreet(street)
			.withZipCode(zipCode);
	}
	
	public String getCity() throws JSONException {
		return get("city");
	}
	
	public String getCountry() throws JSONException {
		return get("country");
	}
	
	public String getCountryCode() throws JSONException {
		return get("countryCode");
	}
	
	public String getDestrict() throws JSONException {
		return get("destrict");
	}
	
	public String getEmail() throws JSONException {
		return get("email");
	}
	
	public String getPhone() throws JSONException {
		return get("phone");
	}
	
	public String getState() throws JSONException {
		return get("state");
	}
	
	public String getStreet() throws JSONException {
		return get("street");
	}
	
	public String getZipCode() throws JSONException {
		return get("zipCode");
	}
	
	public String getMunicipalityKey() throws JSONException {
		return get("municipalityKey");
	}
	
	/**
	 * The stored text must match the pattern yyyy-MM-dd HH:mm:ss exactly, or the parse throws
	 * DateTimeParseException.
	 */
	public LocalDateTime getOrginDateTime() throws JSONException {
		return Converter.convertStringToDateTime(get("originDateTime"));
	}
	
	public Contact withCity(String value) throws JSONException {
		json.put("city", value);
		return this;
	}	
	
	public Contact withCountry(String value) throws JSONException {
		json.put("country", value);
		return this;
	}	
	
	public Contact withCountryCode(String value) throws JSONException {
		json.put("countryCode", value);
		return this;
	}	
	
	public Contact withDestrict(String value) throws JSONException {
		json.put("destrict", value);
		return this;
	}	
	
	public Contact withEmail(String value) throws JSONException {
		json.put("email", value);
		return this;
	}	
	
	public Contact withPhone(String value) throws JSONException {
		json.put("phone", value);
		return this;
	}	
	
	public Contact withState(String value) throws JSONException {
		json.put("state", value);
		return this;
	}	
	
	public Contact withStreet(String value) throws JSONException {
		json.put("street", value);
		return this;
	}	
	
	public Contact withZipCode(String value) throws JSONException {
		json.put("zipCode", value);
		return this;
	}	
	
	public Contact withMunicipalityKey(String value) throws JSONException {
		json.put("municipalityKey", value);
		return this;
	}	
	
	/**
	 * The converter turns a null date into null, and that null is the value passed to put.
	 */
	public Contact withOriginDateTime(LocalDateTime date) throws JSONException {
		json.put("originDateTime", Converter.convertDateTimeToString(date));
		return this;
	}	
		
	/**
	 * Returns the live JSON object rather than a copy, so with-calls made afterwards change what
	 * earlier callers already hold.
	 */
	@Override
	public JSONObject build() throws JSONException {	
		return json;
	}

	/**
	 * Two contacts are equal only if their serialized text matches character for character, key
	 * order included.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Contact) {
			Contact contact = (Contact) obj;
			return json.toString().equals(contact.json.toString());
		}
		return false;
	}
	
	/**
	 * Stays consistent with equals because both use the same toString output, but changing a field
	 * changes the hash, so a contact should not be mutated while it sits in a hash-based set.
	 */
	@Override
	public int hashCode() {
		return json.toString().hashCode();
	}

}
