/*
 * Calls the game's rules directly on the canvas the phone shows at the menu. It covers rectangle
 * overlap, points by type, the high-score table, the save record, text wrapping and random bounds.
 * It also covers the level row codes and their hazards, one enemy's path, the summary's minute
 * digits and the error returns. Setup loads images and makes an off-screen Graphics. Before each
 * test the collision and crouching flags are cleared and rowHeight is set, so that no test depends
 * on another's leftovers.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game's rules, called on the running game's canvas while it shows the menu. */
public class RulesTest {

    static GameCanvas game;
    static Graphics g;

    /**
     * Images are loaded first for level 6, whose rows hold codes 6, 7, 10 and 11, then for level
     * 1, which currentLevel keeps afterwards.
     */
    @BeforeClass
    public static void phone() throws Exception {
        game = Phone.menu();
        Phone.set("currentLevel", 6);
        game.loadGameImages();
        Phone.set("currentLevel", 1);
        game.loadGameImages();
        g = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics();
    }

    @Before
    public void clear() throws Exception {
        game.collisionDetected = false;
        game.player.crouching = false;
        Phone.set("rowHeight", GameCanvas.screenHeight);
    }

    @Test
    public void rectsOverlapEdges() {
        // Rectangles that only touch do not overlap. Spans 0 to 10 and 10 to 15 share no pixel,
        // while moving in by one pixel to 9 counts as an overlap.
        assertFalse("touching on x", game.rectsOverlap(0, 0, 10, 10, 10, 0, 5, 5));
        assertFalse("touching on y", game.rectsOverlap(0, 0, 10, 10, 0, 10, 10, 10));
        assertTrue("one pixel in", game.rectsOverlap(0, 0, 10, 10, 9, 9, 5, 5));
        assertTrue("inside", game.rectsOverlap(0, 0, 10, 10, 2, 2, 2, 2));
        assertTrue("around", game.rectsOverlap(2, 2, 2, 2, 0, 0, 10, 10));
        assertFalse("apart", game.rectsOverlap(0, 0, 10, 10, 20, 20, 5, 5));
    }

    @Test
    public void addScoreByType() throws Exception {
        // Each pair is a type and the points it adds. Type 99 still adds 80, and types 20 to 23
        // give 250, 1000, 2500 and 5000, the same points as power-up kinds 10 to 13.
        int[][] typeAndPoints = {{1, 25}, {2, 50}, {3, 100}, {4, 200}, {5, 80}, {6, 100}, {7, 80},
            {8, 80}, {9, 75}, {10, 100}, {11, 200}, {12, 80}, {13, 100}, {14, 80}, {15, 80},
            {16, 75}, {17, 80}, {18, 75}, {19, 50}, {20, 250}, {21, 1000}, {22, 2500},
            {23, 5000}, {25, 25}, {99, 80}};
        for (int[] t : typeAndPoints) {
            Phone.set("score", 0);
            game.addScore((byte) t[0]);
            assertEquals("type " + t[0], t[1], Phone.get("score"));
        }
    }

    /**
     * Sets up the store through initSaveData, then writes records 1 to 3 directly as the table to
     * test against.
     */
    static void table(String first, String second, String third) throws Exception {
        game.initSaveData();
        Phone.setRecord(1, first);
        Phone.setRecord(2, second);
        Phone.setRecord(3, third);
    }

    @Test
    public void addHighScoreOrderAndTies() throws Exception {
        table("X:10", "Y:5", "Z:5");
        Phone.set("score", 5);
        assertTrue(game.addHighScore("N"));
        assertEquals("a tie goes ahead of the stored score", "N:5", Phone.record(2));
        assertEquals("X:10", Phone.record(1));
        assertEquals("Z:5", Phone.record(3));
        table("X:10", "Y:5", "Z:5");
        Phone.set("score", 20);
        // A name of spaces is stored as Player, the same name RESET writes.
        assertTrue(game.addHighScore("  "));
        assertEquals("a blank name", "Player:20", Phone.record(1));
        assertEquals("X:10", Phone.record(2));
        table("X:10", "Y:5", "Z:5");
        Phone.set("score", 1);
        // A score of 1, below every entry, still returns true, yet no record may hold it.
        assertTrue(game.addHighScore("L"));
        for (int i = 1; i <= 3; i++) {
            assertFalse("too low to stay", Phone.record(i).startsWith("L"));
        }
    }

