/*
 * Declares one callback, gotoLoginPage, which takes a class name string.
 */
package com.evsalix.xzy.activity.common;

/**
 * 渲染视图控制接口
 */
public interface SPIViewController {
    void gotoLoginPage(String className);
}
