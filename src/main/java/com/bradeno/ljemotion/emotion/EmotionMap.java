/*
 * Holds the static lookup from bracketed emotion keys such as "[大笑]" to drawable resource ids,
 * filled once in a static initializer, with two lookups keyed by a type code. Only TYPE_EMOTION
 * reaches the filled table; any other type gets an empty map or -1. Both tables are
 * LinkedHashMaps, so iterating them follows the order in which entries are put below.
 */
package com.bradeno.ljemotion.emotion;

import com.bradeno.ljemotion.R;

import java.util.LinkedHashMap;

public class EmotionMap {

    // Emotion表情类型
    public static final int TYPE_EMOTION = 1;

    /**
     * Empty table that getMap returns for every type other than TYPE_EMOTION. It is shared by all
     * such types, so anything put into it shows up for each of them.
     */
    public static LinkedHashMap<String, Integer> defaultMap;

    //Emotions表情map
    public static LinkedHashMap<String, Integer> emotionIds;

    static {

        //其他类型时返回的空map
        defaultMap = new LinkedHashMap<>();

        //Emotions key与图片id之间的映射关系
        emotionIds = new LinkedHashMap<>();

        // The put order here is the iteration order of emotionIds. A key put twice keeps its first
        // position but takes the later id. The square brackets are part of each key, so lookups
        // must pass the full bracketed text.
        emotionIds.put("[大笑]", R.drawable.emotion_laugh);
        emotionIds.put("[开心]", R.drawable.emotion_happy);

        emotionIds.put("[坏笑]", R.drawable.emotion_smirk);
        emotionIds.put("[调皮]", R.drawable.emotion_naughty);
        emotionIds.put("[花痴]", R.drawable.emotion_infatuated);
        emotionIds.put("[酷]", R.drawable.emotion_cool);
        emotionIds.put("[飞吻]", R.drawable.emotion_blow_kiss);
        emotionIds.put("[害羞]", R.drawable.emotion_shy);
        emotionIds.put("[愤怒]", R.drawable.emotion_angry);
        emotionIds.put("[骂人]", R.drawable.emotion_curse);
        emotionIds.put("[惊讶]", R.drawable.emotion_surprised);

        emotionIds.put("[疑问]", R.drawable.emotion_question);
        emotionIds.put("[邪恶]", R.drawable.emotion_evil);
        emotionIds.put("[石化]", R.drawable.emotion_petrified);
        emotionIds.put("[打哈欠]", R.drawable.emotion_yawn);
        emotionIds.put("[晕]", R.drawable.emotion_dizzy);
        emotionIds.put("[发呆]", R.drawable.emotion_daze);
        emotionIds.put("[惊吓]", R.drawable.emotion_scared);

        emotionIds.put("[纠结]", R.drawable.emotion_conflicted);
        emotionIds.put("[擦汗]", R.drawable.emotion_sweat);
        emotionIds.put("[难过]", R.drawable.emotion_sad);
        emotionIds.put("[大哭]", R.drawable.emotion_cry);
        emotionIds.put("[糗大了]", R.drawable.emotion_embarrassed);
        emotionIds.put("[生病]", R.drawable.emotion_sick);
        emotionIds.put("[呕吐]", R.drawable.emotion_vomit);
        emotionIds.put("[鬼脸]", R.drawable.emotion_grimace);
        emotionIds.put("[加油]", R.drawable.emotion_cheer);
        emotionIds.put("[满足]", R.drawable.emotion_satisfied);
        emotionIds.put("[委屈]", R.drawable.emotion_wronged);
        emotionIds.put("[可怜]", R.drawable.emotion_pitiful);
        emotionIds.put("[货车]", R.drawable.emotion_truck);
        emotionIds.put("[轮胎]", R.drawable.emotion_tire);
        emotionIds.put("[方向盘]", R.drawable.emotion_steering_wheel);
        emotionIds.put("[货物]", R.drawable.emotion_cargo);
        emotionIds.put("[红绿灯]", R.drawable.emotion_traffic_light);
        emotionIds.put("[路障]", R.drawable.emotion_roadblock);
        emotionIds.put("[加油站]", R.drawable.emotion_gas_station);
        emotionIds.put("[钱袋]", R.drawable.emotion_money_bag);
        emotionIds.put("[红包]", R.drawable.emotion_red_packet);
        emotionIds.put("[爱心]", R.drawable.emotion_heart);
        emotionIds.put("[心碎]", R.drawable.emotion_broken_heart);
        emotionIds.put("[礼物]", R.drawable.emotion_gift);

        emotionIds.put("[蛋糕]", R.drawable.emotion_cake);
        emotionIds.put("[鞭炮]", R.drawable.emotion_firecracker);
        emotionIds.put("[扑克]", R.drawable.emotion_poker);
        emotionIds.put("[麻将]", R.drawable.emotion_mahjong);
        emotionIds.put("[闹钟]", R.drawable.emotion_alarm_clock);
        emotionIds.put("[吃饭]", R.drawable.emotion_eat);
        emotionIds.put("[太阳]", R.drawable.emotion_sun);
        emotionIds.put("[月亮]", R.drawable.emotion_moon);
        emotionIds.put("[下雨]", R.drawable.emotion_rain);
        emotionIds.put("[雪花]", R.drawable.emotion_snowflake);
        emotionIds.put("[雨伞]", R.drawable.emotion_umbrella);
        emotionIds.put("[菜刀]", R.drawable.emotion_cleaver);
        emotionIds.put("[炸弹]", R.drawable.emotion_bomb);
        emotionIds.put("[点赞]", R.drawable.emotion_thumbs_up);
        emotionIds.put("[垃圾]", R.drawable.emotion_trash);

        emotionIds.put("[握手]", R.drawable.emotion_handshake);
        emotionIds.put("[胜利]", R.drawable.emotion_victory);
        emotionIds.put("[强壮]", R.drawable.emotion_strong);
    }


    /**
     * Returns the drawable id for key under type, or -1 when the type is not TYPE_EMOTION or the
     * key is absent. For example, getEmotionId(1, "[酷]") gives R.drawable.emotion_cool, while
     * getEmotionId(1, "酷") gives -1 because the brackets are missing. A null key also yields -1,
     * since no null key is ever put.
     */
    public static int getEmotionId(int type, String key) {
        Integer value = null;
        switch (type) {
            case EmotionMap.TYPE_EMOTION:
                // Only type 1 has a table; a type such as 0 or 2 falls through to default and
                // leaves value null.
                value = emotionIds.get(key);
                break;
            default:
                break;
        }
        // The null check keeps unboxing from throwing when no entry was found; -1 is the not-found
        // result.
        return value == null ? -1 : value;
    }

    /**
     * Returns the shared field itself, not a copy, so changes a caller makes alter the table for
     * all later lookups. Unknown types fall back to defaultMap.
     */
    public static LinkedHashMap<String, Integer> getMap(int type) {
        LinkedHashMap<String, Integer> map;
        switch (type) {
            case EmotionMap.TYPE_EMOTION:
                map = emotionIds;
                break;
            default:
                map = defaultMap;
                break;
        }
        return map;
    }
}
