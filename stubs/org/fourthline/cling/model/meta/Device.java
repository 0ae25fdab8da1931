// Stand-in for Cling 2.x (not served): a UPnP device (identity and details).
package org.fourthline.cling.model.meta;

public class Device {
    private final String identity;
    private final DeviceDetails details;

    public Device(String identity, DeviceDetails details) {
        this.identity = identity;
        this.details = details;
    }

    public String getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
