/*
 * Holds integer resource ids grouped into nested classes by resource kind: strings, colors,
 * animations, attributes, dimensions, drawables, layouts and views. Within each group the values
 * are consecutive, and a field's value equals the group's lowest value plus the number in its
 * name. Because of this, the order in which fields are declared does not matter. The classes are
 * final and hold only constants, so they serve as read-only lookup tables.
 */
package com.example.ble;

/**
 * Generated resource ids; field names carry the resource entry index.
 */
public final class ResourceIds {

	/**
	 * Forty-eight string ids, string00 through string47; for example string03 is 2131099648 + 3 =
	 * 2131099651 and string47 is 2131099648 + 47 = 2131099695.
	 */
	public static final class StringIds {
		public static final int string03 = 2131099651;
		public static final int string00 = 2131099648;
		public static final int string01 = 2131099649;
		public static final int string02 = 2131099650;
		public static final int string20 = 2131099668;
		public static final int string38 = 2131099686;
		public static final int string18 = 2131099666;
		public static final int string37 = 2131099685;
		public static final int string45 = 2131099693;
		public static final int string09 = 2131099657;
		public static final int string47 = 2131099695;
		public static final int string11 = 2131099659;
		public static final int string34 = 2131099682;
		public static final int string40 = 2131099688;
		public static final int string06 = 2131099654;
		public static final int string08 = 2131099656;
		public static final int string10 = 2131099658;
		public static final int string39 = 2131099687;
		public static final int string14 = 2131099662;
		public static final int string04 = 2131099652;
		public static final int string44 = 2131099692;
		public static final int string25 = 2131099673;
		public static final int string16 = 2131099664;
		public static final int string35 = 2131099683;
		public static final int string17 = 2131099665;
		public static final int string07 = 2131099655;
		public static final int string46 = 2131099694;
		public static final int string12 = 2131099660;
		public static final int string05 = 2131099653;
		public static final int string26 = 2131099674;
		public static final int string36 = 2131099684;
		public static final int string41 = 2131099689;
		public static final int string13 = 2131099661;
		public static final int string42 = 2131099690;
		public static final int string43 = 2131099691;
		public static final int string23 = 2131099671;
		public static final int string29 = 2131099677;
		public static final int string15 = 2131099663;
		public static final int string32 = 2131099680;
		public static final int string22 = 2131099670;
		public static final int string31 = 2131099679;
		public static final int string24 = 2131099672;
		public static final int string21 = 2131099669;
		public static final int string27 = 2131099675;
		public static final int string30 = 2131099678;
		public static final int string28 = 2131099676;
		public static final int string33 = 2131099681;
		public static final int string19 = 2131099667;
	}

	/**
	 * Two color ids, where color01 is color00 plus one.
	 */
	public static final class ColorIds {
		public static final int color01 = 2131034113;
		public static final int color00 = 2131034112;
	}

	/**
	 * Holds no fields, so no animation ids can be looked up through this class.
	 */
	public static final class AnimIds {
	}

	/**
	 * Fourteen attribute ids, attr00 to attr13, each equal to 2130968576 plus its index, so attr13
	 * is 2130968589.
	 */
	public static final class AttrIds {
		public static final int attr05 = 2130968581;
		public static final int attr04 = 2130968580;
		public static final int attr02 = 2130968578;
		public static final int attr13 = 2130968589;
		public static final int attr03 = 2130968579;
		public static final int attr01 = 2130968577;
		public static final int attr00 = 2130968576;
		public static final int attr08 = 2130968584;
		public static final int attr06 = 2130968582;
		public static final int attr09 = 2130968585;
		public static final int attr10 = 2130968586;
		public static final int attr12 = 2130968588;
		public static final int attr11 = 2130968587;
		public static final int attr07 = 2130968583;
	}

	/**
	 * Three dimension ids; dimen02 is 2131165184 + 2 = 2131165186.
	 */
	public static final class DimenIds {
		public static final int dimen01 = 2131165185;
		public static final int dimen00 = 2131165184;
		public static final int dimen02 = 2131165186;
	}

	/**
	 * Four drawable ids, running from 2130837504 for drawable00 to 2130837507 for drawable03.
	 */
	public static final class DrawableIds {
		public static final int drawable02 = 2130837506;
		public static final int drawable01 = 2130837505;
		public static final int drawable00 = 2130837504;
		public static final int drawable03 = 2130837507;
	}

	/**
	 * A single layout id.
	 */
	public static final class LayoutIds {
		public static final int layout00 = 2130903040;
	}

	/**
	 * Six view ids, view00 to view05, running from 2131230720 up to 2131230725.
	 */
	public static final class ViewIds {
		public static final int view03 = 2131230723;
		public static final int view02 = 2131230722;
		public static final int view00 = 2131230720;
		public static final int view01 = 2131230721;
		public static final int view04 = 2131230724;
		public static final int view05 = 2131230725;
	}
}
