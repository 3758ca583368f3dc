package syvezo;

/**
 * Static final primitives are inlined into callers, so changes need callers recompiled.
 */
public class Constance {
    public static final float ENEMY_CREATE_TIME = 15000.f;
    //Thời gian các con ninja phục sinh.
    public static final int ENEMY_DEFAULT_SLEEP_DURATION = 800;
    //Tốc độ di chuyển của các con ninja.
    public static final float ENEMY_MOVE_LEVEL = 1.5f;
}
