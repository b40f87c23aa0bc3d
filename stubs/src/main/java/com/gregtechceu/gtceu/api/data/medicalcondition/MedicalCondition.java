// Stand-in for GTCEu's MedicalCondition: a hazard a recipe's environment can cause.
package com.gregtechceu.gtceu.api.data.medicalcondition;

public class MedicalCondition {
    public final String name;

    public MedicalCondition(String name) {
        this.name = name;
    }
}
