/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which can't be had here:
 * only the global header/footer creators the app sets, kept for the layouts it would build.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * This is empty, while the library's RefreshLayout declares controls such as finishRefresh.
 */
public interface RefreshLayout {
}
