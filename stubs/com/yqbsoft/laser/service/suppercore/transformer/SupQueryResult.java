package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身:laser库的分页查询结果(当页记录 list/rows,总数 total)。新建时 list 为空列表。
 */
public class SupQueryResult<T> {
    private List<T> list = new ArrayList<>();
    private List<T> rows;
    private long total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
