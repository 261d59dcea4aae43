// Stand-in for Minecraft's PlayerScreenHandler (host), for running the mod here.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1657 player) {
        super(player);
    }
}
