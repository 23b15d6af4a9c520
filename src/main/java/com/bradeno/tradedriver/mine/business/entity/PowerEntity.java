package com.bradeno.tradedriver.mine.business.entity;

/**
 * One privilege cell of the member centre: its name and icon, the member level it is shown for,
 * and whether that level has it.
 */
public class PowerEntity {

    private String name;
    private String level;
    private int icon;
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
