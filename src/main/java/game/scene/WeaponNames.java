/*
 * Maps a knife level to its weapon attachment name. Only levels 2 to 5 have their own names.
 */
package game.scene;

/** The weapon attachment for a knife level: 1 stick, 2 knife, 3 legendary, 4 gold, 5 dragon knife. */
public final class WeaponNames {
    public static String nameOf(int level) {
        switch (level) {
            case 2:
                return "knife";
            case 3:
                return "legendary_knife";
            case 4:
                return "gold_knife";
            case 5:
                return "dragon_knife";
            // Level 1 lands here, as does any other value outside 2 to 5; for example, 0 and 6
            // both return stick.
            default:
                return "stick";
        }
    }
}
