/*
 * A plain bean holding a shop's display fields (title, subtitle, enabled flag, logo URL, score and
 * hours) with one getter and setter for each and no checks.
 */
package com.bradeno.lbc.app.model;

public class ShopDetail
{
    private String title;

    private String subtitle;

    /**
     * Stays false until setEnabled is called, as for any unset boolean field.
     */
    private boolean enabled;

    private String logoUrl;

    /**
     * The score and hours are stored as text exactly as set, and nothing here parses or validates
     * them.
     */
    private String score;

    private String hours;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getLogoUrl()
    {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl)
    {
        this.logoUrl = logoUrl;
    }

    public String getScore()
    {
        return score;
    }

    public void setScore(String score)
    {
        this.score = score;
    }

    public String getHours()
    {
        return hours;
    }

    public void setHours(String hours)
    {
        this.hours = hours;
    }
}
