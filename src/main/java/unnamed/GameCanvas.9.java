package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import app.AppManager;

public class GameCanvas extends Canvas implements Runnable, CommandListener {
    private MarsMission mission = null;
    public HeroShip player = null;
    public Resources hud = null;
    public Star stage = null;
    public Vector enemies2 = null;
    public Vector explosions = null;
    private static Image backgroundImage2 = null;
    private static Image enemyImage = null;
    private static Image exitImage = null;
    private static Image doorImage = null;
    private static Image bulletImage2 = null;
    private static Image explosionImage = null;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private static RecordStore recordStore;
    private static Command okCommand;
    private TextField nameField;
    private static Form nameForm;
    private static String playerName;
    private static int scoreCount = 0;
    private static int frameCounter2 = 0;
    private static int helpPage = 0;
    private static int aboutPage = 0;
    private static int bgStyle = 1;
    private static int screenState = 0;
    private static boolean continueGame = false;
    private static byte ammo = 5;
    private static byte energy = 6;
    private static int score = 0;
    private static int lifeCount = 2;
    private static int shipX = 0;
    private static int cameraY = 0;
    private static int cameraDelay = 0;
    private static int bossHits = 0;

    public String readRecord(int i) {
        byte[] data = new byte[20];
        try {
            data = this.recordStore.getRecord(i);
        } catch (Exception e) {
            logMessage(new StringBuffer().append("E-68-: ").append(e.toString()).toString(), false);
        }
        return new String(data);
    }

