/*
 * Has no fields; receiving an instance is the entire signal.
 */
package com.ixberix.cnwest.eventbus;

public class RecommendFragmentEvent {
    public RecommendFragmentEvent() {
    }
}
