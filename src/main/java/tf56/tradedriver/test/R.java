package tf56.tradedriver.test;

public final class R {

	// Attribute sets and the positions of their attributes. Each set is named after its
	// first attribute id; each position constant is named <set>_<attribute id>.
	public static final class Styleable {
		public static final int attrs7f01000f_7f01000f = 0;
		public static final int attrs7f01000f_7f010010 = 1;
		public static final int attrs7f01000f_7f010011 = 2;
		public static final int attrs7f01000f_7f010012 = 3;
		public static final int attrs7f01000f_7f010013 = 4;
		public static final int attrs7f01000f_7f010014 = 5;
		public static final int attrs7f01000f_7f010015 = 6;
		public static final int attrs7f01000f_7f010016 = 7;
		public static final int attrs7f01000f_7f010017 = 8;
		public static final int attrs7f01000f_7f010018 = 9;
		public static final int attrs7f01000f_7f010019 = 10;
		public static final int attrs7f01000f_7f01001a = 11;
		public static final int attrs7f01000f_7f01001b = 12;
		public static final int attrs7f01000f_7f01001c = 13;
		public static final int attrs7f01000f_7f01001d = 14;
		public static final int[] attrs7f01000f = { 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
				0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b, 0x7f01001c, 0x7f01001d };

		public static final int attrs7f01001e_7f01001e = 0;
		public static final int attrs7f01001e_7f01001f = 1;
		public static final int[] attrs7f01001e = { 0x7f01001e, 0x7f01001f };

		public static final int attrs7f010020_7f010020 = 0;
		public static final int attrs7f010020_7f010021 = 1;
		public static final int attrs7f010020_7f010022 = 2;
		public static final int attrs7f010020_7f010023 = 3;
		public static final int[] attrs7f010020 = { 0x7f010020, 0x7f010021,
				0x7f010022, 0x7f010023 };

		public static final int attrs7f010024_7f010024 = 0;
		public static final int attrs7f010024_7f010025 = 1;
		public static final int[] attrs7f010024 = { 0x7f010024, 0x7f010025 };

		public static final int attrs7f010026_7f010026 = 0;
		public static final int[] attrs7f010026 = { 0x7f010026 };

		public static final int attrs7f010027_7f010027 = 0;
		public static final int attrs7f010027_7f010028 = 1;
		public static final int attrs7f010027_7f010029 = 2;
		public static final int attrs7f010027_7f01002a = 3;
		public static final int attrs7f010027_7f01002b = 4;
		public static final int[] attrs7f010027 = { 0x7f010027, 0x7f010028,
				0x7f010029, 0x7f01002a, 0x7f01002b };

		public static final int attrs7f01002c_7f01002c = 0;
		public static final int attrs7f01002c_7f01002d = 1;
		public static final int attrs7f01002c_7f01002e = 2;
		public static final int attrs7f01002c_7f01002f = 3;
		public static final int attrs7f01002c_7f010030 = 4;
		public static final int attrs7f01002c_7f010031 = 5;
		public static final int attrs7f01002c_7f010032 = 6;
		public static final int attrs7f01002c_7f010033 = 7;
		public static final int[] attrs7f01002c = { 0x7f01002c, 0x7f01002d,
				0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
				0x7f010033 };

		public static final int attrs7f010034_7f010034 = 0;
		public static final int attrs7f010034_7f010035 = 1;
		public static final int[] attrs7f010034 = { 0x7f010034, 0x7f010035 };

		public static final int attrs7f010036_7f010036 = 0;
		public static final int attrs7f010036_7f010037 = 1;
		public static final int attrs7f010036_7f010038 = 2;
		public static final int attrs7f010036_7f010039 = 3;
		public static final int attrs7f010036_7f01003a = 4;
		public static final int attrs7f010036_7f01003b = 5;
		public static final int attrs7f010036_7f01003c = 6;
		public static final int attrs7f010036_7f01003d = 7;
		public static final int attrs7f010036_7f01003e = 8;
		public static final int attrs7f010036_7f01003f = 9;
		public static final int attrs7f010036_7f010040 = 10;
		public static final int attrs7f010036_7f010041 = 11;
		public static final int attrs7f010036_7f010042 = 12;
		public static final int attrs7f010036_7f010043 = 13;
		public static final int[] attrs7f010036 = { 0x7f010036, 0x7f010037,
				0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
				0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
				0x7f010042, 0x7f010043 };

