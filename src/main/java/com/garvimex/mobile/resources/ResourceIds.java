/*
 * Holds Android resource ids as int constants, grouped into nested classes by resource type, for
 * use wherever code needs an id rather than the resource itself. In most groups each value is
 * written in decimal, and the hex digits in the field name are the low 16 bits of that value. The
 * blocks between the resgen markers instead use hex literals and descriptive names. Styleable
 * pairs arrays of attribute ids with index constants that point at one slot in an array, and many
 * of those array values are also Attr fields. There are no methods, and every int field is a
 * compile-time constant, so javac copies its value into each class that uses it; changing a value
 * here reaches a caller only when that caller is recompiled.
 */
package com.garvimex.mobile.resources;

/**
 * Resource id constants. Each field is named after the entry part of its id in hex.
 */
public final class ResourceIds {

  /**
   * String ids are 0x7f080000 plus the entry in the field name. For string_0695 that is 2130706432
   * + 524288 + 1685 = 2131232405. The fields are not in entry order, so find one by name, not by
   * position. Inside ResourceIds the simple name String means this nested class, so code added to
   * the enclosing class that needs java.lang.String must write the full name.
   */
  public static final class String {
    public static final int string_0695 = 2131232405;
    public static final int string_06bb = 2131232443;
    public static final int string_06dc = 2131232476;
    public static final int string_071a = 2131232538;
    public static final int string_06ba = 2131232442;
    public static final int string_0688 = 2131232392;
    public static final int string_06d3 = 2131232467;
    public static final int string_0698 = 2131232408;
    public static final int string_0676 = 2131232374;
    public static final int string_06dd = 2131232477;
    public static final int string_0705 = 2131232517;
    public static final int string_06fb = 2131232507;
    public static final int string_06a3 = 2131232419;
    public static final int string_0564 = 2131232100;
    /**
     * The entries vary widely. 0x009a is 154, so string_009a is 2131230720 + 154 = 2131230874,
     * well below the 0x06xx and 0x07xx entries that make up most of this class.
     */
    public static final int string_009a = 2131230874;
    public static final int string_06ed = 2131232493;
    public static final int string_06ec = 2131232492;
    public static final int string_0141 = 2131231041;
    public static final int string_0703 = 2131232515;
    public static final int string_0681 = 2131232385;
    public static final int string_02b8 = 2131231416;
    public static final int string_06df = 2131232479;
    public static final int string_0710 = 2131232528;
    public static final int string_070c = 2131232524;
    public static final int string_070e = 2131232526;
    public static final int string_073c = 2131232572;
    public static final int string_06ce = 2131232462;
    public static final int string_0713 = 2131232531;
    public static final int string_0721 = 2131232545;
    public static final int string_0697 = 2131232407;
    public static final int string_0722 = 2131232546;
    public static final int string_0677 = 2131232375;
    public static final int string_0640 = 2131232320;
    public static final int string_073b = 2131232571;
    public static final int string_06c3 = 2131232451;
    public static final int string_072b = 2131232555;
    public static final int string_0694 = 2131232404;
    public static final int string_072c = 2131232556;
    public static final int string_0692 = 2131232402;
    public static final int string_0693 = 2131232403;
    public static final int string_0708 = 2131232520;
    public static final int string_06c7 = 2131232455;
    public static final int string_072d = 2131232557;
    public static final int string_04d5 = 2131231957;
    public static final int string_06f3 = 2131232499;
    public static final int string_0732 = 2131232562;
    public static final int string_06a7 = 2131232423;
    public static final int string_0701 = 2131232513;
    public static final int string_06e5 = 2131232485;
    public static final int string_06e6 = 2131232486;
    public static final int string_06e7 = 2131232487;
    public static final int string_0683 = 2131232387;
    public static final int string_0678 = 2131232376;
    public static final int string_0686 = 2131232390;
    public static final int string_0731 = 2131232561;
    public static final int string_072e = 2131232558;
    public static final int string_06d2 = 2131232466;
    public static final int string_071d = 2131232541;
    public static final int string_071c = 2131232540;
    public static final int string_071e = 2131232542;
    public static final int string_0702 = 2131232514;
    public static final int string_0711 = 2131232529;
    public static final int string_0712 = 2131232530;
    public static final int string_00ff = 2131230975;
    public static final int string_06e2 = 2131232482;
    /**
     * string_073e has the highest entry named here: 2131230720 + 1854 = 2131232574. The lowest is
     * string_0013, at 2131230720 + 19 = 2131230739.
     */
    public static final int string_073e = 2131232574;
    public static final int string_03b4 = 2131231668;
    public static final int string_066f = 2131232367;
    public static final int string_0684 = 2131232388;
    public static final int string_069a = 2131232410;
    public static final int string_06d9 = 2131232473;
    public static final int string_0685 = 2131232389;
    public static final int string_0723 = 2131232547;
    public static final int string_06f5 = 2131232501;
    public static final int string_071f = 2131232543;
    public static final int string_0727 = 2131232551;
    public static final int string_0730 = 2131232560;
    public static final int string_06a8 = 2131232424;
    /**
     * string_0018 and string_0019 have adjacent entries, 0x18 and 0x19, so their values differ by
     * exactly one: 2131230744 and 2131230745.
     */
    public static final int string_0018 = 2131230744;
    public static final int string_0019 = 2131230745;
    public static final int string_0736 = 2131232566;
    public static final int string_0738 = 2131232568;
    public static final int string_06ea = 2131232490;
    public static final int string_067a = 2131232378;
    public static final int string_073a = 2131232570;
    public static final int string_06a1 = 2131232417;
    public static final int string_06f4 = 2131232500;
    public static final int string_06f9 = 2131232505;
    public static final int string_06ee = 2131232494;
    public static final int string_069b = 2131232411;
    public static final int string_067f = 2131232383;
    public static final int string_06a6 = 2131232422;
    public static final int string_0672 = 2131232370;
    public static final int string_068a = 2131232394;
    public static final int string_06af = 2131232431;
    public static final int string_0690 = 2131232400;
    public static final int string_068c = 2131232396;
    public static final int string_068e = 2131232398;
    public static final int string_068b = 2131232395;
    public static final int string_06eb = 2131232491;
    public static final int string_06d5 = 2131232469;
    public static final int string_069f = 2131232415;
    public static final int string_00a9 = 2131230889;
    public static final int string_06c4 = 2131232452;
    public static final int string_06de = 2131232478;
    public static final int string_06e4 = 2131232484;
    public static final int string_0699 = 2131232409;
    public static final int string_067c = 2131232380;
    public static final int string_06b7 = 2131232439;
    public static final int string_06b3 = 2131232435;
    public static final int string_06b5 = 2131232437;
    public static final int string_06d8 = 2131232472;
    public static final int string_0734 = 2131232564;
    public static final int string_072a = 2131232554;
    public static final int string_06c9 = 2131232457;
    public static final int string_06fd = 2131232509;
    public static final int string_0700 = 2131232512;
    public static final int string_06ff = 2131232511;
    public static final int string_06fe = 2131232510;
    public static final int string_06fc = 2131232508;
    public static final int string_06c2 = 2131232450;
    public static final int string_0706 = 2131232518;
    public static final int string_0670 = 2131232368;
    /**
     * string_0013 through string_0019 are spread across the class, but their entries 0x13 to 0x19
     * form an unbroken run that starts at 2131230739.
     */
    public static final int string_0013 = 2131230739;
    public static final int string_06ac = 2131232428;
    public static final int string_06ae = 2131232430;
    public static final int string_0673 = 2131232371;
    public static final int string_0689 = 2131232393;
    public static final int string_06f8 = 2131232504;
    public static final int string_0679 = 2131232377;
    public static final int string_06f6 = 2131232502;
    public static final int string_06d4 = 2131232468;
    public static final int string_06ab = 2131232427;
    public static final int string_06ad = 2131232429;
    public static final int string_06bd = 2131232445;
    public static final int string_06be = 2131232446;
    public static final int string_06bc = 2131232444;
    public static final int string_0014 = 2131230740;
    public static final int string_06f0 = 2131232496;
    public static final int string_06e0 = 2131232480;
    public static final int string_0015 = 2131230741;
    public static final int string_070a = 2131232522;
    public static final int string_0704 = 2131232516;
    public static final int string_0717 = 2131232535;
    public static final int string_06e1 = 2131232481;
    public static final int string_02d7 = 2131231447;
    public static final int string_0718 = 2131232536;
    public static final int string_0716 = 2131232534;
    public static final int string_0675 = 2131232373;
    public static final int string_0719 = 2131232537;
    public static final int string_06b1 = 2131232433;
    public static final int string_06b0 = 2131232432;
    public static final int string_06b2 = 2131232434;
    public static final int string_0725 = 2131232549;
    public static final int string_0724 = 2131232548;
    public static final int string_0728 = 2131232552;
    public static final int string_06d1 = 2131232465;
    public static final int string_06d6 = 2131232470;
    public static final int string_070f = 2131232527;
    public static final int string_070b = 2131232523;
    public static final int string_070d = 2131232525;
    public static final int string_0707 = 2131232519;
    public static final int string_0709 = 2131232521;
    public static final int string_06a0 = 2131232416;
    public static final int string_017a = 2131231098;
    public static final int string_06bf = 2131232447;
    public static final int string_06e3 = 2131232483;
    public static final int string_0733 = 2131232563;
    public static final int string_06c1 = 2131232449;
    public static final int string_06c5 = 2131232453;
    public static final int string_06ef = 2131232495;
    public static final int string_0729 = 2131232553;
    public static final int string_0715 = 2131232533;
    public static final int string_0726 = 2131232550;
    public static final int string_0016 = 2131230742;
    public static final int string_06a4 = 2131232420;
    public static final int string_06b8 = 2131232440;
    public static final int string_0017 = 2131230743;
    public static final int string_0566 = 2131232102;
    public static final int string_056c = 2131232108;
    public static final int string_06d7 = 2131232471;
    public static final int string_067d = 2131232381;
    public static final int string_06a9 = 2131232425;
    public static final int string_06aa = 2131232426;
    public static final int string_0557 = 2131232087;
    public static final int string_06c6 = 2131232454;
    public static final int string_06c8 = 2131232456;
    public static final int string_06ca = 2131232458;
    public static final int string_06d0 = 2131232464;
    public static final int string_06c0 = 2131232448;
    public static final int string_06cd = 2131232461;
    public static final int string_06a5 = 2131232421;
    public static final int string_072f = 2131232559;
    public static final int string_06cc = 2131232460;
    public static final int string_06cf = 2131232463;
    public static final int string_06cb = 2131232459;
    public static final int string_0383 = 2131231619;
    public static final int string_06f2 = 2131232498;
    public static final int string_067b = 2131232379;
    public static final int string_06f7 = 2131232503;
    public static final int string_06a2 = 2131232418;
    public static final int string_06b9 = 2131232441;
    public static final int string_06f1 = 2131232497;
    public static final int string_073d = 2131232573;
    public static final int string_06fa = 2131232506;
    public static final int string_069c = 2131232412;
    public static final int string_069d = 2131232413;
    public static final int string_06e8 = 2131232488;
    public static final int string_0112 = 2131230994;
    public static final int string_0735 = 2131232565;
    public static final int string_0680 = 2131232384;
    public static final int string_0696 = 2131232406;
    public static final int string_06b4 = 2131232436;
    public static final int string_0682 = 2131232386;
    public static final int string_067e = 2131232382;
    public static final int string_0126 = 2131231014;
    public static final int string_06b6 = 2131232438;
    public static final int string_0691 = 2131232401;
    public static final int string_068d = 2131232397;
    public static final int string_068f = 2131232399;
    public static final int string_0671 = 2131232369;
    public static final int string_0737 = 2131232567;
    public static final int string_069e = 2131232414;
    public static final int string_0687 = 2131232391;
    public static final int string_058d = 2131232141;
    public static final int string_066e = 2131232366;
    public static final int string_0639 = 2131232313;
    public static final int string_0739 = 2131232569;
    public static final int string_0674 = 2131232372;
    public static final int string_071b = 2131232539;
    public static final int string_06db = 2131232475;
    public static final int string_06da = 2131232474;
    public static final int string_0714 = 2131232532;
    public static final int string_0720 = 2131232544;
    public static final int string_02f9 = 2131231481;
    public static final int string_06e9 = 2131232489;
  }

