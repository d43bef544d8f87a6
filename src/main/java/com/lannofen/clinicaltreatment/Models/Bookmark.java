/*
 * Holds only the name of one bookmark, read back through getName.
 */
package com.lannofen.clinicaltreatment.Models;

public class Bookmark {
    String name;

    public Bookmark(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
