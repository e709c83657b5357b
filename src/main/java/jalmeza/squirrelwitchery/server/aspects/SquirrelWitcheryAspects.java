package jalmeza.squirrelwitchery.server.aspects;

import jalmeza.squirrelwitchery.SquirrelWitchery;

import net.minecraft.util.ResourceLocation;

import thaumcraft.api.aspects.Aspect;

public class SquirrelWitcheryAspects {
    // squirrel magic: life and magic combined; constructing it adds it to Thaumcraft's aspects
    public static final Aspect RISUNIUM = new Aspect(
            "risunium",
            0xC0703A,
            new Aspect[]{Aspect.LIFE, Aspect.MAGIC},
            new ResourceLocation(SquirrelWitchery.MODID, "textures/aspects/risunium.png"),
            1
    );
}
