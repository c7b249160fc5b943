package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import app.AppManager;

public class GameCanvas extends Canvas implements Runnable, CommandListener {

    private MarsMission mission = null;
    public HeroShip player = null;
    public Star enemy = null;
    public Resources bonuses = null;
    public Explosion enemies3 = null;
    public Star explosions2 = null;
    public Boss debris = null;
    public Vector enemies4 = null;
    public Vector background2 = null;
    public Vector body = null;
    public Vector bombs2 = null;
    public Vector hits = null;
    public Vector hits2 = null;
    public Vector flames2 = null;
    public Vector flames = null;
    private boolean canSaveGame = false;
    private static Image titleImage = null;
    private static Image menuButton = null;
    private static Image buttonBackground = null;
    private static Image backgroundImage = null;
    private static Image heroImage = null;
    private static Image enemyImage = null;
    private static Image bossImage = null;
    private static Image bulletImage = null;
    private static Image explosionImage = null;
    private static Image hudFX = null;
    private static Image levelImage = null;
    // key code mapped to the FIRE game action
    public final int fireKeyCode = getKeyCode(8);
    private static boolean audioOn = true;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private static RecordStore recordStore;
    private static Command okCommand;
    private TextField nameField;
    private static Form highScoreForm;
    private static int gameTicker = 0;
    private static int effectTicks = 0;
    private static int animTicker = 0;
    private static int settingsIndex = 0;
    private static long startTime = 0L;
    private static int level = 1;
    private static int menuIndex = 1;
    private static int mapState = 0;
    private static int loadAction = 0;
    private static boolean gameInProgress = false;
    private static boolean helpRequested = false;
    private static int mapWidth = 0;
    private static int mapHeight = 0;
    private static byte health = 0;
    private static byte hitCount = 0;
    /**
     * Starting counts. setNewGame restores bombs to 5 and lives to 6.
     */
    private static byte bombs = 5;
    private static byte lives = 6;
    /**
     * One flag per entry, 15 in all. setNewGame sets them all back to 1.
     */
    private static byte[] levelFlags = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    private static int scrollY = 0;
    private static int score = 0;
    private static int tickDelay = 17;
    private static int spawnTimer = 0;
    private static int enemyTimer = 0;
    private static int explosionTimer = 0;
    private static int enemyCount = 0;
    private static int levelDataLength = 0;
    private static int bonusTimer = 0;
    private static int bonusCount = 0;
    private static int heroChoice = 1;
    private static int warpState = 0;
    private static int continues = 2;
    private static int introX = 0;
    private static int introY = 0;
    private static int introFrame = 0;
    private static int messageType = 0;
    private static int blinkTimer = 0;
    private static int blinkCount = 0;
    private static int killCount = 0;
    private static int round = 1;
    public boolean levelComplete = false;
    public boolean heroPreviewReady = false;
    public boolean heroStatsReady = true;
    public boolean menuChanged = true;
    public boolean bossActive = false;
    public boolean bossKilled = false;
    public boolean specialFired = false;
    public boolean levelFinished = false;
    public boolean waitingForKey = true;
    private static boolean bossWarning = false;
    private static boolean manualFire = false;
    private static boolean extraLifeGiven = false;
    private static boolean bonusGiven = false;
    public static byte heroState = 0;
    public static byte heroFrame = 0;
    public static int direction = 0;
    public static int distance = 0;
    public static byte[] currentLevel;
    public static boolean messageShown = false;
    public static boolean messageDismissed = false;
    public static boolean specialReady = false;

