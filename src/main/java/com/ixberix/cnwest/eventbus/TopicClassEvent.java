/*
 * Holds one TopicDetailClassBean reference and declares no constructor, so it stays null until
 * assigned.
 */
package com.ixberix.cnwest.eventbus;

import com.ixberix.cnwest.bean.TopicDetailClassBean;

public class TopicClassEvent {

    public TopicDetailClassBean topicClassBean;

}
