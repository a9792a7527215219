/*
 * Carries a SystemConfigBody in result alongside whatever it inherits from CommonData.
 */
package com.nortetec.lawyer.engine.data;

public class SystemConfigData extends CommonData {
    private SystemConfigBody result;

    public SystemConfigBody getResult() {
        return result;
    }

    public void setResult(SystemConfigBody result) {
        this.result = result;
    }
}
