// Stand-in for LitePal's ClusterQuery: the where/order/limit chain that ends in find.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private String[] mConditions;
    private String mOrder;
    private String mLimit;

    /** conditions[0] is the SQL condition with "?" marks; the rest are its values. */
    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrder, mLimit);
    }
}
