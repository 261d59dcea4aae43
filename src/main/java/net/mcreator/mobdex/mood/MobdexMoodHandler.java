/*
 * Stores each mob's mood and owner UUID in the persistent tag from MobdexEntityHelper and rebuilds
 * the mob's AI goals to match. applyMood first writes the tag and strips the goals an earlier mood
 * added. It then puts back default goals an earlier mood took away and installs the goals of the
 * new mood, recording any defaults it removes in REMOVED_DEFAULT_GOALS. onEntityJoin reapplies a
 * stored mood when a mob loads on the server, and onEntityLeave drops what was recorded.
 * allowDamage cancels hits between a mob, its owner and same-owner mobs, and afterDamage points
 * Sentinel and Hostile mobs at attackers.
 */
package net.mcreator.mobdex.mood;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.mobdex.client.MobdexEntityHelper;
import net.mcreator.mobdex.mood.ai.FollowMobdexOwnerGoal;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1338;
import net.minecraft.class_1352;
import net.minecraft.class_1355;
import net.minecraft.class_1366;
import net.minecraft.class_1374;
import net.minecraft.class_1391;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4135;
import net.minecraft.class_5134;

public class MobdexMoodHandler {
    /**
     * An absent key means NORMAL; applyMood removes it rather than storing "normal".
     */
    public static final String NBT_MOOD_KEY = "mobdex_mood";
    /**
     * Written only when applyMood receives a non-null owner, so passing null keeps any owner
     * already stored.
     */
    public static final String NBT_OWNER_KEY = "mobdex_owner_uuid";
    // The mob's own goals that a mood took away, kept until the next mood change gives them back
    // or the mob unloads.
    private static final Map<class_1308, List<Runnable>> REMOVED_DEFAULT_GOALS = new HashMap<>();

    /**
     * Melee goal whose hit falls back to direct damage when the mob's own attack call does not
     * report success, so the target is still hurt.
     */
    public static class MobdexMeleeAttackGoal extends class_1366 {
        public MobdexMeleeAttackGoal(class_1314 mob, double speedModifier) {
            super(mob, speedModifier, true);
        }

        @Override
        protected void method_6288(class_1309 target) {
            // Everything below runs only when method_53715 accepts the target.
            if (this.method_53715(target)) {
                this.method_28346();
                // Swing the main hand
                this.field_6503.method_6104(class_1268.field_5808);
                boolean attacked = false;
                // The mob's own attack is tried only when it has the attack-damage attribute; an
                // exception from that call counts as a miss.
                if (this.field_6503.method_6127().method_45331(class_5134.field_23721)) {
                    try {
                        attacked = this.field_6503.method_6121(target);
                    } catch (Exception ignored) {}
                }
                if (!attacked) {
                    // Fallback damage is at least 3.5, or the attribute's current value if larger:
                    // a value of 6 deals 6, a value of 2 deals 3.5.
                    double dmg = 3.5;
                    if (this.field_6503.method_6127().method_45331(class_5134.field_23721)) {
                        class_1324 attr = this.field_6503.method_5996(class_5134.field_23721);
                        if (attr != null) {
                            dmg = Math.max(dmg, attr.method_6194());
                        }
                    }
                    // The source is built from this mob, so allowDamage sees it as the attacker
                    // and can apply its mood and owner rules.
                    target.method_5643(this.field_6503.method_48923().method_48812(this.field_6503), (float) dmg);
                }
            }
        }
    }

    /**
     * Target goal over every class_1309, filtered by isValidHostileTarget with the owner captured
     * at construction; an owner change therefore needs a new goal, which applyMood builds each
     * time.
     */
    public static class MobdexHostileTargetGoal extends class_1400<class_1309> {
        public MobdexHostileTargetGoal(class_1308 mob, UUID ownerUUID) {
            super(mob, class_1309.class, 0, false, false, target -> isValidHostileTarget(mob, target, ownerUUID));
        }
    }

