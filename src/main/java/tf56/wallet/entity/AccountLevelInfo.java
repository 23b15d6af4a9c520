/*
 * Holds a level and sub-level and maps the level text to AccountLevel the same way
 * AccountLevelEntity does, with no next-level step.
 */
package tf56.wallet.entity;

import android.text.TextUtils;

public class AccountLevelInfo {
	private String level;

	public String getLevel() {
		return level;
	}
	
	/**
	 * "二类" and "三类" give Level2 and Level3; null, empty, "一类" or any other text gives Level1.
	 */
	public AccountLevel getAccountLevel(){
		if (TextUtils.isEmpty(level)) {
			return AccountLevel.Level1;
		}
		if (level.equals("一类")){
			return AccountLevel.Level1;
		}else if(level.equals("二类")){
			return AccountLevel.Level2;
		}else if(level.equals("三类")){
			return AccountLevel.Level3;
		}else{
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

	private String subLevel;

}
