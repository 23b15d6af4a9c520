package com.bradeno.ljemotion.panel;

/**
 * 表情面板统一接口
 */
public interface EmotionPanel {

    // 判断面板是否已显示
    boolean isVisible();

    // 设置面板的显示与隐藏
    void setVisible(boolean isShow);

    // 此面板是否已被锁在了某个状态
    boolean isLocked();

    // 显示面板
    void show();

    // 隐藏面板
    void hide();
}
