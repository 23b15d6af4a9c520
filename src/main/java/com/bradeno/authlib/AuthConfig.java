/*
 * Holds the rights codes that AuthClient callers pass as rightCode, as mutable public statics
 * chosen by two flags. Field initializers run once in declaration order, reading testMode false
 * and formalMode true, so before any switchEnvironment call authCode01 is "602" and authCode29 is
 * "-1". switchEnvironment replaces both flags, recomputes every numbered code, then refreshes the
 * named aliases, which otherwise keep the values copied at class load. A code of "-1" makes
 * AuthClient report success without contacting the server.
 */
package com.bradeno.authlib;

public class AuthConfig {

	/**
	 * Set from switchEnvironment's first argument; when true, each inner ternary takes its first
	 * branch.
	 */
	private static boolean testMode = false;
	/**
	 * Set from switchEnvironment's second argument; when false every code takes the outer else
	 * branch, e.g. authCode01 becomes "38" or "45".
	 */
	private static boolean formalMode = true;

	// 各功能的权限码,随环境与车主/货主版本切换
	public static String authCode01 = testMode ? "553" : "602";
	public static String authCode02 = testMode ? "554" : "603";
	public static String authCode03 = testMode ? "555" : "604";
	public static String authCode04 = testMode ? "541" : "580";
	public static String authCode05 = testMode ? "542" : "581";
	public static String authCode06 = testMode ? "543" : "582";
	public static String authCode07 = testMode ? "548" : "591";
	public static String authCode08 = testMode ? "552" : "600";
	/**
	 * Some pairs are equal, so the code is the same whichever testMode is in force; here it is
	 * "519" either way.
	 */
	public static String authCode09 = testMode ? "519" : "519";
	public static String authCode10 = testMode ? "520" : "520";
	public static String authCode11 = testMode ? "545" : "584";
	public static String authCode12 = testMode ? "546" : "585";
	public static String authCode13 = testMode ? "539" : "594";
	public static String authCode14 = testMode ? "550" : "598";
	public static String authCode15 = testMode ? "551" : "599";
	public static String authCode16 = testMode ? "503" : "503";
	public static String authCode17 = testMode ? "504" : "504";
	public static String authCode18 = testMode ? "505" : "505";
	public static String authCode19 = testMode ? "508" : "508";
	public static String authCode20 = testMode ? "540" : "575";
	public static String authCode21 = testMode ? "549" : "595";
	public static String authCode22 = testMode ? "510" : "510";
	public static String authCode23 = testMode ? "514" : "514";
	public static String authCode24 = testMode ? "515" : "515";
	public static String authCode25 = testMode ? "524" : "524";
	public static String authCode26 = testMode ? "525" : "525";
	public static String authCode27 = testMode ? "544" : "583";
	public static String authCode28 = testMode ? "547" : "587";
	/**
	 * Unlike codes 01 to 28, these initializers also read formalMode, which is still true at this
	 * point, so authCode29 to authCode32 start as "-1" and authCode33 as "572".
	 */
	public static String authCode29 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "52" : "52");
	public static String authCode30 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "43" : "43");
	public static String authCode31 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "37" : "37");
	public static String authCode32 = formalMode ? (testMode ? "-1" : "-1")
			: (testMode ? "001" : "001");
	public static String authCode33 = formalMode ? (testMode ? "534" : "572")
			: (testMode ? "31" : "33");
	/**
	 * Codes 34 to 36 ignore formalMode here but not in switchEnvironment, where a true second
	 * argument turns them into "-1"; authCode34 is "57" at load and "-1" after
	 * switchEnvironment(x, true).
	 */
	public static String authCode34 = testMode ? "57" : "57";
	public static String authCode35 = testMode ? "58" : "58";
	public static String authCode36 = testMode ? "025" : "025";

	public static void switchEnvironment(boolean formal, boolean isDriver) {
		// Both flags must be set before any code is recomputed, since every ternary below reads
		// them. Example: switchEnvironment(true, false) leaves testMode true and formalMode false,
		// so authCode01 becomes "38".
		testMode = formal;
		formalMode = isDriver;
		authCode01 = formalMode ? (testMode ? "553" : "602") : (testMode ? "38"
				: "45");
		authCode02 = formalMode ? (testMode ? "554" : "603") : (testMode ? "39"
				: "46");
		authCode03 = formalMode ? (testMode ? "555" : "604") : (testMode ? "40"
				: "47");
		authCode04 = formalMode ? (testMode ? "541" : "580") : (testMode ? "42"
				: "49");
		authCode05 = formalMode ? (testMode ? "542" : "581") : (testMode ? "43"
				: "50");
		authCode06 = formalMode ? (testMode ? "543" : "582") : (testMode ? "023"
				: "51");
		authCode07 = formalMode ? (testMode ? "548" : "591") : (testMode ? "-1"
				: "-1");
		authCode08 = formalMode ? (testMode ? "552" : "600") : (testMode ? "41"
				: "48");
		authCode09 = formalMode ? (testMode ? "519" : "519") : (testMode ? "32"
				: "34");
		authCode10 = formalMode ? (testMode ? "520" : "520") : (testMode ? "33"
				: "56");
		authCode11 = formalMode ? (testMode ? "545" : "584") : (testMode ? "-1"
				: "-1");
		authCode12 = formalMode ? (testMode ? "546" : "585") : (testMode ? "-1"
				: "-1");
		authCode13 = formalMode ? (testMode ? "539" : "594") : (testMode ? "35"
				: "38");
		authCode14 = formalMode ? (testMode ? "550" : "598") : (testMode ? "009"
				: "55");
		authCode15 = formalMode ? (testMode ? "551" : "599") : (testMode ? "36"
				: "41");
		authCode16 = formalMode ? (testMode ? "503" : "503")
				: (testMode ? "009" : "55");
		authCode17 = formalMode ? (testMode ? "504" : "504")
				: (testMode ? "002" : "002");
		authCode18 = formalMode ? (testMode ? "505" : "505") : (testMode ? "-1"
				: "-1");
		authCode19 = formalMode ? (testMode ? "508" : "508") : (testMode ? "-1"
				: "-1");
		authCode20 = formalMode ? (testMode ? "540" : "575") : (testMode ? "-1"
				: "-1");
		authCode21 = formalMode ? (testMode ? "549" : "595") : (testMode ? "45"
				: "54");
		// authCode31 takes the same values as its class initializer.
		authCode31 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "37"
				: "37");
		authCode29 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "44"
				: "52");
		authCode30 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "37"
				: "43");
		authCode32 = formalMode ? (testMode ? "-1" : "-1")
				: (testMode ? "001" : "001");
		authCode22 = formalMode ? (testMode ? "510" : "510") : (testMode ? "-1"
				: "-1");
		authCode23 = formalMode ? (testMode ? "514" : "514") : (testMode ? "-1"
				: "-1");
		authCode24 = formalMode ? (testMode ? "515" : "515") : (testMode ? "-1"
				: "-1");
		authCode25 = formalMode ? (testMode ? "524" : "524")
				: (testMode ? "024" : "024");
		authCode26 = formalMode ? (testMode ? "525" : "525")
				: (testMode ? "026" : "026");
		authCode27 = formalMode ? (testMode ? "544" : "583") : (testMode ? "-1"
				: "-1");
		authCode28 = formalMode ? (testMode ? "547" : "587") : (testMode ? "-1"
				: "-1");
		authCode33 = formalMode ? (testMode ? "534" : "572")
				: (testMode ? "31" : "33");
		authCode34 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "46"
				: "57");
		authCode35 = formalMode ? (testMode ? "-1" : "-1") : (testMode ? "47"
				: "58");
		authCode36 = formalMode ? (testMode ? "-1" : "-1")
				: (testMode ? "024" : "024");
		// Must come last: the aliases copy String references when updateAliases runs, so calling
		// it earlier would leave them holding the previous environment's codes.
		updateAliases();
	}

	/**
	 * Codes under the names some screens use; like the numbered codes they follow
	 * switchEnvironment.
	 */
	public static String AUTH_CODE_02 = authCode02;
	/**
	 * These initializers run after all numbered fields, so they copy the class-load values, e.g.
	 * TRADE_PAY starts as "575".
	 */
	public static String TRADE_PAY = authCode20;
	public static String CALL_SHIPPER = authCode16;
	public static String contactAuthCode = authCode19;
	public static String chatAuthCode = authCode14;
	public static String storedValueCardApply = authCode33;
	public static String authTypeComment = authCode09;

	/**
	 * Each of the seven aliases is tied to one numbered code; a new alias needs a line here as
	 * well as its field, or it keeps its class-load value.
	 */
	private static void updateAliases() {
		AUTH_CODE_02 = authCode02;
		TRADE_PAY = authCode20;
		CALL_SHIPPER = authCode16;
		contactAuthCode = authCode19;
		chatAuthCode = authCode14;
		storedValueCardApply = authCode33;
		authTypeComment = authCode09;
	}
}
