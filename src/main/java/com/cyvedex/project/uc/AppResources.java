/*
 * Gathers integer constants into nested holder classes, one per resource category, so other code
 * can name a value through a qualified field such as ColorRes.j instead of writing the raw number.
 * Nothing here runs: there are no methods, no mutable state and no call order, only static final
 * int fields set from literals. Because each field is a compile-time constant, javac copies its
 * value into every class that reads it, so a changed number here reaches other classes only once
 * they are recompiled. Each non-empty category keeps its values in its own numeric run, and those
 * runs start 65536 apart and never overlap.
 */
package com.cyvedex.project.uc;

/**
 * The outer class is final and declares no fields of its own, so every reference goes through two
 * names, for example AppResources.StringRes.e. Every field is a compile-time constant, so any of
 * them can be a case label in a switch. Reading one does not trigger initialization of the nested
 * class, because the value is already inlined where it is used. No constructor is declared, so
 * Java supplies a public default one, but an instance would carry no data.
 */
public final class AppResources {
    /**
     * Holds five constants that fill 2131099648 through 2131099652 with no gap and no repeated
     * value. Of the ten non-empty runs in this file, this one has the fifth-lowest start, 65536
     * above the BoolRes value and 65536 below the start of ColorRes.
     */
    public static final class AnimRes {
        public static final int a = 2131099648;
        public static final int b = 2131099649;
        /**
         * c is declared before d but holds the larger value, 2131099651 against d's 2131099650, so
         * source order here is not numeric order. Code that assumes these fields ascend in
         * declaration order would get the two swapped.
         */
        public static final int c = 2131099651;
        public static final int d = 2131099650;
        public static final int e = 2131099652;
    }

    /**
     * Declares no members, so any reference such as ArrayRes.a fails to compile. It is the only
     * nested class without a numeric run. A constant added here would keep the pattern of the
     * others only if its value stays clear of every run already in use.
     */
    public static final class ArrayRes {
    }

    /**
     * Twenty-one constants, a through u, take the consecutive values 2130968576 through 2130968596
     * in declaration order, so each field is exactly one above the one before it. For example, k
     * is a's value plus 10, which gives 2130968586. This run begins 65536 above the LayoutRes run
     * and 65536 below the single BoolRes value.
     */
    public static final class AttrRes {
        public static final int a = 2130968576;
        public static final int b = 2130968577;
        public static final int c = 2130968578;
        public static final int d = 2130968579;
        public static final int e = 2130968580;
        public static final int f = 2130968581;
        public static final int g = 2130968582;
        public static final int h = 2130968583;
        public static final int i = 2130968584;
        public static final int j = 2130968585;
        public static final int k = 2130968586;
        public static final int l = 2130968587;
        public static final int m = 2130968588;
        public static final int n = 2130968589;
        public static final int o = 2130968590;
        public static final int p = 2130968591;
        public static final int q = 2130968592;
        public static final int r = 2130968593;
        public static final int s = 2130968594;
        public static final int t = 2130968595;
        public static final int u = 2130968596;
    }

    public static final class BoolRes {
        /**
         * The only constant here holds 2131034112, a multiple of 65536 like the lowest value of
         * every other non-empty class. It sits between the starts of the AttrRes and AnimRes runs,
         * 65536 from each.
         */
        public static final int a = 2131034112;
    }

    /**
     * Forty-five constants, uppercase A to S and lowercase a to z, fill 2131165184 through
     * 2131165228 exactly. Checked one by one, each integer in that span belongs to exactly one
     * field and none is shared. Fields are listed by name with uppercase first, which is not value
     * order, so the lowest and highest values sit mid-list. The run starts 65536 above AnimRes and
     * 65536 below StyleRes.
     */
    public static final class ColorRes {
        public static final int A = 2131165193;
        public static final int B = 2131165217;
        public static final int C = 2131165216;
        public static final int D = 2131165220;
        public static final int E = 2131165227;
        /**
         * F holds 2131165228, the top of the run. That is 2131165184 plus 44, which matches 45
         * fields counted from zero.
         */
        public static final int F = 2131165228;
        public static final int G = 2131165219;
        public static final int H = 2131165218;
        public static final int I = 2131165223;
        public static final int J = 2131165224;
        public static final int K = 2131165221;
        public static final int L = 2131165222;
        public static final int M = 2131165226;
        public static final int N = 2131165225;
        public static final int O = 2131165207;
        public static final int P = 2131165208;
        public static final int Q = 2131165209;
        public static final int R = 2131165192;
        public static final int S = 2131165195;
        public static final int a = 2131165194;
        public static final int b = 2131165186;
        public static final int c = 2131165187;
        public static final int d = 2131165214;
        public static final int e = 2131165204;
        public static final int f = 2131165202;
        public static final int g = 2131165212;
        public static final int h = 2131165203;
        public static final int i = 2131165213;
        /**
         * j holds the lowest value in this class, 2131165184, which is where the run starts. k
         * follows at one higher, and b and c at two and three higher.
         */
        public static final int j = 2131165184;
        public static final int k = 2131165185;
        public static final int l = 2131165201;
        public static final int m = 2131165198;
        public static final int n = 2131165188;
        public static final int o = 2131165211;
        public static final int p = 2131165206;
        public static final int q = 2131165215;
        public static final int r = 2131165210;
        public static final int s = 2131165190;
        public static final int t = 2131165191;
        public static final int u = 2131165200;
        public static final int v = 2131165199;
        public static final int w = 2131165197;
        public static final int x = 2131165196;
        public static final int y = 2131165189;
        public static final int z = 2131165205;
    }

