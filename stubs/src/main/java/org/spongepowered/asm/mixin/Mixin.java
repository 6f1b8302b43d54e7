// Stand-in for Mixin's annotation of a mixin.
package org.spongepowered.asm.mixin;

public @interface Mixin {

    Class<?>[] value();

    /**
     * MixinAgent never reads remap; names are always used exactly as written.
     */
    boolean remap() default true;
}
