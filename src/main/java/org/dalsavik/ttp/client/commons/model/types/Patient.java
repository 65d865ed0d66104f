package org.dalsavik.ttp.client.commons.model.types;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.util.Converter;
import org.slf4j.LoggerFactory;

/**
 * A patient.
 */
@SuppressWarnings("rawtypes")
public abstract class Patient<T extends Patient> extends AbstractModel {

    /**
     * Subclasses name themselves as T, as in class X extends Patient<X>, so the fluent with
     * methods return the subclass. The cast to T is unchecked, so a wrong T fails only where the
     * result is used. Identifiers live here and reach the identifier key only through build.
     */
    private final IdentifierList identifier = new IdentifierList();
    /**
     * Contacts with equal json text are stored once. Do not change a contact after adding it,
     * since its hash comes from that text.
     */
    private final Set<Contact> contacts = new HashSet<>();

    /**
     * Create patient with required parameter.
     * 
     * @param firstName
     * @param lastName
     * @param birthdate
     * @param contacts
     * @throws JSONException 
     */
    public Patient(String firstName, String lastName, LocalDate birthdate, Contact... contacts) throws JSONException {
        super(new JSONObject());
        // firstName, lastName and birthdate are written to json at once; the contacts reach json
        // only when build runs.
        this.withFirstname(firstName)
                .withLastname(lastName)
                .withBirthdate(birthdate);
        // Passing no contacts leaves the set empty, and build then writes an empty contacts array.
        this.contacts.addAll(Arrays.asList(contacts));   
    }        
    
    /**
     * Create patient with json object.
     * 
     * @param json
     */
    public Patient(final JSONObject json) {
        super(json);
        // Only identifiers are read back from json. A contacts array already present is not
        // loaded, and build replaces it with the contacts of this set.
        if (has("identifier")) {
            try {
                JSONArray identifiers = json.getJSONArray("identifier");
                for (int i = 0; i < identifiers.length(); i++) {
                    JSONObject identifierJson = identifiers.getJSONObject(i);
                    // Each entry must be a json object; the Identifier constructor keeps absent
                    // keys as null.
                    this.identifier.add(new Identifier(identifierJson));
                }
            } catch (JSONException e) {
                // Parse failures are logged, not thrown; identifiers read before the failing entry
                // stay in the list.
                LoggerFactory.getLogger(Patient.class).error(e.getMessage(), e);
            }
        }
    }

    /**
     * Get first name.
     * 
     * @return first name
     * @throws JSONException 
     */
    public String getFirstName() throws JSONException {
        return get("firstName");
    }
    
    /**
     * Get last name.
     * 
     * @return lastname
     * @throws JSONException 
     */
    public String getLastName() throws JSONException {
        return get("lastName");
    }
    
    /**
     * Get birthdate.
     * 
     * @return birthdate
     * @throws JSONException 
     */
    public String getBirthdate() throws JSONException {
        return get("birthdate");
    }

    /**
     * Get birthplace.
     * 
     * @return birthplace
     * @throws JSONException
     */
    public String getBirthplace() throws JSONException {
        return get("birthPlace");
    }
    
    /**
     * Get gender.
     * 
     * @return gender
     * @throws JSONException 
     */
    public Gender getGender() throws JSONException {
        // An absent gender reaches Gender.fromValue as null.
        return Gender.fromValue(get("gender"));
    }
    
    /**
     * Get prefix.
     * 
     * @return prefix
     * @throws JSONException 
     */
    public String getPrefix() throws JSONException {
        return get("prefix");
    }
    
    /**
     * Get suffix.
     * 
     * @return suffix
     * @throws JSONException 
     */
    public String getSuffix() throws JSONException {
        return get("suffix");
    }

    /**
     * Get civil status.
     * 
     * @return civil status
     * @throws JSONException
     */
    public String getCivilStatus() throws JSONException {
        return get("civilStatus");
    }

    /**
     * Get mothers maiden name.
     *
     * @return mothers maiden name
     * @throws JSONException
     */
    public String getMothersMaidenName() throws JSONException {
        return get("mothersMaidenName");
    }

    /**
     * Get mother tongue.
     *
     * @return mother tongue
     * @throws JSONException
     */
    public String getMotherTongue() throws JSONException {
        return get("motherTongue");
    }

    /**
     * Get nationality.
     *
     * @return nationality
     * @throws JSONException
     */
    public String getNationality() throws JSONException {
        return get("nationality");
    }

