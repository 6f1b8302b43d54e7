// Stand-in for Ad Astra's oxygen API.
package earth.terrarium.adastra.api.systems;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public interface OxygenApi {

    OxygenApi API = new OxygenApi() {
        private final Set<List<Object>> oxygen = new HashSet<>();

        @Override
        public boolean hasOxygen(ServerLevel level, BlockPos pos) {
            return oxygen.contains(List.of(level, pos));
        }

        @Override
        public void setOxygen(ServerLevel level, BlockPos pos) {
            oxygen.add(List.of(level, pos));
        }
    };

    boolean hasOxygen(ServerLevel level, BlockPos pos);

    void setOxygen(ServerLevel level, BlockPos pos);
}
