/*
 * Asks the Weibo users/show endpoint for one user's profile by uid, through the SDK's AbsOpenAPI
 * base, which holds the access token passed to the constructor; the response goes to the caller's
 * listener.
 */
package com.ixberix.cnwest.sinaweibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;
import com.solsano.own.tools.ViewTools;

public class AcountRequest extends AbsOpenAPI {
    private final String ACOUNT_URL = "https://api.weibo.com/2/users/show.json";  
    
    public AcountRequest(Oauth2AccessToken accessToken) {  
        super(accessToken);  
    }  
    
    public void requet(Context context,String uid, RequestListener listener){
        // A null or empty uid sends no request and only shows a toast, so the listener is never
        // called.
        if(!TextUtils.isEmpty(uid)){
            WeiboParameters params = new WeiboParameters();  
            params.add("uid", uid);  
            // The uid is the only parameter set here, and the request uses GET.
            request(ACOUNT_URL, params, "GET", listener);  
        }else{
            ViewTools.showShortToast(context, "error:uid isEmpty");  
        }
    }
}