  /**
   * Attribute arrays are named after their first attribute id; index fields are named
   * after their array and the attribute id found at that index.
   */
  public static final class Styleable {
    /**
     * Indices 0 to 21 hold ids with package byte 0x01, and indices 22 to 24 hold ids with package
     * byte 0x7f. The 25 values are in ascending order, and the index constants below follow that
     * order, so inserting an id here shifts every later index. No index constant is declared for
     * index 11 (16843005, which is 0x010100fd) or for index 24 (2130772080, which is 0x7f010070).
     */
    public static final int[] attrs_0101007f = {16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976, 16842987, 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302, 16843457, 16843573, 16843685, 2130772078, 2130772079, 2130772080};
    /**
     * Index constants may come before the array they index, because they are plain int constants.
     * Element 0 of attrs_7f0100c6 is 2130772166, which is 0x7f010000 + 0xc6, hence the suffix
     * _7f0100c6.
     */
    public static final int attrs_7f0100c6_7f0100c6 = 0;
    public static final int attrs_7f0100c6_7f0100c7 = 1;
    /**
     * Trace: attrs_0101007f[1] is 16842965, which is 0x01010000 (16842752) + 0xd5 (213), so this
     * constant holds 1. The next four constants carry on with 0xd6 to 0xd9 at indices 2 to 5.
     */
    public static final int attrs_0101007f_010100d5 = 1;
    public static final int attrs_0101007f_010100d6 = 2;
    public static final int attrs_0101007f_010100d7 = 3;
    public static final int attrs_0101007f_010100d8 = 4;
    public static final int attrs_0101007f_010100d9 = 5;
    /**
     * attrs_7f010000[6] is 2130772161, which is 2130771968 + 193 = 0x7f0100c1. Constants for
     * different arrays are mixed together in this list, so read the array prefix of each name, not
     * its place in the list.
     */
    public static final int attrs_7f010000_7f0100c1 = 6;
    public static final int attrs_7f010000_7f0100c2 = 7;
    public static final int attrs_0101007f_010100eb = 8;
    public static final int attrs_7f010000_7f0100c4 = 9;
    /**
     * attrs_0101007f[10] is 16843004, which is 0x010100fc. The next element, 16843005, has no
     * constant, so the declared indices for this array jump from 10 to 12.
     */
    public static final int attrs_0101007f_010100fc = 10;
    /**
     * Eleven ids: 0x7f010000 and 0x7f010001, then the run from 0x7f0100bd to 0x7f0100c5. Each has
     * an index constant from 0 to 10, and each equals an Attr field. For example, element 2 is
     * 2130772157, which is attr_00bd.
     */
    public static final int[] attrs_7f010000 = new int[]{2130771968, 2130771969, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165};
    /**
     * attrs_7f0100c8[1] is 2130772169, which is 0x7f0100c9, the same value as attr_00c9.
     */
    public static final int attrs_7f0100c8_7f0100c9 = 1;
    public static final int attrs_7f0100c8_7f0100ca = 2;
    /**
     * attrs_7f010000[3] is 2130772158, which is 0x7f0100be. The constants for indices 3 to 5 cover
     * the consecutive entries 0xbe, 0xbf and 0xc0.
     */
    public static final int attrs_7f010000_7f0100be = 3;
    public static final int attrs_7f010000_7f0100bf = 4;
    public static final int attrs_7f010000_7f0100c0 = 5;
    public static final int attrs_7f010000_7f010000 = 0;
    public static final int attrs_7f010000_7f010001 = 1;
    public static final int attrs_7f010000_7f0100bd = 2;
    /**
     * Holds two ids, 0x7f0100c6 and 0x7f0100c7, which equal attr_00c6 and attr_00c7. The constants
     * ending in _7f0100c6 and _7f0100c7 index them at 0 and 1.
     */
    public static final int[] attrs_7f0100c6 = new int[]{2130772166, 2130772167};
    /**
     * Holds three consecutive ids, 0x7f0100c8 to 0x7f0100ca, which equal attr_00c8, attr_00c9 and
     * attr_00ca at indices 0, 1 and 2.
     */
    public static final int[] attrs_7f0100c8 = new int[]{2130772168, 2130772169, 2130772170};
    public static final int attrs_7f0100c8_7f0100c8 = 0;
    /**
     * Entry 0x0101 gives 16842752 + 257 = 16843009. That value sits at index 14 of attrs_0101007f,
     * one place after 0x01010100 at index 13.
     */
    public static final int attrs_0101007f_01010101 = 14;
    public static final int attrs_0101007f_010100e0 = 7;
    public static final int attrs_7f010000_7f0100c3 = 8;
    public static final int attrs_0101007f_010100de = 6;
    public static final int attrs_0101007f_010100fe = 12;
    public static final int attrs_7f010000_7f0100c5 = 10;
    public static final int attrs_0101007f_01010100 = 13;
    /**
     * Index 21 holds 16843685, which is 16842752 + 933 = 0x010103a5. It is the last 0x01 id, just
     * before the run of 0x7f ids.
     */
    public static final int attrs_0101007f_010103a5 = 21;
    /**
     * Indices 22 and 23 hold 2130772078 and 2130772079, the same values as attr_006e and
     * attr_006f. The final element, 2130772080, has no index constant and no Attr field.
     */
    public static final int attrs_0101007f_7f01006e = 22;
    public static final int attrs_0101007f_7f01006f = 23;
    public static final int attrs_0101007f_010100fb = 9;
    public static final int attrs_0101007f_0101012b = 17;
    public static final int attrs_0101007f_01010226 = 18;
    public static final int attrs_0101007f_010102c1 = 19;
    public static final int attrs_0101007f_01010335 = 20;
    public static final int attrs_0101007f_0101012a = 16;
    public static final int attrs_0101007f_01010129 = 15;
    /**
     * Each array is named after its first id, so the index-0 constant repeats that id, as in
     * attrs_0101007f_0101007f.
     */
    public static final int attrs_0101007f_0101007f = 0;
  }

