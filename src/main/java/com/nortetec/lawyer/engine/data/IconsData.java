/*
 * Holds a list of IconData entries; the list is stored by reference and stays null until set.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

public class IconsData {

    private List<IconData> dataList;

    public List<IconData> getDataList() {
        return dataList;
    }

    public void setDataList(List<IconData> dataList) {
        this.dataList = dataList;
    }
}
