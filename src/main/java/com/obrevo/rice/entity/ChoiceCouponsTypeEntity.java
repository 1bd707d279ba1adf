/*
 * Pairs a type name with a boolean choice flag. The only constructor sets both at once, so no
 * instance exists without a flag, and each setter later replaces one value alone.
 */
package com.obrevo.rice.entity;

public class ChoiceCouponsTypeEntity {
    private String typeName;
    private boolean isWhetherToChoose;

    public ChoiceCouponsTypeEntity(String typeName, boolean isWhetherToChoose) {
        this.typeName = typeName;
        this.isWhetherToChoose = isWhetherToChoose;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isWhetherToChoose() {
        return isWhetherToChoose;
    }

    public void setWhetherToChoose(boolean whetherToChoose) {
        isWhetherToChoose = whetherToChoose;
    }
}