		public static final int attrs7f010044_7f010044 = 0;
		public static final int attrs7f010044_7f010045 = 1;
		public static final int attrs7f010044_7f010046 = 2;
		public static final int attrs7f010044_7f010047 = 3;
		public static final int[] attrs7f010044 = { 0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047 };

		public static final int attrs01010095_01010095 = 0;
		public static final int attrs01010095_01010098 = 1;
		public static final int attrs01010095_0101009a = 2;
		public static final int attrs01010095_010100d4 = 3;
		public static final int attrs01010095_010100d6 = 4;
		public static final int attrs01010095_010100d8 = 5;
		public static final int attrs01010095_01010150 = 6;
		public static final int attrs01010095_0101015d = 7;
		public static final int attrs01010095_01010160 = 8;
		public static final int attrs01010095_01010220 = 9;
		public static final int attrs01010095_7f010048 = 10;
		public static final int attrs01010095_7f010049 = 11;
		public static final int attrs01010095_7f01004a = 12;
		public static final int attrs01010095_7f01004b = 13;
		public static final int[] attrs01010095 = { 0x01010095, 0x01010098,
				0x0101009a, 0x010100d4, 0x010100d6, 0x010100d8, 0x01010150,
				0x0101015d, 0x01010160, 0x01010220, 0x7f010048, 0x7f010049,
				0x7f01004a, 0x7f01004b };

		public static final int attrs01010150_01010150 = 0;
		public static final int attrs01010150_7f01004c = 1;
		public static final int attrs01010150_7f01004d = 2;
		public static final int attrs01010150_7f01004e = 3;
		public static final int attrs01010150_7f01004f = 4;
		public static final int[] attrs01010150 = { 0x01010150, 0x7f01004c,
				0x7f01004d, 0x7f01004e, 0x7f01004f };

		public static final int attrs7f010050_7f010050 = 0;
		public static final int attrs7f010050_7f010051 = 1;
		public static final int attrs7f010050_7f010052 = 2;
		public static final int attrs7f010050_7f010053 = 3;
		public static final int attrs7f010050_7f010054 = 4;
		public static final int attrs7f010050_7f010055 = 5;
		public static final int attrs7f010050_7f010056 = 6;
		public static final int attrs7f010050_7f010057 = 7;
		public static final int[] attrs7f010050 = { 0x7f010050, 0x7f010051,
				0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056,
				0x7f010057 };

		public static final int attrs7f010058_7f010058 = 0;
		public static final int attrs7f010058_7f010059 = 1;
		public static final int[] attrs7f010058 = { 0x7f010058, 0x7f010059 };

		public static final int attrs7f01005a_7f01005a = 0;
		public static final int attrs7f01005a_7f01005b = 1;
		public static final int attrs7f01005a_7f01005c = 2;
		public static final int[] attrs7f01005a = { 0x7f01005a, 0x7f01005b,
				0x7f01005c };

		public static final int attrs7f01005d_7f01005d = 0;
		public static final int attrs7f01005d_7f01005e = 1;
		public static final int[] attrs7f01005d = { 0x7f01005d, 0x7f01005e };

		public static final int attrs7f01005f_7f01005f = 0;
		public static final int attrs7f01005f_7f010060 = 1;
		public static final int attrs7f01005f_7f010061 = 2;
		public static final int attrs7f01005f_7f010062 = 3;
		public static final int attrs7f01005f_7f010063 = 4;
		public static final int attrs7f01005f_7f010064 = 5;
		public static final int attrs7f01005f_7f010065 = 6;
		public static final int attrs7f01005f_7f010066 = 7;
		public static final int attrs7f01005f_7f010067 = 8;
		public static final int[] attrs7f01005f = { 0x7f01005f, 0x7f010060,
				0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065,
				0x7f010066, 0x7f010067 };

		public static final int attrs7f010068_7f010068 = 0;
		public static final int attrs7f010068_7f010069 = 1;
		public static final int attrs7f010068_7f01006a = 2;
		public static final int[] attrs7f010068 = { 0x7f010068, 0x7f010069,
				0x7f01006a };