    public static class MobdexSentinelTargetGoal extends class_1400<class_1309> {
        public MobdexSentinelTargetGoal(class_1308 mob, UUID ownerUUID) {
            super(mob, class_1309.class, 0, false, false, target -> isValidSentinelTarget(mob, target, ownerUUID));
        }
    }

    /**
     * Calls method_6318 in the constructor, so every instance is built with that option already
     * set.
     */
    public static class MobdexHurtByTargetGoal extends class_1399 {
        public MobdexHurtByTargetGoal(class_1314 mob, Class<?>... noRevengeTypes) {
            super(mob, noRevengeTypes);
            this.method_6318();
        }
    }

    /**
     * A null entity, a missing key and any unrecognised string all give NORMAL.
     */
    public static MobdexMood getMood(class_1309 entity) {
        if (entity == null) return MobdexMood.NORMAL;
        class_2487 tag = MobdexEntityHelper.getPersistentData(entity);
        if (!tag.method_10545(NBT_MOOD_KEY)) return MobdexMood.NORMAL;
        return MobdexMood.fromString(tag.method_10558(NBT_MOOD_KEY));
    }

    /**
     * Returns null when the stored value does not pass method_25928, including when no owner was
     * ever set.
     */
    public static UUID getOwnerUUID(class_1309 entity) {
        if (entity == null) return null;
        class_2487 tag = MobdexEntityHelper.getPersistentData(entity);
        if (tag.method_25928(NBT_OWNER_KEY)) {
            return tag.method_25926(NBT_OWNER_KEY);
        }
        return null;
    }

    /**
     * Re-runs goal setup from the stored values; writing them back leaves the tag unchanged.
     */
    public static void applyMood(class_1309 entity) {
        MobdexMood mood = getMood(entity);
        UUID ownerUUID = getOwnerUUID(entity);
        applyMood(entity, mood, ownerUUID);
    }

    public static void applyMood(class_1309 entity, MobdexMood mood, UUID ownerUUID) {
        if (entity == null) return;
        
        // The tag is written before goals change, so getMood on this entity already returns the
        // new mood during setup.
        class_2487 tag = MobdexEntityHelper.getPersistentData(entity);
        if (mood == MobdexMood.NORMAL) {
            tag.method_10551(NBT_MOOD_KEY);
        } else {
            tag.method_10582(NBT_MOOD_KEY, mood.getId());
        }
        if (ownerUUID != null) {
            tag.method_25927(NBT_OWNER_KEY, ownerUUID);
        }

        // Only class_1308 has goal selectors; any other living entity just gets the tag update.
        if (entity instanceof class_1308 mob) {
            // First, cleanup any custom Mobdex goals from previous moods on both selectors
            removeOldMobdexGoals(mob);
            // Restoring after removing returns the mob to its own goal set, so each mood starts
            // from the same base and no Mobdex goal is added twice.
            restoreRemovedDefaultGoals(mob);

            switch (mood) {
                case HOSTILE -> {
                    // Removed defaults are recorded, so the next applyMood puts them back.
                    removeIncompatibleGoals(mob);
                    // Raises base damage to at least 4, so the melee fallback deals max(3.5, 4) =
                    // 4 for an otherwise weak mob.
                    ensureAttackDamageAttribute(mob);
                    // High priority melee attack (Priority 1)
                    if (mob instanceof class_1314 pathfinder) {
                        // Both pathfinding goals need a class_1314; a plain class_1308 gets only
                        // the target goal below.
                        pathfinder.field_6201.method_6277(1, new MobdexMeleeAttackGoal(pathfinder, 1.35));
                        pathfinder.field_6185.method_6277(2, new MobdexHurtByTargetGoal(pathfinder));
                    }
                    // Add Fallback target goal selector
                    mob.field_6185.method_6277(1, new MobdexHostileTargetGoal(mob, ownerUUID));
                }
                case SENTINEL -> {
                    removeIncompatibleGoals(mob);
                    ensureAttackDamageAttribute(mob);
                    // Add owner-following movement rule (Priority 1)
                    if (ownerUUID != null) {
                        // With no owner there is nothing to follow, so an ownerless sentinel only
                        // gets the attack and target goals.
                        mob.field_6201.method_6277(1, new FollowMobdexOwnerGoal(mob, ownerUUID, 1.35, 4.0F, 2.0F));
                    }
                    // Add melee attack for defense (Priority 2)
                    if (mob instanceof class_1314 pathfinder) {
                        pathfinder.field_6201.method_6277(2, new MobdexMeleeAttackGoal(pathfinder, 1.3));
                        // A sentinel never retaliates against a player, its owner included.
                        pathfinder.field_6185.method_6277(2, new MobdexHurtByTargetGoal(pathfinder, class_1657.class));
                    }
                    // Add Guard target goal selector
                    mob.field_6185.method_6277(1, new MobdexSentinelTargetGoal(mob, ownerUUID));
                }
                // Passive touches only the target selector: every class_1400 or class_1399 goal
                // still present is removed and recorded, so a later mood change restores it.
                case PASSIVE -> {
                    // Clear current AI targets and aggression
                    mob.method_5980(null);
                    // Clean existing attack/target goals that could make it attack
                    List<class_1352> targetsToRemove = new ArrayList<>();
                    for (class_4135 prioritizedGoal : mob.field_6185.method_35115()) {
                        class_1352 g = prioritizedGoal.method_19058();
                        if (g instanceof class_1400 || g instanceof class_1399) {
                            targetsToRemove.add(g);
                            rememberRemovedGoal(mob, mob.field_6185, prioritizedGoal);
                        }
                    }
                    targetsToRemove.forEach(mob.field_6185::method_6280);
                }
                case NORMAL -> {
                    // Clears the active target; the default goals were given back above
                    mob.method_5980(null);
                }
            }
        }
    }

