/*
 * Holds one prize entry: a web address, a box picture address and a title, each a string stored
 * and returned unchanged. The fields sit after the accessors, which has no effect on behaviour.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

public class FirstPagePrizeInfo implements Serializable{
	private static final long serialVersionUID = -3844675679211819817L;

	public String getWeburl() {
		return weburl;
	}
	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
	public String getBoxpictureurl() {
		return boxpictureurl;
	}
	public void setBoxpictureurl(String boxpictureurl) {
		this.boxpictureurl = boxpictureurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String weburl;
	private String boxpictureurl;
	private String title;
}
