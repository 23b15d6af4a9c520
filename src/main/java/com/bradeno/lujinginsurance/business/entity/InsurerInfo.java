package com.bradeno.lujinginsurance.business.entity;

/**
 * The insurer (保险公司) of an insurance bill, known by its id.
 */
public class InsurerInfo extends Info {

	private static final long serialVersionUID = 1L;
}