		public static final int attrs7f01006b_7f01006b = 0;
		public static final int attrs7f01006b_7f01006c = 1;
		public static final int attrs7f01006b_7f01006d = 2;
		public static final int[] attrs7f01006b = { 0x7f01006b, 0x7f01006c,
				0x7f01006d };

		public static final int attrs0101007f_0101007f = 0;
		public static final int attrs0101007f_010100d5 = 1;
		public static final int attrs0101007f_010100d6 = 2;
		public static final int attrs0101007f_010100d7 = 3;
		public static final int attrs0101007f_010100d8 = 4;
		public static final int attrs0101007f_010100d9 = 5;
		public static final int attrs0101007f_010100de = 6;
		public static final int attrs0101007f_010100e0 = 7;
		public static final int attrs0101007f_010100eb = 8;
		public static final int attrs0101007f_010100fb = 9;
		public static final int attrs0101007f_010100fc = 10;
		public static final int attrs0101007f_010100fd = 11;
		public static final int attrs0101007f_010100fe = 12;
		public static final int attrs0101007f_01010100 = 13;
		public static final int attrs0101007f_01010101 = 14;
		public static final int attrs0101007f_01010129 = 15;
		public static final int attrs0101007f_0101012a = 16;
		public static final int attrs0101007f_0101012b = 17;
		public static final int attrs0101007f_01010226 = 18;
		public static final int attrs0101007f_010102c1 = 19;
		public static final int attrs0101007f_01010335 = 20;
		public static final int attrs0101007f_010103a5 = 21;
		public static final int attrs0101007f_7f01006e = 22;
		public static final int attrs0101007f_7f01006f = 23;
		public static final int attrs0101007f_7f010070 = 24;
		public static final int[] attrs0101007f = { 0x0101007f, 0x010100d5,
				0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100de,
				0x010100e0, 0x010100eb, 0x010100fb, 0x010100fc, 0x010100fd,
				0x010100fe, 0x01010100, 0x01010101, 0x01010129, 0x0101012a,
				0x0101012b, 0x01010226, 0x010102c1, 0x01010335, 0x010103a5,
				0x7f01006e, 0x7f01006f, 0x7f010070 };

		public static final int attrs7f010071_7f010071 = 0;
		public static final int attrs7f010071_7f010072 = 1;
		public static final int attrs7f010071_7f010073 = 2;
		public static final int attrs7f010071_7f010074 = 3;
		public static final int attrs7f010071_7f010075 = 4;
		public static final int attrs7f010071_7f010076 = 5;
		public static final int attrs7f010071_7f010077 = 6;
		public static final int attrs7f010071_7f010078 = 7;
		public static final int attrs7f010071_7f010079 = 8;
		public static final int attrs7f010071_7f01007a = 9;
		public static final int attrs7f010071_7f01007b = 10;
		public static final int attrs7f010071_7f01007c = 11;
		public static final int attrs7f010071_7f01007d = 12;
		public static final int attrs7f010071_7f01007e = 13;
		public static final int attrs7f010071_7f01007f = 14;
		public static final int attrs7f010071_7f010080 = 15;
		public static final int attrs7f010071_7f010081 = 16;
		public static final int attrs7f010071_7f010082 = 17;
		public static final int attrs7f010071_7f010083 = 18;
		public static final int attrs7f010071_7f010084 = 19;
		public static final int attrs7f010071_7f010085 = 20;
		public static final int[] attrs7f010071 = { 0x7f010071, 0x7f010072,
				0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
				0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c,
				0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010081,
				0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085 };

		public static final int attrs7f010086_7f010086 = 0;
		public static final int attrs7f010086_7f010087 = 1;
		public static final int attrs7f010086_7f010088 = 2;
		public static final int attrs7f010086_7f010089 = 3;
		public static final int attrs7f010086_7f01008a = 4;
		public static final int attrs7f010086_7f01008b = 5;
		public static final int attrs7f010086_7f01008c = 6;
		public static final int attrs7f010086_7f01008d = 7;
		public static final int attrs7f010086_7f01008e = 8;
		public static final int attrs7f010086_7f01008f = 9;
		public static final int attrs7f010086_7f010090 = 10;
		public static final int attrs7f010086_7f010091 = 11;
		public static final int attrs7f010086_7f010092 = 12;
		public static final int[] attrs7f010086 = { 0x7f010086, 0x7f010087,
				0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c,
				0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091,
				0x7f010092 };

