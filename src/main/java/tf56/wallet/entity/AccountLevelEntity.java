/*
 * Holds an account's level text with a sub-level and remark, and turns the level text into the
 * next level's text or an AccountLevel value; only "一类", "二类" and "三类" are recognised.
 */
package tf56.wallet.entity;

import android.text.TextUtils;

public class AccountLevelEntity {
	private String level;

	public String getLevel() {
		return level;
	}
	
	/**
	 * Steps one level up: "一类" gives "二类", "二类" gives "三类", and "三类" stays "三类" as the top; null,
	 * empty or unknown text gives "".
	 */
	public String getNextLevel() {
		if (TextUtils.isEmpty(level)) {
			return "";
		}
		
		if (level.equals("一类")) {
			return "二类";
		}
		else if (level.equals("二类")) {
			return "三类";
		}
		else if (level.equals("三类")) {
			return "三类";
		}
		else {
			return "";
		}
	}
	
	/**
	 * Null, empty or unrecognised level text falls back to Level1.
	 */
	public AccountLevel getAccountLevel() {
		if (TextUtils.isEmpty(level)) {
			return AccountLevel.Level1;
		}
		
		if (level.equals("一类")) {
			return AccountLevel.Level1;
		}
		else if (level.equals("二类")) {
			return AccountLevel.Level2;
		}
		else if (level.equals("三类")) {
			return AccountLevel.Level3;
		}
		else {
			return AccountLevel.Level1;
		}
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getSubLevel() {
		return subLevel;
	}

	public void setSubLevel(String subLevel) {
		this.subLevel = subLevel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	private String subLevel;
	private String remark;

}
