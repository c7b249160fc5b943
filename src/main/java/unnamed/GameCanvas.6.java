package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

/**
 * Game screen that holds the level state. Most counters and flags are static, so they keep their
 * values across canvas instances.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {

    // ===== Game objects =====
    private MarsMission mission = null;
    public HeroShip player = null;
    public Star stage = null;

    // ===== Level vectors =====
    public Vector sprites = null;
    public Vector enemies = null;
    public Vector enemyMissiles = null;
    public Vector bombs = null;
    public Vector enemies2 = null;

    // ===== Images =====
    private static Image shipImage = null;
    private static Image bulletImage = null;

    // ===== Screen dimensions =====
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    private static int frameCounter2 = 0;
    private static int helpPage = 0;
    private static int aboutPage = 0;
    private static int bgStyle = 1;
    private static int screenState = 0; // 13 = game over
    private static byte dropTimer = 0;

    // ===== Player life and animation =====
    private static byte energy = 6;
    /**
     * Level phases below are counted in multiples of screenHeight. With screenHeight 320, the 4x,
     * 5x, 6x and 7x boundaries fall on frames 1280, 1600, 1920 and 2240.
     */
    private static int frameCounter = 0;
    /**
     * Selects the stage within level 7 (0-4). At 5 or more, that level spawns nothing.
     */
    private static int bossKills = 0;
    private static int flashTimer = 0;
    private static int countB = 0;

    // ===== Event / level flags =====
    public boolean collisionDetected = false;
    public boolean bossSpawned = false;
    public boolean animDone = false;
    public boolean bossPhase = false;
    public boolean alternateSide = false; // alternates the left/right spawn side
    public static byte lastAction = 0; // frames counted after a hit; past 10 a life is lost
    public int hitCount = 0;

    // ===== Counters =====
    public int bombX = 0;
    public int selectedLevel = 1; // cycles 1-4 to pick the spawn X zone (left to right)

    public static boolean eventTriggered = false;

    public static boolean keyRightHeld = false;


    // Hero handler - after a hit takes a life and respawns the player, or ends the game
    public boolean updateHero() {
        // Returns false only when an exception was caught. The error is logged and passed to
        // mission.showError.
        boolean ok = false;
        try {
            // after 50 frames the crouch state ends
            if (player.crouching) flashTimer++;
            // flashTimer only advances while crouching, so the flag drops on the 51st crouching
            // frame. Respawn resets flashTimer before setting crouching; otherwise crouching would
            // end on the next frame.
            if (flashTimer > 50) player.crouching = false;
            // Pre-increment: lastAction counts calls made while collisionDetected is set, so a
            // life is lost on the 11th such call. Calls with the flag clear leave it unchanged.
            if (collisionDetected && ++lastAction > 10) {
                // energy starts at 6, so the sixth lost life sets screenState to 13.
                energy--;
                player.flameVisible = true;
                // The weapon drops back to level 1 on every lost life, including the last.
                player.weaponLevel = 1;
                // On game over, lastAction and collisionDetected stay set. Each further call
                // decrements energy again and re-sets screenState to 13.
                if (energy <= 0) {
                    // GAME OVER: energy depleted
                    screenState = 13;
                } else {
                    // Respawn: player repositioned at center bottom
                    lastAction = 0;
                    collisionDetected = false;
                    dropTimer = 10;
                    ((Hero) player).outOfBounds = false;
                    // Respawn point: on a 240x320 screen the hero is placed at x = 110, y = 260.
                    player.frameIndex = 0;
                    ((Hero) player).x = screenWidth / 2 - 10;
                    ((Hero) player).y = screenHeight - 60;
                    flashTimer = 0;
                    player.crouching = true;
                }
            }
            ok = true;
        } catch (Exception e) {
            logMessage("Error hero handler : " + e, true);
            mission.showError("hero handler" + e.toString());
        }
        return ok;
    }


    // Enemy weapon handler - spawns the enemies of the current level
    // bgStyle (1-7) selects the level's spawn logic; countB counts every spawn
    public boolean spawnEnemyWeapons() {
        // Returns false only when an exception was caught. Examples are an ArithmeticException
        // from frameCounter % screenHeight while screenHeight is 0, or an IOException from
        // Image.createImage in level 7. A bgStyle outside 1-7 spawns nothing and returns true.
        boolean ok = false;
        try {
            // hitCount is rerolled on every call, whatever the level.
            hitCount = randomInt(1, 165);
            // Every spawn check below also requires roll to lie in 5-10, the range it is drawn
            // from.
            int roll = randomInt(5, 10);
            // type stays 1 when no branch of level 1 picks one.
            byte type = 1;
            int spawnX = 0;

            switch (bgStyle) {
                case 1:
                    if (frameCounter == (screenHeight * 5)) {
                    }
                    // Frames strictly between 4x and 5x screenHeight match no branch here, so type
                    // stays 1 there.
                    if (frameCounter <= (screenHeight * 4)) {
                        type = (byte) randomInt(1, 2);
                    } else if (frameCounter >= (screenHeight * 5) && frameCounter <= (screenHeight * 6)) {
                        // While eventTriggered is false, frameCounter2, helpPage and aboutPage are
                        // reset on every call in this window.
                        if (!eventTriggered) {
                            frameCounter2 = 0;
                            helpPage = 0;
                            aboutPage = 0;
                        }

                        if (!keyRightHeld) {

                        }
                    } else if (frameCounter >= (screenHeight * 6) && bossPhase) {
                        // The frame at exactly 6x screenHeight is taken by the 5x-6x window above,
                        // so this branch starts one frame later.
                        type = (byte) randomInt(1, 4);
                        if (frameCounter >= (screenHeight * 6) && (frameCounter <= (screenHeight * 7))) {
                        }
                    } else if (frameCounter >= (screenHeight * 6)) {
                        // Only reached when bossPhase is false, because the boss-phase branch
                        // above is tested first.
                        eventTriggered = false;
                        type = (byte) randomInt(1, 4);
                    }
                    // At most one spawn every 10 frames, and none while animDone is set.
                    if (roll >= 5 && roll <= 10 && !animDone && (frameCounter % 10) == 0) {
                        // Spawn zones rotate through four horizontal quarters via selectedLevel.
                        // With screenWidth 240 the X ranges are 20-60, 60-120, 120-180 and
                        // 180-215. selectedLevel must stay 1-4: any other value leaves spawnX at 0
                        // and never advances.
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 6, type, this));
                        // countB counts every object added, of any kind, across all levels.
                        countB++;
                    }

                    if (frameCounter >= (screenHeight * 7) && bossPhase) {
                        int kind = 6;
                        // Until bossSpawned is set, bombX is rerolled on every call. bossSpawned
                        // only turns true at a multiple of screenHeight, so the first missile
                        // waits for one.
                        if (!bossSpawned) {
                            bombX = randomInt(25, screenWidth - 25);
                        }
                        // At most three missiles live at once, since a new one is allowed while
                        // size is 0-2. The missile is added before bombX is repicked below, so the
                        // frame that picks a new point still drops at the old one.
                        if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 10) == 0 && bossSpawned) {
                            enemyMissiles.addElement(new Resources(bombX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind, this));
                            countB++;
                        }

                        // pick a new drop position once every screenHeight frames
                        if ((frameCounter % screenHeight) == 0) {
                            bombX = randomInt(25, screenWidth - 25);
                            // bossSpawned is never cleared in this method. Once it is set, bombX
                            // changes only here.
                            bossSpawned = true;
                        }
                    }

                    break;

                case 2:
                    // Frame exactly 4x screenHeight takes the first branch, so type 5 only becomes
                    // possible after it.
                    if (frameCounter <= (4 * screenHeight)) {
                        type = (byte) randomInt(3, 4);
                    } else if (frameCounter >= (4 * screenHeight)) {
                        type = (byte) randomInt(3, 5);
                    }
                    // Sprites are capped at 8, since a spawn is allowed while size is at most 7.
                    // One spawn per 20 frames.
                    if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !animDone && (frameCounter % 20) == 0) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, type, this));
                        countB++;
                    }

                    // kind is declared here, kind2 in level 3 and x in level 4. All switch cases
                    // share one scope, so later cases reuse them by assignment. Moving or removing
                    // these declarations breaks compilation.
                    int kind = 6;
                    if (!bossSpawned) {
                        bombX = randomInt(25, screenWidth - 25);
                    }
                    if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 20) == 0 && bossSpawned) {
                        enemyMissiles.addElement(new Resources(bombX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind, this));
                        countB++;
                    }

                    // pick a new drop position once every screenHeight frames
                    if ((frameCounter % screenHeight) == 0) {
                        bombX = randomInt(25, screenWidth - 25);
                        bossSpawned = true;
                    }
                    break;

                case 3:
                    // one large sprite at a time, alternating sides
                    if (sprites.size() < 1) {
                        if (alternateSide) {
                            sprites.addElement(new Resources(0, (-60), 33, 70, 0, false, screenWidth, screenHeight, 0, 1, (byte) 8, this));
                            countB++;
                            alternateSide = false;
                        } else {
                            sprites.addElement(new Resources((screenWidth - 25), (-60), 25, 71, 0, false, screenWidth, screenHeight, 0, 1, (byte) 9, this));
                            countB++;
                            alternateSide = true;
                        }
                    }
                    kind = 5;
                    // Small enemies appear only from 4x screenHeight on, at most three at once.
                    if (roll >= 5 && roll <= 10 && enemies.size() <= 2 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * (4))) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind, this));
                        countB++;
                    }

                    int kind2 = 6;
                    if (!bossSpawned) {
                        bombX = randomInt(25, screenWidth - 25);
                    }
                    if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 20) == 0 && bossSpawned) {
                        enemyMissiles.addElement(new Resources(bombX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind2, this));
                        countB++;
                    }

                    // pick a new drop position once every screenHeight frames
                    if ((frameCounter % screenHeight) == 0) {
                        bombX = randomInt(25, screenWidth - 25);
                        bossSpawned = true;
                    }
                    break;

                case 4:
                    int  x = 7;
                    // At most one of these enemies at a time, checked every 10 frames.
                    if (roll >= 5 && roll <= 10 && enemies.size() < 1 && (frameCounter % 10) == 0) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        countB++;
                    }
                    x = 11;
                    // Both spawns here advance the same selectedLevel rotation, so consecutive
                    // objects of either kind land in successive zones.
                    if (roll >= 5 && roll <= 10 && sprites.size() <= 4 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * (2))) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) x, this));
                        countB++;
                    }
                    break;

                // Same spawn checks as level 4, plus the enemy-missile drops used in levels 1-3,
                // here every 10 frames.
                case 5:
                    x = 7;
                    if (roll >= 5 && roll <= 10 && enemies.size() < 1 && (frameCounter % 10) == 0) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        countB++;
                    }
                    x = 11;
                    if (roll >= 5 && roll <= 10 && sprites.size() <= 4 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * (2))) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        countB++;
                    }

                    kind2 = 6;
                    if (!bossSpawned) {
                        bombX = randomInt(25, screenWidth - 25);
                    }
                    if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 10) == 0 && bossSpawned) {
                        enemyMissiles.addElement(new Resources(bombX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind2, this));
                        countB++;
                    }

                    // pick a new drop position once every screenHeight frames
                    if ((frameCounter % screenHeight) == 0) {
                        bombX = randomInt(25, screenWidth - 25);
                        bossSpawned = true;
                    }

                    if (frameCounter > (screenHeight * 6)) {
                    }
                    break;

                case 6:
                    x = 7;
                    // Up to two of these enemies, at most one per 30 frames.
                    if (roll >= 5 && roll <= 10 && enemies.size() < 2 && (frameCounter % 30) == 0) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        countB++;
                    }

                    x = 5;
                    // These sprites appear only after 10x screenHeight, past the 5x-9x window
                    // below.
                    if (roll >= 5 && roll <= 10 && sprites.size() < 2 && !animDone && (frameCounter % 20) == 0 && frameCounter > (screenHeight * (10))) {
                        switch (selectedLevel) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) x, this));
                        countB++;
                    }

                    // Between 5x and 9x screenHeight, bounds excluded, one fixed object is kept in
                    // each of enemyMissiles and sprites, at x 29 and x screenWidth - 59. Each is
                    // re-added as soon as its list is empty.
                    if (frameCounter > (screenHeight * (5)) && frameCounter < (screenHeight * (9))) {
                        if (enemyMissiles.size() < 1) {
                            enemyMissiles.addElement(new Resources(29, 29, 0, 16, 0, false, screenWidth, screenHeight, 0, 2, (byte) 14, this));
                            countB++;
                        }
                        if (sprites.size() < 1) {
                            sprites.addElement(new Resources((screenWidth - 29 - 30), 29, 0, 16, 0, false, screenWidth, screenHeight, 0, 2, (byte) 15, this));
                            countB++;
                        }
                    }

                    // After 9x screenHeight, one bomb at a time alternates between the left edge
                    // and x screenWidth - 46. It shares alternateSide with level 3.
                    if (frameCounter > (screenHeight * (9))) {
                        // one at a time, alternating sides
                        if (bombs.size() < 1) {
                            if (alternateSide) {
                                bombs.addElement(new Resources(0, (-16), 46, 16, 0, false, screenWidth, screenHeight, 0, 0, (byte) 12, this));
                                countB++;
                                alternateSide = false;
                            } else {
                                bombs.addElement(new Resources((screenWidth - 46), (-16), 46, 16, 0, false, screenWidth, screenHeight, 0, 0, (byte) 13, this));
                                countB++;
                                alternateSide = true;
                            }
                        }
                    }
                    break;

                case 7: // level 7: boss stages, selected by bossKills
                    // spawnX advances one zone on every call here, whether or not anything spawns.
                    switch (selectedLevel) {
                        case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                        case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                        case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                        case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                    }
                    // Each stage loads its boss image into a bossImages slot only while that slot
                    // is null, and nulls most other slots. This keeps the other stages' images
                    // unreferenced from here.
                    if (bossKills == 0) {
                        if (Boss.bossImages[0] == null) {
                            Boss.bossImages[0] = Image.createImage("/Boss1.png");
                        }
                        if (Boss.bossImages[5] == null) {
                            Boss.bossImages[5] = Image.createImage("/light.png");
                        }
                        Boss.bossImages[1] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[4] = null;
                        // Stage 0 spawns types 3-4, as level 2 does early on.
                        kind2 = randomInt(3, 4);
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !animDone && (frameCounter % 20) == 0) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, (byte) kind2, this));
                            countB++;
                        }
                    }
                    if (bossKills == 1) {
                        if (Boss.bossImages[0] == null) {
                            Boss.bossImages[0] = Image.createImage("/Boss1.png");
                        }
                        if (Boss.bossImages[5] == null) {
                            Boss.bossImages[5] = Image.createImage("/light.png");
                        }
                        Resources.images[3] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[4] = null;
                        Boss.bossImages[5] = null;
                        // A result of 2 gives type 4; any other result gives type 11.
                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 4;
                        } else {
                            x = 11;
                        }
                        // From stage 1 on, sprites wait until frameCounter reaches screenHeight.
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, (byte) x, this));
                            countB++;
                        }
                    }
                    if (bossKills == 2) {
                        if (Boss.bossImages[2] == null) {
                            Boss.bossImages[2] = Image.createImage("/Boss5.png");
                        }

                        Resources.images[3] = null;
                        Boss.bossImages[0] = null;
                        Boss.bossImages[1] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[4] = null;
                        Boss.bossImages[5] = null;
                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 4;
                        } else {
                            x = 11;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, (byte) x, this));
                            countB++;
                        }

                        x = 7;
                        if (roll >= 5 && roll <= 10 && enemies.size() < 1 && (frameCounter % 10) == 0) {
                            // This rotation step rerolls spawnX, so an enemy added in the same
                            // frame as a sprite lands in the next zone.
                            switch (selectedLevel) {
                                case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                                case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                                case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                                case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                            }
                            enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                            countB++;
                        }
                    }


                    if (bossKills == 3) {
                        if (Boss.bossImages[3] == null) {
                            Boss.bossImages[3] = Image.createImage("/Boss1.png");
                        }

                        Resources.images[3] = null;
                        Boss.bossImages[0] = null;
                        Boss.bossImages[1] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[4] = null;
                        Boss.bossImages[5] = null;
                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 4;
                        } else {
                            x = 5;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 3, (byte) x, this));
                            countB++;
                        }

                        x = 7;
                        // Stage 3 allows two of these enemies at once; stage 2 allows only one.
                        if (roll >= 5 && roll <= 10 && enemies.size() < 2 && (frameCounter % 10) == 0) {
                            switch (selectedLevel) {
                                case 1: spawnX = randomInt(20, screenWidth / 4); selectedLevel++; break;
                                case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); selectedLevel++; break;
                                case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); selectedLevel++; break;
                                case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); selectedLevel = 1; break;
                            }
                            enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                            countB++;
                        }
                    }

                    if (bossKills == 4) {
                        Resources.images[3] = null;
                        Boss.bossImages[0] = null;
                        Boss.bossImages[1] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[5] = null;
                        if (Boss.bossImages[4] == null) {
                            Boss.bossImages[4] = Image.createImage("/Boss5.png");
                        }

                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 5;
                        } else {
                            x = 11;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !animDone && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 3, (byte) x, this));
                            countB++;
                        }
                    }
                break;

            }
            ok = true;
        } catch (Exception e) {
            logMessage("Exception in Enemy Weapon Handler" + e.toString(), false);
            mission.showError("Weapon Handler " + e.toString());
        }
        return ok;
    }

}