		public static final int attrs7f010093_7f010093 = 0;
		public static final int attrs7f010093_7f010094 = 1;
		public static final int attrs7f010093_7f010095 = 2;
		public static final int attrs7f010093_7f010096 = 3;
		public static final int attrs7f010093_7f010097 = 4;
		public static final int[] attrs7f010093 = { 0x7f010093, 0x7f010094,
				0x7f010095, 0x7f010096, 0x7f010097 };

		public static final int attrs010100d6_010100d6 = 0;
		public static final int attrs010100d6_010100d7 = 1;
		public static final int attrs010100d6_010100d8 = 2;
		public static final int attrs010100d6_010100d9 = 3;
		public static final int attrs010100d6_7f010098 = 4;
		public static final int attrs010100d6_7f010099 = 5;
		public static final int attrs010100d6_7f01009a = 6;
		public static final int attrs010100d6_7f01009b = 7;
		public static final int attrs010100d6_7f01009c = 8;
		public static final int attrs010100d6_7f01009d = 9;
		public static final int attrs010100d6_7f01009e = 10;
		public static final int attrs010100d6_7f01009f = 11;
		public static final int attrs010100d6_7f0100a0 = 12;
		public static final int attrs010100d6_7f0100a1 = 13;
		public static final int attrs010100d6_7f0100a2 = 14;
		public static final int attrs010100d6_7f0100a3 = 15;
		public static final int[] attrs010100d6 = { 0x010100d6, 0x010100d7,
				0x010100d8, 0x010100d9, 0x7f010098, 0x7f010099, 0x7f01009a,
				0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f,
				0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3 };

		public static final int attrs7f0100a4_7f0100a4 = 0;
		public static final int attrs7f0100a4_7f0100a5 = 1;
		public static final int attrs7f0100a4_7f0100a6 = 2;
		public static final int attrs7f0100a4_7f0100a7 = 3;
		public static final int[] attrs7f0100a4 = { 0x7f0100a4, 0x7f0100a5,
				0x7f0100a6, 0x7f0100a7 };

		public static final int attrs7f0100a8_7f0100a8 = 0;
		public static final int attrs7f0100a8_7f0100a9 = 1;
		public static final int attrs7f0100a8_7f0100aa = 2;
		public static final int attrs7f0100a8_7f0100ab = 3;
		public static final int attrs7f0100a8_7f0100ac = 4;
		public static final int attrs7f0100a8_7f0100ad = 5;
		public static final int attrs7f0100a8_7f0100ae = 6;
		public static final int attrs7f0100a8_7f0100af = 7;
		public static final int attrs7f0100a8_7f0100b0 = 8;
		public static final int attrs7f0100a8_7f0100b1 = 9;
		public static final int attrs7f0100a8_7f0100b2 = 10;
		public static final int attrs7f0100a8_7f0100b3 = 11;
		public static final int[] attrs7f0100a8 = { 0x7f0100a8, 0x7f0100a9,
				0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae,
				0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3 };

		public static final int attrs7f0100b4_7f0100b4 = 0;
		public static final int attrs7f0100b4_7f0100b5 = 1;
		public static final int attrs7f0100b4_7f0100b6 = 2;
		public static final int attrs7f0100b4_7f0100b7 = 3;
		public static final int attrs7f0100b4_7f0100b8 = 4;
		public static final int attrs7f0100b4_7f0100b9 = 5;
		public static final int attrs7f0100b4_7f0100ba = 6;
		public static final int attrs7f0100b4_7f0100bb = 7;
		public static final int[] attrs7f0100b4 = { 0x7f0100b4, 0x7f0100b5,
				0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba,
				0x7f0100bb };

		public static final int attrs7f0100bc_7f0100bc = 0;
		public static final int[] attrs7f0100bc = { 0x7f0100bc };

