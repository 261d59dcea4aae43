// Stand-in for Mojang's codec library Applicative (host), for running the mod here.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.util.Function3;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu extends K1 {
    }

    /** Combines three boxed values with a function (what Products.P3.apply runs). */
    <T1, T2, T3, R> App<F, R> apply3(Function3<T1, T2, T3, R> function, App<F, T1> t1, App<F, T2> t2, App<F, T3> t3);
}