    /**
     * Two hundred eighty-nine constants run from du at 2131296256 to aC at 2131296544, a span that
     * also covers 289 integers. Names go through single letters and two-letter pairs, with doItem
     * between dn and dp, while the values are scattered against that alphabetical order. A field's
     * value therefore cannot be worked out from its position and must be looked up by name. This
     * run starts 65536 above StyleRes and 65536 below StringRes.
     */
    public static final class DimenRes {
        public static final int A = 2131296326;
        public static final int B = 2131296318;
        public static final int C = 2131296331;
        public static final int D = 2131296311;
        public static final int E = 2131296325;
        public static final int F = 2131296332;
        public static final int G = 2131296338;
        public static final int H = 2131296341;
        public static final int I = 2131296333;
        public static final int J = 2131296320;
        public static final int K = 2131296329;
        public static final int L = 2131296328;
        public static final int M = 2131296316;
        public static final int N = 2131296315;
        public static final int O = 2131296276;
        public static final int P = 2131296275;
        public static final int Q = 2131296278;
        public static final int R = 2131296274;
        public static final int S = 2131296277;
        public static final int T = 2131296282;
        public static final int U = 2131296343;
        public static final int V = 2131296281;
        public static final int W = 2131296280;
        public static final int X = 2131296342;
        public static final int Y = 2131296279;
        public static final int Z = 2131296336;
        public static final int a = 2131296365;
        public static final int aA = 2131296416;
        public static final int aB = 2131296417;
        /**
         * aC holds 2131296544, the highest value in this class and 288 above du. The 289 fields
         * and the 289 integers from du to aC pair off one for one only if no two fields share a
         * value.
         */
        public static final int aC = 2131296544;
        public static final int aD = 2131296376;
        public static final int aE = 2131296501;
        public static final int aF = 2131296353;
        public static final int aG = 2131296371;
        public static final int aH = 2131296370;
        public static final int aI = 2131296372;
        public static final int aJ = 2131296375;
        public static final int aK = 2131296419;
        public static final int aL = 2131296424;
        public static final int aM = 2131296421;
        public static final int aN = 2131296396;
        public static final int aO = 2131296399;
        public static final int aP = 2131296398;
        public static final int aQ = 2131296402;
        public static final int aR = 2131296400;
        public static final int aS = 2131296401;
        public static final int aT = 2131296312;
        public static final int aU = 2131296314;
        public static final int aV = 2131296313;
        public static final int aW = 2131296404;
        public static final int aX = 2131296407;
        public static final int aY = 2131296410;
        public static final int aZ = 2131296413;
        public static final int aa = 2131296317;
        public static final int ab = 2131296322;
        public static final int ac = 2131296335;
        public static final int ad = 2131296327;
        public static final int ae = 2131296517;
        public static final int af = 2131296345;
        public static final int ag = 2131296337;
        public static final int ah = 2131296330;
        public static final int ai = 2131296344;
        public static final int aj = 2131296334;
        public static final int ak = 2131296340;
        public static final int al = 2131296339;
        public static final int am = 2131296321;
        public static final int an = 2131296451;
        public static final int ao = 2131296358;
        public static final int ap = 2131296357;
        public static final int aq = 2131296361;
        public static final int ar = 2131296359;
        public static final int as = 2131296360;
        public static final int at = 2131296347;
        public static final int au = 2131296446;
        public static final int av = 2131296438;
        public static final int aw = 2131296436;
        public static final int ax = 2131296420;
        public static final int ay = 2131296422;
        public static final int az = 2131296423;
        public static final int b = 2131296266;
        public static final int bA = 2131296288;
        public static final int bB = 2131296297;
        public static final int bC = 2131296456;
        public static final int bD = 2131296285;
        public static final int bE = 2131296504;
        public static final int bF = 2131296292;
        public static final int bG = 2131296507;
        public static final int bH = 2131296301;
        public static final int bI = 2131296519;
        public static final int bJ = 2131296309;
        public static final int bK = 2131296434;
        public static final int bL = 2131296403;
        public static final int bM = 2131296406;
        public static final int bN = 2131296409;
        public static final int bO = 2131296412;
        public static final int bP = 2131296395;
        public static final int bQ = 2131296537;
        public static final int bR = 2131296539;
        public static final int bS = 2131296540;
        public static final int bT = 2131296306;
        public static final int bU = 2131296382;
        public static final int bV = 2131296379;
        public static final int bW = 2131296533;
        public static final int bX = 2131296386;
        public static final int bY = 2131296304;
        public static final int bZ = 2131296302;
        public static final int ba = 2131296440;
        public static final int bb = 2131296381;
        public static final int bc = 2131296384;
        public static final int bd = 2131296415;
        public static final int be = 2131296471;
        public static final int bf = 2131296299;
        public static final int bg = 2131296534;
        public static final int bh = 2131296503;
        public static final int bi = 2131296470;
        public static final int bj = 2131296293;
        public static final int bk = 2131296492;
        public static final int bl = 2131296500;
        public static final int bm = 2131296496;
        public static final int bn = 2131296494;
        public static final int bo = 2131296469;
        public static final int bp = 2131296389;
        public static final int bq = 2131296502;
        public static final int br = 2131296498;
        public static final int bs = 2131296286;
        public static final int bt = 2131296532;
        public static final int bu = 2131296490;
        public static final int bv = 2131296298;
        public static final int bw = 2131296529;
        public static final int bx = 2131296524;
        public static final int by = 2131296510;
        public static final int bz = 2131296527;
        public static final int c = 2131296269;
        public static final int cA = 2131296443;
        public static final int cB = 2131296444;
        public static final int cC = 2131296442;
        public static final int cD = 2131296445;
        public static final int cE = 2131296366;
        public static final int cF = 2131296474;
        public static final int cG = 2131296535;
        public static final int cH = 2131296418;
        public static final int cI = 2131296476;
        public static final int cJ = 2131296475;
        public static final int cK = 2131296363;
        public static final int cL = 2131296477;
        public static final int cM = 2131296307;
        public static final int cN = 2131296526;
        public static final int cO = 2131296481;
        public static final int cP = 2131296480;
        public static final int cQ = 2131296483;
        public static final int cR = 2131296484;
        public static final int cS = 2131296452;
        public static final int cT = 2131296426;
        public static final int cU = 2131296429;
        public static final int cV = 2131296427;
        public static final int cW = 2131296432;
        public static final int cX = 2131296431;
        public static final int cY = 2131296425;
        public static final int cZ = 2131296433;
        public static final int ca = 2131296377;
        public static final int cb = 2131296531;
        public static final int cc = 2131296487;
        public static final int cd = 2131296523;
        public static final int ce = 2131296479;
        public static final int cf = 2131296478;
        public static final int cg = 2131296262;
        public static final int ch = 2131296263;
        public static final int ci = 2131296518;
        public static final int cj = 2131296355;
        public static final int ck = 2131296385;
        public static final int cl = 2131296457;
        public static final int cm = 2131296488;
        public static final int cn = 2131296521;
        public static final int co = 2131296450;
        public static final int cp = 2131296289;
        public static final int cq = 2131296460;
        public static final int cr = 2131296461;
        public static final int cs = 2131296462;
        public static final int ct = 2131296463;
        public static final int cu = 2131296464;
        public static final int cv = 2131296465;
        public static final int cw = 2131296467;
        public static final int cx = 2131296468;
        public static final int cy = 2131296466;
        public static final int cz = 2131296373;
        public static final int d = 2131296362;
        public static final int dA = 2131296411;
        public static final int dB = 2131296414;
        public static final int dC = 2131296319;
        public static final int dD = 2131296364;
        public static final int dE = 2131296260;
        public static final int dF = 2131296369;
        public static final int dG = 2131296367;
        public static final int dH = 2131296473;
        public static final int dI = 2131296472;
        public static final int dJ = 2131296392;
        public static final int dK = 2131296393;
        public static final int dL = 2131296300;
        public static final int dM = 2131296350;
        public static final int dN = 2131296383;
        public static final int dO = 2131296380;
        public static final int dP = 2131296391;
        public static final int dQ = 2131296538;
        public static final int dR = 2131296349;
        public static final int dS = 2131296458;
        public static final int dT = 2131296352;
        public static final int dU = 2131296390;
        public static final int dV = 2131296530;
        public static final int dW = 2131296264;
        public static final int dX = 2131296378;
        public static final int dY = 2131296441;
        public static final int dZ = 2131296368;
        public static final int da = 2131296428;
        public static final int db = 2131296258;
        public static final int dc = 2131296491;
        public static final int dd = 2131296499;
        public static final int de = 2131296495;
        public static final int df = 2131296493;
        public static final int dg = 2131296497;
        public static final int dh = 2131296489;
        public static final int di = 2131296447;
        public static final int dj = 2131296354;
        public static final int dk = 2131296346;
        public static final int dl = 2131296506;
        public static final int dm = 2131296505;
        public static final int dn = 2131296513;
        /**
         * doItem holds 2131296514, directly between dn at 2131296513 and dq at 2131296515, so by
         * value it sits among its alphabetical neighbours.
         */
        public static final int doItem = 2131296514;
        public static final int dp = 2131296356;
        public static final int dq = 2131296515;
        public static final int dr = 2131296516;
        public static final int ds = 2131296453;
        public static final int dt = 2131296454;
        /**
         * du holds 2131296256, the lowest value in this class and the start of its run. dv at
         * 2131296257 and db at 2131296258 come next.
         */
        public static final int du = 2131296256;
        public static final int dv = 2131296257;
        public static final int dw = 2131296435;
        public static final int dx = 2131296437;
        public static final int dy = 2131296405;
        public static final int dz = 2131296408;
        public static final int e = 2131296267;
        public static final int eA = 2131296520;
        public static final int eB = 2131296290;
        public static final int eC = 2131296291;
        public static final int ea = 2131296305;
        public static final int eb = 2131296525;
        public static final int ec = 2131296303;
        public static final int ed = 2131296528;
        public static final int ee = 2131296270;
        public static final int ef = 2131296284;
        public static final int eg = 2131296388;
        public static final int eh = 2131296295;
        public static final int ei = 2131296296;
        public static final int ej = 2131296294;
        public static final int ek = 2131296287;
        public static final int el = 2131296394;
        public static final int em = 2131296348;
        public static final int en = 2131296310;
        public static final int eo = 2131296265;
        public static final int ep = 2131296459;
        public static final int eq = 2131296430;
        public static final int er = 2131296449;
        public static final int es = 2131296482;
        public static final int et = 2131296324;
        public static final int eu = 2131296351;
        public static final int ev = 2131296455;
        public static final int ew = 2131296308;
        public static final int ex = 2131296536;
        public static final int ey = 2131296448;
        public static final int ez = 2131296323;
        public static final int f = 2131296268;
        public static final int g = 2131296273;
        public static final int h = 2131296272;
        public static final int i = 2131296271;
        public static final int j = 2131296541;
        public static final int k = 2131296542;
        public static final int l = 2131296387;
        public static final int m = 2131296486;
        public static final int n = 2131296543;
        public static final int o = 2131296439;
        public static final int p = 2131296283;
        public static final int q = 2131296512;
        public static final int r = 2131296509;
        public static final int s = 2131296511;
        public static final int t = 2131296397;
        public static final int u = 2131296508;
        public static final int v = 2131296522;
        public static final int w = 2131296259;
        public static final int x = 2131296261;
        public static final int y = 2131296485;
        public static final int z = 2131296374;
    }

