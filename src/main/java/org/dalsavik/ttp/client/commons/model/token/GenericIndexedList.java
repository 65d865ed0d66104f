/*
 * Indexes a JSON array of model objects by the value of a caller-named key field, storing each
 * built model together with that element's errorCode field. Subclasses supply getInstance to turn
 * each array element into a model, and lookups by key then return either the model or its error
 * code.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.AbstractModel;

public abstract class GenericIndexedList<T extends AbstractModel>  extends Common_N{
	
	private final Map<String, ListEntry> map = new HashMap<>();
	
	public GenericIndexedList(JSONArray array, String primarykey) throws JSONException {
		super();		
		
		for (int i = 0; i < array.length(); i++) {
			// Keys should be unique, because a later element with the same key replaces the
			// earlier entry in the map.
			String key = getOptValue(primarykey, array.getJSONObject(i));
			
			String errorCode = getOptValue("errorCode", array.getJSONObject(i));
			map.put(key, new ListEntry(getInstance(array.getJSONObject(i)), key, errorCode));
		}
		
	}
	
	protected abstract T getInstance(JSONObject json);
	
	/**
	 * Only keys read at construction are valid; for any other key the map returns null and reading
	 * entry throws NullPointerException.
	 */
	public T get(String key) {
		return map.get(key).entry;
	}
	
	public String getErrorCode(String key) {
		return map.get(key).errorCode;
	}

	private final class ListEntry {
		
		T entry;
		String key;
		String errorCode;
				
		public ListEntry(T entry, String key, String errorCode) {
			super();
			this.entry = entry;
			this.key = key;
			this.errorCode = errorCode;
		}		
	}
}
