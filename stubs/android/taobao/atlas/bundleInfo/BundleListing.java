// Stand-in for the Atlas framework's BundleListing (not served): the bundle table that the generated
// AtlasBundleInfoGenerator fills, with the fields it sets.
package android.taobao.atlas.bundleInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BundleListing {

    public LinkedHashMap<String, BundleInfo> bundles;

    public static class BundleInfo {
        public String pkgName;
        public String unique_tag;
        public boolean isInternal;
        public HashMap<String, Boolean> activities;
        public HashMap<String, Boolean> services;
        public HashMap<String, Boolean> receivers;
        public HashMap<String, Boolean> contentProviders;
        public List<String> dependency;
    }
}
