/*
 * Declares an empty class with no fields or methods.
 */
package sprites.enemies;

public class Wall {
}