    /**
     * Get race.
     *
     * @return race
     * @throws JSONException
     */
    public String getRace() throws JSONException {
        return get("race");
    }

    /**
     * Get religion.
     *
     * @return religion
     * @throws JSONException
     */
    public String getReligion() throws JSONException {
        return get("religion");
    }

    /**
     * Custom values one to ten live under the keys value1 to value10, and each getter returns null
     * when its value is unset.
     */
    public String getValue1() throws JSONException {
        return get("value1");
    }

    public String getValue2() throws JSONException {
        return get("value2");
    }

    public String getValue3() throws JSONException {
        return get("value3");
    }

    public String getValue4() throws JSONException {
        return get("value4");
    }

    public String getValue5() throws JSONException {
        return get("value5");
    }

    public String getValue6() throws JSONException {
        return get("value6");
    }

    public String getValue7() throws JSONException {
        return get("value7");
    }

    public String getValue8() throws JSONException {
        return get("value8");
    }

    public String getValue9() throws JSONException {
        return get("value9");
    }

    public String getValue10() throws JSONException {
        return get("value10");
    }

    /**
     * Get origin date time.
     * 
     * @return origin date time
     * @throws JSONException 
     */
    public LocalDateTime getOriginDateTime() throws JSONException {
        return Converter.convertStringToDateTime(get("originDateTime"));
    }            
    
    /**
     * Add first name.
     * 
     * @param firstName 
     * @return self
     * @throws JSONException 
     */
    public T withFirstname(String firstName) throws JSONException {
        this.json.put("firstName", firstName);
        // This unchecked cast is correct only while this object really is an instance of T.
        return (T)this;
    }    
    
    /**
     * Add last name.
     * 
     * @param lastName 
     * @return self
     * @throws JSONException 
     */
    public T withLastname(String lastName) throws JSONException {
        this.json.put("lastName", lastName);
        return (T)this;
    }
    
    /**
     * Add birthdate.
     * 
     * @param birthdate
     * @return self
     * @throws JSONException 
     */
    public T withBirthdate(LocalDate birthdate) throws JSONException {
        // Stored as text produced by Converter; getBirthdate returns that text unparsed, not a
        // LocalDate.
        this.json.put("birthdate", Converter.convertDateToString(birthdate));
        return (T)this;
    }

    /**
     * Add birthplace.
     *
     * @param birthplace
     * @return self
     * @throws JSONException
     */
    public T withBirthplace(String birthplace) throws JSONException {
        this.json.put("birthPlace", birthplace);
        return (T)this;
    }
    
    /**
     * Add middle name.
     * 
     * @param middleName
     * @return self
     * @throws JSONException 
     */
    public T withMiddlename(String middleName) throws JSONException {
        this.json.put("middleName", middleName);
        return (T)this;
    }
    
    /**
     * Add gender.
     * 
     * @param gender
     * @return self
     * @throws JSONException 
     */
    public T withGender(Gender gender) throws JSONException {
        // gender must not be null, because its constant name is what gets stored.
        this.json.put("gender", gender.name());
        return (T)this;
    }
    
    /**
     * Add prefix.
     * 
     * @param prefix
     * @return self
     * @throws JSONException 
     */
    public T withPrefix(String prefix) throws JSONException {
        this.json.put("prefix", prefix);
        return (T)this;
    }
    
    /**
     * Add suffix.
     * 
     * @param suffix 
     * @return self
     * @throws JSONException 
     */
    public T withSuffix(String suffix) throws JSONException {
        this.json.put("suffix", suffix);
        return (T)this;
    }

    /**
     * Add civil status.
     *
     * @param civilStatus 
     * @return self
     * @throws JSONException
     */
    public T withCivilStatus(String civilStatus) throws JSONException {
        this.json.put("civilStatus", civilStatus);
        return (T)this;
    }

    /**
     * Add mothers maiden name.
     *
     * @param mothersMaidenName
     * @return self
     * @throws JSONException
     */
    public T withMothersMaidenName(String mothersMaidenName) throws JSONException {
        this.json.put("mothersMaidenName", mothersMaidenName);
        return (T)this;
    }

    /**
     * Add mothers tongue.
     *
     * @param motherTongue
     * @return self
     * @throws JSONException
     */
    public T withMotherTongue(String motherTongue) throws JSONException {
        this.json.put("motherTongue", motherTongue);
        return (T)this;
    }

