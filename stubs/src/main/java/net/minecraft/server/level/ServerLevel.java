// Stand-in for Minecraft's ServerLevel: a server-side level with scheduled block ticks that run as
// a test advances game time.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private record ScheduledTick(BlockPos pos, Block block, long triggerTime) {}

    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public boolean hasScheduledTick(BlockPos pos, Block block) {
        return scheduledTicks.stream().anyMatch(t -> t.pos.equals(pos) && t.block == block);
    }

    /** One game tick: time moves on, due block ticks run where their block still stands, entities tick. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.triggerTime <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos);
            if (state.is(t.block)) state.getBlock().tick(state, this, t.pos, random);
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof LivingEntity living) living.tick();
        }
    }
}