		public static final int attrs7f010000_7f010000 = 0;
		public static final int attrs7f010000_7f010001 = 1;
		public static final int attrs7f010000_7f0100bd = 2;
		public static final int attrs7f010000_7f0100be = 3;
		public static final int attrs7f010000_7f0100bf = 4;
		public static final int attrs7f010000_7f0100c0 = 5;
		public static final int attrs7f010000_7f0100c1 = 6;
		public static final int attrs7f010000_7f0100c2 = 7;
		public static final int attrs7f010000_7f0100c3 = 8;
		public static final int attrs7f010000_7f0100c4 = 9;
		public static final int attrs7f010000_7f0100c5 = 10;
		public static final int[] attrs7f010000 = { 0x7f010000, 0x7f010001,
				0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0, 0x7f0100c1,
				0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5 };

		public static final int attrs7f0100c6_7f0100c6 = 0;
		public static final int attrs7f0100c6_7f0100c7 = 1;
		public static final int[] attrs7f0100c6 = { 0x7f0100c6, 0x7f0100c7 };

		public static final int attrs7f0100c8_7f0100c8 = 0;
		public static final int attrs7f0100c8_7f0100c9 = 1;
		public static final int attrs7f0100c8_7f0100ca = 2;
		public static final int[] attrs7f0100c8 = { 0x7f0100c8, 0x7f0100c9,
				0x7f0100ca };

		public static final int attrs7f0100cb_7f0100cb = 0;
		public static final int attrs7f0100cb_7f0100cc = 1;
		public static final int attrs7f0100cb_7f0100cd = 2;
		public static final int attrs7f0100cb_7f0100ce = 3;
		public static final int attrs7f0100cb_7f0100cf = 4;
		public static final int[] attrs7f0100cb = { 0x7f0100cb, 0x7f0100cc,
				0x7f0100cd, 0x7f0100ce, 0x7f0100cf };

	}

	// Each constant is named after its own resource id.
	public static final class ResourceIds2 {

