// Stand-in for the Gson copy repackaged inside the UtoVR SDK (not served): a JSON object, handed on to the served Gson.
package com.utovr.gson;

/**
 * Only toString exists and nothing fills the delegate, so it always prints an empty JSON object;
 * Gson's JsonObject also offers add and addProperty.
 */
public class JsonObject {
    private final com.google.gson.JsonObject delegate = new com.google.gson.JsonObject();

    @Override
    public String toString() {
        return delegate.toString();
    }
}
