// Stand-in for Spartan Weaponry's IWeaponPropertyContainer: only what this mod calls.
package com.oblivioussp.spartanweaponry.api;

import com.oblivioussp.spartanweaponry.api.weaponproperty.WeaponProperty;

public interface IWeaponPropertyContainer<T> {
    // null when the item has no property of that type
    WeaponProperty getFirstWeaponPropertyWithType(String type);
}
