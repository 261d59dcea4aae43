// Stand-in for Mojang's codec library App (host), for running the mod here.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