    /**
     * This returns true when the score beats at least one stored slot, which means it beats the
     * lowest. Any read or parse failure makes it return false.
     */
    public boolean checkHighScore() {
        boolean result = false;
        int looper = 0;
        try {
            for (int i = 1; i <= 3; i++) {
                String c = readRecord(i);
                // 58 is ':', the separator written by addHighScore.
                int colonIndex = c.indexOf(58);
                String hScore = c.substring(colonIndex + 1);
                if (score > Integer.parseInt(hScore)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            result = false;
            logMessage(new StringBuffer().append("Exception   in checkHighScore").append(e.toString()).toString(), false);
        }
        return result;
    }

    /**
     * Records 1 to 3 are the high-score slots, each stored as "name:score" and kept in descending
     * order. The new entry is merged in and only the top three survive.
     */
    public boolean addHighScore(String name) {
        boolean result = false;
        int i = 0;
        int j = 0;
        int looper = 0;
        byte[] data = new byte[20];
        int[] scores = new int[10];
        String[] names = new String[10];
        // A blank or all-space name is saved as "Player". The name must not contain ':', because
        // the score is read from after the first colon.
        if(name.trim().length() == 0) {
            name = "Player";
        }
        String c = new StringBuffer().append(name).append(":").append(score).toString();
        byte[] data2 = c.getBytes();
        try {
            for (int i2 = 0; i2 < 3; i2++) {
                String c2 = readRecord(i2 + 1);
                int colonIndex = c2.indexOf(58);
                String hScore = c2.substring(colonIndex + 1);
                scores[looper] = Integer.parseInt(hScore);
                names[looper] = c2;
                looper++;
            }
            names[looper] = c;
            scores[looper] = score;
            // This sorts the four entries in descending order. Using <= means ties also swap, so a
            // new score equal to a stored one ends up ahead of it. For example, [10,5,5] plus a
            // new 5 puts the new entry in the second slot.
            for (int i3 = 0; i3 <= 3; i3++) {
                for (int j3 = i3 + 1; j3 <= 3; j3++) {
                    if (scores[i3] <= scores[j3]) {
                        int swap = scores[i3];
                        scores[i3] = scores[j3];
                        scores[j3] = swap;
                        String tempName = names[i3];
                        names[i3] = names[j3];
                        names[j3] = tempName;
                    }
                }
            }
            int index2 = 0;
            // Only indexes 0..2 are written back, so the lowest of the four entries is dropped.
            for (int i4 = 0; i4 < 3; i4++) {
                byte[] data3 = names[index2].getBytes();
                index2++;
                recordStore.setRecord(i4 + 1, data3, 0, data3.length);
            }
            // The store is closed once all three slots are written. If any read, parse or write
            // fails first, it stays open and the method returns false.
            this.recordStore.closeRecordStore();
            result = true;
        } catch (Exception e) {
            logMessage(new StringBuffer().append("Exception in Adding The record").append(e.toString()).toString(), false);
        }
        return result;
    }

    public boolean showHighScoreForm2() {
        boolean result = false;
        try {
            okCommand = new Command("Back", 2, 1);
            nameForm = new Form("High Score");
            // The name is limited to 6 characters with constraint 0 (ANY). The command type 2 is
            // Command.BACK.
            nameField = new TextField("Enter Name", "Player", 6, 0);
            nameForm.append(nameField);
            nameForm.addCommand(okCommand);
            nameForm.setCommandListener(this);
            AppManager.showScreen(this.mission.display, nameForm);
            result = true;
        } catch (Exception e) {
            logMessage(new StringBuffer().append("E-71-").append(e.toString()).toString(), false);
        }
        return result;
    }

    public boolean paintHighScore(Graphics g) {
        boolean result = false;
        int y = screenHeight / 5;
        int x = screenWidth / 7;
        drawCenteredText("HIGH SCORE", 40, g);
        g.setColor(255, 255, 0);
        String t1 = "NAME";
        drawChars2(g, t1.toCharArray(), x, y + screenHeight / 8);
        String t2 = "SCORE";
        drawChars2(g, t2.toCharArray(), x + 85, y + screenHeight / 8);
        int i = 0;
        int startIndex = 1;
        byte[] data = new byte[30];
        try {
            int i2 = 1;
            while (i2 <= 3) {
                try {
                    // If this read fails, the previous row's bytes are drawn again.
                    data = recordStore.getRecord(startIndex);
                } catch (Exception e) {
                    logMessage(new StringBuffer().append("Exception   AppScreen.showHighScore()-recordStore.getRecord(startIndex)").append(e.toString()).toString(), false);
                }
                String c = new String(data);
                int colonIndex = c.indexOf(58);
                String pName = c.substring(0, colonIndex);
                playerName = c.substring(colonIndex + 1);
                // Only the top slot's score is kept in scoreCount.
                if (i2 == 1) {
                    scoreCount = Integer.parseInt(playerName);
                }
                g.setColor(0, 255, 255);
                drawChars2(g, new StringBuffer().append("").append(pName).toString().toCharArray(), x, y + screenHeight / 4);
                drawChars2(g, new StringBuffer().append("").append(playerName).toString().toCharArray(), x + 85, y + screenHeight / 4);
                // Each row is screenHeight/8 below the previous one, and the score column is 85
                // pixels right of the names.
                y += screenHeight / 8;
                startIndex++;
                i2++;
            }
            result = true;
        } catch (Exception e) {
            logMessage(new StringBuffer().append("Exception   AppScreen.showHighScore()").append(e.toString()).toString(), false);
        }
        return result;
    }

    public boolean createEnemyWeapons(Graphics g) {
        boolean result = false;
        try {
            // Three Stars are spawned at the screen centre. The first uses the narrower -3..3
            // random arguments on both axes.
            this.explosions.addElement(new Star(screenWidth / 2, screenHeight / 2, 64, 16, 0, false, screenWidth, screenHeight, randomInt(-3, 3), randomInt(-3, 3), (byte) 6, this));
            this.explosions.addElement(new Star(screenWidth / 2, screenHeight / 2, 64, 16, 0, false, screenWidth, screenHeight, randomInt(-10, 10), randomInt(-5, 5), (byte) 6, this));
            this.explosions.addElement(new Star(screenWidth / 2, screenHeight / 2, 64, 16, 0, false, screenWidth, screenHeight, randomInt(-10, 10), randomInt(-5, 5), (byte) 6, this));
            result = true;
        } catch (Exception e) {
            logMessage(new StringBuffer().append("Exception in Enemy Weapon Handler").append(e.toString()).toString(), false);
        }
        return result;
    }

    /**
     * The image is drawn so that its point (x, y) lands at (clipX, clipY), and only the clip box
     * shows. For example, clip (10,20) with source (32,0) draws the image at (-22,20). Anchor 0
     * means top-left.
     */
    public static boolean drawClippedImage(Graphics g, int clipX, int clipY, Image img, int clipWidth, int clipHeight, int x, int y) {
        boolean result = true;
        try {
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            g.drawImage(img, clipX - x, clipY - y, 0);
            // The clip is restored to the full screen so later drawing is not cut off. This is
            // skipped if drawImage throws.
            g.setClip(0, 0, screenWidth, screenHeight);
        } catch (Exception e) {
            result = false;
            System.out.println(new StringBuffer().append("Eorr in drawClip").append(e).toString());
        }
        return result;
    }

    /**
     * Record 4 holds the save as "bg#score*energy:ammo$weapons", for example "2#150*6:5$1".
     * loadGame splits on the first occurrence of each of these characters, so the order of the
     * fields must not change.
     */
    public boolean saveGame(int bgStyle2, int score2, int energy2, int ammo2, int weapons) {
        boolean result = false;
        try {
            initSaveData();
            String saveGame = new StringBuffer().append(bgStyle2).append("#").append(score2).append('*').append(energy2).append(':').append(ammo2).append('$').append(weapons).toString();
            byte[] data = new byte[20];
            byte[] data2 = saveGame.getBytes();
            try {
                recordStore.setRecord(4, data2, 0, data2.length);
                result = true;
            } catch (Exception e) {
                System.out.println(new StringBuffer().append("Error in Save Game1111 ").append(e.toString()).toString());
            }
        } catch (Exception e2) {
            System.out.println(new StringBuffer().append("Error in Save Game ").append(e2.toString()).toString());
        }
        return result;
    }

    public boolean loadGame() {
        boolean result = false;
        try {
            initSaveData();
            String c = readRecord(4);
            int p1 = c.indexOf('#');
            int p2 = c.indexOf('*');
            int p3 = c.indexOf(':');
            int p4 = c.indexOf('$');
            String cBgStyle = c.substring(0, p1);
            String cScore = c.substring(p1 + 1, p2);
            String cEnergy = c.substring(p2 + 1, p3);
            String cAmmo = c.substring(p3 + 1, p4);
            String cWeapons = c.substring(p4 + 1);
            // Energy, ammo and weapons are parsed as bytes, so values outside -128..127 throw and
            // the load fails.
            int loadedBgStyle = Integer.parseInt(cBgStyle);
            int loadedScore = Integer.parseInt(cScore);
            byte loadedEnergy = Byte.parseByte(cEnergy);
            byte loadedAmmo = Byte.parseByte(cAmmo);
            byte loadedWeapons = Byte.parseByte(cWeapons);
                // These counters are reset whichever branch runs below.
                frameCounter2 = 0;
                helpPage = 0;
                aboutPage = 0;
                lifeCount = 2;
            // A saved bgStyle of 1 only switches to screen state 7 and leaves score, energy and
            // ammo untouched. Any other value restores the saved state and goes to state 17.
            if (loadedBgStyle == 1) {
                screenState = 7;
                continueGame = false;
                result = true;
            } else {
                bgStyle = loadedBgStyle;
                score = loadedScore;
                energy = loadedEnergy;
                ammo = loadedAmmo;
                this.player.weaponLevel = loadedWeapons;
                result = resetLevel();
                // This centres the ship horizontally. For example, a 240-pixel screen with a
                // 32-pixel ship gives 104.
                shipX = (screenWidth / 2) - (((Sprite) this.player).width / 2);
                // This keeps the ship's bottom edge 20 pixels above the bottom of the screen.
                cameraY = (screenHeight - this.player.height) - 20;
                cameraDelay = 0;
                initImages2();
                screenState = 17;
                continueGame = false;
                repaint();
            }
            bossHits = 0;
            result = true;
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Eror in LOAD GAME ").append(e.toString()).toString());
        }
        return result;
    }
}
