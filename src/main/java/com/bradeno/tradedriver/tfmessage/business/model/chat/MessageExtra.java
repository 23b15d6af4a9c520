/*
 * Plain holder for a type number, a title and a URL, with no logic beyond getters and setters.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

public class MessageExtra
{
	private int type;
	private String title;
	private String url;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}
}
