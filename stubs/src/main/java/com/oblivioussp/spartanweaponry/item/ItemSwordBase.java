// Stand-in for Spartan Weaponry's melee weapons: a sword with weapon properties.
package com.oblivioussp.spartanweaponry.item;

import com.oblivioussp.spartanweaponry.api.IWeaponPropertyContainer;
import com.oblivioussp.spartanweaponry.api.weaponproperty.WeaponProperty;

import java.util.List;

import net.minecraft.item.ItemSword;

public class ItemSwordBase extends ItemSword implements IWeaponPropertyContainer<ItemSwordBase> {
    private final List<WeaponProperty> properties;

    public ItemSwordBase(ToolMaterial material, WeaponProperty... properties) {
        super(material);
        this.properties = List.of(properties);
    }

    @Override
    public WeaponProperty getFirstWeaponPropertyWithType(String type) {
        return properties.stream().filter(property -> property.getType().equals(type)).findFirst().orElse(null);
    }
}
