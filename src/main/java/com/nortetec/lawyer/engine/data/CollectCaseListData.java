/*
 * Wraps the user's collected cases, each of which is an ImCaseBankResultData with two extra flags.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the cases the user collected.
 */
public class CollectCaseListData extends CommonData {
    private List<ResultBean> result;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * visible and checked default to false and change only through their setters, independent of
     * the inherited case fields.
     */
    public static class ResultBean extends ImCaseBankResultData {
        private boolean visible;
        private boolean checked;

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
