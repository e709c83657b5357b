/*
 * Supplies fixed resource strings (mod id, geometry identifier and texture path) for
 * SquirrelGunEntity through the AnimatedGeoModel overrides; the entity argument is ignored, so
 * every squirrel with a gun shares one model and texture.
 */
package jalmeza.squirrelwitchery.server.entity.model;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.squirrelwitchery.server.entity.SquirrelGunEntity;

import org.jetbrains.annotations.NotNull;

public class SquirrelGunModel extends AnimatedGeoModel<SquirrelGunEntity> {
    public @NotNull String getModId() {
        return "squirrelwitchery";
    }

    @Override
    public @NotNull String getModelIdentifier(@NotNull SquirrelGunEntity squirrel) {
        return "geometry.squirrel_with_gun";
    }

    @Override
    public @NotNull String getTextureLocation(@NotNull SquirrelGunEntity squirrel) {
        return "entity/squirrel_with_gun.png";
    }
}
