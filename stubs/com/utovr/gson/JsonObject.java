// Stand-in for the Gson copy repackaged inside the UtoVR SDK (not served): a JSON object, handed on to the served Gson.
package com.utovr.gson;

public class JsonObject {
    private final com.google.gson.JsonObject delegate = new com.google.gson.JsonObject();

    public void addProperty(String property, String value) {
        delegate.addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        delegate.addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        delegate.addProperty(property, value);
    }

    public void addProperty(String property, Character value) {
        delegate.addProperty(property, value);
    }

    public boolean has(String memberName) {
        return delegate.has(memberName);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
