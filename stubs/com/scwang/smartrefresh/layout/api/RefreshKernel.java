// Stand-in for SmartRefreshLayout 1.0.x (not served): what a header/footer may ask of its layout.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub, unlike the library's kernel, which offers calls such as getRefreshLayout.
 */
public interface RefreshKernel {
}