    /**
     * Three hundred fifty-two constants run from a at 2130837504 to cf at 2130837855; this is the
     * lowest run in the file. For most fields, values climb by one in this name order: a–z, A–Z,
     * aa–az, aA–aZ, then the same for the b, c, d and e pairs, then fa–fz and fA–fN. That lets a
     * value be worked out from position. Five fields leave that climb (ce, cf, cg, fm and fn) and
     * hold the five highest values instead.
     */
    public static final class DrawableRes {
        /**
         * A resumes at 2130837530, one past z, so in value the uppercase singles come after the
         * lowercase singles even though they are listed first.
         */
        public static final int A = 2130837530;
        public static final int B = 2130837531;
        public static final int C = 2130837532;
        public static final int D = 2130837533;
        public static final int E = 2130837534;
        public static final int F = 2130837535;
        public static final int G = 2130837536;
        public static final int H = 2130837537;
        public static final int I = 2130837538;
        public static final int J = 2130837539;
        public static final int K = 2130837540;
        public static final int L = 2130837541;
        public static final int M = 2130837542;
        public static final int N = 2130837543;
        public static final int O = 2130837544;
        public static final int P = 2130837545;
        public static final int Q = 2130837546;
        public static final int R = 2130837547;
        public static final int S = 2130837548;
        public static final int T = 2130837549;
        public static final int U = 2130837550;
        public static final int V = 2130837551;
        public static final int W = 2130837552;
        public static final int X = 2130837553;
        public static final int Y = 2130837554;
        public static final int Z = 2130837555;
        /**
         * a holds 2130837504, the lowest value of any constant in the file and the start of this
         * run. b through z each add one, ending at z with 2130837529.
         */
        public static final int a = 2130837504;
        public static final int aA = 2130837582;
        public static final int aB = 2130837583;
        public static final int aC = 2130837584;
        public static final int aD = 2130837585;
        public static final int aE = 2130837586;
        public static final int aF = 2130837587;
        public static final int aG = 2130837588;
        public static final int aH = 2130837589;
        public static final int aI = 2130837590;
        public static final int aJ = 2130837591;
        public static final int aK = 2130837592;
        public static final int aL = 2130837593;
        public static final int aM = 2130837594;
        public static final int aN = 2130837595;
        public static final int aO = 2130837596;
        public static final int aP = 2130837597;
        public static final int aQ = 2130837598;
        public static final int aR = 2130837599;
        public static final int aS = 2130837600;
        public static final int aT = 2130837601;
        public static final int aU = 2130837602;
        public static final int aV = 2130837603;
        public static final int aW = 2130837604;
        public static final int aX = 2130837605;
        public static final int aY = 2130837606;
        public static final int aZ = 2130837607;
        public static final int aa = 2130837556;
        public static final int ab = 2130837557;
        public static final int ac = 2130837558;
        public static final int ad = 2130837559;
        public static final int ae = 2130837560;
        public static final int af = 2130837561;
        public static final int ag = 2130837562;
        public static final int ah = 2130837563;
        public static final int ai = 2130837564;
        public static final int aj = 2130837565;
        public static final int ak = 2130837566;
        public static final int al = 2130837567;
        public static final int am = 2130837568;
        public static final int an = 2130837569;
        public static final int ao = 2130837570;
        public static final int ap = 2130837571;
        public static final int aq = 2130837572;
        public static final int ar = 2130837573;
        public static final int as = 2130837574;
        public static final int at = 2130837575;
        public static final int au = 2130837576;
        public static final int av = 2130837577;
        public static final int aw = 2130837578;
        public static final int ax = 2130837579;
        public static final int ay = 2130837580;
        public static final int az = 2130837581;
        public static final int b = 2130837505;
        public static final int bA = 2130837634;
        public static final int bB = 2130837635;
        public static final int bC = 2130837636;
        public static final int bD = 2130837637;
        public static final int bE = 2130837638;
        public static final int bF = 2130837639;
        public static final int bG = 2130837640;
        public static final int bH = 2130837641;
        public static final int bI = 2130837642;
        public static final int bJ = 2130837643;
        public static final int bK = 2130837644;
        public static final int bL = 2130837645;
        public static final int bM = 2130837646;
        public static final int bN = 2130837647;
        public static final int bO = 2130837648;
        public static final int bP = 2130837649;
        public static final int bQ = 2130837650;
        public static final int bR = 2130837651;
        public static final int bS = 2130837652;
        public static final int bT = 2130837653;
        public static final int bU = 2130837654;
        public static final int bV = 2130837655;
        public static final int bW = 2130837656;
        public static final int bX = 2130837657;
        public static final int bY = 2130837658;
        public static final int bZ = 2130837659;
        public static final int ba = 2130837608;
        public static final int bb = 2130837609;
        public static final int bc = 2130837610;
        public static final int bd = 2130837611;
        public static final int be = 2130837612;
        public static final int bf = 2130837613;
        public static final int bg = 2130837614;
        public static final int bh = 2130837615;
        public static final int bi = 2130837616;
        public static final int bj = 2130837617;
        public static final int bk = 2130837618;
        public static final int bl = 2130837619;
        public static final int bm = 2130837620;
        public static final int bn = 2130837621;
        public static final int bo = 2130837622;
        public static final int bp = 2130837623;
        public static final int bq = 2130837624;
        public static final int br = 2130837625;
        public static final int bs = 2130837626;
        public static final int bt = 2130837627;
        public static final int bu = 2130837628;
        public static final int bv = 2130837629;
        public static final int bw = 2130837630;
        public static final int bx = 2130837631;
        public static final int by = 2130837632;
        public static final int bz = 2130837633;
        public static final int c = 2130837506;
        public static final int cA = 2130837683;
        public static final int cB = 2130837684;
        public static final int cC = 2130837685;
        public static final int cD = 2130837686;
        public static final int cE = 2130837687;
        public static final int cF = 2130837688;
        public static final int cG = 2130837689;
        public static final int cH = 2130837690;
        public static final int cI = 2130837691;
        public static final int cJ = 2130837692;
        public static final int cK = 2130837693;
        public static final int cL = 2130837694;
        public static final int cM = 2130837695;
        public static final int cN = 2130837696;
        public static final int cO = 2130837697;
        public static final int cP = 2130837698;
        public static final int cQ = 2130837699;
        public static final int cR = 2130837700;
        public static final int cS = 2130837701;
        public static final int cT = 2130837702;
        public static final int cU = 2130837703;
        public static final int cV = 2130837704;
        public static final int cW = 2130837705;
        public static final int cX = 2130837706;
        public static final int cY = 2130837707;
        public static final int cZ = 2130837708;
        public static final int ca = 2130837660;
        public static final int cb = 2130837661;
        public static final int cc = 2130837662;
        public static final int cd = 2130837663;
        /**
         * The climb goes straight from cd at 2130837663 to ch at 2130837664, skipping ce, cf and
         * cg. Those three instead hold 2130837853, 2130837855 and 2130837854, near the top of the
         * run, with cg below cf.
         */
        public static final int ce = 2130837853;
        /**
         * cf, at 2130837855, is the highest value in this class.
         */
        public static final int cf = 2130837855;
        public static final int cg = 2130837854;
        public static final int ch = 2130837664;
        public static final int ci = 2130837665;
        public static final int cj = 2130837666;
        public static final int ck = 2130837667;
        public static final int cl = 2130837668;
        public static final int cm = 2130837669;
        public static final int cn = 2130837670;
        public static final int co = 2130837671;
        public static final int cp = 2130837672;
        public static final int cq = 2130837673;
        public static final int cr = 2130837674;
        public static final int cs = 2130837675;
        public static final int ct = 2130837676;
        public static final int cu = 2130837677;
        public static final int cv = 2130837678;
        public static final int cw = 2130837679;
        public static final int cx = 2130837680;
        public static final int cy = 2130837681;
        public static final int cz = 2130837682;
        public static final int d = 2130837507;
        public static final int dA = 2130837735;
        public static final int dB = 2130837736;
        public static final int dC = 2130837737;
        public static final int dD = 2130837738;
        public static final int dE = 2130837739;
        public static final int dF = 2130837740;
        public static final int dG = 2130837741;
        public static final int dH = 2130837742;
        public static final int dI = 2130837743;
        public static final int dJ = 2130837744;
        public static final int dK = 2130837745;
        public static final int dL = 2130837746;
        public static final int dM = 2130837747;
        public static final int dN = 2130837748;
        public static final int dO = 2130837749;
        public static final int dP = 2130837750;
        public static final int dQ = 2130837751;
        public static final int dR = 2130837752;
        public static final int dS = 2130837753;
        public static final int dT = 2130837754;
        public static final int dU = 2130837755;
        public static final int dV = 2130837756;
        public static final int dW = 2130837757;
        public static final int dX = 2130837758;
        public static final int dY = 2130837759;
        public static final int dZ = 2130837760;
        public static final int da = 2130837709;
        public static final int db = 2130837710;
        public static final int dc = 2130837711;
        public static final int dd = 2130837712;
        public static final int de = 2130837713;
        public static final int df = 2130837714;
        public static final int dg = 2130837715;
        public static final int dh = 2130837716;
        public static final int di = 2130837717;
        public static final int dj = 2130837718;
        public static final int dk = 2130837719;
        public static final int dl = 2130837720;
        public static final int dm = 2130837721;
        public static final int dn = 2130837722;
        /**
         * doItem holds 2130837723, one above dn and one below dp. It fills the place that keeps
         * the values from da through dz unbroken.
         */
        public static final int doItem = 2130837723;
        public static final int dp = 2130837724;
        public static final int dq = 2130837725;
        public static final int dr = 2130837726;
        public static final int ds = 2130837727;
        public static final int dt = 2130837728;
        public static final int du = 2130837729;
        public static final int dv = 2130837730;
        public static final int dw = 2130837731;
        public static final int dx = 2130837732;
        public static final int dy = 2130837733;
        public static final int dz = 2130837734;
        public static final int e = 2130837508;
        public static final int eA = 2130837787;
        public static final int eB = 2130837788;
        public static final int eC = 2130837789;
        public static final int eD = 2130837790;
        public static final int eE = 2130837791;
        public static final int eF = 2130837792;
        public static final int eG = 2130837793;
        public static final int eH = 2130837794;
        public static final int eI = 2130837795;
        public static final int eJ = 2130837796;
        public static final int eK = 2130837797;
        public static final int eL = 2130837798;
        public static final int eM = 2130837799;
        public static final int eN = 2130837800;
        public static final int eO = 2130837801;
        public static final int eP = 2130837802;
        public static final int eQ = 2130837803;
        public static final int eR = 2130837804;
        public static final int eS = 2130837805;
        public static final int eT = 2130837806;
        public static final int eU = 2130837807;
        public static final int eV = 2130837808;
        public static final int eW = 2130837809;
        public static final int eX = 2130837810;
        public static final int eY = 2130837811;
        public static final int eZ = 2130837812;
        public static final int ea = 2130837761;
        public static final int eb = 2130837762;
        public static final int ec = 2130837763;
        public static final int ed = 2130837764;
        public static final int ee = 2130837765;
        public static final int ef = 2130837766;
        public static final int eg = 2130837767;
        public static final int eh = 2130837768;
        public static final int ei = 2130837769;
        public static final int ej = 2130837770;
        public static final int ek = 2130837771;
        public static final int el = 2130837772;
        public static final int em = 2130837773;
        public static final int en = 2130837774;
        public static final int eo = 2130837775;
        public static final int ep = 2130837776;
        public static final int eq = 2130837777;
        public static final int er = 2130837778;
        public static final int es = 2130837779;
        public static final int et = 2130837780;
        public static final int eu = 2130837781;
        public static final int ev = 2130837782;
        public static final int ew = 2130837783;
        public static final int ex = 2130837784;
        public static final int ey = 2130837785;
        public static final int ez = 2130837786;
        public static final int f = 2130837509;
        public static final int fA = 2130837837;
        public static final int fB = 2130837838;
        public static final int fC = 2130837839;
        public static final int fD = 2130837840;
        public static final int fE = 2130837841;
        public static final int fF = 2130837842;
        public static final int fG = 2130837843;
        public static final int fH = 2130837844;
        public static final int fI = 2130837845;
        public static final int fJ = 2130837846;
        public static final int fK = 2130837847;
        public static final int fL = 2130837848;
        public static final int fM = 2130837849;
        public static final int fN = 2130837850;
        public static final int fa = 2130837813;
        public static final int fb = 2130837814;
        public static final int fc = 2130837815;
        public static final int fd = 2130837816;
        public static final int fe = 2130837817;
        public static final int ff = 2130837818;
        public static final int fg = 2130837819;
        public static final int fh = 2130837820;
        public static final int fi = 2130837821;
        public static final int fj = 2130837822;
        public static final int fk = 2130837823;
        public static final int fl = 2130837824;
        /**
         * The climb goes straight from fl at 2130837824 to fo at 2130837825, leaving out fm and
         * fn. Those two hold 2130837852 and 2130837851, with fn below fm, just under the ce, cg
         * and cf group.
         */
        public static final int fm = 2130837852;
        public static final int fn = 2130837851;
        public static final int fo = 2130837825;
        public static final int fp = 2130837826;
        public static final int fq = 2130837827;
        public static final int fr = 2130837828;
        public static final int fs = 2130837829;
        public static final int ft = 2130837830;
        public static final int fu = 2130837831;
        public static final int fv = 2130837832;
        public static final int fw = 2130837833;
        public static final int fx = 2130837834;
        public static final int fy = 2130837835;
        public static final int fz = 2130837836;
        public static final int g = 2130837510;
        public static final int h = 2130837511;
        public static final int i = 2130837512;
        public static final int j = 2130837513;
        public static final int k = 2130837514;
        public static final int l = 2130837515;
        public static final int m = 2130837516;
        public static final int n = 2130837517;
        public static final int o = 2130837518;
        public static final int p = 2130837519;
        public static final int q = 2130837520;
        public static final int r = 2130837521;
        public static final int s = 2130837522;
        public static final int t = 2130837523;
        public static final int u = 2130837524;
        public static final int v = 2130837525;
        public static final int w = 2130837526;
        public static final int x = 2130837527;
        public static final int y = 2130837528;
        public static final int z = 2130837529;
    }