    /**
     * Returns false only when handling threw. The error is logged and shown. Codes 50, 56 and 53
     * are keypad 2, 8 and 5.
     */
    public boolean mainMenuSelect(int code) {
        boolean iFound = true;
        try {
            switch(code) {
                case -21:
                case 21:
                case 53:
                    menuOptions();
                    break;
                case -6:
                case 6:
                case 56:
                    menuIndex++;
                    menuChanged = true;
                    // With a game in progress the index wraps over 0 to length-1. Otherwise entry
                    // 0 is skipped and the range is 1 to length-1, so menuOptions case 0 is
                    // reachable only while a game is paused.
                    if (gameInProgress && menuIndex >= Vars.menuItems.length) {
                        menuIndex = 0;
                    } else if (!gameInProgress && menuIndex >= Vars.menuItems.length) {
                        menuIndex = 1;
                    }
                    break;
                case -1:
                case 1:
                case 50:
                    menuIndex--;
                    menuChanged = true;
                    if (gameInProgress && menuIndex < 0) {
                        menuIndex = (byte) (Vars.menuItems.length - 1);
                    } else if (!gameInProgress && menuIndex < 1) {
                        menuIndex = (byte) (Vars.menuItems.length - 1);
                    }
                    break;
            }
            // The fire key also selects, in addition to the codes above.
            if (code == fireKeyCode) {
                menuOptions();
            }
        } catch (Exception xx) {
            logMessage("Exception in mainMenuSelect" + xx.toString(), false);
            mission.showError("mainMenuSelect" + xx.toString());
            iFound = false;
        }
        return iFound;
    }

    public boolean heroselect(int c4) {
        boolean v = true;
        try {
            switch(c4) {
                case -21:
                case 21:
                case 53:
                    mapState = 14;
                    loadAction = 0;
                    spawnTimer = 0;
                    tickDelay = 17;
                    ResetLevel();
                    // Without a level image the state stays at 14 with loadAction 0. Level 1 opens
                    // with the intro, state 16, with the hero centred near the bottom. Later
                    // levels go straight to play, state 9.
                    if (levelImage != null) {
                        if (level == 1) {
                            mapState = 16;
                            // Example: on a 240-wide screen with a 20-wide hero, introX is 110.
                            introX = screenWidth / 2 - ((Sprite) player).width / 2;
                            introY = screenHeight - player.height - 20;
                            introFrame = 0;
                        } else {
                            mapState = 9;
                        }
                    }
                    break;
                case -6:
                case 6:
                case 56:
                    // heroChoice cycles 1 to 3 in both directions, and HeroShip.values moves in
                    // step with it.
                    if ((heroChoice + 1) > 3) {
                        HeroShip.values = 1;
                        heroChoice = 1;
                    } else {
                        HeroShip.values++;
                        heroChoice++;
                    }
                    heroPreviewReady = false;
                    heroStatsReady = false;
                    break;
                case -1:
                case 1:
                case 50:
                    if ((heroChoice - 1) == 0) {
                        HeroShip.values = 3;
                        heroChoice = 3;
                    } else {
                        HeroShip.values--;
                        heroChoice--;
                    }
                    heroPreviewReady = false;
                    heroStatsReady = false;
                    break;
            }
        } catch (Exception xx3) {
            logMessage("Exception in heroselect" + xx3.toString(), false);
            mission.showError("heroselect" + xx3.toString());
            v = false;
        }
        return v;
    }

    public boolean settingsSelect(int c4) {
        boolean iFound = true;
        try {
            switch(c4) {
                case -6:
                case 6:
                case 56:
                    break;
                case -1:
                case 1:
                case 50:
                    break;
                case -21:
                case 21:
                case 53:
                    if (settingsIndex == 0) {
                        // manualFire is always kept as the inverse of autoFire.
                        player.autoFire = !player.autoFire;
                        if (player.autoFire) {
                            manualFire = false;
                        } else {
                            manualFire = true;
                        }
                    } else if (settingsIndex == 1) {
                        // settingsIndex 1 toggles sound. Any other index leaves the settings
                        // unchanged.
                        audioOn = !audioOn;
                    }
                    break;
                case -22:
                case 22:
                    mapState = 2;
                    break;
                default:
                    logMessage("Improper key pressed", false);
            }
        } catch (Exception xx) {
            logMessage("Exception in settingsSelect" + xx.toString(), false);
            mission.showError("settingsSelect" + xx.toString());
            iFound = false;
            xx.printStackTrace();
        }
        return iFound;
    }

    public boolean continueSelect(int c4) {
        boolean handled = true;
        try {
            switch(c4) {
                case -6:
                case 6:
                case 56:
                    // Unlike mainMenuSelect, this menu always wraps over the full range 0 to
                    // length-1.
                    if (menuIndex >= Vars.menuItems.length - 1) {
                        menuIndex = 0;
                    } else {
                        menuIndex++;
                        menuChanged = true;
                    }
                    break;
                case -1:
                case 1:
                case 50:
                    if (menuIndex <= 0) {
                        menuIndex = (byte) (Vars.menuItems.length - 1);
                    } else {
                        menuIndex--;
                        menuChanged = true;
                    }
                    break;
                case -21:
                case 21:
                case 53:
                    menuOptions();
                    break;
            }
            if (c4 == fireKeyCode) {
                menuOptions();
            }
        } catch (Exception xx) {
            logMessage("Exception in continueSelect" + xx.toString(), false);
            mission.showError("continueSelect" + xx.toString());
            xx.printStackTrace();
            handled = false;
        }
        return handled;
    }

