/*
 * Groups fixed integer Android resource ids by kind (layout, style, array, drawable, view id and
 * string) into nested constant holders, so the other classes name resources through these fields
 * instead of bare literals. In this document only the DrawableRes ids are read, by the recognizer
 * listener, to swap the error and volume icons.
 */
package com.bradeno.ljspeech;

public final class ResourceIds {

    public static final class LayoutRes {
        public static final int voiceDialogLayout = 2130903241;
    }

    public static final class StyleRes2 {
        public static final int dialogTheme = 2131165374;
    }

    public static final class ArrayRes {
        public static final int keywordArray = 2131296259;
        public static final int locationArray = 2131296258;

    }

    /**
     * errorIcon is set when recognition fails, and the volume ids are chosen by threshold in
     * onVolumeChanged.
     */
    public static final class DrawableRes {
        public static final int micIdle = 2130838824;
        public static final int errorIcon = 2130838826;
        public static final int volumeHigh = 2130838827;
        public static final int volumeSilent = 2130838828;
        public static final int volumeLow = 2130838829;
        public static final int volumeMid = 2130838830;
        public static final int volumeMax = 2130838831;
    }

    public static final class IdRes
    {
        public static final int extraId = 2131231905;
        public static final int llSearchId = 2131231903;
        public static final int ivVoiceImageId = 2131231904;
        public static final int llErrorId = 2131231906;
        public static final int ivErrorImageId = 2131231907;
        public static final int pbVoiceId = 2131231908;
        public static final int tvMessageId = 2131231909;
        public static final int vErrorTips2Id = 2131231910;
    }

    public static final class StringRes
    {
        public static final int appId = 2131492878;
    }
}
