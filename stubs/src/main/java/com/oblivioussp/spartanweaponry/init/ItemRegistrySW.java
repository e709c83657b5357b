// Stand-in for Spartan Weaponry's ItemRegistrySW: only what this mod calls.
package com.oblivioussp.spartanweaponry.init;

import com.oblivioussp.spartanweaponry.item.ItemBolt;

public class ItemRegistrySW {
    public static ItemBolt bolt = new ItemBolt();
}