  /**
   * Layout ids use base 0x7f0c0000, which is 2131492864. For example, layout_022b is 2131492864 +
   * 555 = 2131493419. Entries run from 0x0000 up to 0x023c and are not declared in order.
   */
  public static final class Layout {
    public static final int layout_022b = 2131493419;
    public static final int layout_0185 = 2131493253;
    public static final int layout_0196 = 2131493270;
    public static final int layout_017e = 2131493246;
    public static final int layout_018a = 2131493258;
    public static final int layout_023c = 2131493436;
    public static final int layout_0194 = 2131493268;
    public static final int layout_018c = 2131493260;
    public static final int layout_018b = 2131493259;
    public static final int layout_018f = 2131493263;
    public static final int layout_018e = 2131493262;
    public static final int layout_0195 = 2131493269;
    public static final int layout_0186 = 2131493254;
    public static final int layout_0188 = 2131493256;
    public static final int layout_0187 = 2131493255;
    public static final int layout_00e3 = 2131493091;
    public static final int layout_022a = 2131493418;
    public static final int layout_0189 = 2131493257;
    public static final int layout_0070 = 2131492976;
    public static final int layout_01a9 = 2131493289;
    public static final int layout_006f = 2131492975;
    public static final int layout_01b4 = 2131493300;
    public static final int layout_0073 = 2131492979;
    public static final int layout_00bd = 2131493053;
    public static final int layout_0071 = 2131492977;
    public static final int layout_0112 = 2131493138;
    public static final int layout_0107 = 2131493127;
    public static final int layout_00cb = 2131493067;
    public static final int layout_010c = 2131493132;
    public static final int layout_01c1 = 2131493313;
    /**
     * Entry 0 adds nothing, so this value is the base itself, 2131492864.
     */
    public static final int layout_0000 = 2131492864;
    public static final int layout_0033 = 2131492915;
    public static final int layout_01b0 = 2131493296;
    public static final int layout_0099 = 2131493017;
    public static final int layout_0072 = 2131492978;
    public static final int layout_00c8 = 2131493064;
    public static final int layout_0106 = 2131493126;
  }

