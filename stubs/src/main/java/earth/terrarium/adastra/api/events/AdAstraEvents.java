// Stand-in for Ad Astra's events.
package earth.terrarium.adastra.api.events;

import java.util.*;
import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class AdAstraEvents {

    public static final TickEvent OxygenTickEvent = new TickEvent();
    public static final TickEvent HotTemperatureTickEvent = new TickEvent();
    public static final TickEvent ColdTemperatureTickEvent = new TickEvent();

    public static final class TickEvent {

        private final List<BiPredicate<ServerLevel, LivingEntity>> listeners = new ArrayList<>();

        public void register(BiPredicate<ServerLevel, LivingEntity> listener) {
            listeners.add(listener);
        }

        // true, and Ad Astra goes on with its check, when every listener says true
        public boolean fire(ServerLevel level, LivingEntity entity) {
            return listeners.stream().map(listener -> listener.test(level, entity)).reduce(true, Boolean::logicalAnd);
        }
    }
}
