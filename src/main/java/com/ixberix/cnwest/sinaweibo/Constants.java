/*
 * Holds the app key, OAuth redirect URL and permission scope used when authorizing with Weibo.
 */
package com.ixberix.cnwest.sinaweibo;

public interface Constants {

    public static final String APP_KEY = "YOUR_APP_KEY";  

    public static final String REDIRECT_URL = "http://www.newsportal.example";  

    /**
     * The pieces join into one comma-separated scope string with no spaces.
     */
    public static final String SCOPE = 
      "email,direct_messages_read,direct_messages_write,"
    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
    + "follow_app_official_microblog," + "invitation_write";  
    
}
