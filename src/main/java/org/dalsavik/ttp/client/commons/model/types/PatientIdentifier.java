package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.LoggerFactory;

/**
 * Patient identifier.
 *
 */
public class PatientIdentifier extends AbstractModel {

    /**
     * Constructor.
     *
     * @param id
     * @param domain
     * @param name
     * @param type
     */
    public PatientIdentifier(String id, String domain, String name, PatientIdentifierType type) {
        super(new JSONObject());
        // type must not be null: withType calls name() on it, and the resulting
        // NullPointerException is not caught here.
        try {
            this.withId(id)
                    .withDomain(domain)
                    .withName(name)
                    .withType(type);
        } catch (JSONException e) {
            // A JSONException is logged, leaving the object with only the keys set before the
            // failure.
            LoggerFactory.getLogger(PatientIdentifier.class).error(e.getMessage(), e);
        }

    }

    /**
     * Constructor.
     *
     * @param json
     */
    public PatientIdentifier(final JSONObject json) {
        super(json);
    }

    /**
     * Add id to response json.
     *
     * @param id
     * @throws JSONException
     */
    public PatientIdentifier withId(final String id) throws JSONException {
        this.json.put("id", id);
        return this;
    }

    /**
     * Add domain to response json.
     *
     * @param domain
     * @throws JSONException
     */
    public PatientIdentifier withDomain(final String domain) throws JSONException {
        this.json.put("domain", domain);
        return this;
    }

    /**
     * Add name to response json.
     *
     * @param name
     * @throws JSONException
     */
    public PatientIdentifier withName(final String name) throws JSONException {
        this.json.put("name", name);
        return this;
    }

    /**
     * Add type to response json.
     *
     * @param type
     * @throws JSONException
     */
    public PatientIdentifier withType(final PatientIdentifierType type) throws JSONException {
        // Stored as the constant name, which getType turns back with valueOf.
        this.json.put("type", type.name());
        return this;
    }

    /**
     * Get id.
     *
     * @return id of patient identifier
     * @throws JSONException
     */
    public String getId() throws JSONException {
        return get("id");
    }

    /**
     * Get name.
     *
     * @return name of patient identifier
     * @throws JSONException
     */
    public String getName() throws JSONException {
        return get("name");
    }

    /**
     * Get domain.
     *
     * @return domain of patient identifier
     * @throws JSONException
     */
    public String getDomain() throws JSONException {
        return get("domain");
    }

    /**
     * Get type.
     *
     * @return type of patient identifier
     * @throws JSONException
     */
    public PatientIdentifierType getType() throws JSONException {
        // valueOf needs the exact constant name. An unknown name throws IllegalArgumentException,
        // and an absent type passes null and throws NullPointerException.
        return PatientIdentifierType.valueOf(get("type"));
    }

    @Override
    public JSONObject build() throws JSONException {
        // Returns the wrapped json itself, so later with calls change it.
        return json;
    }
}
