/*
 * Looks up a class by name through reflection and returns null when it is absent or cannot be
 * linked, so callers must null-check.
 */
package com.bradeno.lujinginsurance.utils;

public class JumpApiLoader
{
    public static Class loadJumpApiClass()
    {
        Class JumpApiClass = null;
        try
        {
            JumpApiClass = Class.forName("com.bradeno.tradeowner.common.api.JumpApi");
        }
        catch (ClassNotFoundException | NoClassDefFoundError e)
        {
            // 类不存在时返回null
        }
        return JumpApiClass;
    }
}