    /**
     * Forty-four constants, A to R and a to z, fill 2131427328 through 2131427371. Checked one by
     * one, each value is used exactly once. This run has the highest start in the file, 65536
     * above StringRes. Listing order follows names, not values.
     */
    public static final class IdRes {
        public static final int A = 2131427367;
        public static final int B = 2131427330;
        public static final int C = 2131427353;
        /**
         * D holds 2131427328, the lowest value in this class and the start of its run. y follows
         * at one higher and B at two higher.
         */
        public static final int D = 2131427328;
        public static final int E = 2131427352;
        public static final int F = 2131427335;
        public static final int G = 2131427336;
        public static final int H = 2131427360;
        public static final int I = 2131427361;
        public static final int J = 2131427359;
        public static final int K = 2131427365;
        public static final int L = 2131427364;
        public static final int M = 2131427369;
        /**
         * N holds 2131427371, the highest value of any constant in the file, 43 above D.
         */
        public static final int N = 2131427371;
        public static final int O = 2131427370;
        public static final int P = 2131427363;
        public static final int Q = 2131427362;
        public static final int R = 2131427366;
        public static final int a = 2131427331;
        public static final int b = 2131427356;
        public static final int c = 2131427333;
        public static final int d = 2131427357;
        public static final int e = 2131427342;
        public static final int f = 2131427348;
        public static final int g = 2131427349;
        public static final int h = 2131427347;
        public static final int i = 2131427350;
        public static final int j = 2131427351;
        public static final int k = 2131427344;
        public static final int l = 2131427332;
        public static final int m = 2131427358;
        public static final int n = 2131427343;
        public static final int o = 2131427341;
        public static final int p = 2131427345;
        public static final int q = 2131427346;
        public static final int r = 2131427334;
        public static final int s = 2131427339;
        public static final int t = 2131427337;
        public static final int u = 2131427338;
        public static final int v = 2131427354;
        public static final int w = 2131427355;
        public static final int x = 2131427340;
        public static final int y = 2131427329;
        public static final int z = 2131427368;
    }

