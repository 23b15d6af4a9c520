/*
 * Plain holder for one extra-info item with title, subtitle, value, unit and note strings, a
 * getter and setter for each, and no logic.
 */
package tf56.wallet.entity;

public class ExtraInfoEntity {
	private String title;
	
	/**
	 * The field is spelt with a capital S, so setSubtitle assigns it without this.
	 */
	private String Subtitle;
	
	private String value;
	
	private String unit;
	
	private String note;


	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSubtitle() {
		return Subtitle;
	}
	
	public void setSubtitle(String subtitle) {
		Subtitle = subtitle;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getNote() {
		return note;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
}
