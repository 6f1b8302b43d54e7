// Stand-in for Mixin's injection point annotation.
package org.spongepowered.asm.mixin.injection;

public @interface At {

    String value();
}
