// Stand-in for the host's PoseStack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(0, 0, 0)));

    public void pushPose() { poses.push(last()); }

    public void popPose() { poses.pop(); }

    public void translate(double x, double y, double z) {
        Pose top = poses.pop();
        poses.push(new Pose((float) (top.x() + x), (float) (top.y() + y), (float) (top.z() + z)));
    }

    public Pose last() { return poses.peek(); }

    /**
     * Only a translation here; the real Pose holds matrices.
     */
    public record Pose(float x, float y, float z) {}
}
