// Stand-in for Minecraft's passive mobs (cow, pig, wolf, villager, cod, bat) (host), for running the mod here.
package net.minecraft;

// Default goals by type: wolves fight back, villagers flee monsters, cows and pigs follow their food,
// the others panic when hit.
public class StandInAnimalEntity extends class_1314 {
    public StandInAnimalEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        String path = class_1299.method_5890(type).method_12832();
        if (path.equals("wolf")) {
            field_6201.method_6277(5, new class_1366(this, 1.0, true));
            field_6185.method_6277(3, new class_1399(this).method_6318());
            return;
        }
        field_6201.method_6277(1, new class_1374(this, 1.5));
        if (path.equals("villager")) field_6201.method_6277(2, new class_1338<>(this, StandInHostileEntity.class, 8f, 0.6, 0.6));
        String food = path.equals("cow") ? "wheat" : path.equals("pig") ? "carrot" : null;
        if (food != null) {
            field_6201.method_6277(3, new class_1391(this, 1.2,
                    s -> !s.method_7960() && s.method_7909() != null && s.method_7909().getId() != null
                            && s.method_7909().getId().method_12832().equals(food), false));
        }
    }
}
