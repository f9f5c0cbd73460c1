/*
 * Wraps the nested string lists that CorrectionsManager takes from the service response's result,
 * holding the reference as given.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.models;

import java.util.List;

public class Corrections {
    private List<List<String>> corrections;

    public Corrections(List<List<String>> corrections) {
        this.corrections = corrections;
    }

    public List<List<String>> getCorrections() {
        return corrections;
    }
}