  /**
   * Integer ids use base 0x7f0b0000, which is 2131427328. For example, integer_00c9 is 2131427328
   * + 201 = 2131427529. Like String, this nested class hides java.lang.Integer for simple-name use
   * inside ResourceIds.
   */
  public static final class Integer {
    public static final int integer_00c9 = 2131427529;
    public static final int integer_00cc = 2131427532;
    public static final int integer_00cd = 2131427533;
    public static final int integer_00ce = 2131427534;
    public static final int integer_00c7 = 2131427527;
    public static final int integer_00c6 = 2131427526;
    public static final int integer_00ca = 2131427530;
    public static final int integer_0015 = 2131427349;
    public static final int integer_00cb = 2131427531;
    public static final int integer_00c0 = 2131427520;
    public static final int integer_00c8 = 2131427528;
    public static final int integer_00c2 = 2131427522;
    public static final int integer_0007 = 2131427335;
    public static final int integer_00bf = 2131427519;
    public static final int integer_00bd = 2131427517;
    public static final int integer_00c4 = 2131427524;
    /**
     * integer_0152 has entry 0x0152 (338), so its value is 2131427666, far above the 0x00bd to
     * 0x00ce group that most fields here fall in.
     */
    public static final int integer_0152 = 2131427666;
    public static final int integer_00c1 = 2131427521;
    public static final int integer_0129 = 2131427625;
    public static final int integer_00c3 = 2131427523;
    public static final int integer_00be = 2131427518;
    public static final int integer_00c5 = 2131427525;
  }

