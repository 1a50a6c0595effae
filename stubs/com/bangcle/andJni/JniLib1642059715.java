// Stand-in for com.bangcle.andJni.JniLib1642059715, the Bangcle protection runtime of the vendored
// ICBC SDK: its native library (not available) runs the method bodies it hides, chosen by the
// trailing index. Nothing is decoded or run here: the hidden bodies do nothing and give null, 0 or
// false. The indices asked for are kept, so a run can tell which hidden body it reached.
package com.bangcle.andJni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JniLib1642059715 {
    private static final List<Integer> REACHED = Collections.synchronizedList(new ArrayList<>());

    public static void cV(Object... args) {
        reached(args);
    }

    public static Object cL(Object... args) {
        reached(args);
        return null;
    }

    public static int cI(Object... args) {
        reached(args);
        return 0;
    }

    public static boolean cZ(Object... args) {
        reached(args);
        return false;
    }

    /** The indices of the hidden bodies asked for so far, oldest first. */
    public static List<Integer> reachedIndices() {
        synchronized (REACHED) {
            return new ArrayList<>(REACHED);
        }
    }

    private static void reached(Object[] args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Integer) {
            REACHED.add((Integer) args[args.length - 1]);
        }
    }
}
