/*
 * Holds one process-wide integer state in a singleton that is created lazily. Named constants run
 * from 10 to 140 in steps of 10, for callers to store and compare against.
 */
package com.bradeno.lujinginsurance.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppStatus
{
    
    public static final int STATE_10 = 10;
    
    public static final int STATE_20 = 20;
    
    public static final int STATE_30 = 30;
    
    public static final int STATE_40 = 40;
    
    public static final int STATE_50 = 50;
    
    public static final int STATE_60 = 60;
    
    public static final int STATE_70 = 70;
    
    public static final int STATE_80 = 80;
    
    public static final int STATE_90 = 90;
    
    public static final int STATE_100 = 100;
    
    public static final int STATE_110 = 110;
    
    public static final int STATE_120 = 120;
    
    public static final int STATE_130 = 130;
    
    public static final int STATE_140 = 140;
    
    /**
     * This annotation is retained only in source, so it adds no runtime check; setState still
     * accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateMarker{
    
    }
    
    /**
     * Starts at 0, which matches none of the constants, until setState is first called; it is a
     * plain field with no synchronization.
     */
    int state = 0; //状态标志
    
    private static class InstanceHolder
    {
        static AppStatus INSTANCE = new AppStatus(); //单例
    }
    
    /**
     * 获取单例
     */
    public static AppStatus getInstance()
    {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * 获取当前的状态
     */
    public int getState()
    {
        return state;
    }
    
    /**
     * 设置当前的状态
     */
    public void setState(@StateMarker int state) {this.state = state;}
}
