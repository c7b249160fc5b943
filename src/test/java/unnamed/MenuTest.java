/*
 * Starts on entry 1, where UP wraps to 7 and DOWN wraps back to 1, because entry 0 is empty with
 * nothing paused. SELECT opens SETTINGS, HIGH SCORES, HELP and ABOUT, on screens 3, 6, 4 and 5,
 * and SOFT2 closes each one. Key 5 also selects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The main menu: up and down move and wrap past the resume entry, select opens each entry. */
public class MenuTest {

    @Test
    public void selectionWrapsAndEachEntryOpens() throws Exception {
        Phone.menu();
        assertEquals(1, Phone.get("menuEntry"));
        Phone.press("UP");
        assertEquals("entry 0 is skipped with no game paused", 7, Phone.get("menuEntry"));
        Phone.press("DOWN");
        assertEquals(1, Phone.get("menuEntry"));
        // Each pair is a menu entry and the screen state it opens, following the order of
        // Vars.menuItems.
        int[][] entryAndScreen = {{3, 3}, {4, 6}, {5, 4}, {6, 5}};
        for (int[] e : entryAndScreen) {
            while (!Phone.get("menuEntry").equals(e[0])) {
                Phone.press("DOWN");
            }
            Phone.press("SELECT");
            assertTrue("entry " + e[0], Phone.waitFor("screenState", e[1], 2000));
            Phone.press("SOFT2");
            assertTrue(Phone.waitFor("screenState", 2, 2000));
        }
        // From entry 6, two presses pass EXIT and wrap to entry 1, NEW GAME.
        Phone.press("DOWN");
        Phone.press("DOWN");
        assertEquals(1, Phone.get("menuEntry"));
        Phone.press("5");
        assertTrue("NEW GAME opens the story", Phone.waitFor("screenState", 15, 2000));
    }
}
