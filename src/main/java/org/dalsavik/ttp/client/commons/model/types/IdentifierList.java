package org.dalsavik.ttp.client.commons.model.types;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.slf4j.LoggerFactory;

/**
 * A list with identifiers for patient.
 */
public class IdentifierList {
    /**
     * Being a set, it keeps equal identifiers (same domain, id, index and name) only once, and the
     * first one added wins. Changing an identifier through its setters after adding it changes its
     * hash.
     */
    private final Set<Identifier> identifiers = new HashSet<>();  

    /**
     * Create an identifier list.
     */
    public IdentifierList() {
        
    }
    
    /**
     * Add an identifier
     * 
     * @param name
     * @param domain
     * @param id
     * @return 
     */
    public IdentifierList add(final String name, final String domain, final String id) {
        // The parameters come as name, domain, id, but Identifier takes domain, name, id.
        this.identifiers.add(new Identifier(domain, name, id));
        return this;
    }

    /**
     * Add an identifier
     * 
     * @param name
     * @param domain
     * @param id
     * @param index
     * @return
     */
    public IdentifierList add(final String name, final String domain, final String id, final String index) {
        this.identifiers.add(new Identifier(domain, name, id, index));
        return this;
    } 
    
    /**
     * Add an identifier
     * 
     * @param name
     * @param domain
     * @param id
     * @param index
     * @param tempId
     * @return
     */
    public IdentifierList add(final String name, final String domain, final String id, final String index, final String tempId) {
        this.identifiers.add(new Identifier(domain, name, id, index, tempId));
        return this;
    }

    /**
     * Build json array object to an identifier for client data model.
     * 
     * @return list as json array
     */
    public JSONArray build() {
        JSONArray identifier = new JSONArray();
        // HashSet order is unspecified, so the array order need not match the order of adding.
        this.identifiers.forEach(i -> {
            try {
                identifier.put(i.build());
            } catch (JSONException e) {
                // A failing identifier is logged and left out; the rest are still built.
                LoggerFactory.getLogger(IdentifierList.class).error(e.getMessage(), e);
            }            
        });
        return identifier;
    }

    /**
     * Add an identifier to list.
     * 
     * @param identifier
     */
    public void add(Identifier identifier) {
        this.identifiers.add(identifier);
    }
}
