/*
 * Holds a patient identifier in five string fields rather than in the inherited json. The string
 * constructors set the fields directly. The JSONObject constructor copies them out of the json
 * through get, leaving null for absent keys. build writes the fields into a fresh JSONObject, so
 * the inherited json serves only as a source when parsing. equals and hashCode compare domain, id,
 * index and name but not tempId, so IdentifierList's HashSet keeps only one of two identifiers
 * that differ only in tempId.
 */
package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * An identifier of a patient.
 */
public class Identifier extends AbstractModel {
    private String domain;
    private String name;
    private String id;
    private String index;
    private String tempId;

    /**
     * Constructor.
     * @param domain
     * @param name
     * @param id
     */
    public Identifier(String domain, String name, String id) {
        // index and tempId stay null here. equals treats null as a value, so this matches only
        // identifiers whose index is also null.
        super(new JSONObject());
        this.domain = domain;
        this.name = name;
        this.id = id;
    }
    
    /**
     * Constructor.
     * @param domain
     * @param name
     * @param id
     * @param index
     * @param tempId
     */
    public Identifier(String domain, String name, String id, String index, String tempId) {
        super(new JSONObject());
        this.domain = domain;
        this.name = name;
        this.id = id;
        this.index = index;
        this.tempId = tempId;
    }    
    
    /**
     * Constructor.
     * @param domain
     * @param name
     * @param id
     * @param index
     */
    public Identifier(String domain, String name, String id, String index) {
        super(new JSONObject());
        this.domain = domain;
        this.name = name;
        this.id = id;
        this.index = index;
    }
    
    /**
     * Create identifier from json object.
     * @param identifier 
     * @throws JSONException 
     */
    public Identifier(final JSONObject identifier) throws JSONException {
        // The parsed json stays as the inherited json, but the setters called later change only
        // the fields, not that object.
        super(identifier);
        this.setDomain(get("domain"));
        this.setName(get("name"));
        this.setId(get("id"));
        this.setTempId(get("tempId"));
        this.setIndex(get("index"));
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }    

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    /**
     * Combines the four compared fields with the multiplier 31, counting null as 0. For example,
     * with all four null the result goes 1, 31, 961, 29791, 923521. tempId is left out to stay
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((domain == null) ? 0 : domain.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((index == null) ? 0 : index.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof lets a subclass instance compare equal to a plain Identifier that has the
        // same four fields.
        if (!(obj instanceof Identifier)) {
            return false;
        }
        Identifier other = (Identifier) obj;
        if (domain == null) {
            if (other.domain != null) {
                return false;
            }
        } else if (!domain.equals(other.domain)) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        if (index == null) {
            if (other.index != null) {
                return false;
            }
        } else if (!index.equals(other.index)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }
    
    /**
     * Builds a fresh object from the fields on each call. Changes made through the setters after
     * parsing therefore appear here, and the inherited json is not read.
     */
    @Override
    public JSONObject build() throws JSONException {
        JSONObject identifier = new JSONObject();
        identifier.put("id", this.id);
        identifier.put("domain", this.domain);
        identifier.put("name", this.name);
        identifier.put("index", this.index);
        identifier.put("tempId", this.tempId);
        return identifier;
    }
}
