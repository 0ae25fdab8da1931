/*
 * Holds static framework settings as strings: a JSON array that describes the same single bundle,
 * the package of the bundle to start automatically, and an outApp flag. It also has a version
 * string that is read through an instance getter.
 */
package android.taobao.atlas.framework;

public class FrameworkProperties {
   public static String bundleInfo = "[{\"activities\":[\"com.cnwest.vr.UtoVRActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"pkgName\":\"com.cnwest.vr\",\"receivers\":[],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[],\"unique_tag\":\"2ygeu4nc1dqd8\",\"version\":\"3.6.1@3.0.1\"}]"; 
   public static String autoStartBundles = "com.cnwest.vr";  
   public static String outApp = "false";
   public static final boolean compressInfo = false;
   private String version = "3.6.1";

   public String getVersion(){
       return version;
   }
}
