/*
 * Wraps a ClingDevice so that collections of discovered devices can be deduplicated. equals and
 * hashCode both key on the friendly name reached through getDevice().getDetails(). When any link
 * in that chain is null, both fall back to the wrapped device's identity, so equal objects keep
 * equal hashes.
 */
package com.ixberix.qidian.bean;

import com.yanbo.lib_screen.entity.ClingDevice;

import org.fourthline.cling.model.meta.Device;

/**
 * 投屏设备的包装，用来给搜到的设备去重：设备名称相同的算同一台
 */
public class ClingBean {
    private ClingDevice clingDevice;

    public ClingDevice getClingDevice() {
        return clingDevice;
    }

    public void setClingDevice(ClingDevice clingDevice) {
        this.clingDevice = clingDevice;
    }

    private String getName() {
        if (clingDevice == null) {
            return null;
        }
        Device device = clingDevice.getDevice();
        if (device == null || device.getDetails() == null) {
            return null;
        }
        return device.getDetails().getFriendlyName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClingBean)) {
            return false;
        }
        ClingBean other = (ClingBean) o;
        String name = getName();
        // Without a name, only the very same ClingDevice instance counts as equal.
        if (name == null) {
            return clingDevice == other.clingDevice;
        }
        return name.equals(other.getName());
    }

    @Override
    public int hashCode() {
        String name = getName();
        return name == null ? System.identityHashCode(clingDevice) : name.hashCode();
    }
}
