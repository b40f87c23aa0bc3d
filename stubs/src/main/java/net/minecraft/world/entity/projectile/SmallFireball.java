// Stand-in for Minecraft's SmallFireball (Fireball and AbstractHurtingProjectile folded in): starts at its
// shooter, with an acceleration of 0.1 along the given direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    /** xPower */
    public double f_36813_;
    /** yPower */
    public double f_36814_;
    /** zPower */
    public double f_36815_;

    public SmallFireball(Level level, LivingEntity shooter, double x, double y, double z) {
        super(level);
        this.dimensions = new EntityDimensions(0.3125F, 0.3125F);
        m_5602_(shooter);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        Vec3 power = new Vec3(x, y, z).m_82541_().m_82490_(0.1D);
        f_36813_ = power.f_82479_;
        f_36814_ = power.f_82480_;
        f_36815_ = power.f_82481_;
    }
}
