/*
 * One type and persion pair within an enemy level's items.
 */
package levels;

public class EnemyLevelItem {
    public int type;
    public float persion;

    public EnemyLevelItem(int type, float persion) {
        this.type = type;
        this.persion = persion;
    }
}
