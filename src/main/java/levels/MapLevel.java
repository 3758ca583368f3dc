/*
 * Wraps an int array of spaces, storing the given array reference.
 */
package levels;

public class MapLevel {
    public int[] spaces;

    public MapLevel(int[] spaces) {
        this.spaces = spaces;
    }
}
