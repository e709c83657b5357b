// Stand-in for Forge 1.12.2's CapabilityInject: CapabilityManager.injectCapabilities fills such static fields.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface CapabilityInject {
    Class<?> value();
}
