/*
 * Renders the squirrel gun entity as a living geo entity, using the separately defined
 * SquirrelGunModel rather than an inline model, so its geometry and texture choices live in that
 * class.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import jalmeza.riftlib.renderers.geo.GeoEntityLivingRenderer;
import jalmeza.squirrelwitchery.server.entity.SquirrelGunEntity;
import jalmeza.squirrelwitchery.server.entity.model.SquirrelGunModel;

import net.minecraft.client.renderer.entity.RenderManager;

public class SquirrelGunEntityRenderer extends GeoEntityLivingRenderer<SquirrelGunEntity> {
    public SquirrelGunEntityRenderer(RenderManager renderManager) {
        super(renderManager, new SquirrelGunModel());
    }
}
