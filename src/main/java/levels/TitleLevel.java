/*
 * Holds a level's title items, each a type and count pair.
 */
package levels;

public class TitleLevel {
    public TitleLevelItem[] titleLevelItems;

    public TitleLevel(TitleLevelItem[] titleLevelItems) {
        this.titleLevelItems = titleLevelItems;
    }

    /**
     * Reads args as flat type and count pairs, so (1, 3, 4, 2) gives items (1, 3) and (4, 2).
     */
    public TitleLevel(int... args) {
        titleLevelItems = new TitleLevelItem[args.length / 2];
        int k = 0;
        for (int i = 0; i < args.length; i += 2) {
            titleLevelItems[k] = new TitleLevelItem(args[i], args[i + 1]);
            k++;
        }
    }
}