    /**
     * Ninety-four constants take consecutive values in the order a–z, A–Z, aa–az, aA–aP, from
     * 2130903040 to 2130903133 with no gap. A field's value follows from its place in that order:
     * ab comes after 26 lowercase singles, 26 uppercase singles and aa. That gives 2130903040 plus
     * 53, which is 2130903093.
     */
    public static final class LayoutRes {
        public static final int A = 2130903066;
        public static final int B = 2130903067;
        public static final int C = 2130903068;
        public static final int D = 2130903069;
        public static final int E = 2130903070;
        public static final int F = 2130903071;
        public static final int G = 2130903072;
        public static final int H = 2130903073;
        public static final int I = 2130903074;
        public static final int J = 2130903075;
        public static final int K = 2130903076;
        public static final int L = 2130903077;
        public static final int M = 2130903078;
        public static final int N = 2130903079;
        public static final int O = 2130903080;
        public static final int P = 2130903081;
        public static final int Q = 2130903082;
        public static final int R = 2130903083;
        public static final int S = 2130903084;
        public static final int T = 2130903085;
        public static final int U = 2130903086;
        public static final int V = 2130903087;
        public static final int W = 2130903088;
        public static final int X = 2130903089;
        public static final int Y = 2130903090;
        public static final int Z = 2130903091;
        /**
         * a starts the run at 2130903040, exactly 65536 above DrawableRes.a.
         */
        public static final int a = 2130903040;
        /**
         * aA at 2130903118 comes straight after az at 2130903117. The doubled names with an
         * uppercase second letter stop at aP, whose 2130903133 is the top of the run.
         */
        public static final int aA = 2130903118;
        public static final int aB = 2130903119;
        public static final int aC = 2130903120;
        public static final int aD = 2130903121;
        public static final int aE = 2130903122;
        public static final int aF = 2130903123;
        public static final int aG = 2130903124;
        public static final int aH = 2130903125;
        public static final int aI = 2130903126;
        public static final int aJ = 2130903127;
        public static final int aK = 2130903128;
        public static final int aL = 2130903129;
        public static final int aM = 2130903130;
        public static final int aN = 2130903131;
        public static final int aO = 2130903132;
        public static final int aP = 2130903133;
        public static final int aa = 2130903092;
        public static final int ab = 2130903093;
        public static final int ac = 2130903094;
        public static final int ad = 2130903095;
        public static final int ae = 2130903096;
        public static final int af = 2130903097;
        public static final int ag = 2130903098;
        public static final int ah = 2130903099;
        public static final int ai = 2130903100;
        public static final int aj = 2130903101;
        public static final int ak = 2130903102;
        public static final int al = 2130903103;
        public static final int am = 2130903104;
        public static final int an = 2130903105;
        public static final int ao = 2130903106;
        public static final int ap = 2130903107;
        public static final int aq = 2130903108;
        public static final int ar = 2130903109;
        public static final int as = 2130903110;
        public static final int at = 2130903111;
        public static final int au = 2130903112;
        public static final int av = 2130903113;
        public static final int aw = 2130903114;
        public static final int ax = 2130903115;
        public static final int ay = 2130903116;
        public static final int az = 2130903117;
        public static final int b = 2130903041;
        public static final int c = 2130903042;
        public static final int d = 2130903043;
        public static final int e = 2130903044;
        public static final int f = 2130903045;
        public static final int g = 2130903046;
        public static final int h = 2130903047;
        public static final int i = 2130903048;
        public static final int j = 2130903049;
        public static final int k = 2130903050;
        public static final int l = 2130903051;
        public static final int m = 2130903052;
        public static final int n = 2130903053;
        public static final int o = 2130903054;
        public static final int p = 2130903055;
        public static final int q = 2130903056;
        public static final int r = 2130903057;
        public static final int s = 2130903058;
        public static final int t = 2130903059;
        public static final int u = 2130903060;
        public static final int v = 2130903061;
        public static final int w = 2130903062;
        public static final int x = 2130903063;
        public static final int y = 2130903064;
        public static final int z = 2130903065;
    }

