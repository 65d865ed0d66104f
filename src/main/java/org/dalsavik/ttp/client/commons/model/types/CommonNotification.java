package org.dalsavik.ttp.client.commons.model.types;

import java.time.LocalDateTime;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.util.Converter;

/**
 * Common notification.
 */
public class CommonNotification {
    
    /**
     * The wrapped notification json is kept by reference. Every getter reads it on each call and
     * returns null for absent keys.
     */
    protected final JSONObject json;

    /**
     * Constructor.
     * 
     * @param json 
     */
    public CommonNotification(final JSONObject json) {
        this.json = json;
    }
    
    /**
     * Get notificationId.
     * 
     * @return notificationId
     * @throws JSONException 
     */
    public String getNotificationId() throws JSONException {
        return get("notificationId");
    }
    
    /**
     * Get study id.
     * 
     * @return study id
     * @throws JSONException 
     */
    public String getStudyId() throws JSONException {
        // This key is snake case, study_id, unlike the camel case keys read beside it.
        return get(FieldsParams.studyId);
    }
    
    /**
     * Get target id.
     * 
     * @return target id
     * @throws JSONException 
     */
    public String getTargetId() throws JSONException {
        return get("targetId");
    }
    
    /**
     * Get target id type.
     * 
     * @return target id type
     * @throws JSONException 
     */
    public String getTargetIdType() throws JSONException {
        return get("targetIdType");
    }
    
    /**
     * Get notification type.
     * 
     * @return notification type
     * @throws JSONException 
     */
    public String getType() throws JSONException {
        return get("type");
    }
    
    /**
     * Get creation date.
     * 
     * @return creation date
     * @throws JSONException 
     */
    public LocalDateTime getCreationDate() throws JSONException {
        final String creationDate = get("creationDate");
        // This guard keeps a missing creation date from reaching the converter; an absent date
        // gives null.
        if(creationDate == null) {
            return null;
        }
        return Converter.convertStringToDateTime(creationDate);
    }
    
    /**
     * Gets Value as string from notification by key.
     * 
     * @param key
     * @return String value
     * @throws JSONException 
     */
    protected String get(final String key) throws JSONException {
        if(json.has(key)) {
            return json.getString(key);
        }
        return null;
    }
    
    /**
     * If it is an order type notification. 
     * 
     * @return true if it is order type, else false.
     * @throws JSONException 
     */
    public boolean isOrderNotification() throws JSONException {
        // Checks the notificationType key, not the type key that getType reads.
        return isOfType("order");
    }
    
    /**
     * Convert current notification as order notification.
     * 
     * @return OrderNotification 
     */
    public OrderNotification asOrderNotification() {
        // The order notification wraps the same json object, so changes made through either view
        // show in both.
        return new OrderNotification(this.json);
    }
    
    /**
     * If it is a notification of the given type. 
     * 
     * @param typeValue
     * @return true if it is of the given type, else false.
     * @throws JSONException 
     */
    private boolean isOfType(final String typeValue) throws JSONException {
        // A missing notificationType counts as no match; the comparison is exact and case
        // sensitive.
        return json.has("notificationType") && 
                json.getString("notificationType").equals(typeValue);
    }

    @Override
    public String toString() {
        try {
            return "CommonNotification{" +
                "notificationId='" + getNotificationId() + '\'' +
                ", studyId='" + getStudyId() + '\'' +
                ", targetId='" + getTargetId() + '\'' +
                ", targetIdType='" + getTargetIdType() + '\'' +
                ", creationDate=" + getCreationDate() +
                ", type='" + getType() + '\'' +
                '}';
        } catch (JSONException e) {
            // A read failure returns the exception message instead of throwing from toString.
            return e.getMessage();
        }
    }        
}
