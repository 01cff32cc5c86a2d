// Stand-in for LitePal's FluentQuery (org.litepal), which no registry here serves: a limit/offset
// query over a mapped table, rows in id order.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final int limit;
    private int offset;

    FluentQuery(int limit) {
        this.limit = limit;
    }

    public FluentQuery offset(int offset) {
        this.offset = offset;
        return this;
    }

    public <T> List<T> find(Class<T> cls) {
        return LitePal.query(cls, limit, offset);
    }
}