  /**
   * Id values use base 0x7f070000, which is 2131165184. For example, id_00ac is 2131165184 + 172 =
   * 2131165356.
   */
  public static final class Id {
    public static final int id_00ac = 2131165356;
    public static final int id_00aa = 2131165354;
    public static final int id_00a9 = 2131165353;
    public static final int id_009f = 2131165343;
    public static final int id_004f = 2131165263;
    public static final int id_000a = 2131165194;
    public static final int id_009c = 2131165340;
    public static final int id_009b = 2131165339;
    public static final int id_00a0 = 2131165344;
    public static final int id_0064 = 2131165284;
    public static final int id_0060 = 2131165280;
    public static final int id_005f = 2131165279;
    public static final int id_006e = 2131165294;
    public static final int id_00a2 = 2131165346;
    public static final int id_0063 = 2131165283;
    public static final int id_009a = 2131165338;
    public static final int id_00a5 = 2131165349;
    public static final int id_00a4 = 2131165348;
    public static final int id_009e = 2131165342;
    public static final int id_005e = 2131165278;
    public static final int id_00af = 2131165359;
    public static final int id_009d = 2131165341;
    public static final int id_00a6 = 2131165350;
    public static final int id_0048 = 2131165256;
    /**
     * Entry 0 gives exactly the base, 2131165184.
     */
    public static final int id_0000 = 2131165184;
    public static final int id_00a1 = 2131165345;
    public static final int id_0066 = 2131165286;
    public static final int id_0078 = 2131165304;
    public static final int id_0070 = 2131165296;
    public static final int id_001c = 2131165212;
    public static final int id_006f = 2131165295;
    public static final int id_0067 = 2131165287;
    public static final int id_0050 = 2131165264;
    public static final int id_0071 = 2131165297;
    public static final int id_0047 = 2131165255;
    public static final int id_00a3 = 2131165347;
    public static final int id_0099 = 2131165337;
    public static final int id_005d = 2131165277;
    public static final int id_00ad = 2131165357;
    public static final int id_00ab = 2131165355;
    public static final int id_00ae = 2131165358;
    /**
     * After this field, the resgen block adds listview as the hex literal 0x7f0810d3. Its prefix
     * 0x7f08 matches the id class further down, not the 0x7f07 base of the fields above.
     */
    public static final int id_0068 = 2131165288;
        // resgen:begin
        public static final int listview = 0x7f0810d3;
        // resgen:end
  }

