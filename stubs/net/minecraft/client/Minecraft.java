// Stand-in for the host's Minecraft client: the player, open screen, level, crosshair target, camera
// and buffers of the one game in this process.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public Screen screen;
    public Level level;
    public HitResult hitResult;
    public final GameRenderer gameRenderer = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() { return INSTANCE; }

    public RenderBuffers renderBuffers() { return renderBuffers; }

    public static class GameRenderer {
        private final Camera camera = new Camera();

        public Camera getMainCamera() { return camera; }
    }

    public static class Camera {
        /**
         * Set by hand here; in the game, the camera moves itself each frame to follow the viewed
         * entity.
         */
        public Vec3 position = new Vec3(0, 0, 0);

        public Vec3 getPosition() { return position; }
    }

    public static class RenderBuffers {
        private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

        public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
    }
}
