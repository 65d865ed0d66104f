package org.dalsavik.ttp.client.commons.model.types;

/**
 * A call the server offers for a token: the url to send to and the HTTP method to use.
 */
public class Call {

    private final String url;
    private final Method method;

    public Call(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }
}
