/*
 * Holds a region name together with the sort letter that CityComparator compares.
 */
package com.bradeno.lbc.app.home.addressutil;

/**
 * 区域实体
 *
 */
public class CityEntry {

    private String name;

    private String sortLetter;


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getSortLetter() {
        return sortLetter;
    }


    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }


}
