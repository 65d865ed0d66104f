/*
 * Keeps related identifiers in a HashMap keyed by index. The JSON constructor loads each array
 * element, add stores or replaces an entry by index, and build writes the values into a new array.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.LoggerFactory;

/** Class that holds a list of RelatedIdentifier. */
public class RelatedIdentifierList extends AbstractListModel
{
	public RelatedIdentifierList(JSONArray array) throws JSONException
	{
		// The array is also handed to AbstractListModel, apart from the map filled below.
		super(array);
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject current = array.getJSONObject(i);
			// Duplicate indexes collapse: an input array with indexes a, b and a leaves two
			// entries, and build emits two.
			add(new RelatedIdentifier(current));
		}
	}

	public RelatedIdentifier get(String index)
	{
		return relatedIdentifiers.get(index);
	}

	public RelatedIdentifierList add(String srcId, String idType, String index)
	{
		relatedIdentifiers.put(index, new RelatedIdentifier(srcId, idType, index));
		return this;
	}

	public RelatedIdentifier getRelatedIdentifier(String index)
	{
		return relatedIdentifiers.get(index);
	}

	public void add(RelatedIdentifier ri) throws JSONException
	{
		// The key comes from the index key of ri's json.
		relatedIdentifiers.put(ri.getIndex(), ri);
	}

	@Override
	public JSONArray build() throws JSONException
	{
		JSONArray array = new JSONArray();
		// HashMap iteration order applies, so the output array need not follow input or insertion
		// order.
		relatedIdentifiers.values().forEach(ri -> {
			try
			{
				array.put(ri.build());
			}
			catch (JSONException e)
			{
				// An element whose build fails is logged and left out of the array.
				LoggerFactory.getLogger(RelatedIdentifierList.class).error(e.getMessage(), e);
			}
		});
		return array;
	}

	/** Related identifiers keyed by their index. */
	private final Map<String, RelatedIdentifier> relatedIdentifiers = new HashMap<>();

}