    /**
     * Matches by type, so every Mobdex goal instance is removed, duplicates included. They are not
     * recorded because each applyMood creates fresh ones.
     */
    private static void removeOldMobdexGoals(class_1308 mob) {
        // Remove from goalSelector
        List<class_1352> goalsToRemove = new ArrayList<>();
        for (class_4135 prioritizedGoal : mob.field_6201.method_35115()) {
            class_1352 g = prioritizedGoal.method_19058();
            if (g instanceof MobdexMeleeAttackGoal || g instanceof FollowMobdexOwnerGoal) {
                goalsToRemove.add(g);
            }
        }
        goalsToRemove.forEach(mob.field_6201::method_6280);

        // Remove from targetSelector
        List<class_1352> targetsToRemove = new ArrayList<>();
        for (class_4135 prioritizedGoal : mob.field_6185.method_35115()) {
            class_1352 g = prioritizedGoal.method_19058();
            if (g instanceof MobdexHostileTargetGoal || g instanceof MobdexSentinelTargetGoal || g instanceof MobdexHurtByTargetGoal) {
                targetsToRemove.add(g);
            }
        }
        targetsToRemove.forEach(mob.field_6185::method_6280);
    }

    /**
     * Used only by hostile and sentinel moods: removes goals of these three types from the goal
     * selector and records each one for restoration.
     */
    private static void removeIncompatibleGoals(class_1308 mob) {
        List<class_1352> toRemove = new ArrayList<>();
        for (class_4135 prioritizedGoal : mob.field_6201.method_35115()) {
            class_1352 g = prioritizedGoal.method_19058();
            if (g instanceof class_1374 || g instanceof class_1338 || g instanceof class_1391) {
                toRemove.add(g);
                rememberRemovedGoal(mob, mob.field_6201, prioritizedGoal);
            }
        }
        toRemove.forEach(mob.field_6201::method_6280);
    }