    public boolean gameKey(int keyCode) {
        boolean handled = true;
        try {
            // On the play screen any key except 22 and -22 clears the wait, so the first move also
            // starts the level. 22 and -22 instead open the menu below.
            if (mapState == 9 && waitingForKey && keyCode != 22 && keyCode != -22) {
                waitingForKey = false;
            }
            switch(keyCode) {
                case -6:
                case 6:
                case 56:
                    // Movement is ignored while heroState is 1. Keypad 8 and 2 use axis 0 with
                    // direction 2 and -2. Keypad 6 and 4 use axis 1 with direction 1 and -1.
                    // keyReleased sets both back to 0.
                    if (heroState != 1) {
                        direction = 2;
                        player.moveAxis = 0;
                    }
                    break;
                case -5:
                case 5:
                case 54:
                    if (heroState != 1) {
                        direction = 1;
                        player.moveAxis = 1;
                    }
                    break;
                case -1:
                case 1:
                case 50:
                    if (heroState != 1) {
                        direction = -2;
                        player.moveAxis = 0;
                    }
                    break;
                case -2:
                case 2:
                case 52:
                    if (heroState != 1) {
                        direction = -1;
                        player.moveAxis = 1;
                    }
                    break;
                case 49:
                    if (bombs > 0) {
                        // The bomb starts 5 pixels right of and 30 pixels above the hero's
                        // position. With no bombs left the key does nothing.
                        hits2.addElement(new Explosion(((Sprite) player).x + 5, ((Sprite) player).y - 30, 5, 10, 0, false, screenWidth, screenHeight, 0, -5, (byte) 20, this));
                        bombs--;
                    }
                    break;
                case 57:
                    if (specialReady) {
                        specialFired = true;
                    }
                    break;
                case -22:
                case 22:
                    switch(mapState) {
                        // Pausing sets gameInProgress and points the menu at entry 0, the entry
                        // only reachable while a game is in progress.
                        case 9:
                            loadAction = 3;
                            menuChanged = true;
                            mapState = 14;
                            gameInProgress = true;
                            menuIndex = 0;
                            break;
                        case 11:
                            ResetLevel();
                            if (levelImage != null) {
                                mapState = 9;
                            } else {
                                loadAction = 0;
                            }
                            break;
                        case 12:
                            // Levels run 1 to 7. Clearing level 7 ends the run and goes to the
                            // high score check instead of advancing.
                            if (level < 7) {
                                UnloadImages();
                                scrollY = screenHeight - 20;
                                heroState = 0;
                                level++;
                                // More than 30 kills earn one extra life, and the count is reset
                                // only when the life is given.
                                if (killCount > 30) {
                                    lives++;
                                    killCount = 0;
                                }
                                loadAction = 7;
                                mapState = 14;
                                introY = screenHeight - player.height - 20;
                                introFrame = 0;
                            } else {
                                UnloadImages();
                                enemies4.removeAllElements();
                                background2.removeAllElements();
                                body.removeAllElements();
                                bombs2.removeAllElements();
                                hits.removeAllElements();
                                hits2.removeAllElements();
                                flames2.removeAllElements();
                                flames.removeAllElements();
                                loadMenuImages();
                                heroState = 0;
                                introY = screenHeight - player.height - 20;
                                introFrame = 0;
                                // If the record store cannot be opened, mapState is left unchanged
                                // and no high score check happens.
                                if (initSaveData()) {
                                    if (isHighScore()) {
                                        showHighScoreForm();
                                        // Reopened after the form is shown. The score itself is
                                        // stored later by commandAction once the name is
                                        // confirmed.
                                        initSaveData();
                                        mapState = 6;
                                    } else {
                                        mapState = 2;
                                        gameInProgress = false;
                                        menuIndex = 1;
                                    }
                                }
                            }
                            break;
                        case 13:
                            UnloadImages();
                            loadMenuImages();
                            if (initSaveData()) {
                                if (isHighScore()) {
                                    showHighScoreForm();
                                    initSaveData();
                                    mapState = 6;
                                } else {
                                    mapState = 2;
                                    gameInProgress = false;
                                    menuIndex = 1;
                                }
                            }
                            break;
                        case 17:
                            mapState = 9;
                            break;
                        default:
                    }
                    break;
                case -21:
                case 21:
                    switch(mapState) {
                        case 12:
                            // Saving is allowed once per cleared level and never after level 7.
                            // The stored level is level + 1, so loading resumes at the next level.
                            if (canSaveGame && level != 7) {
                                saveGame(level + 1, score, lives, bombs, player.animationTag);
                                canSaveGame = false;
                                repaint();
                            }
                            break;
                        case 13:
                            // Each new game allows 2 continues. A continue restarts the current
                            // level with the score back at 0 and lives and bombs restored by
                            // setNewGame.
                            if (continues > 0) {
                                continues--;
                                setNewGame(level);
                                mapState = 9;
                            }
                            break;
                        case 14:
                            mapState = 9;
                            break;
                    }
                    break;
                case 35:
                    // Pound dismisses any message except type 12, which only the 0 key dismisses.
                    // Dismissing also restarts the tick counters.
                    if (messageShown && messageType != 12) {
                        messageShown = false;
                        messageDismissed = true;
                        heroState = 0;
                        gameTicker = 0;
                        effectTicks = 0;
                        animTicker = 0;
                    }
                    break;
                case 48:
                    if (messageShown && messageType == 12) {
                        messageShown = false;
                        messageDismissed = true;
                        heroState = 0;
                        gameTicker = 0;
                        effectTicks = 0;
                        animTicker = 0;
                        // Dismissing message type 12 also sets warpState to 3.
                        warpState = 3;
                    }
                    break;
                case 53:
                    // Works only in manual fire mode. keyRepeated does the same, so holding 5
                    // keeps firing.
                    if (manualFire) {
                        player.firing = true;
                    }
                    break;
                default:
            }
        } catch (Exception xx) {
            logMessage("Exception in gameKey" + xx.toString(), false);
            mission.showError("gameKey" + xx.toString());
            xx.printStackTrace();
            handled = false;
        }
        return handled;
    }

