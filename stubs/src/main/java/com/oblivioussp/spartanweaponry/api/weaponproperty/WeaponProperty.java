// Stand-in for Spartan Weaponry's WeaponProperty: only what this mod calls.
package com.oblivioussp.spartanweaponry.api.weaponproperty;

public class WeaponProperty {
    private final String type;
    private final float magnitude;

    public WeaponProperty(String type, float magnitude) {
        this.type = type;
        this.magnitude = magnitude;
    }

    public String getType() {
        return type;
    }

    public float getMagnitude() {
        return magnitude;
    }
}