    /**
     * Records a closure that re-adds the same goal object at its old priority in the same
     * selector; a goal removed from priority 3 comes back at 3.
     */
    private static void rememberRemovedGoal(class_1308 mob, class_1355 selector, class_4135 prioritizedGoal) {
        int priority = prioritizedGoal.method_19057();
        class_1352 goal = prioritizedGoal.method_19058();
        REMOVED_DEFAULT_GOALS.computeIfAbsent(mob, m -> new ArrayList<>()).add(() -> selector.method_6277(priority, goal));
    }

    private static void restoreRemovedDefaultGoals(class_1308 mob) {
        // remove rather than get, so each recorded goal is restored once and the list cannot grow
        // across repeated mood changes.
        List<Runnable> removed = REMOVED_DEFAULT_GOALS.remove(mob);
        if (removed != null) removed.forEach(Runnable::run);
    }

    /**
     * Only ever raises the base value: a base of 2 becomes 4, and a base of 7 stays 7.
     */
    private static void ensureAttackDamageAttribute(class_1308 mob) {
        if (mob.method_6127().method_45331(class_5134.field_23721)) {
            class_1324 attackAttr = mob.method_5996(class_5134.field_23721);
            if (attackAttr != null && attackAttr.method_6201() < 4.0) {
                attackAttr.method_6192(4.0);
            }
        }
    }

    /**
     * Accepts any living target other than itself, the owner and mobs with the same owner; with a
     * null owner every other living target passes, players included.
     */
    public static boolean isValidHostileTarget(class_1308 attacker, class_1309 target, UUID ownerUUID) {
        if (target == null || !target.method_5805() || target == attacker) return false;
        // 1. Não atacar o dono
        if (ownerUUID != null && target.method_5667().equals(ownerUUID)) return false;
        // 2. Não atacar outros MobDexes do mesmo dono
        if (ownerUUID != null && ownerUUID.equals(getOwnerUUID(target))) return false;
        return true;
    }

    public static boolean isValidSentinelTarget(class_1308 attacker, class_1309 target, UUID ownerUUID) {
        // Rules run in order, and the first that fails rejects the target.
        if (target == null || !target.method_5805() || target == attacker) return false;
        // 1. Não atacar o dono
        if (ownerUUID != null && target.method_5667().equals(ownerUUID)) return false;
        // 2. NEVER intentionally attack players
        if (target instanceof class_1657) return false;
        // 3. Não atacar outros MobDexes do mesmo dono
        if (ownerUUID != null && ownerUUID.equals(getOwnerUUID(target))) return false;
        // 4. Alvos opcionais de sentinela: mobs hostis / Enemy
        if (!(target instanceof class_1569)) return false;

        // 5. Respeitar área segura ao redor do dono
        if (ownerUUID != null && attacker.method_37908() instanceof class_3218 serverLevel) {
            // The distance rule applies only when the owner is found in this server level and
            // alive; otherwise it is skipped.
            class_1657 owner = serverLevel.method_18470(ownerUUID);
            if (owner != null && owner.method_5805()) {
                double targetDistSqr = target.method_5858(owner);
                double attackerDistSqr = attacker.method_5858(owner);
                // Squared distances: the target must be within 10 blocks of the owner and the
                // sentinel within 8. A target 11 blocks away gives 121 > 100 and is rejected.
                if (targetDistSqr > 100.0 || attackerDistSqr > 64.0) return false;
            }
        }
        return true;
    }

    public static void onEntityJoin(class_1309 living) {
        // Only server-side non-players are handled, and a mob with no stored mood keeps its own
        // goals untouched.
        if (living.method_37908().method_8608()) return;
        if (living instanceof class_1657) return;
        
        class_2487 tag = MobdexEntityHelper.getPersistentData(living);
        if (tag.method_10545(NBT_MOOD_KEY)) {
            applyMood(living);
        }
    }