    /**
     * One hundred sixteen constants run from e at 2131361792 to k at 2131361907, a span that also
     * covers 116 integers. Values do not follow name order: e and f, both single letters, hold the
     * two lowest values, while k holds the highest. Each field must therefore be looked up by
     * name, not inferred from its place in the list.
     */
    public static final class StringRes {
        public static final int A = 2131361799;
        public static final int B = 2131361798;
        public static final int C = 2131361800;
        public static final int D = 2131361807;
        public static final int E = 2131361814;
        public static final int F = 2131361808;
        public static final int G = 2131361811;
        public static final int H = 2131361822;
        public static final int I = 2131361848;
        public static final int J = 2131361850;
        public static final int K = 2131361849;
        public static final int L = 2131361851;
        public static final int M = 2131361836;
        public static final int N = 2131361826;
        public static final int O = 2131361828;
        public static final int P = 2131361824;
        public static final int Q = 2131361832;
        public static final int R = 2131361843;
        public static final int S = 2131361829;
        public static final int T = 2131361841;
        public static final int U = 2131361831;
        public static final int V = 2131361837;
        public static final int W = 2131361842;
        public static final int X = 2131361830;
        public static final int Y = 2131361838;
        public static final int Z = 2131361839;
        public static final int a = 2131361821;
        public static final int aA = 2131361870;
        public static final int aB = 2131361869;
        public static final int aC = 2131361874;
        public static final int aD = 2131361896;
        public static final int aE = 2131361875;
        public static final int aF = 2131361890;
        public static final int aG = 2131361873;
        public static final int aH = 2131361893;
        public static final int aI = 2131361894;
        public static final int aJ = 2131361895;
        public static final int aK = 2131361892;
        public static final int aL = 2131361891;
        public static final int aM = 2131361877;
        public static final int aN = 2131361880;
        public static final int aO = 2131361878;
        public static final int aP = 2131361879;
        public static final int aQ = 2131361872;
        public static final int aR = 2131361871;
        public static final int aS = 2131361876;
        public static final int aT = 2131361881;
        public static final int aU = 2131361889;
        public static final int aV = 2131361886;
        public static final int aW = 2131361887;
        public static final int aX = 2131361888;
        public static final int aY = 2131361901;
        public static final int aZ = 2131361882;
        public static final int aa = 2131361825;
        public static final int ab = 2131361835;
        public static final int ac = 2131361834;
        public static final int ad = 2131361833;
        public static final int ae = 2131361844;
        public static final int af = 2131361845;
        public static final int ag = 2131361900;
        public static final int ah = 2131361855;
        public static final int ai = 2131361903;
        public static final int aj = 2131361853;
        public static final int ak = 2131361854;
        public static final int al = 2131361902;
        public static final int am = 2131361857;
        public static final int an = 2131361905;
        public static final int ao = 2131361868;
        public static final int ap = 2131361867;
        public static final int aq = 2131361863;
        public static final int ar = 2131361862;
        public static final int as = 2131361861;
        public static final int at = 2131361856;
        public static final int au = 2131361852;
        public static final int av = 2131361858;
        public static final int aw = 2131361904;
        public static final int ax = 2131361906;
        public static final int ay = 2131361866;
        public static final int az = 2131361899;
        public static final int b = 2131361795;
        public static final int ba = 2131361883;
        public static final int bb = 2131361884;
        public static final int bc = 2131361885;
        public static final int bd = 2131361898;
        public static final int be = 2131361897;
        public static final int bf = 2131361859;
        public static final int bg = 2131361860;
        public static final int bh = 2131361864;
        public static final int bi = 2131361865;
        public static final int bj = 2131361812;
        public static final int bk = 2131361813;
        public static final int bl = 2131361794;
        public static final int c = 2131361801;
        public static final int d = 2131361810;
        /**
         * e holds 2131361792, the start of this run and a multiple of 65536. f at one higher and
         * bl at two higher follow it.
         */
        public static final int e = 2131361792;
        public static final int f = 2131361793;
        public static final int g = 2131361802;
        public static final int h = 2131361803;
        public static final int i = 2131361806;
        public static final int j = 2131361809;
        /**
         * k holds 2131361907, the highest value in this class, although by name it sits among the
         * single letters.
         */
        public static final int k = 2131361907;
        public static final int l = 2131361804;
        public static final int m = 2131361846;
        public static final int n = 2131361796;
        public static final int o = 2131361827;
        public static final int p = 2131361815;
        public static final int q = 2131361823;
        public static final int r = 2131361805;
        public static final int s = 2131361847;
        public static final int t = 2131361840;
        public static final int u = 2131361816;
        public static final int v = 2131361818;
        public static final int w = 2131361819;
        public static final int x = 2131361820;
        public static final int y = 2131361817;
        public static final int z = 2131361797;
    }

