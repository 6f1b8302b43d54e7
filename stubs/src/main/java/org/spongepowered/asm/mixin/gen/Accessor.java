// Stand-in for Mixin's field accessor annotation.
package org.spongepowered.asm.mixin.gen;

public @interface Accessor {

    String value();
}
