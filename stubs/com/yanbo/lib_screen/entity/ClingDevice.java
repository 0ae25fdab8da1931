// Stand-in for the lib_screen DLNA module (not served): a renderer found on the network.
package com.yanbo.lib_screen.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice {
    private final Device device;
    private boolean isSelected;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