    /**
     * Twenty-four constants, a through x, fill 2131230720 through 2131230743. Checked one by one,
     * each value is used exactly once. Declaration order is alphabetical rather than numeric, so
     * the lowest and highest values sit mid-list. The run starts 65536 above ColorRes and 65536
     * below DimenRes.
     */
    public static final class StyleRes {
        public static final int a = 2131230739;
        public static final int b = 2131230740;
        public static final int c = 2131230741;
        public static final int d = 2131230721;
        public static final int e = 2131230723;
        public static final int f = 2131230722;
        /**
         * g holds 2131230720, the start of this run. d, f and e follow at one, two and three
         * higher.
         */
        public static final int g = 2131230720;
        public static final int h = 2131230737;
        public static final int i = 2131230736;
        public static final int j = 2131230735;
        public static final int k = 2131230734;
        public static final int l = 2131230732;
        public static final int m = 2131230733;
        public static final int n = 2131230738;
        public static final int o = 2131230724;
        public static final int p = 2131230728;
        public static final int q = 2131230727;
        public static final int r = 2131230725;
        public static final int s = 2131230726;
        public static final int t = 2131230729;
        public static final int u = 2131230730;
        public static final int v = 2131230742;
        /**
         * w holds 2131230743, the top of the run, with v one below it at 2131230742.
         */
        public static final int w = 2131230743;
        public static final int x = 2131230731;
    }
}
