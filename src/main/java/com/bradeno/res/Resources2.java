/*
 * Groups int constants by kind (colors, dimensions, drawables, ids, layouts, menus, styles and
 * strings) in static nested classes, accessed as Resources2.Kind.name. No code here computes or
 * checks the values; each one is a literal, so renaming or changing one is a manual edit.
 */
package com.bradeno.res;

public final class Resources2 {

    /**
     * The constructor sets no state, and every member is static, so an instance carries nothing.
     */
    public Resources2() {
    }

    /**
     * Each constant is a static final int with a literal value, so Java inlines it into any class
     * that uses it; a changed value reaches those classes only when they are recompiled.
     */
    public static final class Color2 {
        public static final int color01 = 2131099685;
        public static final int color02 = 2131099809;
        public static final int color03 = 2131099810;
    }

    /**
     * The values rise with the numeric suffix, dimen01 lowest and dimen15 highest, with gaps
     * between some neighbours and dimen05 to dimen15 consecutive.
     */
    public static final class Dimen {
        public static final int dimen01 = 2131165184;
        public static final int dimen02 = 2131165194;
        public static final int dimen03 = 2131165240;
        public static final int dimen04 = 2131165241;
        public static final int dimen05 = 2131165363;
        public static final int dimen06 = 2131165364;
        public static final int dimen07 = 2131165365;
        public static final int dimen08 = 2131165366;
        public static final int dimen09 = 2131165367;
        public static final int dimen10 = 2131165368;
        public static final int dimen11 = 2131165369;
        public static final int dimen12 = 2131165370;
        public static final int dimen13 = 2131165371;
        public static final int dimen14 = 2131165372;
        public static final int dimen15 = 2131165373;
    }

    /**
     * The values also rise with the suffix here. shareIcon is written in hexadecimal, unlike the
     * decimal values around it, so convert it before comparing it with the others.
     */
    public static final class Drawable2 {
        public static final int drawable01 = 2130837560;
        public static final int drawable02 = 2130837597;
        public static final int drawable03 = 2130837608;
        public static final int drawable04 = 2130837609;
        public static final int drawable05 = 2130837610;
        public static final int drawable06 = 2130837621;
        public static final int drawable07 = 2130837622;
        public static final int drawable08 = 2130837633;
        public static final int drawable09 = 2130838114;
        public static final int drawable10 = 2130838115;
        public static final int drawable11 = 2130838595;
        public static final int drawable12 = 2130838720;
        public static final int drawable13 = 2130838802;
        public static final int drawable14 = 2130838803;
        public static final int drawable15 = 2130838804;
        public static final int drawable16 = 2130838805;
        public static final int drawable17 = 2130838806;
        public static final int drawable18 = 2130838807;
        public static final int drawable19 = 2130838808;
        public static final int drawable20 = 2130838809;
        public static final int drawable21 = 2130838810;
        public static final int drawable22 = 2130838811;
        // resgen:begin
        public static final int shareIcon = 0x7f0206d5;
        // resgen:end
    }

    /**
     * The suffix says nothing about order here: id01 holds a larger value than id02, and id03 and
     * id17 sit far below the rest. The other fifteen fill one unbroken run of consecutive values.
     */
    public static final class Id {
        public static final int id01 = 2131232997;
        public static final int id02 = 2131232989;
        public static final int id03 = 2131230788;
        public static final int id04 = 2131232991;
        public static final int id05 = 2131232993;
        public static final int id06 = 2131232995;
        public static final int id07 = 2131232999;
        public static final int id08 = 2131232987;
        public static final int id09 = 2131232996;
        public static final int id10 = 2131232988;
        public static final int id11 = 2131233000;
        public static final int id12 = 2131232990;
        public static final int id13 = 2131232992;
        public static final int id14 = 2131232994;
        public static final int id15 = 2131232998;
        public static final int id16 = 2131232986;
        public static final int id17 = 2131230840;
    }

    public static final class Layout {
        public static final int layout01 = 2130903134;
        public static final int layout02 = 2130903506;
    }

    /**
     * The six values are consecutive and follow the suffixes, menu01 through menu06.
     */
    public static final class Menu2 {
        public static final int menu01 = 2130968625;
        public static final int menu02 = 2130968626;
        public static final int menu03 = 2130968627;
        public static final int menu04 = 2130968628;
        public static final int menu05 = 2130968629;
        public static final int menu06 = 2130968630;
    }

