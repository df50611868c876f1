// Stand-in for com.cjj.MaterialRefreshListener (android-cjj MaterialRefreshLayout), which no registry serves.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
