package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Order notification.
 */
public class OrderNotification extends CommonNotification {

    /**
     * Constructor.
     * 
     * @param json 
     */
    public OrderNotification(final JSONObject json) {
        // Shares the json of the notification it was made from; getOrder returns null when order
        // is absent.
        super(json);
    }
    
    /**
     * Get order.
     * 
     * @return order as string 
     * @throws JSONException 
     */
    public String getOrder() throws JSONException {
        return get("order");
    }
}
