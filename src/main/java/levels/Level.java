/*
 * Groups the map, title, enemy and special enemy level numbers that together describe one level.
 */
package levels;

public class Level {
    public int mapLevel;
    public int titleLevel;
    public int enemyLevel;
    public int enemySpecialLevel;

    public Level(int mapLevel, int titleLevel, int enemyLevel, int enemySpecialLevel) {
        this.mapLevel = mapLevel;
        this.titleLevel = titleLevel;
        this.enemyLevel = enemyLevel;
        this.enemySpecialLevel = enemySpecialLevel;
    }
}
