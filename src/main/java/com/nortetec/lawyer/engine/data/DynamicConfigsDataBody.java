/*
 * Holds one configuration snapshot: two date strings, a version string, an int device type and a
 * list of configuration entries. It extends LitePal's DataSupport, so instances inherit that
 * library's persistence methods. Each accessor only reads or writes its one field.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DynamicConfigsDataBody extends DataSupport {

    private String CreateDate;
    private String ModifyDate;
    private String Version;
    /**
     * Stored and returned by reference without copying, and null until setConfigList runs.
     */
    private List<DynamicConfigsDataBodyConfigInfo> ConfigList;
    /**
     * Defaults to 0 until set, with no check on the value.
     */
    private int DeviceType;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public List<DynamicConfigsDataBodyConfigInfo> getConfigList() {
        return ConfigList;
    }

    public void setConfigList(List<DynamicConfigsDataBodyConfigInfo> configList) {
        ConfigList = configList;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }
}
