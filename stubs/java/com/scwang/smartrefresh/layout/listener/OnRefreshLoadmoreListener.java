// Stand-in for SmartRefreshLayout 1.0.x (listener.OnRefreshLoadmoreListener), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
