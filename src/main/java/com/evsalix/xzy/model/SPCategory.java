package com.evsalix.xzy.model;

import java.util.List;

/**
 * A goods category with its sub-categories; in the category grid a cell also knows its parent,
 * and blank cells pad a group to whole rows.
 */
public class SPCategory {

    private int id;
    private String name;
    private String image;
    /**
     * No setter and no default: null unless parsing filled it, as in a flat list.
     */
    private List<SPCategory> subCategory;
    /**
     * Set only through setParentCategory; null until the grid assigns it.
     */
    private SPCategory parentCategory;
    /**
     * false by default, so only cells passed through setIsBlank(true) count as padding; those have
     * no id or name.
     */
    private boolean blank;

    public SPCategory() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<SPCategory> getSubCategory() {
        return subCategory;
    }

    public SPCategory getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(SPCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    public boolean isBlank() {
        return blank;
    }

    /**
     * Named setIsBlank rather than setBlank, so bean-style tools won't pair it with isBlank.
     */
    public void setIsBlank(boolean blank) {
        this.blank = blank;
    }
}
