/*
 * Holds one position that starts at zero until a caller changes it.
 */
package com.ixberix.cnwest.eventbus;

public class RecommendRefreshEvent {

    public int position = 0;

    public RecommendRefreshEvent() {

    }
}
