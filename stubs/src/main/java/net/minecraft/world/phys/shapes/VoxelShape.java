// Stand-in for Minecraft's VoxelShape: a shape made of boxes (block units).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** isEmpty */
    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /** bounds: the box around all boxes */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB first = boxes.get(0);
        double x1 = first.f_82288_, y1 = first.f_82289_, z1 = first.f_82290_, x2 = first.f_82291_, y2 = first.f_82292_, z2 = first.f_82293_;
        for (AABB box : boxes) {
            x1 = Math.min(x1, box.f_82288_);
            y1 = Math.min(y1, box.f_82289_);
            z1 = Math.min(z1, box.f_82290_);
            x2 = Math.max(x2, box.f_82291_);
            y2 = Math.max(y2, box.f_82292_);
            z2 = Math.max(z2, box.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    /** toAabbs */
    public List<AABB> m_83299_() {
        // Gives back the boxes exactly as given, unlike Minecraft, which rebuilds them from its
        // voxel grid and may merge them.
        return boxes;
    }

    /** move */
    public VoxelShape m_83216_(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(box -> box.m_82386_(dx, dy, dz)).toList());
    }
}
