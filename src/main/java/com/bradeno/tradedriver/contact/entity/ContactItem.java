/*
 * Models one row of a contact or message list: a display type code, a name, a message count, the
 * newest message's timestamp, a priority and a value/label pair. The natural ordering sorts rows
 * newest first by timestamp alone, and priority plays no part in it. Two static methods translate
 * between the message-type names in AppConstants and the type codes. The two directions are not
 * inverses, so a code cannot be assumed to survive a round trip through its name.
 */
package com.bradeno.tradedriver.contact.entity;

import com.bradeno.tradedriver.common.constants.AppConstants;

public class ContactItem implements Comparable {
    /** 短信验证类型 */
    public static final int TYPE_1 = 1;
    /** 交易类型 */
    public static final int TYPE_2 = 2;
    /** 货源类型 */
    public static final int TYPE_3 = 3;
    /** 联系人类型 */
    public static final int TYPE_4 = 4;
    /** 聊天类型 */
    public static final int TYPE_5 = 5;
    /** 关注类型 */
    public static final int TYPE_6 = 6;
    /** 反馈类型 */
    public static final int TYPE_7 = 7;
    /** 系统通知 */
    public static final int TYPE_8 = 8;
    /**
     * Neither codeFromName nor nameFromCode has a branch for TYPE_9, TYPE_10 or TYPE_11, so
     * nameFromCode gives them the default system name.
     */
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    /** 新朋友推荐 */
    public static final int TYPE_12 = 12;
    /** VIP讯息 */
    public static final int TYPE_13 = 13;
    /** 无类型 */
    public static final int TYPE_NONE = 0;
    /** 无效 */
    public static final int TYPE_INVALID = -1;

    /**
     * 操作调度
     */
    public static final int TYPE_15 = 15;

    /**
     * 联系人显示类型
     */
    private int type;
    /**
     * 显示名称
     */
    private String name;
    /**
     * 每种消息条数
     */
    private int count = 0;
    /**
     * 每种消息最后一次的时间戳
     */
    private long timestamp = 0;

