package com.bradeno.tradedriver.trade.ui.view;

/**
 * View基类
 * 描述：View的主要作用：
 * 初始化控件、实现控件基本效果及监听提交数据事件到presenter层、
 * 显示presenter层返回数据的模型
 * view的调用只能通过presenter层的callback来实现
 */
public interface BaseView {
}
