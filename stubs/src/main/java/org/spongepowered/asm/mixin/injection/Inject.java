// Stand-in for Mixin's injection annotation.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {

    String[] method();

    At[] at();

    boolean remap() default true;
}