  /**
   * Drawable ids use base 0x7f020000, which is 2130837504. For example, drawable_02d4 is
   * 2130837504 + 724 = 2130838228. All entries but one lie between 0x0264 and 0x02ea.
   */
  public static final class Drawable2 {
    public static final int drawable_02d4 = 2130838228;
    public static final int drawable_0289 = 2130838153;
    public static final int drawable_028c = 2130838156;
    public static final int drawable_029f = 2130838175;
    public static final int drawable_02a0 = 2130838176;
    public static final int drawable_02a7 = 2130838183;
    public static final int drawable_02a8 = 2130838184;
    public static final int drawable_027b = 2130838139;
    public static final int drawable_02a4 = 2130838180;
    /**
     * drawable_0353 is the one entry outside that band. 0x0353 is 851, giving 2130838355, well
     * above the 2130838250 of drawable_02ea.
     */
    public static final int drawable_0353 = 2130838355;
    public static final int drawable_02b2 = 2130838194;
    public static final int drawable_029a = 2130838170;
    public static final int drawable_029d = 2130838173;
    public static final int drawable_0268 = 2130838120;
    public static final int drawable_02b3 = 2130838195;
    public static final int drawable_0291 = 2130838161;
    public static final int drawable_029e = 2130838174;
    public static final int drawable_02a5 = 2130838181;
    public static final int drawable_029b = 2130838171;
    public static final int drawable_0264 = 2130838116;
    public static final int drawable_0295 = 2130838165;
    public static final int drawable_02ba = 2130838202;
    public static final int drawable_02bb = 2130838203;
    public static final int drawable_02ad = 2130838189;
    public static final int drawable_0277 = 2130838135;
    public static final int drawable_02d1 = 2130838225;
    public static final int drawable_0293 = 2130838163;
    public static final int drawable_02a6 = 2130838182;
    public static final int drawable_027d = 2130838141;
    public static final int drawable_026c = 2130838124;
    public static final int drawable_02de = 2130838238;
    public static final int drawable_02a9 = 2130838185;
    public static final int drawable_0283 = 2130838147;
    public static final int drawable_02c5 = 2130838213;
    public static final int drawable_02bc = 2130838204;
    public static final int drawable_0275 = 2130838133;
    public static final int drawable_02dc = 2130838236;
    public static final int drawable_0285 = 2130838149;
    public static final int drawable_02cf = 2130838223;
    public static final int drawable_02c7 = 2130838215;
    public static final int drawable_02e3 = 2130838243;
    public static final int drawable_02c2 = 2130838210;
    public static final int drawable_0280 = 2130838144;
    public static final int drawable_02c1 = 2130838209;
    public static final int drawable_027c = 2130838140;
    public static final int drawable_02b0 = 2130838192;
    public static final int drawable_0266 = 2130838118;
    public static final int drawable_0287 = 2130838151;
    public static final int drawable_028a = 2130838154;
    public static final int drawable_026d = 2130838125;
    public static final int drawable_02c0 = 2130838208;
    public static final int drawable_0294 = 2130838164;
    public static final int drawable_0281 = 2130838145;
    public static final int drawable_0279 = 2130838137;
    public static final int drawable_0298 = 2130838168;
    public static final int drawable_0288 = 2130838152;
    public static final int drawable_02e9 = 2130838249;
    public static final int drawable_02a2 = 2130838178;
    public static final int drawable_02d6 = 2130838230;
    public static final int drawable_0278 = 2130838136;
    public static final int drawable_028b = 2130838155;
    public static final int drawable_026f = 2130838127;
    public static final int drawable_02aa = 2130838186;
    public static final int drawable_02a3 = 2130838179;
    public static final int drawable_02cd = 2130838221;
    public static final int drawable_02bd = 2130838205;
    public static final int drawable_02d3 = 2130838227;
    public static final int drawable_02a1 = 2130838177;
    public static final int drawable_0270 = 2130838128;
    public static final int drawable_02da = 2130838234;
    public static final int drawable_0299 = 2130838169;
    public static final int drawable_0267 = 2130838119;
    public static final int drawable_0286 = 2130838150;
    public static final int drawable_028d = 2130838157;
    public static final int drawable_0269 = 2130838121;
    public static final int drawable_02d9 = 2130838233;
    public static final int drawable_02d5 = 2130838229;
    public static final int drawable_027a = 2130838138;
    public static final int drawable_02c6 = 2130838214;
    public static final int drawable_0273 = 2130838131;
    public static final int drawable_0284 = 2130838148;
    public static final int drawable_026b = 2130838123;
    public static final int drawable_0276 = 2130838134;
    public static final int drawable_028e = 2130838158;
    public static final int drawable_0265 = 2130838117;
    public static final int drawable_02b6 = 2130838198;
    public static final int drawable_0272 = 2130838130;
    public static final int drawable_027f = 2130838143;
    public static final int drawable_02df = 2130838239;
    public static final int drawable_02af = 2130838191;
    public static final int drawable_02b1 = 2130838193;
    public static final int drawable_02d0 = 2130838224;
    public static final int drawable_026a = 2130838122;
    public static final int drawable_02bf = 2130838207;
    public static final int drawable_0274 = 2130838132;
    public static final int drawable_0297 = 2130838167;
    public static final int drawable_026e = 2130838126;
    public static final int drawable_02b7 = 2130838199;
    public static final int drawable_02b8 = 2130838200;
    public static final int drawable_02d7 = 2130838231;
    public static final int drawable_02b5 = 2130838197;
    public static final int drawable_02c4 = 2130838212;
    public static final int drawable_02e2 = 2130838242;
    public static final int drawable_02c9 = 2130838217;
    public static final int drawable_0292 = 2130838162;
    public static final int drawable_02c8 = 2130838216;
    public static final int drawable_0271 = 2130838129;
    public static final int drawable_028f = 2130838159;
    public static final int drawable_02e1 = 2130838241;
    public static final int drawable_0296 = 2130838166;
    public static final int drawable_02ae = 2130838190;
    public static final int drawable_02db = 2130838235;
    public static final int drawable_02ab = 2130838187;
    public static final int drawable_029c = 2130838172;
    public static final int drawable_02d8 = 2130838232;
    public static final int drawable_02ce = 2130838222;
    public static final int drawable_02e0 = 2130838240;
    public static final int drawable_02e8 = 2130838248;
    public static final int drawable_02b9 = 2130838201;
    public static final int drawable_02ac = 2130838188;
    public static final int drawable_02ca = 2130838218;
    public static final int drawable_02cc = 2130838220;
    public static final int drawable_02e5 = 2130838245;
    public static final int drawable_02cb = 2130838219;
    public static final int drawable_02e7 = 2130838247;
    public static final int drawable_02d2 = 2130838226;
    public static final int drawable_0290 = 2130838160;
    public static final int drawable_027e = 2130838142;
    public static final int drawable_02e6 = 2130838246;
    public static final int drawable_02ea = 2130838250;
    public static final int drawable_02be = 2130838206;
    public static final int drawable_02c3 = 2130838211;
    public static final int drawable_0282 = 2130838146;
    public static final int drawable_02b4 = 2130838196;
    public static final int drawable_02dd = 2130838237;
    public static final int drawable_02e4 = 2130838244;
  }

