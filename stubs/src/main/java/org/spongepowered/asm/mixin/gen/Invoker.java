// Stand-in for Mixin's method invoker annotation.
package org.spongepowered.asm.mixin.gen;

public @interface Invoker {

    String value();
}
