// Stand-in for the client's level, whose game time a test sets.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
}