  /**
   * Dimen ids use base 0x7f030000, which is 2130903040. For example, dimen_016d is 2130903040 +
   * 365 = 2130903405. The 44 fields cover each entry from 0x0151 to 0x017c exactly once.
   */
  public static final class Dimen {
    public static final int dimen_016d = 2130903405;
    public static final int dimen_017c = 2130903420;
    public static final int dimen_0171 = 2130903409;
    public static final int dimen_0167 = 2130903399;
    public static final int dimen_0162 = 2130903394;
    public static final int dimen_017a = 2130903418;
    public static final int dimen_0179 = 2130903417;
    public static final int dimen_017b = 2130903419;
    public static final int dimen_0174 = 2130903412;
    public static final int dimen_016c = 2130903404;
    public static final int dimen_0166 = 2130903398;
    public static final int dimen_016f = 2130903407;
    public static final int dimen_0170 = 2130903408;
    public static final int dimen_0172 = 2130903410;
    public static final int dimen_0173 = 2130903411;
    public static final int dimen_0175 = 2130903413;
    public static final int dimen_0176 = 2130903414;
    public static final int dimen_0177 = 2130903415;
    public static final int dimen_0178 = 2130903416;
    public static final int dimen_016e = 2130903406;
    public static final int dimen_0153 = 2130903379;
    public static final int dimen_0163 = 2130903395;
    public static final int dimen_015f = 2130903391;
    public static final int dimen_015b = 2130903387;
    public static final int dimen_015c = 2130903388;
    public static final int dimen_016b = 2130903403;
    public static final int dimen_0156 = 2130903382;
    public static final int dimen_0159 = 2130903385;
    public static final int dimen_0165 = 2130903397;
    public static final int dimen_015a = 2130903386;
    public static final int dimen_0158 = 2130903384;
    public static final int dimen_0152 = 2130903378;
    public static final int dimen_0155 = 2130903381;
    public static final int dimen_015d = 2130903389;
    public static final int dimen_016a = 2130903402;
    public static final int dimen_0160 = 2130903392;
    public static final int dimen_0157 = 2130903383;
    public static final int dimen_0151 = 2130903377;
    public static final int dimen_0154 = 2130903380;
    public static final int dimen_0168 = 2130903400;
    public static final int dimen_0161 = 2130903393;
    public static final int dimen_015e = 2130903390;
    public static final int dimen_0169 = 2130903401;
    public static final int dimen_0164 = 2130903396;
  }

  /**
   * Color ids use base 0x7f060000, which is 2131099648. For example, color_0058 is 2131099648 + 88
   * = 2131099736. The entries are 0x0022 and 0x0023, the run 0x003d to 0x004d, and 0x0056 to
   * 0x0058.
   */
  public static final class Color2 {
    public static final int color_0058 = 2131099736;
    public static final int color_0046 = 2131099718;
    public static final int color_0040 = 2131099712;
    public static final int color_004d = 2131099725;
    public static final int color_004a = 2131099722;
    public static final int color_0048 = 2131099720;
    public static final int color_003e = 2131099710;
    public static final int color_0047 = 2131099719;
    public static final int color_0056 = 2131099734;
    public static final int color_003d = 2131099709;
    public static final int color_0045 = 2131099717;
    public static final int color_003f = 2131099711;
    public static final int color_004b = 2131099723;
    public static final int color_0042 = 2131099714;
    public static final int color_0022 = 2131099682;
    public static final int color_004c = 2131099724;
    public static final int color_0023 = 2131099683;
    public static final int color_0057 = 2131099735;
    public static final int color_0049 = 2131099721;
    public static final int color_0044 = 2131099716;
    public static final int color_0041 = 2131099713;
    public static final int color_0043 = 2131099715;
  }

  /**
   * Bool ids use base 0x7f050000, which is 2131034112. The five fields cover entries 2 to 6, so
   * the values run from bool_0002 at 2131034114 to bool_0006 at 2131034118.
   */
  public static final class Bool {
    public static final int bool_0002 = 2131034114;
    public static final int bool_0006 = 2131034118;
    public static final int bool_0005 = 2131034117;
    public static final int bool_0004 = 2131034116;
    public static final int bool_0003 = 2131034115;
  }