    /**
     * The values rise with the suffix. style02 to style14 are consecutive, while style01 and
     * style15 stand apart from that run.
     */
    public static final class Style {
        public static final int style01 = 2131427468;
        public static final int style02 = 2131427627;
        public static final int style03 = 2131427628;
        public static final int style04 = 2131427629;
        public static final int style05 = 2131427630;
        public static final int style06 = 2131427631;
        public static final int style07 = 2131427632;
        public static final int style08 = 2131427633;
        public static final int style09 = 2131427634;
        public static final int style10 = 2131427635;
        public static final int style11 = 2131427636;
        public static final int style12 = 2131427637;
        public static final int style13 = 2131427638;
        public static final int style14 = 2131427639;
        public static final int style15 = 2131427666;
    }

    /**
     * Listing order differs from value order: stringAa to stringAr come first in the source but
     * hold the highest values, above every single-letter and stringUpper name.
     */
    public static final class StringRes {
        public static final int stringA = 2131492879;
        public static final int stringAa = 2131493400;
        public static final int stringAb = 2131493401;
        public static final int stringAc = 2131493402;
        public static final int stringAd = 2131493403;
        public static final int stringAe = 2131493404;
        public static final int stringAf = 2131493405;
        public static final int stringAg = 2131493406;
        public static final int stringAh = 2131493407;
        public static final int stringAi = 2131493408;
        public static final int stringAj = 2131493409;
        public static final int stringAk = 2131493410;
        public static final int stringAl = 2131493411;
        public static final int stringAm = 2131493412;
        public static final int stringAn = 2131493413;
        public static final int stringAo = 2131493414;
        public static final int stringAp = 2131493415;
        public static final int stringAq = 2131493431;
        public static final int stringAr = 2131493432;
        public static final int stringB = 2131492911;
        public static final int stringC = 2131492932;
        public static final int stringD = 2131492950;
        public static final int stringE = 2131493247;
        public static final int stringF = 2131493248;
        public static final int stringG = 2131493249;
        public static final int stringH = 2131493250;
        public static final int stringI = 2131493251;
        public static final int stringJ = 2131493252;
        public static final int stringK = 2131493302;
        public static final int stringL = 2131493303;
        public static final int stringM = 2131493304;
        /**
         * The stringUpperA to stringUpperZ values are consecutive. Together with stringN to
         * stringZ before them and stringAa to stringAp after them, they form one unbroken run.
         */
        public static final int stringUpperA = 2131493374;
        public static final int stringUpperB = 2131493375;
        public static final int stringUpperC = 2131493376;
        public static final int stringUpperD = 2131493377;
        public static final int stringUpperE = 2131493378;
        public static final int stringUpperF = 2131493379;
        public static final int stringUpperG = 2131493380;
        public static final int stringUpperH = 2131493381;
        public static final int stringUpperI = 2131493382;
        public static final int stringUpperJ = 2131493383;
        public static final int stringUpperK = 2131493384;
        public static final int stringUpperL = 2131493385;
        public static final int stringUpperM = 2131493386;
        public static final int stringUpperN = 2131493387;
        public static final int stringUpperO = 2131493388;
        public static final int stringUpperP = 2131493389;
        public static final int stringUpperQ = 2131493390;
        public static final int stringUpperR = 2131493391;
        public static final int stringUpperS = 2131493392;
        public static final int stringUpperT = 2131493393;
        public static final int stringUpperU = 2131493394;
        public static final int stringUpperV = 2131493395;
        public static final int stringUpperW = 2131493396;
        public static final int stringUpperX = 2131493397;
        public static final int stringUpperY = 2131493398;
        public static final int stringUpperZ = 2131493399;
        /**
         * stringN resumes the single-letter series, and stringZ's value is one less than
         * stringUpperA's.
         */
        public static final int stringN = 2131493361;
        public static final int stringO = 2131493362;
        public static final int stringP = 2131493363;
        public static final int stringQ = 2131493364;
        public static final int stringR = 2131493365;
        public static final int stringS = 2131493366;
        public static final int stringT = 2131493367;
        public static final int stringU = 2131493368;
        public static final int stringV = 2131493369;
        public static final int stringW = 2131493370;
        public static final int stringX = 2131493371;
        public static final int stringY = 2131493372;
        public static final int stringZ = 2131493373;
    }
}
