package com.prirovia.models;

/**
 * One entry of the sliding menu: its title, and whether it is the current selection.
 */
public class SlidingMenuItem {

    private String title;
    /**
     * Set by SlidingListAdapter.setCurrentSelection; at most one item of a list is selected.
     */
    public boolean isSelected;

    public SlidingMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
