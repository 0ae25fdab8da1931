/*
 * Builds a fixed bundle listing in code with one internal bundle, keyed by its package name in an
 * insertion-ordered map. The bundle has empty service, receiver, provider and dependency
 * collections and one activity mapped to false.
 */
package android.taobao.atlas.bundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AtlasBundleInfoGenerator {

    public static BundleListing generateBundleInfo(){
        LinkedHashMap<String,BundleListing.BundleInfo> infos = new LinkedHashMap<String,BundleListing.BundleInfo>();
        BundleListing listing = new BundleListing();
        listing.bundles = infos;

        BundleListing.BundleInfo info1 = new BundleListing.BundleInfo();
        HashMap<String,Boolean> activities1 = new HashMap<>();
        HashMap<String,Boolean> services1 = new HashMap<>();
        HashMap<String,Boolean> receivers1 = new HashMap<>();
        HashMap<String,Boolean> providers1 = new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        List<String> dependency1 = new ArrayList<>();

        info1.activities = activities1;
        info1.services = services1;
        info1.receivers = receivers1;
        info1.contentProviders = providers1;
        info1.dependency = dependency1;

        info1.unique_tag = "2ygeu4nc1dqd8";
        info1.pkgName = "com.cnwest.vr";
        info1.isInternal = true;
        activities1.put("com.cnwest.vr.UtoVRActivity",false);
        // Entries are keyed by pkgName, so adding another BundleInfo with the same package name
        // would replace this one.
        infos.put(info1.pkgName,info1);

        return listing;
    }
}
