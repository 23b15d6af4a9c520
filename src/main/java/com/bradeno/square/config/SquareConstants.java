package com.bradeno.square.config;

import bradeno.com.database.DbSchema;

/**
 * The freight circle's settings and keys. isDriverApp and freightTable are set once by
 * SquareInitializer.init from the host app; the radio's play state is kept here so the screens
 * share it.
 */
public class SquareConstants {

    /** True in the driver app, false in the owner app. */
    public static boolean isDriverApp = true;

    /** The circle's data source sent as "datasource": the host app's type. */
    public static String freightTable = "driver";

    /** The square's inner messages are records of the message cache of this type. */
    public static final String MESSAGE_TYPE = "squareMessage";

    /** The statement that makes the message cache table the inner messages are kept in. */
    public static final String dbTable = DbSchema.CREATE_RECORD_TABLE;

    /** The detail screen reads the post, or its id, under this key. */
    public static final String KEY_MESSAGE = "squareMessage";
    public static final String KEY_DYNAMICS_ID = KEY_MESSAGE;
    public static final String EXTRA_MESSAGE = KEY_MESSAGE;
    public static final String EXTRA_MESSAGE_ENTITY = KEY_MESSAGE;
    public static final String EXTRA_SQUARE_TRADE_ID = KEY_MESSAGE;

    /** The comment the detail screen scrolls to. */
    public static final String KEY_DISCUSS_ID = "squareDiscussId";
    public static final String EXTRA_SQUARE_ID = KEY_DISCUSS_ID;

    /** The volume keys adjust media volume on the square's screens (the radio plays there). */
    public static final boolean useMusicStream = true;

    /** Measured once by the detail screen. */
    public static int statusBarHeight = 0;

    /** Whether the radio stream is playing now. */
    public static boolean isPlaying = false;

    /** Set when the user paused the radio, so it does not start again by itself. */
    public static boolean pausedByUser = false;
}
