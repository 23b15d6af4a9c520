/*
 * Integer result codes grouped by thousands, where each public code is a base of 1000, 2000 or
 * 3000 plus a small offset, alongside two type values.
 */
package com.bradeno.lujinginsurance.business.common;

/**
 * 结果编码定义
 */
public class ResultCodes {

	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;

	private static final int CODE_BASE_ZERO = 0;
	private static final int CODE_BASE_1000 = 1000;
	private static final int CODE_BASE_2000 = 2000;
	private static final int CODE_BASE_3000 = 3000;

	/**
	 * For example CODE_1001 is 1000 + 1 = 1001, and CODE_3006 is 3000 + 6 = 3006.
	 */
	public static final int CODE_1001 = CODE_BASE_1000 + 1;
	public static final int CODE_1002 = CODE_BASE_1000 + 2;

	public static final int CODE_2001 = CODE_BASE_2000 + 1;
	public static final int CODE_2002 = CODE_BASE_2000 + 2;

	public static final int CODE_3001 = CODE_BASE_3000 + 1;
	public static final int CODE_3002 = CODE_BASE_3000 + 2;
	public static final int CODE_3003 = CODE_BASE_3000 + 3;
	public static final int CODE_3004 = CODE_BASE_3000 + 4;
	public static final int CODE_3005 = CODE_BASE_3000 + 5;
	public static final int CODE_3006 = CODE_BASE_3000 + 6;

}