    public void keyReleased(int keyCode) {
        // Every movement key stops motion on release. Fire keys are left out, so the firing flag
        // is not cleared here.
        switch(keyCode) {
            case -6:
            case -5:
            case -2:
            case -1:
            case 1:
            case 2:
            case 5:
            case 6:
            case 50:
            case 52:
            case 54:
            case 56:
                direction = 0;
                player.moveAxis = 0;
                break;
        }
    }

    public void keyRepeated(int keyCode) {
        switch(keyCode) {
            case 53:
                if (manualFire) {
                    player.firing = true;
                }
                break;
        }
    }

    public boolean menuOptions() {
        boolean v = true;
        try {
            switch(menuIndex) {
                case 4:
                    initSaveData();
                    mapState = 6;
                    repaint();
                    break;
                case 0:
                    loadAction = 1;
                    // Entry 0 records the time play resumes.
                    startTime = System.currentTimeMillis();
                    mapState = 14;
                    repaint();
                    break;
                case 6:
                    mapState = 5;
                    repaint();
                    break;
                case 2:
                    heroState = 0;
                    loadAction = 0;
                    mapState = 14;
                    helpRequested = true;
                    repaint();
                    break;
                case 1:
                    // setNewGame resets the level state first. The lines below then reset the
                    // per-run values it does not touch, including the two continues.
                    setNewGame(1);
                    heroState = 0;
                    continues = 2;
                    extraLifeGiven = false;
                    bonusGiven = false;
                    round = 1;
                    // heroChoice and HeroShip.values are reset together so the selection screen
                    // starts on ship 1.
                    heroChoice = 1;
                    HeroShip.values = 1;
                    enemies4.removeAllElements();
                    background2.removeAllElements();
                    body.removeAllElements();
                    bombs2.removeAllElements();
                    hits.removeAllElements();
                    hits2.removeAllElements();
                    flames2.removeAllElements();
                    flames.removeAllElements();
                    loadAction = 5;
                    mapState = 14;
                    repaint();
                    break;
                case 3:
                    mapState = 3;
                    repaint();
                    break;
                case 5:
                    mapState = 4;
                    repaint();
                    break;
                case 7:
                    System.gc();
                    mission.exitApp();
                    break;
                // Any index without its own case exits the application, the same as 7.
                default:
                    System.gc();
                    mission.exitApp();
            }
        } catch (Exception xx) {
            logMessage("Exception in menuOptions" + xx.toString(), true);
            mission.showError("menuOptions " + xx.toString());
            v = false;
        }
        return v;
    }

