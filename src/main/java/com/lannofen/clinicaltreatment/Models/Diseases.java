/*
 * Pairs a disease name with its treatment text, both set once in the constructor. DatabaseHelper
 * builds one of these per matching row, and Treatment reads both fields.
 */
package com.lannofen.clinicaltreatment.Models;

import java.io.Serializable;

/**
 * A disease and its treatment; Serializable so it can travel as an Intent extra.
 */
public class Diseases implements Serializable {
    String name;
    String treatment;

    public Diseases(String name, String treatment) {
        this.name = name;
        this.treatment = treatment;
    }

    public String getName() {
        return name;
    }

    public String getTreatment() {
        return treatment;
    }
}
