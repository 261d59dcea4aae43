// Stand-in for Brigadier's Message (host), for running the mod here.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