    public boolean setNewGame(int newLevel) {
        boolean v = true;
        try {
            scrollY = screenHeight - 20;
            levelFinished = false;
            loadAction = 0;
            score = 0;
            bombs = 5;
            player.animationTag = 1;
            // Must be set before ResetLevel below, which loads the layout for the current level.
            level = newLevel;
            player.isExplosion = true;
            ResetLevel();
            // Lives are restored after ResetLevel, which does not touch them, so a new game and a
            // continue both start with 6.
            lives = 6;
            for (int i = 0; i < 15; i++) {
                levelFlags[i] = 1;
            }
            int i = 0;
            // Sprites in these four vectors are flagged out of bounds instead of removed, so the
            // objects stay in their vectors. Every element must be a Resources, or the cast throws
            // and the method returns false. The public bonuses field serves as the loop variable
            // and is left pointing at the last element visited.
            while (i < enemies4.size()) {
                bonuses = (Resources) enemies4.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            i = 0;
            while (i < background2.size()) {
                bonuses = (Resources) background2.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            i = 0;
            while (i < body.size()) {
                bonuses = (Resources) body.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            i = 0;
            while (i < bombs2.size()) {
                bonuses = (Resources) bombs2.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            hits.removeAllElements();
            hits2.removeAllElements();
            flames2.removeAllElements();
            flames.removeAllElements();
            messageShown = false;
            messageDismissed = false;
            distance = 0;
        } catch (Exception e) {
            logMessage("Error in setNewGame : " + e, true);
            mission.showError("setNewGame " + e.toString());
            v = false;
        }
        return v;
    }

    public boolean ResetLevel() {
        boolean validState = true;
        try {
            // Health starts each attempt at 10. Lives, score and bombs are not touched here.
            health = 10;
            enemyTimer = 0;
            enemyTimer = 0;
            heroFrame = 0;
            levelComplete = false;
            ((Sprite) player).outOfBounder = false;
            player.moveAxis = 0;
            player.isExplosion = true;
            ((Sprite) player).x = screenWidth / 2 - 10;
            ((Sprite) player).y = screenHeight - player.height - 20;
            waitingForKey = true;
            distance = 0;
            Boss.engaged = false;
            bossKilled = false;
            specialFired = false;
            specialReady = false;
            bossActive = false;
            enemyCount = 0;
            ((Sprite) debris).outOfBounder = true;
            hitCount = 0;
            bonusTimer = 0;
            bonusCount = 0;
            bossWarning = false;
            explosionTimer = 0;
            blinkTimer = 0;
            blinkCount = 0;
            int i = 0;
            while (i < enemies4.size()) {
                bonuses = (Resources) enemies4.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            i = 0;
            while (i < background2.size()) {
                bonuses = (Resources) background2.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            i = 0;
            while (i < body.size()) {
                bonuses = (Resources) body.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            i = 0;
            while (i < bombs2.size()) {
                bonuses = (Resources) bombs2.elementAt(i);
                ((Sprite) bonuses).outOfBounder = true;
                i++;
            }
            // Shot and effect vectors are emptied outright, unlike the sprites above, which are
            // only flagged.
            hits.removeAllElements();
            hits2.removeAllElements();
            flames2.removeAllElements();
            flames.removeAllElements();
            gameTicker = 0;
            effectTicks = 0;
            animTicker = 0;
            // Kept last so the layout is reloaded only after every counter and pooled sprite has
            // been reset. It reads the static level, so callers must set level first.
            newGame(level);
        } catch (Exception e) {
            logMessage("Error in ResetLevel : " + e.toString(), true);
            mission.showError("ResetLevel " + e.toString());
            validState = false;
        }
        return validState;
    }

    /**
     * Levels 1 to 7 map to level data 0 to 6, each with its own map width. Any other level falls
     * back to data 0 with width 235. The map height always equals the screen height.
     */
    public boolean newGame(int c4) {
        try {
            switch(c4) {
                case 1:
                    mapWidth = 240;
                    mapHeight = screenHeight;
                    initNewGame((byte) 0);
                    break;
                case 2:
                    mapWidth = 240;
                    mapHeight = screenHeight;
                    initNewGame((byte) 1);
                    break;
                case 3:
                    mapWidth = 176;
                    mapHeight = screenHeight;
                    initNewGame((byte) 2);
                    break;
                case 4:
                    mapWidth = 176;
                    mapHeight = screenHeight;
                    initNewGame((byte) 3);
                    break;
                case 5:
                    mapWidth = 176;
                    mapHeight = screenHeight;
                    initNewGame((byte) 4);
                    break;
                case 6:
                    mapWidth = 98;
                    mapHeight = screenHeight;
                    initNewGame((byte) 5);
                    break;
                case 7:
                    mapWidth = 240;
                    mapHeight = screenHeight;
                    initNewGame((byte) 6);
                    break;
                default:
                    mapWidth = 235;
                    mapHeight = screenHeight;
                    initNewGame((byte) 0);
            }
        } catch (Exception e) {
            logMessage("Error in NewGame : " + e.toString(), true);
            mission.showError("NewGame" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Copies the chosen level's bytes into a fresh array on every call, so changes made through
     * currentLevel never reach Vars.levelData and each reset starts from the stored layout. An
     * index with no entry throws, is caught, and the method returns false.
     */
    public boolean initNewGame(byte l2) {
        try {
            levelDataLength = Vars.levelData[l2].length;
            currentLevel = new byte[levelDataLength];
            for (int index = 0; index < Vars.levelData[l2].length; index++) {
                currentLevel[index] = Vars.levelData[l2][index];
            }
        } catch (Exception e) {
            logMessage("Error in initNewGame : " + e.toString(), true);
            mission.showError("initNewGame" + e.toString());
            return false;
        }
        return true;
    }

    public void commandAction(Command ja, Displayable sb) {
        // Only the OK command on the high-score form is handled. If adding the score fails, the
        // form stays on screen.
        if ((ja == okCommand) && (sb == highScoreForm)) {
            if (addHighScore(nameField.getString())) {
                gameInProgress = false;
                initSaveData();
                mapState = 6;
                // No game is in progress now, so the menu starts at entry 1.
                menuIndex = 1;
                AppManager.show(mission.display, this);
                repaint();
            }
        }
    }

    /**
     * Overwrites records 1 to 3 with "Player:0" and leaves record 4 unchanged. If those records do
     * not exist, setRecord throws and the method returns false.
     */
    public boolean resetSaveData() {
        boolean l = true;
        String savevalues = "Player:0";
        try {
            recordStore = RecordStore.openRecordStore(Vars.recordStoreName, true);
            int index = 1;
            while (index <= 3) {
                // The length passed is the character count, which matches the byte count only for
                // single-byte text such as this.
                recordStore.setRecord(index, savevalues.getBytes(), 0, savevalues.length());
                index++;
            }
        } catch (Exception e) {
            l = false;
            logMessage("E-65-" + e.toString(), false);
        }
        return l;
    }

    /**
     * An empty store is filled with three "Player:0" records, which get record IDs 1 to 3, and
     * then a fourth record. A store that already has records is left as it is. Returns false if
     * the store cannot be opened or written.
     */
    public boolean initSaveData() {
        boolean savedata = true;
        int index = 0;
        String savevalues = "Player:0";
        try {
            recordStore = RecordStore.openRecordStore(Vars.recordStoreName, true);
            if (recordStore.getNumRecords() == 0) {
                index = 1;
                while (index <= 3) {
                    recordStore.addRecord(savevalues.getBytes(), 0, savevalues.length());
                    index++;
                }
                savevalues = "1#0*5:5$1";
                recordStore.addRecord(savevalues.getBytes(), 0, savevalues.length());
            }
        } catch (Exception e) {
            savedata = false;
            logMessage("E-66-" + e.toString(), false);
        }
        return savedata;
    }
}
