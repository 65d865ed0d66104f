/*
 * Lists two method constants, GET and POST, with no attached values.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum Method {
    GET,POST;
}