    /** A mob loads again with all its own goals, so what was kept for it is dropped. */
    public static void onEntityLeave(class_1297 entity) {
        // Removing by key makes a mob with nothing recorded a no-op.
        REMOVED_DEFAULT_GOALS.remove(entity);
    }

    public static boolean allowDamage(class_1309 victim, class_1282 source, float amount) {
        // Only hits with a living attacker are filtered; damage with no such attacker is always
        // allowed.
        if (source.method_5529() instanceof class_1309 attacker) {
            MobdexMood attackerMood = getMood(attacker);
            
            // 1. Passivo -> não causa dano
            if (attackerMood == MobdexMood.PASSIVE) {
                return false;
            }

            // 2. Não atacar outro MobDex do mesmo dono
            UUID attackerOwner = getOwnerUUID(attacker);
            UUID victimOwner = getOwnerUUID(victim);
            // attackerOwner must be non-null, so two ownerless mobs never count as sharing an
            // owner.
            if (attackerOwner != null && attackerOwner.equals(victimOwner)) {
                return false;
            }
            
            // 3. Não atacar o dono
            if (attackerOwner != null && attackerOwner.equals(victim.method_5667())) {
                return false;
            }
        }
        return true;
    }

    public static void afterDamage(class_1309 victim, class_1282 source) {
        reactToDamage(victim, source.method_5529());
    }

    private static void reactToDamage(class_1309 victim, class_1297 directAttacker) {
        if (victim == null || directAttacker == null) return;

        // 1. If an owner is attacked by a hostile mob, their nearby Sentinels MobDex defend them
        if (victim instanceof class_1657 playerVictim && directAttacker instanceof class_1309 livingAttacker && directAttacker instanceof class_1569) {
            // Checks owned sentinels inside the player's box grown by 12 blocks, then keeps those
            // within 8 blocks (64 squared). A sentinel 10 blocks away is in the box but 100 > 64,
            // so it stays idle.
            victim.method_37908().method_8390(class_1308.class, victim.method_5829().method_1014(12.0), mob -> {
                return getMood(mob) == MobdexMood.SENTINEL && playerVictim.method_5667().equals(getOwnerUUID(mob));
            }).forEach(sentinel -> {
                if (sentinel.method_5858(playerVictim) <= 64.0) {
                    // Set attacker as target directly
                    sentinel.method_5980(livingAttacker);
                }
            });
        }

        // 2. If the owner attacks a hostile mob, their nearby Sentinels MobDex join in
        if (directAttacker instanceof class_1657 playerAttacker && victim instanceof class_1569) {
            // Same search around the attacking player, but the victim must also lie within 10
            // blocks (100 squared) of that player.
            directAttacker.method_37908().method_8390(class_1308.class, directAttacker.method_5829().method_1014(12.0), mob -> {
                return getMood(mob) == MobdexMood.SENTINEL && playerAttacker.method_5667().equals(getOwnerUUID(mob));
            }).forEach(sentinel -> {
                if (sentinel.method_5858(playerAttacker) <= 64.0 && victim.method_5858(playerAttacker) <= 100.0) {
                    sentinel.method_5980(victim);
                }
            });
        }

        // 3. If this MobDex is attacked, react based on its own mood
        if (victim instanceof class_1308 mob && directAttacker instanceof class_1309 attacker) {
            // Reuses the target rules, so a hostile mob never turns on its owner or same-owner
            // mobs, and a sentinel only retaliates against class_1569 mobs near its owner. Passive
            // and normal mobs do not react here.
            MobdexMood mood = getMood(mob);
            UUID ownerUUID = getOwnerUUID(mob);
            
            if (mood == MobdexMood.HOSTILE && isValidHostileTarget(mob, attacker, ownerUUID)) {
                mob.method_5980(attacker);
            } else if (mood == MobdexMood.SENTINEL && isValidSentinelTarget(mob, attacker, ownerUUID)) {
                mob.method_5980(attacker);
            }
        }
    }

}
