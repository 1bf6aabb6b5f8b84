/*
 * Describes one traveller for tariff purposes as a bean of four exposed fields with direct getters
 * and setters. age and redtnCard start at 0, matching their @DefaultValue annotations, while
 * disabledType and type start null.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

@SuppressWarnings("all")
public class HCITariffTravellerProfile {

    @Expose
    @DefaultValue("0")
    private Integer age = 0;
    @Expose
    @Extension("IR.1")
    private HCITariffTravellerProfileDisabledType disabledType;
    @Expose
    @DefaultValue("0")
    private Integer redtnCard = 0;
    @Expose
    private HCITariffTravellerProfileType type;

    public Integer getAge() {
        return age;
    }

    /**
     * No range check is done, so negative ages or null are stored unchanged, and getAge then
     * returns exactly that value.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    @Nullable
    public HCITariffTravellerProfileDisabledType getDisabledType() {
        return disabledType;
    }

    public void setDisabledType(HCITariffTravellerProfileDisabledType disabledType) {
        this.disabledType = disabledType;
    }

    public Integer getRedtnCard() {
        return redtnCard;
    }

    public void setRedtnCard(Integer redtnCard) {
        this.redtnCard = redtnCard;
    }

    @Nullable
    public HCITariffTravellerProfileType getType() {
        return type;
    }

    public void setType(HCITariffTravellerProfileType type) {
        this.type = type;
    }
}