    /**
     * 每种消息优先级
     */
    private int priority;
    /**
     * 消息内容
     */
    private String value;
    /**
     * 消息描述
     */
    private String label;


    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException if the collection being sorted holds anything other
        // than a ContactItem.
        ContactItem item = (ContactItem) obj;
        return compareByTimestamp(item);
    }

    /**
     * 设置联系人显示类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取联系人显示类型
     *
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 获取显示名称
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置显示名称
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取每种消息条数
     *
     * @return
     */
    public int getCount() {
        return count;
    }

    /**
     * 设置每种消息条数
     *
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取最后一条消息时间戳
     *
     * @return
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 设置联系人最后消息的时间戳
     *
     * @param timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取联系人优先级
     *
     * @return
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 设置联系人优先级
     *
     * @param priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 根据时间戳比较
     *
     * @param item
     * @return
     */
    public int compareByTimestamp(ContactItem item) {
        // The later timestamp sorts first. Equal timestamps return 0.
        long otherTimestamp = item.getTimestamp();

        // Rows whose timestamp was never set keep the default 0, so they fall behind any row with
        // a positive timestamp. For example, this row at 200 against another at 100 returns -1, so
        // this row comes first.
        if (timestamp > otherTimestamp) {
            return -1;
        } else if (timestamp < otherTimestamp) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 将联系人显示类型名称转化为显示类型代码
     *
     * @param name
     * @return
     */
    public static int codeFromName(String name) {
        int code = TYPE_NONE;

        // Several names share a code: the SMRZ, free-service and complaint-score names all give
        // TYPE_NONE, and the trade and discount names both give TYPE_2.
        if (AppConstants.SMRZ_MESSAGE_TYPE.equals(name)) {
            code = TYPE_NONE;

        } else if (AppConstants.TRADE_MESSAGE_TYPE.equals(name)) {
            code = TYPE_2;

        } else if (AppConstants.GOODS_MESSAGE_TYPE.equals(name)) {
            code = TYPE_3;

        } else if (AppConstants.FRIEND_MESSAGE_TYPE.equals(name)) {
            code = TYPE_4;

        } else if (AppConstants.CHAT_MESSAGE_TYPE.equals(name)) {
            code = TYPE_5;

        } else if (AppConstants.ATTENTION_MESSAGE_TYPE.equals(name)) {
            code = TYPE_6;

        } else if (AppConstants.FEEDBACK_MESSAGE_TYPE.equals(name)) {
            code = TYPE_7;
        } else if(AppConstants.DISCOUNT_MESSAGE_TYPE.equals(name)){
            // Discount messages fold into the trade code, so converting the result back with
            // nameFromCode gives the trade name, not the discount name.
            code = TYPE_2;
        } else if (AppConstants.BROADCAST_MESSAGE_TYPE.equals(name)) {
            code = TYPE_8;

        } else if (AppConstants.FREE_SERVICE_MESSAGE_TYPE.equals(name)) {
            code = TYPE_NONE;

        } else if (AppConstants.FRIENDS_RECOMMEND_MESSAGE_TYPE.equals(name)) { //备注：推荐朋友单开
            code = TYPE_12;

        } else if (AppConstants.COMPLAINT_SCORE_MESSAGE_TYPE.equals(name)) {
            code = TYPE_NONE;
        } else if (AppConstants.VIP_DRIVER_MESSAGE_TYPE.equals(name)) {//VIP专享
            code = TYPE_13;
        } else if (AppConstants.SCHEDULING_MESSAGE_TYPE.equals(name)) { //调度信息
            code = TYPE_15;
        } else {
            // A name that matches none of the checked constants yields TYPE_INVALID (-1) rather
            // than TYPE_NONE.
            code = TYPE_INVALID;
        }
        return code;
    }

    /**
     * 将联系人显示类型代码转化为显示类型名称
     *
     * @param code
     * @return
     */
    public static String nameFromCode(int code) {
        String name;

        // Only eleven codes have a name of their own here. TYPE_NONE, TYPE_INVALID, TYPE_9 to
        // TYPE_11 and any other int fall through to the default.
        switch (code) {
            case TYPE_1:
                // TYPE_1 maps to the SMRZ name, but codeFromName turns that name into TYPE_NONE,
                // so nameFromCode followed by codeFromName changes 1 into 0.
                name = AppConstants.SMRZ_MESSAGE_TYPE;
                break;
            case TYPE_2:
                name = AppConstants.TRADE_MESSAGE_TYPE;
                break;
            case TYPE_3:
                name = AppConstants.GOODS_MESSAGE_TYPE;
                break;
            case TYPE_4:
                name = AppConstants.FRIEND_MESSAGE_TYPE;
                break;
            case TYPE_5:
                name = AppConstants.CHAT_MESSAGE_TYPE;
                break;
            case TYPE_6:
                name = AppConstants.ATTENTION_MESSAGE_TYPE;
                break;
            case TYPE_7:
                name = AppConstants.FEEDBACK_MESSAGE_TYPE;
                break;
            case TYPE_8:
                name = AppConstants.BROADCAST_MESSAGE_TYPE;
                break;
            case TYPE_12:
                name = AppConstants.FRIENDS_RECOMMEND_MESSAGE_TYPE;
                break;
            case TYPE_13:
                name = AppConstants.VIP_DRIVER_MESSAGE_TYPE;//VIP专享
                break;
            case TYPE_15:
                name = AppConstants.SCHEDULING_MESSAGE_TYPE; //调度信息
                break;
            default:
                // codeFromName has no branch that checks SYSTEM_MESSAGE_TYPE itself.
                name = AppConstants.SYSTEM_MESSAGE_TYPE;
                break;
        }

        return name;
    }
}
