/*
 * Holds one enemy level setup: an enemy count, a bonus count and an array of items, each pairing a
 * type with a persion value.
 */
package levels;

public class EnemyLevel {
    public int enemyCount;

    public int bonusCount;
    public EnemyLevelItem[] enemyLevelItems;

    public EnemyLevel(int enemyCount, int bonusCount, EnemyLevelItem[] enemyLevelItems) {
        this.enemyCount = enemyCount;
        this.bonusCount = bonusCount;
        this.enemyLevelItems = enemyLevelItems;
    }

    /**
     * Pairs types[i] with persions[i] by index; the array length follows types.
     */
    public EnemyLevel(int enemyCount, int bonusCount, int[] types, float[] persions) {
        this.enemyCount = enemyCount;
        this.bonusCount = bonusCount;
        enemyLevelItems = new EnemyLevelItem[types.length];
        for (int i = 0; i < types.length; i++)
            enemyLevelItems[i] = new EnemyLevelItem(types[i], persions[i]);
    }

    /**
     * Reads args as flat type and percentage pairs and divides each percentage by 100, so (2, 40,
     * 5, 60) gives items (2, 0.4) and (5, 0.6).
     */
    public EnemyLevel(int enemyCount, int bonusCount, int... args) {
        this.enemyCount = enemyCount;
        this.bonusCount = bonusCount;
        enemyLevelItems = new EnemyLevelItem[args.length / 2];
        int k = 0;
        for (int i = 0; i < args.length; i += 2) {
            enemyLevelItems[k] = new EnemyLevelItem(args[i], args[i + 1] / 100f);
            k++;
        }
    }
}