		public static final int res7f070000 = 0x7f070000;
		public static final int res7f070001 = 0x7f070001;
		public static final int res7f070002 = 0x7f070002;
		public static final int res7f070003 = 0x7f070003;
		public static final int res7f070004 = 0x7f070004;
		public static final int res7f070005 = 0x7f070005;
		public static final int res7f070006 = 0x7f070006;
		public static final int res7f070007 = 0x7f070007;
		public static final int res7f070008 = 0x7f070008;
		public static final int res7f070009 = 0x7f070009;
		public static final int res7f07000a = 0x7f07000a;
		public static final int res7f07000b = 0x7f07000b;
		public static final int res7f07000c = 0x7f07000c;
		public static final int res7f07000d = 0x7f07000d;
		public static final int res7f07000e = 0x7f07000e;
		public static final int res7f07000f = 0x7f07000f;
		public static final int res7f070010 = 0x7f070010;
		public static final int res7f070011 = 0x7f070011;
		public static final int res7f070012 = 0x7f070012;
		public static final int res7f070013 = 0x7f070013;
		public static final int res7f070014 = 0x7f070014;
		public static final int res7f070015 = 0x7f070015;
		public static final int res7f070016 = 0x7f070016;
		public static final int res7f070017 = 0x7f070017;
		public static final int res7f070018 = 0x7f070018;
		public static final int res7f070019 = 0x7f070019;
		public static final int res7f07001a = 0x7f07001a;
		public static final int res7f07001b = 0x7f07001b;
		public static final int res7f07001c = 0x7f07001c;
		public static final int res7f07001d = 0x7f07001d;
		public static final int res7f07001e = 0x7f07001e;
		public static final int res7f07001f = 0x7f07001f;
		public static final int res7f070020 = 0x7f070020;
		public static final int res7f070021 = 0x7f070021;
		public static final int res7f070022 = 0x7f070022;
		public static final int res7f070023 = 0x7f070023;
		public static final int res7f070024 = 0x7f070024;
		public static final int res7f070025 = 0x7f070025;
		public static final int res7f070026 = 0x7f070026;
		public static final int res7f070027 = 0x7f070027;
		public static final int res7f070028 = 0x7f070028;
		public static final int res7f070029 = 0x7f070029;
		public static final int res7f07002a = 0x7f07002a;
		public static final int res7f07002b = 0x7f07002b;
		public static final int res7f07002c = 0x7f07002c;
		public static final int res7f07002d = 0x7f07002d;
		public static final int res7f07002e = 0x7f07002e;
		public static final int res7f07002f = 0x7f07002f;
		public static final int res7f070030 = 0x7f070030;
		public static final int res7f070031 = 0x7f070031;
		public static final int res7f070032 = 0x7f070032;
		public static final int res7f070033 = 0x7f070033;
		public static final int res7f070034 = 0x7f070034;
		public static final int res7f070035 = 0x7f070035;
		public static final int res7f070036 = 0x7f070036;
		public static final int res7f070037 = 0x7f070037;
		public static final int res7f070038 = 0x7f070038;
		public static final int res7f070039 = 0x7f070039;
		public static final int res7f07003a = 0x7f07003a;
		public static final int res7f07003b = 0x7f07003b;
		public static final int res7f07003c = 0x7f07003c;
		public static final int res7f07003d = 0x7f07003d;
		public static final int res7f07003e = 0x7f07003e;
		public static final int res7f07003f = 0x7f07003f;
		public static final int res7f070040 = 0x7f070040;
		public static final int res7f070041 = 0x7f070041;
		public static final int res7f070042 = 0x7f070042;
		public static final int res7f070043 = 0x7f070043;
		public static final int res7f070044 = 0x7f070044;
		public static final int res7f070045 = 0x7f070045;
		public static final int res7f070046 = 0x7f070046;
		public static final int res7f070047 = 0x7f070047;
		public static final int res7f070048 = 0x7f070048;
		public static final int res7f070049 = 0x7f070049;
		public static final int res7f07004a = 0x7f07004a;
		public static final int res7f07004b = 0x7f07004b;
		public static final int res7f07004c = 0x7f07004c;
		public static final int res7f07004d = 0x7f07004d;
		public static final int res7f07004e = 0x7f07004e;
		public static final int res7f07004f = 0x7f07004f;
		public static final int res7f070050 = 0x7f070050;
		public static final int res7f070051 = 0x7f070051;
		public static final int res7f070052 = 0x7f070052;
		public static final int res7f070053 = 0x7f070053;
		public static final int res7f070054 = 0x7f070054;
		public static final int res7f070055 = 0x7f070055;
		public static final int res7f070056 = 0x7f070056;
		public static final int res7f070057 = 0x7f070057;
		public static final int res7f070058 = 0x7f070058;
		public static final int res7f070059 = 0x7f070059;
		public static final int res7f07005a = 0x7f07005a;
		public static final int res7f07005b = 0x7f07005b;
		public static final int res7f07005c = 0x7f07005c;
		public static final int res7f07005d = 0x7f07005d;
		public static final int res7f07005e = 0x7f07005e;
		public static final int res7f07005f = 0x7f07005f;
		public static final int res7f070060 = 0x7f070060;
		public static final int res7f070061 = 0x7f070061;
		public static final int res7f070062 = 0x7f070062;
		public static final int res7f070063 = 0x7f070063;
		public static final int res7f070064 = 0x7f070064;
		public static final int res7f070065 = 0x7f070065;
		public static final int res7f070066 = 0x7f070066;
		public static final int res7f070067 = 0x7f070067;
		public static final int res7f070068 = 0x7f070068;
		public static final int res7f070069 = 0x7f070069;
		public static final int res7f07006a = 0x7f07006a;
		public static final int res7f07006b = 0x7f07006b;
		public static final int res7f07006c = 0x7f07006c;
		public static final int res7f07006d = 0x7f07006d;
		public static final int res7f07006e = 0x7f07006e;
		public static final int res7f07006f = 0x7f07006f;
		public static final int res7f070070 = 0x7f070070;
		public static final int res7f070071 = 0x7f070071;
		public static final int res7f070072 = 0x7f070072;
		public static final int res7f070073 = 0x7f070073;
		public static final int res7f070074 = 0x7f070074;
		public static final int res7f070075 = 0x7f070075;
		public static final int res7f070076 = 0x7f070076;
		public static final int res7f070077 = 0x7f070077;
		public static final int res7f070078 = 0x7f070078;
		public static final int res7f070079 = 0x7f070079;
		public static final int res7f07007a = 0x7f07007a;
		public static final int res7f07007b = 0x7f07007b;
		public static final int res7f07007c = 0x7f07007c;
		public static final int res7f07007d = 0x7f07007d;
		public static final int res7f07007e = 0x7f07007e;
		public static final int res7f07007f = 0x7f07007f;
		public static final int res7f070080 = 0x7f070080;
		public static final int res7f070081 = 0x7f070081;
		public static final int res7f070082 = 0x7f070082;
		public static final int res7f070083 = 0x7f070083;
		public static final int res7f070084 = 0x7f070084;
		public static final int res7f070085 = 0x7f070085;
		public static final int res7f070086 = 0x7f070086;
		public static final int res7f070087 = 0x7f070087;
		public static final int res7f070088 = 0x7f070088;
		public static final int res7f070089 = 0x7f070089;
		public static final int res7f07008a = 0x7f07008a;
		public static final int res7f07008b = 0x7f07008b;
		public static final int res7f07008c = 0x7f07008c;
		public static final int res7f07008d = 0x7f07008d;
		public static final int res7f07008e = 0x7f07008e;
		public static final int res7f07008f = 0x7f07008f;
		public static final int res7f070090 = 0x7f070090;
		public static final int res7f070091 = 0x7f070091;
		public static final int res7f070092 = 0x7f070092;
		public static final int res7f070093 = 0x7f070093;
		public static final int res7f070094 = 0x7f070094;
		public static final int res7f070095 = 0x7f070095;
		public static final int res7f070096 = 0x7f070096;
		public static final int res7f070097 = 0x7f070097;
		public static final int res7f070098 = 0x7f070098;
		public static final int res7f070099 = 0x7f070099;
		public static final int res7f07009a = 0x7f07009a;
		public static final int res7f07009b = 0x7f07009b;
		public static final int res7f07009c = 0x7f07009c;
		public static final int res7f07009d = 0x7f07009d;
		public static final int res7f07009e = 0x7f07009e;
		public static final int res7f07009f = 0x7f07009f;
		public static final int res7f0700a0 = 0x7f0700a0;
		public static final int res7f0700a1 = 0x7f0700a1;
		public static final int res7f0700a2 = 0x7f0700a2;
		public static final int res7f0700a3 = 0x7f0700a3;
		public static final int res7f0700a4 = 0x7f0700a4;
		public static final int res7f0700a5 = 0x7f0700a5;
		public static final int res7f0700a6 = 0x7f0700a6;
		public static final int res7f0700a7 = 0x7f0700a7;
		public static final int res7f0700a8 = 0x7f0700a8;
		public static final int res7f0700a9 = 0x7f0700a9;
		public static final int res7f0700aa = 0x7f0700aa;
		public static final int res7f0700ab = 0x7f0700ab;
		public static final int res7f0700ac = 0x7f0700ac;
		public static final int res7f0700ad = 0x7f0700ad;
		public static final int res7f0700ae = 0x7f0700ae;
		public static final int res7f0700af = 0x7f0700af;
		public static final int res7f0700b0 = 0x7f0700b0;
		public static final int res7f0700b1 = 0x7f0700b1;
		public static final int res7f0700b2 = 0x7f0700b2;
		public static final int res7f0700b3 = 0x7f0700b3;
		public static final int res7f0700b4 = 0x7f0700b4;
		public static final int res7f0700b5 = 0x7f0700b5;
		public static final int res7f0700b6 = 0x7f0700b6;
		public static final int res7f0700b7 = 0x7f0700b7;
		public static final int res7f0700b8 = 0x7f0700b8;
		public static final int res7f0700b9 = 0x7f0700b9;
		public static final int res7f0700ba = 0x7f0700ba;
		public static final int res7f0700bb = 0x7f0700bb;
		public static final int res7f0700bc = 0x7f0700bc;
		public static final int res7f0700bd = 0x7f0700bd;
		public static final int res7f0700be = 0x7f0700be;
		public static final int res7f0700bf = 0x7f0700bf;
		public static final int res7f0700c0 = 0x7f0700c0;
		public static final int res7f0700c1 = 0x7f0700c1;

	}
}
