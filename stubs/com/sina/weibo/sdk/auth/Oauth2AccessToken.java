// Stand-in for the Weibo SDK 3.x (not served as used): an OAuth2 access token.
package com.sina.weibo.sdk.auth;

/**
 * No constructor or setter changes the token, so getToken always returns its initial value; the
 * SDK's token holds the value it was built or set with.
 */
public class Oauth2AccessToken {
    private String token = "";

    public String getToken() {
        return token;
    }
}
