// Stand-in for Minecraft's BlockPlaceContext: where a block would go (the clicked block when it
// can be replaced, else the cell in front of the face) and the player's look directions.
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getPlayer().getMainHandItem() == context.getItemInHand()
                ? net.minecraft.world.InteractionHand.MAIN_HAND : net.minecraft.world.InteractionHand.OFF_HAND, context.getHitResult());
        this.replaceClicked = getLevel().getBlockState(context.getHitResult().getBlockPos()).canBeReplaced();
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
    }

    public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced(); }

    /** All six directions, the one the player looks along most first. */
    public Direction[] getNearestLookingDirections() {
        double pitch = Math.toRadians(getPlayer().getXRot());
        double yaw = Math.toRadians(getPlayer().getYRot());
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(pitch);
        double z = Math.cos(yaw) * Math.cos(pitch);
        Direction[] directions = Direction.values();
        Arrays.sort(directions, Comparator.comparingDouble(d -> -(d.getStepX() * x + d.getStepY() * y + d.getStepZ() * z)));
        return directions;
    }

    public Direction getHorizontalDirection() {
        return Arrays.stream(getNearestLookingDirections()).filter(Direction::isHorizontal).findFirst().orElseThrow();
    }
}
