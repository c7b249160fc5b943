package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen that draws each frame into one off-screen image and then copies it to the display in
 * a single drawImage call.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {
    private MarsMission    currentMIDlet = null;
    public HeroShip    player       = null;
    public Effects     missile      = null;
    public Bullet      bullet       = null;
    public Stage       levelYellow  = null;
    public PowerUp     powerUp      = null;
    public Boss        bomb         = null;
    public Vector      sprites      = null;
    public Vector      enemies      = null;
    public Vector      enAp         = null;
    public Vector      bombs        = null;
    public Vector      debris       = null;
    public Vector      missiles     = null;
    public Vector      explosions   = null;
    public Vector      bonuses      = null;
    private boolean    saving       = false;
    /**
     * Shared by all instances and created once, on the first statusBar call; outGraphics is set
     * only at that moment.
     */
    private static Image     background_loading = null;
    private static Image     levelYellow_resume = null;
    private static Image     bluestonetile      = null;
    private static Image     explosion       = null;
    private static Image     templatetest    = null;
    private static Image     bluestonetile2  = null;
    private static Image     lostcitytile3   = null;
    private Graphics   outGraphics;
    public static int  moonWidth          = 0;
    public static int  moonHeight         = 0;
    private static long decoy             = 0L;
    private static int  level             = 1;
    /**
     * 9 is active play; 11, 12 and 13 show levelScreens with modes 2, 1 and 3.
     */
    private static int  gameState         = 0;
    private static int  tileSize          = 0;
    private static int  heroArmour         = 0;
    private static int  tileY              = 0;
    private static byte heroState            = 0;
    private static byte gameOverState        = 6;
    private static int  frameCounter          = 0;
    private static int  bossDetonate= 0;
    private static int  frameCounter2         = 0;
    private static int  bossHealth     = 0;
    private static int  levelDimensions   = 0;
    /**
     * Values 1 to 3 pick the hero's step size and start-of-level frame; other values leave the
     * hero still.
     */
    private static int  heroEnergy              = 1;
    /**
     * Boss explosion frame, runs 1 to 10 and then resets to 1.
     */
    private static int  animationState           = 1;
    private static int  levelTotal           = 0;
    private static int  levelIndex             = 0;
    public  boolean    wallHit = false;
    public  boolean    bossBonusOnScreen       = false;
    public  boolean    gameOver           = false;
    public  boolean    levelStartMessage         = true;
    public static byte specialBossState         = 0;
    /**
     * -1 left, 1 right, -2 up, 2 down; any other value means no movement.
     */
    public static int  direction          = 0;
    public static boolean  showTextMessages = false;
    public static boolean  bossExploding     = false;

    /**
     * Draws one frame for the current gameState. Returns true whenever the switch finishes without
     * an exception, whatever textMessages or levelScreens returned.
     */
    public boolean statusBar(Graphics g) {
                boolean state = false;
                if (background_loading == null) {
                    // Created outside the try, so moonWidth and moonHeight must be set to positive
                    // sizes before the first call, or createImage throws to the caller.
                    background_loading = Image.createImage(moonWidth , moonHeight);
                    outGraphics  = background_loading.getGraphics();
                }
        try {
                switch(gameState) {
                case 9:
                        outGraphics.setColor(0, 0, 0);
                        outGraphics.fillRect(0, 0, moonWidth , moonHeight);
                    //advance the background scroll
                        if (!levelStartMessage && !showTextMessages) {
                            switch(level)
                            {
                                        case 1:{
                                                        frameCounter++;
                                                        break;
                                                 }
                                        case 2:{
                                                        frameCounter++;
                                                        break;
                                                 }
                                        case 3:{
                                                        frameCounter += 2;
                                                        break;
                                                 }
                                        case 4:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        case 5:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        case 6:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        case 7:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        default:{
                                                        frameCounter += 4;
                                                        break;
                                                }

                            }
                        }
                        int[] temp = getViewPortRange(0, frameCounter, tileSize);
                        drawLayerTiles(outGraphics, frameCounter, temp[0], temp[1], (byte)2, 0);
                        drawBgLayer2(outGraphics);
                        // Tile range for the object layer, with heroArmour used as the tile size
                        // and levelDimensions as the upper limit.
                        temp = getViewPortRangeClamped(levelDimensions, frameCounter, heroArmour);
                        drawOtherObjects(outGraphics, frameCounter, temp[0], temp[1], 0);
                        updateHero();
                    // Only one direction is applied per frame. Each move is checked against the
                    // edge before the step and clamped after it, because a full step can
                    // overshoot.
                    if (direction == -1 && player.x + player.width > 1 && !showTextMessages) {
                        switch (heroEnergy) {
                            case 1: player.x -= 8; break;
                            case 2: player.x -= 6; break;
                            case 3: player.x -= 4; break;
                        }
                        if (player.x < 1) {
                            player.x = 1;
                        }

                    } else if (direction == 1 && player.x + player.width < moonWidth - 1 && !showTextMessages) {
                        switch (heroEnergy) {
                            case 1: player.x += 8; break;
                            case 2: player.x += 6; break;
                            case 3: player.x += 4; break;
                        }
                        if (player.x + player.width >  moonWidth - 1) {
                            player.x = moonWidth - player.width - 1;
                        }
                    } else if (direction == -2 && player.y > 1 && !showTextMessages) {
                        switch (heroEnergy) {
                            case 1: player.y -= 8; break;
                            case 2: player.y -= 6; break;
                            case 3: player.y -= 4; break;
                        }
                        // Any upward step ends no higher than y = 21, even though the guard allows
                        // a move from y = 2.
                        if (player.y < 21) {
                            player.y = 21;
                        }

                    } else if (direction == 2 && player.y + player.height < moonHeight - 20 && !showTextMessages) {
                        // Down gets an extra 4 pixels on top of the energy step, so it moves 12,
                        // 10 or 8 pixels.
                        player.y += 4;
                        switch (heroEnergy) {
                            case 1: player.y += 8; break;
                            case 2: player.y += 6; break;
                            case 3: player.y += 4; break;
                        }
                        if (player.y + player.height > moonHeight - 20) {
                            player.y = moonHeight - player.height - 20;
                        }

                    }
                    // Enemy and missile checks run only during live play. They are skipped during
                    // messages, the boss bonus, the boss exit and game over.
                    if (!gameOver && !showTextMessages && !bossBonusOnScreen && !Boss.boo && !levelStartMessage) {
                        checkEnemyIntMissiles();
                    }

                    for (int i = 0; i < sprites.size(); ++i) {
                        missile = (Effects)sprites.elementAt(i);
                        if (!missile.outOfBounds && !Boss.boo) {
                            missile.animation(outGraphics);
                        }

                    }

                    for (int i = 0; i < enemies.size(); ++i) {
                        missile = (Effects)enemies.elementAt(i);
                        if (!missile.outOfBounds) {
                            missile.animation(outGraphics);
                        }

                    }

                    for (int i = 0; i < enAp.size(); ++i) {
                        missile = (Effects)enAp.elementAt(i);
                        if (!missile.outOfBounds) {
                            missile.animation(outGraphics);
                        }

                    }

                    for (int i = 0; i < bombs.size(); ++i) {
                        missile = (Effects)bombs.elementAt(i);
                        if (!missile.outOfBounds) {
                            missile.animation(outGraphics);
                        }

                    }

                    if (gameOver && level == 1) {
                        drawStation(outGraphics);
                    }

                    if (bossBonusOnScreen) {
                        bomb.drawBoss(outGraphics);
                    }

                    // The explosion plays over 10 frames. The boss bonus then drops at the
                    // horizontal midpoint, y = 30: type 13 below the kill target on levels other
                    // than 7, and type 12 on level 7 when bossHealth is 2 to 4.
                    if (bossExploding) {
                        bomb.drawBoss(outGraphics);
                        Effects.drawExplosion(outGraphics, bomb.x, bomb.y, animationState);
                        ++animationState;
                        if (animationState > 10) {
                            animationState = 1;
                            bossExploding = false;
                            if (level != 7) {
                                // killsNeeded must have an entry for every level value reached. A
                                // bad index throws and ends up in the error handler.
                                if (bossHealth < LevelData.killsNeeded[level]) {
                                    bonuses.addElement(new PowerUp(moonWidth / 2, 30, 15, 15, 0, false,  moonWidth,  moonHeight, 0, 1, (byte)13,this));
                                }
                            } else if (bossHealth >= 2 && bossHealth < 5) {
                                bonuses.addElement(new PowerUp(moonWidth / 2, 30, 15, 15, 0, false,  moonWidth,  moonHeight, 0, 1, (byte)12,this));
                            }
                        }
                    }
                    // This runs on every frame while the target is met, so every list except
                    // bonuses stays empty and frameCounter2 stays 0 for the rest of the level.
                    if (bossHealth >= LevelData.killsNeeded[level]) {
                        Boss.boo = true;
                        frameCounter2 = 0;
                        sprites.removeAllElements();
                        enemies.removeAllElements();
                        enAp.removeAllElements();
                        bombs.removeAllElements();
                        debris.removeAllElements();
                        missiles.removeAllElements();
                        Boss.flag = false;
                    }
                    // Exit run: the hero climbs 4 pixels per frame with auto-fire off. After the
                    // clamp to y = 1, the y < 2 test switches to level screen mode 1 on that same
                    // frame.
                    if (Boss.boo && !Boss.flag) {
                        player.autoFire = false;
                        ++frameCounter;
                        specialBossState = 1;
                        player.y -= 4;
                        if (player.y < 1) {
                            player.y = 1;
                        }
                        if (player.y < 2) {
                            if (level < 7) {
                            }
                            levelIndex=randomInt(1,59);
                            gameState = 12;
                            // Start time of the screen that follows, stored together with the
                            // saving flag.
                            decoy = System.currentTimeMillis();
                            saving = true;
                            player.autoFire = true;
                        }
                    }
                    // Objects flagged out of bounds are dropped only after the frame has drawn,
                    // with a gc request after each removal.
                    for (int i = 0; i < sprites.size(); ++i) {
                        missile = (Effects)sprites.elementAt(i);
                        if (missile.outOfBounds) {
                            sprites.removeElement(missile);
                            System.gc();
                        }
                    }
                    for (int i = 0; i < enemies.size(); ++i) {
                        missile = (Effects)enemies.elementAt(i);
                        if (missile.outOfBounds) {
                            enemies.removeElement(missile);
                            System.gc();
                        }
                    }
                    for (int i = 0; i < enAp.size(); ++i) {
                        missile = (Effects)enAp.elementAt(i);
                        if (missile.outOfBounds) {
                            enAp.removeElement(missile);
                            System.gc();
                        }
                    }
                    for (int i = 0; i < bombs.size(); ++i) {
                        missile = (Effects)bombs.elementAt(i);
                        if (missile.outOfBounds) {
                            bombs.removeElement(missile);
                            System.gc();
                        }
                    }
                    /**
                     * access the level bullets
                     */
                    for (int i = 0; i < missiles.size(); i++) {
                        bullet = (Bullet)missiles.elementAt(i);
                        if (!bullet.outOfBounds) {
                            bullet.draw(outGraphics);
                        }
                    }
                    for (int i = 0; i < missiles.size(); i++) {
                        bullet = (Bullet)missiles.elementAt(i);
                        if (bullet.outOfBounds) {
                            missiles.removeElement(bullet);
                            System.gc();
                        }
                    }
                    // Runs after the out-of-bounds bullets have been removed, so only live bullets
                    // are tested.
                    checkSpriteCollisions(outGraphics);
                    /**
                     * draw the power-ups still on screen
                     */
                    for (int i = 0; i < bonuses.size(); i++) {
                        powerUp = (PowerUp)bonuses.elementAt(i);
                        if (!powerUp.outOfBounds) {
                            powerUp.draw(outGraphics);
                        }
                    }
                    // During the start message, a fixed frame from HeroShip.images[0] is drawn at
                    // the bottom centre instead of the live ship.
                    if (levelStartMessage) {
                        switch (heroEnergy) {
                            case 1: drawClippedImage(outGraphics, moonWidth / 2 - player.width / 2, moonHeight - player.height - 20, HeroShip.images[0], 26, 37, 0, 0); break;
                            case 2: drawClippedImage(outGraphics, moonWidth / 2 - player.width / 2, moonHeight - player.height - 20, HeroShip.images[0], 23, 32, 0, 36); break;
                            case 3: drawClippedImage(outGraphics, moonWidth / 2 - player.width / 2, moonHeight - player.height - 20, HeroShip.images[0], 24, 31, 0, 69); break;
                        }
                    } else {
                        if (!player.outOfBounds) {
                            player.drawHero(outGraphics);
                        }
                    }
                    // Both message kinds can be drawn in the same frame. The level intro uses
                    // level, and other messages use levelTotal.
                    if (levelStartMessage) {
                        state = textMessages(outGraphics, level);
                    }
                    if (showTextMessages) {
                        state = textMessages(outGraphics, levelTotal);
                    }
                    drawStatusBar(outGraphics);
                    break;

                case 11:
                    state = levelScreens(outGraphics, level, (byte)2);
                    if (!state) {
                        logMessage("Exception in levelScreens", false);
                    }
                    break;
                case 12:
                    state = levelScreens(outGraphics, level, (byte)1);
                    if (!state) {
                        logMessage("Exception in levelScreens", false);
                    }
                    break;
                case 13:
                    state = levelScreens(outGraphics, level, (byte)3);
                    if (!state) {
                        logMessage("Exception in levelScreens", false);
                    }
                    break;

            }
            // Overrides the state set above, so only an exception makes the result false.
            state = true;
            System.gc();

        } catch (Exception e) {
                logMessage("Error PaintGame : " + e, true);
                currentMIDlet.showError("Error PaintGame :" + e.toString());
        }
        // Outside the try, so the off-screen image is still copied after an error, showing
        // whatever was drawn before the failure.
        g.drawImage(background_loading, 0, 0, Graphics.TOP | Graphics.LEFT);
        return state;
        }

    /**
     * Returns the first and end tile index that cover the screen for a downward scroll. Example:
     * scrollX = 64, tileSize = 32, moonHeight = 320 gives {-3, 9}, covering y = -32 to y = 320
     * with one spare tile at each end. If scrollY is 0, the error is logged and {0, 0} is
     * returned, so nothing is drawn.
     */
    public int[] getViewPortRange(int bgLayer, int scrollX, int scrollY) {
        int  boffsetx = 0, boffsety = 0;
        int[] out = new int[2];
        try {
                boffsetx  =  -scrollX/scrollY - 1 ;
                boffsety   = (( -scrollX + moonHeight)/scrollY + 1) ;
                out[0] = boffsetx;
                out[1] = boffsety;
        }
        catch (Exception e) {
                logMessage("Error in getViewPorrt: " + e, true);
                currentMIDlet.showError("Error in getViewPorrt " + e.toString());
        }
        return out;
    }


    /**
     * Only level 6 draws anything here: two 29x98 wall strips from lostcitytile3, one on each
     * screen edge. Tile i sits at y = i * tileSize + scrollX.
     */
    public boolean drawLayerTiles(Graphics g, int scrollX, int startIndex, int endIndex, byte layer, int alpha) {
        boolean state = false;
        try {
                int i;
                for (i = startIndex; i < endIndex; i++) {
                        if (level != 6) {
                                tileY= i * tileSize + scrollX;
                        } else {
                                if (!bossBonusOnScreen) {
                                    // Uses tileY left over from the previous tile, or from the
                                    // previous call, before it is recomputed below. bomb must be
                                    // set on level 6 while no boss bonus is shown.
                                    bossDetonate= (tileY - bomb.height);
                                }
                                if (!bossBonusOnScreen) {
                                    tileY= i * tileSize + scrollX;
                                } else {
                                    tileY= i * tileSize + scrollX;
                                }
                        }

                        switch (level) {
                                case 6:{
                                        drawClippedImage(g,0, tileY, lostcitytile3, 29, 98, 0, 0);
                                        drawClippedImage(g,moonWidth -29,tileY, lostcitytile3, 29, 98, 30, 0);
                                        // Touching either wall sets heroState to 1 only once,
                                        // until wallHit is cleared again.
                                        if (rectsOverlap(0, tileY, 29, 98, player.x, player.y, player.width, player.height) && !wallHit) {
                                            wallHit = true; heroState = 1;
                                        }
                                        if (rectsOverlap(moonWidth -29, tileY, 29, 98, player.x, player.y, player.width, player.height) && !wallHit) {
                                            wallHit = true; heroState = 1;
                                        }
                                         break;
                                }
                        }
                }
                state = true;

} catch ( Exception e ){
                logMessage("Error in displayLayer : " + e, true);
                currentMIDlet.showError("Error in displayLayer " + e.toString());
}
return state;
}

/**
 * Like getViewPortRange but for a positive scroll, with the start held at 0 or more and the end
 * held at levelLength or less. Example: scrollX = 64, tileWidth = 32, moonHeight = 320 gives {1,
 * 13}, and levelLength = 10 cuts this to {1, 10}. If tileWidth is 0, the result is {0, 0}.
 */
public int[] getViewPortRangeClamped(int levelLength, int scrollX, int tileWidth) {
        int  boffsetx=0, boffsety=0;
        int[] out = new int[2];

        try {
                boffsetx  = (scrollX/tileWidth - 1) ;
                boffsety  = (((Math.abs(scrollX) + moonHeight)/tileWidth + 1)) ;
                if (boffsety > levelLength) {
                    boffsety = levelLength;
                }
                if (boffsetx < 0) {
                    boffsetx = 0;
                }
                out[0] = boffsetx;
                out[1] = boffsety;
        }
        catch (Exception e) {
                logMessage("Error in getViewPorrt: " + e, true);
                currentMIDlet.showError("Error in getViewPorrt: " + e.toString());
        }
        return out;
}
}