    @Test
    public void checkHighScoreAgainstTheLowest() throws Exception {
        table("X:10", "Y:5", "Z:5");
        Phone.set("score", 5);
        // Against a lowest entry of 5, only a strictly higher score counts. A record with no colon
        // and score makes the check false.
        assertFalse("equal is not higher", game.checkHighScore());
        Phone.set("score", 6);
        assertTrue(game.checkHighScore());
        table("X:10", "Y:5", "junk");
        assertFalse("a malformed record", game.checkHighScore());
    }

    @Test
    public void recordFourFormat() throws Exception {
        // saveGame(3, 150, 6, 5, 2) writes 3#150*6:5$2, with each value after its own separator.
        assertTrue(game.saveGame(3, 150, 6, 5, 2));
        assertEquals("3#150*6:5$2", Phone.record(4));
        Phone.setRecord(4, "3#150");
        assertFalse("fields missing", game.loadGame());
        // 300 does not fit in a byte, so loading fails and leaves currentLevel at 1 and
        // screenState at 2, the menu.
        Phone.setRecord(4, "3#150*300:5$2");
        assertFalse("energy past a byte", game.loadGame());
        assertEquals(1, Phone.get("currentLevel"));
        assertEquals(2, Phone.get("screenState"));
    }

    @Test
    public void wrapTextRows() {
        // Rows break once the text passes the screen width, and a star starts a new row. Unused
        // rows are null.
        String[] rows = GameCanvas.wrapText("AAAA BBBB CCCC DDDD EEEE FFFF *GGGG ", 0, 0);
        assertEquals(5, rows.length);
        assertEquals("AAAA BBBB CCCC DDDD EEEE ", rows[0]);
        assertEquals("past the screen width", "FFFF ", rows[1]);
        assertEquals("after a star", "GGGG ", rows[2]);
        assertNull(rows[3]);
    }

