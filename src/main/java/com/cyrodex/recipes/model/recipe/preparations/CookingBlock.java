/*
 * Describes one cooking block's settings: gas and heat settings, plain and heated-air
 * temperatures, a from/to minute pair, two approximate flags, a type and info, with text variants
 * beside several numbers. Only the two settings carry @SerializedName, binding capitalised keys to
 * lower-case fields. The other fields rely on their capitalised names matching the JSON keys.
 * Unset primitives read as 0 or false, so a missing value can't be told from zero.
 */
package com.cyrodex.recipes.model.recipe.preparations;

import com.google.gson.annotations.SerializedName;

public class CookingBlock {
    private long Id;
    @SerializedName("GasSetting")
    private GasSetting gasSetting;
    private String GasSettingText;
    @SerializedName("HeatSetting")
    private HeatSetting heatSetting;
    private int HeatedAirTemperature;
    private String HeatedAirTemperatureText;
    private boolean IsapproxHeat;
    private boolean IsapproxTime;
    private int MinutesFrom;
    private int MinutesTo;
    private int Temperature;
    private String TemperatureText;
    private String Type;
    private String Info;

    CookingBlock() {
    }

    public long getId() {
        return Id;
    }

    /**
     * The return type widens to BaseSetting, so callers see only Id and Name, not the GasSetting
     * subtype; getHeatSetting does the same.
     */
    public BaseSetting getGasSetting() {
        return gasSetting;
    }

    public String getGasSettingText() {
        return GasSettingText;
    }

    public BaseSetting getHeatSetting() {
        return heatSetting;
    }

    public int getHeatedAirTemperature() {
        return HeatedAirTemperature;
    }

    public String getHeatedAirTemperatureText() {
        return HeatedAirTemperatureText;
    }

    public String getInfo() {
        return Info;
    }

    public boolean isIsapproxHeat() {
        return IsapproxHeat;
    }

    public boolean isIsapproxTime() {
        return IsapproxTime;
    }

    public int getMinutesFrom() {
        return MinutesFrom;
    }

    public int getMinutesTo() {
        return MinutesTo;
    }

    public int getTemperature() {
        return Temperature;
    }

    public String getTemperatureText() {
        return TemperatureText;
    }

    public String getType() {
        return Type;
    }
}
