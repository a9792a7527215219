/*
 * Holds a two-level tree of law types: each ResultBean names a type and lists its sub types as
 * ChildrenBean entries, each with a name and a code.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the law types, each with its sub types.
 */
public class LawyerTypeListData extends CommonData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Sub types are read-only pairs of a name and a code, with no setters.
         */
        public static class ChildrenBean {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
