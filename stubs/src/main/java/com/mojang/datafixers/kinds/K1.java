// Stand-in for Mojang's codec library K1 kind marker (host), for running the mod here.
package com.mojang.datafixers.kinds;

public interface K1 {
}