    /**
     * Add nationality.
     *
     * @param nationality
     * @return self
     * @throws JSONException
     */
    public T withNationality(String nationality) throws JSONException {
        this.json.put("nationality", nationality);
        return (T)this;
    }

    /**
     * Add race.
     *
     * @param race
     * @return self
     * @throws JSONException
     */
    public T withRace(String race) throws JSONException {
        this.json.put("race", race);
        return (T)this;
    }

    /**
     * Add religion.
     *
     * @param religion
     * @return self
     * @throws JSONException
     */
    public T withReligion(String religion) throws JSONException {
        this.json.put("religion", religion);
        return (T)this;
    }

    /**
     * Add origin date time.
     * 
     * @param originDateTime
     * @return self
     * @throws JSONException 
     */
    public T withOriginDateTime(LocalDateTime originDateTime) throws JSONException {
        this.json.put("originDateTime", Converter.convertDateTimeToString(originDateTime));
        return (T)this;
    }
    
    /**
     * Add identifier.
     * 
     * @param domain
     * @param name 
     * @param id 
     * @return self
     * @throws JSONException 
     */
    public T withIdentifier(final String domain, final String name, final String id) throws JSONException {
        // Mind the order: this method takes domain, name, id, while IdentifierList.add takes name,
        // domain, id.
        this.identifier.add(name, domain, id);
        return (T)this;
    }

    /**
     * Add custom value 1.
     *
     * @param value1
     * @return self
     * @throws JSONException
     */
    public T withValue1(final String value1) throws JSONException {
        this.json.put("value1", value1);
        return (T)this;
    }

    /**
     * Add custom value 2.
     *
     * @param value2
     * @return self
     * @throws JSONException
     */
    public T withValue2(final String value2) throws JSONException {
        this.json.put("value2", value2);
        return (T)this;
    }

    /**
     * Add custom value 3.
     *
     * @param value3
     * @return self
     * @throws JSONException
     */
    public T withValue3(final String value3) throws JSONException {
        this.json.put("value3", value3);
        return (T)this;
    }

    /**
     * Add custom value 4.
     *
     * @param value4
     * @return self
     * @throws JSONException
     */
    public T withValue4(final String value4) throws JSONException {
        this.json.put("value4", value4);
        return (T)this;
    }

    /**
     * Add custom value 5.
     *
     * @param value5
     * @return self
     * @throws JSONException
     */
    public T withValue5(final String value5) throws JSONException {
        this.json.put("value5", value5);
        return (T)this;
    }

    /**
     * Add custom value 6.
     *
     * @param value6
     * @return self
     * @throws JSONException
     */
    public T withValue6(final String value6) throws JSONException {
        this.json.put("value6", value6);
        return (T)this;
    }

    /**
     * Add custom value 7.
     *
     * @param value7
     * @return self
     * @throws JSONException
     */
    public T withValue7(final String value7) throws JSONException {
        this.json.put("value7", value7);
        return (T)this;
    }

    /**
     * Add custom value 8.
     *
     * @param value8
     * @return self
     * @throws JSONException
     */
    public T withValue8(final String value8) throws JSONException {
        this.json.put("value8", value8);
        return (T)this;
    }

    /**
     * Add custom value 9.
     *
     * @param value9
     * @return self
     * @throws JSONException
     */
    public T withValue9(final String value9) throws JSONException {
        this.json.put("value9", value9);
        return (T)this;
    }

    /**
     * Add custom value 10.
     *
     * @param value10
     * @return self
     * @throws JSONException
     */
    public T withValue10(final String value10) throws JSONException {
        this.json.put("value10", value10);
        return (T)this;
    }
    
    @Override
    public JSONObject build() throws JSONException {
        // Each call writes the identifier and contacts keys anew, replacing earlier values, and
        // returns the wrapped json itself rather than a copy.
        this.json.put("identifier", this.identifier.build()); 
        final JSONArray lContacts = new JSONArray();
        // Set order is unspecified, so the contacts array may not follow the order in which
        // contacts were added.
        for(final Contact contact : this.contacts) {
            lContacts.put(contact.build());
        }
        this.json.put("contacts", lContacts);
        return this.json;
    }
    
    /**
     * Add a contact to patient.
     * 
     * @param contact
     */
    public void withContact(final Contact contact) {
        // Unlike the other with methods, this returns nothing and cannot be chained; the contact
        // appears in json only after the next build.
        this.contacts.add(contact);
    }

    public IdentifierList getIdentifier() {
        // Returns the live list, so identifiers added through it are included in the next build.
        return identifier;
    }
}