  /**
   * Attr ids use base 0x7f010000, which is 2130771968. For example, attr_00be is 2130771968 + 190
   * = 2130772158. Each value in this class also appears in one of the Styleable arrays, so
   * changing one here leaves the matching array element unchanged.
   */
  public static final class Attr {
    public static final int attr_00be = 2130772158;
    public static final int attr_00bf = 2130772159;
    public static final int attr_00c2 = 2130772162;
    public static final int attr_00c0 = 2130772160;
    public static final int attr_00c1 = 2130772161;
    public static final int attr_00c4 = 2130772164;
    public static final int attr_00c3 = 2130772163;
    public static final int attr_00c5 = 2130772165;
    public static final int attr_00c6 = 2130772166;
    public static final int attr_00c7 = 2130772167;
    public static final int attr_00c8 = 2130772168;
    public static final int attr_00c9 = 2130772169;
    public static final int attr_00ca = 2130772170;
    /**
     * attr_006e and attr_006f are elements 22 and 23 of attrs_0101007f, the only app-level
     * attributes in that array that have an Attr field.
     */
    public static final int attr_006e = 2130772078;
    public static final int attr_006f = 2130772079;
    /**
     * Entry 0 gives the base, 2130771968, which is also element 0 of attrs_7f010000.
     */
    public static final int attr_0000 = 2130771968;
    public static final int attr_0001 = 2130771969;
    public static final int attr_00bd = 2130772157;
  }
    // resgen:begin
    public static final class string {
        /**
         * These fields use hex literals and descriptive names. For example, json_parse_error is
         * 0x7f0c0342, which is 2131493698 in decimal, and network_error is 0x7f0c02ff. Java names
         * are case-sensitive, so this class string is separate from the nested String above, and
         * likewise id, layout and color are separate from Id, Layout and Color2.
         */
        public static final int json_parse_error = 0x7f0c0342;
        public static final int network_error = 0x7f0c02ff;
    }
    /**
     * The names are in alphabetical order, but the values are not. For example,
     * rb_invoice_type_one is 0x7f0812b8, one above rb_invoice_type_two at 0x7f0812b7. Every value
     * has the prefix 0x7f08, the same as listview inside Id.
     */
    public static final class id {
        public static final int content_layout = 0x7f080b95;
        public static final int empty_layout = 0x7f080eb2;
        public static final int empty_text = 0x7f080eb4;
        public static final int hint_text = 0x7f080c91;
        public static final int history_list = 0x7f080afd;
        public static final int history_list_view = 0x7f0812b4;
        public static final int input_text = 0x7f0812b2;
        public static final int invoice_list = 0x7f0812b3;
        public static final int item_name_text = 0x7f0812b6;
        public static final int iv_arrow = 0x7f080ead;
        public static final int iv_icon = 0x7f080ea7;
        public static final int iv_read = 0x7f0812b0;
        public static final int layout_read = 0x7f0812af;
        public static final int list_empty = 0x7f0812ba;
        public static final int loading_image = 0x7f0812b9;
        public static final int rb_invoice_type_one = 0x7f0812b8;
        public static final int rb_invoice_type_two = 0x7f0812b7;
        public static final int record_list = 0x7f080fb5;
        public static final int refresh_layout = 0x7f080af9;
        public static final int scroll_view = 0x7f080b70;
        public static final int title_right_text = 0x7f0812b5;
        public static final int tv_address = 0x7f080c27;
        public static final int tv_date = 0x7f080b66;
        public static final int tv_header_amount = 0x7f0812be;
        public static final int tv_header_title = 0x7f0812bd;
        public static final int tv_name = 0x7f0801b7;
        public static final int tv_price = 0x7f0812bc;
        public static final int tv_read_hint = 0x7f0812b1;
        public static final int tv_submit = 0x7f080c40;
        public static final int tv_subtitle = 0x7f0812bb;
        /**
         * tv_title has entry 0x0075, and tv_name has 0x01b7. Both are far below the 0x0afd to
         * 0x12be range of the other fields in this class.
         */
        public static final int tv_title = 0x7f080075;
        public static final int web_view = 0x7f080afb;
    }
    /**
     * The seven fields cover each entry from 0x0497 to 0x049d once. They are listed by name, so
     * item_name (0x0498) comes after item_image_text (0x049b).
     */
    public static final class layout {
        public static final int activity_input_auto_edit = 0x7f030497;
        public static final int e_activity_recharge_etc = 0x7f030499;
        public static final int e_activity_recorddetail = 0x7f03049a;
        public static final int item_image_text = 0x7f03049b;
        public static final int item_name = 0x7f030498;
        public static final int item_record = 0x7f03049c;
        public static final int item_record_header = 0x7f03049d;
    }
    /**
     * accent, clear_button_background and clear_button_text take the adjacent entries 0x019e,
     * 0x019d and 0x019c, counting down as the names go up alphabetically. text_normal is 0x00d9.
     * All four share the 0x7f06 prefix of Color2.
     */
    public static final class color {
        public static final int accent = 0x7f06019e;
        public static final int clear_button_background = 0x7f06019d;
        public static final int clear_button_text = 0x7f06019c;
        public static final int text_normal = 0x7f0600d9;
    }
    /**
     * The only raw entry, truststore, is 0x7f0d0001: the base 0x7f0d0000 is 2131558400, and adding
     * 1 gives 2131558401.
     */
    public static final class Raw {
        public static final int truststore = 0x7f0d0001;
    }
    // resgen:end
}
