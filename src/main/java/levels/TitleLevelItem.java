/*
 * One type with its count, as built by TitleLevel.
 */
package levels;

public class TitleLevelItem {
    public int type;
    public int count;

    public TitleLevelItem(int type, int count) {
        this.type = type;
        this.count = count;
    }
}
