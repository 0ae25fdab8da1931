/*
 * Runs as an Android service that, on each start, checks that the device IMEI is available and
 * then, on a new background thread, gets an XMPP connection. If the connection is down or not
 * authenticated, it calls XmppManager to reconnect. If it is connected, it also sends a raw
 * keep-alive packet. The static mContext is set in onCreate and onStartCommand and read by that
 * thread. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.ixberix.cnwest.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.solsano.own.push.manager.XmppConnection;
import com.solsano.own.push.manager.XmppManager;
import com.solsano.own.tools.PhoneTools;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;

public class PushService extends Service{
    /**
     * Static so the worker thread can reach the service instance; it is overwritten on every
     * create and start.
     */
    public static Context mContext = null;
    public static final String ACTION ="com.cnwest.service.PushService";
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }
    
    @Override
    public void onCreate() {
        mContext = this;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        String imei = PhoneTools.getPhoneInfo().getPhoneIMEI();
        // Without an IMEI no thread is started and the service only logs.
        if (imei != null) {
            System.out.println("not null");
            // Network work must stay off the main thread on Android, and each start call spawns a
            // fresh thread.
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    XMPPConnection connection =XmppConnection.getConnection(mContext);
                    if (connection == null) { 
                        // A null connection ends the thread with nothing sent.
                        return; 
                     }else{
                      if (!connection.isConnected()) {
                        XmppManager.ConnectServer(mContext);
                      } else {
                        // Connected but not authenticated: reconnect, then still send the packet
                        // on this same connection object.
                        if (!connection.isAuthenticated()) {
                          XmppManager.ConnectServer(mContext);
                        }
                        // Send a small raw packet to keep the connection alive
                        try{
                          Packet packet = new Packet() {
                            public String toXML() { 
                              return "cnwest"; 
                             } 
                          };
                          connection.sendPacket(packet);
                        }catch (Exception e){
                          e.printStackTrace();
                        }
                      }
                     }
                }
            }).start();
        }else {
            System.out.println("null");
        }
        // After a kill, the system may call this again with a null intent, which this method never
        // reads.
        return START_STICKY;
    }
    
    @Override 
    public void onDestroy() { 
        super.onDestroy(); 
    }
}
