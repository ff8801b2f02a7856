package play.win.mobikwik.cash;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="play.win.mobikwik.cash.permission.C2D_MESSAGE";
    }
}