    @Test
    public void randomIntBounds() {
        // In 2000 draws each of 1, 2 and 3 must appear, which shows both bounds are inclusive.
        // Equal bounds give that value.
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 2000; i++) {
            int r = game.randomInt(1, 3);
            assertTrue(r >= 1 && r <= 3);
            seen[r - 1] = true;
        }
        assertArrayEquals(new boolean[] {true, true, true}, seen);
        assertEquals(5, game.randomInt(5, 5));
    }

    /**
     * Builds a one-row level holding code and draws it at rowY through drawOtherObjects, which
     * must return true.
     */
    static void row(int code, int rowY) {
        GameCanvas.levelData = new byte[] {(byte) code};
        assertTrue(game.drawOtherObjects(g, rowY, 0, 1, 0));
    }

    @Test
    public void rowCodes() throws Exception {
        // With no boss active, code 1 drawn at y -100 keeps its row but sets up a type 1 boss.
        // Code 11 at y 25 brings boss 11 in and clears the row to 0.
        game.bossActive = false;
        row(1, -100);
        assertEquals("the boss comes in", 1, GameCanvas.levelData[0]);
        assertEquals(1, game.boss.type);
        row(11, 25);
        assertEquals("and stays once in", 0, GameCanvas.levelData[0]);
        assertTrue(game.bossActive);
        assertEquals(11, game.boss.type);

        // One draw of code 8 adds 2 to frameCounter, which is how the flash speeds the scroll.
        Phone.set("frameCounter", 0);
        row(8, 100);
        assertEquals("the flash speeds the scroll", 2, Phone.get("frameCounter"));

        // Code 9 at y 100 raises no alarm for a ship below it at y 150, but does for one above it
        // at y 10. Drawn at y 200, the station docks and its row is cleared.
        game.stationDocked = false;
        game.player.x = GameCanvas.screenWidth / 2 - 10;      // between the station's bodies
        game.player.y = 150;
        row(9, 100);
        assertFalse(game.stationDocked);
        assertFalse(GameCanvas.alarm);
        game.player.y = 10;
        row(9, 100);
        assertTrue("above the station", GameCanvas.alarm);
        row(9, 200);
        assertTrue("the station rests", game.stationDocked);
        assertEquals(0, GameCanvas.levelData[0]);
        game.stationDocked = false;
        GameCanvas.alarm = false;

        // Code 6 hits a ship at x 30, and code 7 hits one at screen width minus 50, unless the
        // ship is crouching.
        game.player.x = 30;
        game.player.y = 100;
        game.player.crouching = true;
        row(6, 100);
        assertFalse("no hit while crouching", game.collisionDetected);
        game.player.crouching = false;
        row(6, 100);
        assertTrue("the laser base", game.collisionDetected);
        game.collisionDetected = false;
        game.player.x = GameCanvas.screenWidth - 50;
        row(7, 100);
        assertTrue(game.collisionDetected);
    }

    @Test
    public void levelSixWallsAndLasers() throws Exception {
        // Starting from laserTimer 0, the beam stays off for 59 draws and turns on at the 60th,
        // hitting the ship at y 114.
        game.player.x = 100;
        game.player.y = 100 + 14;
        Phone.set("laserTimer", 0);
        Phone.set("laserOn", false);
        for (int i = 0; i < 59; i++) {
            row(6, 100);
        }
        assertFalse("the beam is off", game.collisionDetected);
        row(6, 100);
        assertTrue("the beam is on", game.collisionDetected);

        game.collisionDetected = false;
        // The walls stay open for 9 draws from doorTimer 0, then close on a ship near the centre
        // within 60 more. At x 0 the sensors hit it at once.
        game.player.x = GameCanvas.screenWidth / 2 - 12;
        game.player.y = 100 + 10;
        Phone.set("doorTimer", 0);
        Phone.set("doorOffset", 0);
        Phone.set("doorOpening", false);
        for (int i = 0; i < 9; i++) {
            row(10, 100);
        }
        assertFalse("the walls are open", game.collisionDetected);
        for (int i = 0; i < 60 && !game.collisionDetected; i++) {
            row(10, 100);
        }
        assertTrue("the walls close on the ship", game.collisionDetected);
        game.collisionDetected = false;
        game.player.x = 0;
        row(10, 100);
        assertTrue("the sensors", game.collisionDetected);
    }

    @Test
    public void typeSixteenFallsAtTheRightEdge() {
        int w = GameCanvas.screenWidth, h = GameCanvas.screenHeight;
        // A type 16 enemy starting 30 pixels from the right edge, with 6 as its last int, stops at
        // w - 22, its own width from the edge. It then falls more than 100 pixels in 100 moves.
        Resources weaver = new Resources(w - 30, h / 3 + 2, 22, 19, 0, false, w, h, 0, 6, (byte) 16, game);
        for (int i = 0; i < 100; i++) {
            weaver.move();
        }
        assertEquals(w - 22, weaver.x);
        assertTrue("falls once at the edge", weaver.y > h / 3 + 100);
    }

    @Test
    public void summaryShowsTheMissionMinutes() throws Exception {
        int w = GameCanvas.screenWidth, h = GameCanvas.screenHeight;
        Image screen = Image.createImage(w, h);
        // With lastFrameTime 0 and currentTime at 3 minutes 5 seconds, the mission took 3 minutes,
        // so only one digit is drawn.
        Phone.set("lastFrameTime", 0L);
        Phone.set("currentTime", 3 * 60000L + 5000L);
        Phone.set("enemySpawns", 1);
        assertTrue(game.drawLevelScreen(screen.getGraphics(), 1, (byte) 1));
        int[] cells = new int[2];
        // Reads single pixels on row h / 2, 3 and 9 pixels right of w - 48. Only the low 24 colour
        // bits are compared, so alpha plays no part.
        screen.getRGB(cells, 0, 7, w - 48 + 3, h / 2, 1, 1);
        screen.getRGB(cells, 1, 7, w - 48 + 9, h / 2, 1, 1);
        assertTrue("one digit drawn", (cells[0] & 0xFFFFFF) != 0);
        assertEquals("and no second", 0, cells[1] & 0xFFFFFF);
    }

    @Test
    public void errorPaths() throws Exception {
        // getViewPortRange(0, 64, 32) gives -3 and 6, and a tile size of 0 gives 0 and 0.
        assertArrayEquals(new int[] {-3, 6}, game.getViewPortRange(0, 64, 32));
        assertArrayEquals("no tile size", new int[] {0, 0}, game.getViewPortRange(0, 64, 0));
        game.initSaveData();
        // A missing record reads as 20 zero bytes. Level 9, beyond the seven rows of
        // Vars.levelData, copies nothing and returns false.
        assertEquals("a missing record", new String(new byte[20]), game.readRecord(9));
        assertFalse("a level with no data", game.copyLevelData((byte) 9));
    }
}
