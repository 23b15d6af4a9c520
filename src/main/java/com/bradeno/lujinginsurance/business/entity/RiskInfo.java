/*
 * Serializable holder for one insurance type's name, rate, deductibles, clause, premium and xyurl,
 * each kept as a String and read or written through plain accessors with no checks.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class RiskInfo implements Serializable{
    /**
     * Fixed serialVersionUID keeps serialized instances readable across compatible class changes;
     * changing it makes old serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -925625653051914054L;
    /**险种名称*/
    private String riskname;
    /**险种费率*/
    private String rate;
    /**免赔额*/
    private String deductibles;
    /**险种条款*/
    private String insuranceclause;
	/** 险种保费*/
	private String insureFee;
	private String xyurl;

	public String getXyurl() {
		return xyurl;
	}

	public void setXyurl(String xyurl) {
		this.xyurl = xyurl;
	}

	public String getInsureFee() {
		return insureFee;
	}

	public void setInsureFee(String insureFee) {
		this.insureFee = insureFee;
	}

	public String getRiskname() {
        return riskname;
    }

    public void setRiskname(String riskname) {
        this.riskname = riskname;
    }

    /**
     * Rate is kept as a String, so callers must parse or format it themselves.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDeductibles() {
        return deductibles;
    }

    public void setDeductibles(String deductibles) {
        this.deductibles = deductibles;
    }

    public String getInsuranceclause() {
        return insuranceclause;
    }

    public void setInsuranceclause(String insuranceclause) {
        this.insuranceclause = insuranceclause;
    }
}
