package com.bradeno.baselib.utils;

/**
 * 应用对象持有的工具入口类型；工具方法都以静态方法提供在本包的各工具类中。
 */
public class UtilHelper {
}
